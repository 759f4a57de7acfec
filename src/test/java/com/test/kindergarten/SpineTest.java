/*
 * Drives requests from the logic managers through CoreService and HTTP to the backend and back.
 * Each test seeds or edits the backend store, calls a manager with an Answer, and awaits it. It
 * then checks the answer's fields or what the login left in Cache. setWifi() changes the shadowed
 * connectivity so a request can first fail offline and then succeed once the service sees a
 * network again.
 */
package com.test.kindergarten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.test.kindergarten.logic.LoginManager;
import com.test.kindergarten.logic.PermissionManager;
import com.test.kindergarten.logic.TrendManager;
import com.test.kindergarten.logic.UserManager;
import com.test.kindergarten.service.CoreService;
import com.test.kindergarten.ui.utils.Cache;
import com.test.kindergarten.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Map;

/** A manager's request through CoreService and HTTP to the backend's stand-in and back. */
public class SpineTest extends BackendTestCase {

    @Test
    public void loginWithTheSeedAccountKeepsTheGuardian() {
        Answer answer = await(callLogin("jhraccount", "jhrpassword"));
        // The login answer carries event 1001 along with isok.
        assertEquals(1001, (int) answer.event);
        assertTrue(answer.isok);
        assertEquals("王建国", Cache.getCache().getGuardian().getGuardianName());
    }

    @Test
    public void wrongPasswordFailsAndKeepsNoPassword() {
        // With autofill on, a successful login would keep the credentials, so an empty stored
        // password after a failed login shows nothing was kept.
        new LoginManager(app).setAutoFillingUser(true);
        Answer answer = await(callLogin("jhraccount", "wrong"));
        assertFalse(answer.isok);
        String kept = PreferenceUtils.getInstance(app, LoginManager.TAG).getString("password");
        assertTrue(kept == null || kept.isEmpty());
    }

    @Test
    public void babyInfoAndIndexCountsComeFromTheServer() {
        JsonObject trend = JsonParser.parseString("{\"tynamickey\":\"t1\",\"babykey\":\"2014122920394364557\","
                + "\"filelist\":[{\"filetype\":\"jpg\"},{\"filetype\":\"mp4\"},{\"filetype\":\"amr\"}]}").getAsJsonObject();
        // The rows go into the store before login so the index counts computed afterward include
        // them.
        backend.store.insert("trends", trend);
        backend.store.insert("trendcomments", JsonParser.parseString("{\"dynamickey\":\"t1\",\"iszan\":1,"
                + "\"assessperson\":\"2014122920394364557\"}").getAsJsonObject());
        login();
        assertEquals("王小明", Cache.getCache().getUserInfo().getBabyName());

        Answer answer = new Answer();
        new TrendManager(app).getIndexCount(answer);
        @SuppressWarnings("unchecked")
        Map<String, Integer> counts = (Map<String, Integer>) await(answer).result.get("result_data");
        // the seed's post with a picture and another parent's comment, and the post made here
        assertEquals(2, (int) counts.get("tzcount"));
        assertEquals(1, (int) counts.get("hfcount"));
        assertEquals(3, (int) counts.get("videocount"));
    }

    @Test
    public void purchaseGateAnswersOnlyWhatTheTestOpened() {
        login();
        // Without openFunction the backend reports fun3 as closed, so result_status is false.
        Answer closed = await(isPerform(PermissionManager.fun3));
        assertFalse((Boolean) closed.result.get("result_status"));

        backend.openFunction(PermissionManager.fun3);
        Answer open = await(isPerform(PermissionManager.fun3));
        assertTrue((Boolean) open.result.get("result_status"));
    }

    @Test
    public void aNewBirthdayLeavesAnAddressThatIsNotOnFileEmpty() {
        // JsonObject.add replaces any existing address with a JSON null.
        backend.store.find("babies", "babykey", "2014122920394364557").add("babyfamaddress", JsonNull.INSTANCE);
        login();
        Answer answer = new Answer();
        new UserManager(app).updateBabyBirthday("2011-06-01", answer);
        assertTrue((Boolean) await(answer).result.get("result_status"));

        // Logging in again reloads the user info into Cache, so the checks read what the server
        // now holds.
        login();
        assertEquals("2011-06-01", Cache.getCache().getUserInfo().getBabyBirthday());
        assertNull(Cache.getCache().getUserInfo().getBabyFamallyAddress());
    }

    @Test
    public void requestsWorkOnceTheNetworkComesBackToTheRunningService() {
        // The network is switched off before the request, so the service handles it offline.
        setWifi(NetworkInfo.State.DISCONNECTED);
        Answer offline = callLogin("jhraccount", "jhrpassword");
        // The manager asks the host to start CoreService. Robolectric only records that request,
        // so the service is built and started by hand with the recorded intent.
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class, start).create().startCommand(0, 0);
        // Idling the main looper delivers the offline failure to the Answer before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offline.isok);

        // the host hands the next start to the service that is still running
        setWifi(NetworkInfo.State.CONNECTED);
        Answer online = callLogin("jhraccount", "jhrpassword");
        // withIntent on the same controller sends the second start to the service instance that is
        // already running, not a new one.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 0);
        assertTrue(await(online).isok);
    }

    private void setWifi(NetworkInfo.State state) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile data is cleared so that the Wi-Fi state alone decides whether the device is
        // online.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    /**
     * The answer is returned unawaited, so callers decide when to block on it.
     */
    private Answer isPerform(String function) {
        Answer answer = new Answer();
        new PermissionManager(app).isPerform(function, 0, answer);
        return answer;
    }
}
