package com.test.kindergarten;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.kindergarten.backend.StubBackend;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.logic.LoginManager;
import com.test.kindergarten.logic.UserManager;
import com.test.kindergarten.sdk.implement.KindergartenSdkWork;
import com.test.kindergarten.sdk.request.BaseRequest;
import com.test.kindergarten.service.CoreService;
import com.test.kindergarten.ui.utils.Cache;
import com.test.kindergarten.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the backend's stand-in on loopback. The test does the
 * host's part: it creates and starts the services that the app asked for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {

    protected StubBackend backend;

    protected Application app;

    @Before
    public void startBackend() throws Exception {
        // Static state outlives a single test. Clearing the service, the pending work, the cache
        // and the preference map keeps one test's state out of the next.
        clearStatic(CoreService.class, "sCoreService");
        clearStatic(CoreService.class, "sPendingTransaction");
        clearStatic(Cache.class, "mCache");
        clearStatic(PreferenceUtils.class, "shareMap");
        // Ends any SDK session an earlier test left open, before the request keys are cleared as
        // well.
        if (KindergartenSdkWork.getSdk() != null) {
            KindergartenSdkWork.getSdk().logout();
        }
        BaseRequest.sBabyKey = null;
        BaseRequest.sSchoolKey = null;
        app = RuntimeEnvironment.getApplication();
        // Each test gets a fresh backend, so data one test writes is not seen by another.
        backend = new StubBackend();
        backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // a picture still loading must not report to the next test's screens
        ImageLoader.getInstance().destroy();
    }

    /**
     * Works on private fields too. A renamed field throws NoSuchFieldException here and fails
     * every test before it runs.
     */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Creates and starts each service the app asked for, as the host would. */
    protected void runStartedServices() throws ClassNotFoundException {
        Intent intent;
        // Loops until the queue is empty, so a service started from another service's startCommand
        // also runs in the same call.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Passes flags 0 and start id 0 to startCommand.
            Robolectric.buildService(type, intent).create().startCommand(0, 0);
        }
    }

    /** Lets the services, the HTTP threads and the main looper run until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) {
        // Gives up after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Each round first runs newly requested services, then drains the main looper so
                // posted results arrive, and only then checks the condition.
                runStartedServices();
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.getAsBoolean()) {
                    return;
                }
                // The short sleep lets the HTTP threads make progress between rounds.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting");
    }

    /** A callback that keeps the last answer. */
    protected static class Answer implements RequestCallback {
        /**
         * Stays null until the first answer arrives; await relies on that.
         */
        public Integer event;
        public boolean isok;
        public Map<String, Object> result;

        @Override
        public void onResult(int what, boolean ok, Map<String, Object> res) {
            event = what;
            isok = ok;
            result = res;
        }
    }

    /**
     * Waits only for the first answer. An Answer that already holds one returns at once, so each
     * request needs a new Answer.
     */
    protected Answer await(Answer answer) {
        waitUntil(() -> answer.event != null);
        return answer;
    }

    /** Logs in with the seed account and fetches the baby, as the login screen does. */
    protected void loginAs(String account, String password) {
        Answer login = await(callLogin(account, password));
        assertTrue(login.isok);
        Answer baby = new Answer();
        new UserManager(app).getBabyInfo(baby);
        assertTrue(await(baby).isok);
    }

    protected void login() {
        loginAs("jhraccount", "jhrpassword");
    }

    protected Answer callLogin(String account, String password) {
        Answer answer = new Answer();
        new LoginManager(app).login(account, password, answer);
        return answer;
    }

    /** Creates, starts and shows an activity for the intent, as the host would. */
    protected <T extends Activity> T startActivity(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the visible TextViews (buttons and inputs among them) under a view. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so an empty input adds no entry.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The texts of each row that a list's adapter makes (null for a list with no adapter). */
    protected static List<List<String>> rows(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        if (adapter == null) {
            return null;
        }
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(texts(adapter.getView(i, null, list)));
        }
        return rows;
    }

    /** A finger pulls the list down from its top, a little, then far, and lets go. */
    protected static void pull(View list) {
        // Runs the main-looper work due within the next second before the gesture starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each pair is {action, y}. x stays at 100; y goes 10, 60, 70, then far to 900, where the
        // finger lifts.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 70},
            {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}};
        for (int[] move : moves) {
            // Both the down time and the event time are 0 for every event.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 100, move[1], 0));
        }
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
