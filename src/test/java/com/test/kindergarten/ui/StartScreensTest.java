/*
 * Drives the app's first screens against the test backend: launch and welcome pictures, login, the
 * home screen, the baby's photo and birthday, settings, and the camera list up to the video
 * player. Each test starts activities itself, clicks views and advances simulated main-looper
 * time, then checks three things: the next started intent, the latest toast, and the calls or rows
 * the backend recorded. Server answers arrive asynchronously, so results that depend on them are
 * polled with waitUntil rather than asserted straight after a click.
 */
package com.test.kindergarten.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.kindergarten.BackendTestCase;
import com.test.kindergarten.R;
import com.test.kindergarten.io.DiscCache;
import com.test.kindergarten.logic.AdManager;
import com.test.kindergarten.logic.PermissionManager;
import com.test.kindergarten.ui.activitys.AboutAppActivity;
import com.test.kindergarten.ui.activitys.BabyFoodsActivity;
import com.test.kindergarten.ui.activitys.ChangePasswordActivity;
import com.test.kindergarten.ui.activitys.CurriculumActivity;
import com.test.kindergarten.ui.activitys.ForgetPasswardActivity;
import com.test.kindergarten.ui.activitys.InitActivity;
import com.test.kindergarten.ui.activitys.KindergartenTrendActivity;
import com.test.kindergarten.ui.activitys.LoginActivity;
import com.test.kindergarten.ui.activitys.MainActivity;
import com.test.kindergarten.ui.activitys.MediaPlayerDemo_Video;
import com.test.kindergarten.ui.activitys.MonitorVideoActivity;
import com.test.kindergarten.ui.activitys.OptionsActivity;
import com.test.kindergarten.ui.activitys.SettingsActivity;
import com.test.kindergarten.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

/** The start: launch, login, the home screen, the baby's photo and birthday, settings and live video. */
public class StartScreensTest extends BackendTestCase {

    /**
     * Runs every task posted to the main looper that falls due within this many seconds of
     * simulated time, so timed screen changes fire without real waiting.
     */
    private void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void launchShowsTheWelcomePicturesThenLogin() {
        // Uses the package's launcher intent, so InitActivity starts from the same intent a cold
        // start from the launcher would give it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        InitActivity init = startActivity(InitActivity.class, launch);
        // The pager must hold exactly one page per welcome picture already stored on the device,
        // as read back through a fresh AdManager.
        assertEquals(new AdManager(app).getLocalWelcomAd().size(),
                ((ViewPager) init.findViewById(R.id.view_pager)).getAdapter().getCount());
        // After three simulated seconds the welcome screen must have started login and be
        // finishing itself.
        idleFor(3);
        assertEquals(LoginActivity.class.getName(), shadowOf(init).getNextStartedActivity().getComponent().getClassName());
        assertTrue(init.isFinishing());
    }

    @Test
    public void aWelcomeScreenTurnedDuringItsPicturesOpensLoginOnce() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // recreate() destroys the set-up instance and builds a new one, which is how a
        // configuration change such as rotation restarts an activity.
        Robolectric.buildActivity(InitActivity.class, launch).setup().recreate();
        // Five seconds is enough for the timers of both the destroyed and the new instance to have
        // come due.
        idleFor(5);
        int logins = 0;
        // Drains the application-wide queue of started intents, not one activity's queue, because
        // two instances could each have started login; exactly one login is expected.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            logins += started.getComponent().getClassName().equals(LoginActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(1, logins);
    }

    /**
     * Fills in both fields and clicks login, returning without waiting for any server answer.
     */
    private LoginActivity loginWith(String account, String password) {
        LoginActivity login = startActivity(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.user_name_edit)).setText(account);
        ((EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void loginRefusesEmptyInputAndAWrongPassword() {
        loginWith("", "jhrpassword");
        // An empty user name is refused on the device with this toast.
        assertEquals("用户名不能为空", latestToast());
        loginWith("jhraccount", "");
        assertEquals("密码不能为空", latestToast());
        // An empty dispatch log proves neither refused attempt reached the backend; only the wrong
        // password below is sent.
        assertTrue(backend.dispatchLog().isEmpty());
        loginWith("jhraccount", "wrong");
        // The wrong-password toast comes from the server's answer, so it is polled rather than
        // asserted at once.
        waitUntil(() -> "账号或密码错误".equals(latestToast()));
    }

    @Test
    public void loginReachesHomeAndSavesTheSchoolsPictures() {
        LoginActivity login = startActivity(LoginActivity.class, new Intent());
        // Ticking remember-password here is what lets the second login screen below come up with
        // the password already filled in.
        login.findViewById(R.id.remeber_passward_check).performClick();
        ((EditText) login.findViewById(R.id.user_name_edit)).setText("jhraccount");
        ((EditText) login.findViewById(R.id.password_edit)).setText("jhrpassword");
        login.findViewById(R.id.login_button).performClick();
        // Login finishes itself once it has started the home screen.
        waitUntil(login::isFinishing);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The two login pictures and the video ad are saved in the background after login, so the
        // test waits until the first video ad path ends with the backend's milk.png.
        waitUntil(() -> new AdManager(app).getLocalLoginAd().size() == 2 && new AdManager(app).getLocalVideoAd()
                .get(0).endsWith("/web/attached/ad/milk.png"));

        MainActivity main = startActivity(MainActivity.class, home);
        // The class name appears only once the baby's data has loaded; the name and birthday are
        // checked after it.
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("大一班"));
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(java.util.List.of("王小明", "2011-05-01")));

        LoginActivity again = startActivity(LoginActivity.class, new Intent());
        assertEquals("jhrpassword", ((EditText) again.findViewById(R.id.password_edit)).getText().toString());
        again.findViewById(R.id.forget_passward_text).performClick();
        assertEquals(ForgetPasswardActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSchoolsPicturesOnTheLoginScreenAreKeptOnDisk() {
        login();
        waitUntil(() -> new AdManager(app).getLocalLoginAd().size() == 2);
        startActivity(LoginActivity.class, new Intent());
        String picture = new AdManager(app).getLocalLoginAd().get(0);
        // Once a login screen is shown, the first login picture must land in the image loader's
        // disk cache under its path.
        waitUntil(() -> ImageLoader.getInstance().getDiskCache().get(picture).exists());
    }

    @Test
    public void theAdsOfAClosedLoginScreenStopTurning() {
        login();
        waitUntil(() -> new AdManager(app).getLocalLoginAd().size() == 2);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
        // The pager is held on to before destroy so its page can still be read afterwards.
        ViewPager ads = screen.get().findViewById(R.id.view_pager);
        screen.pause().stop().destroy();
        idleFor(3);
        // Still on page 0 after three seconds means a destroyed login screen no longer advances
        // its ads.
        assertEquals(0, ads.getCurrentItem());
    }

    private MainActivity home() {
        login();
        MainActivity main = startActivity(MainActivity.class, new Intent());
        // Waiting for the counter request ensures the home counters have at least been asked for
        // before a test reads them.
        waitUntil(() -> backend.dispatchLog().contains("getindexcount"));
        return main;
    }

    /**
     * Returns the class name of the activity the click started, or null when the click only
     * produced a toast, such as a permission refusal.
     */
    private String clickAndOpen(Activity activity, int id) {
        // Clearing earlier toasts makes latestToast null until this click produces one, so the
        // wait below cannot be satisfied by a stale toast.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // peek leaves the intent queued, so the getNextStartedActivity call after it still returns
        // it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null || latestToast() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeShowsTheCountersAndOpensItsScreens() {
        MainActivity main = home();
        // With the backend's seeded data, both the baby-tips and my-media counters show 1.
        waitUntil(() -> "1".equals(((android.widget.TextView) main.findViewById(R.id.baby_tips_count)).getText().toString()));
        assertEquals("1", ((android.widget.TextView) main.findViewById(R.id.my_media_count)).getText().toString());
        assertEquals(KindergartenTrendActivity.class.getName(), clickAndOpen(main, R.id.kindergarten_trend));
        assertEquals(CurriculumActivity.class.getName(), clickAndOpen(main, R.id.curriculum_image));
        assertEquals(SettingsActivity.class.getName(), clickAndOpen(main, R.id.settings));

        // Baby recipes is refused with the permission toast until function fun8 is opened on the
        // backend; the same click then opens the recipes screen.
        assertNull(clickAndOpen(main, R.id.baby_recipes));
        assertEquals(main.getString(R.string.permission_alert), latestToast());
        backend.openFunction(PermissionManager.fun8);
        assertEquals(BabyFoodsActivity.class.getName(), clickAndOpen(main, R.id.baby_recipes));
    }

    /**
     * Writes an 8 by 8 all-black PNG at the given path, creating missing folders, to stand in for
     * a photo the camera or crop step would produce.
     */
    private static File picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private void chooseOnPhotoDialog(MainActivity main, int item) {
        main.findViewById(R.id.baby_photo).performClick();
        // ProgressDialog is itself an AlertDialog, so it is excluded; otherwise a loading dialog
        // could be taken for the photo menu.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Item 1 of the menu starts the camera and item 0 opens the birthday picker, as the test
        // below uses them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void aNewPhotoAndBirthdayAreStoredAndShown() throws IOException {
        // Function fun3 is opened before the home screen loads, so the photo menu is allowed.
        backend.openFunction(PermissionManager.fun3);
        MainActivity main = home();
        chooseOnPhotoDialog(main, 1);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app waits for a camera result, so the test writes a picture to the file the capture
        // intent asked for before sending RESULT_OK.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        // A successful capture makes the app start a crop request, whose "output" file is filled
        // the same way.
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        picture(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        // Waits for the upload and for a baby reload requested after it, so the stored row already
        // holds the new picture.
        waitUntil(() -> backend.dispatchLog().contains("setingbabyimage")
                && backend.dispatchLog().lastIndexOf("getbabyobject") > backend.dispatchLog().indexOf("setingbabyimage"));
        JsonObject baby = backend.store.find("babies", "babyname", "王小明");
        // The uploaded photo is stored under a .jpg name and its bytes are not empty.
        assertTrue(baby.get("babyimage").getAsString().endsWith(".jpg"));
        assertTrue(backend.store.file(baby.get("babyimage").getAsString()).length > 0);

        chooseOnPhotoDialog(main, 0);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March and the expected text is 2012-3-3,
        // without zero padding.
        picker.updateDate(2012, 2, 3);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "2012-3-3".equals(baby.get("babybrdate").getAsString()));
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("2012-3-3"));
        // Changing the birthday leaves the family address as it was.
        assertEquals("北京市朝阳区", baby.get("babyfamaddress").getAsString());
    }

    @Test
    public void settingsChecksTheVersionTogglesTheSoundAndClearsTheCache() throws IOException {
        login();
        // The "title" extra carries a string resource id, not text.
        SettingsActivity settings = startActivity(SettingsActivity.class, new Intent().putExtra("title", R.string.settings));
        settings.findViewById(R.id.version_update).performClick();
        waitUntil(() -> "当前已是最新版本!".equals(latestToast()));

        Uri sound = Uri.parse("content://media/internal/audio/media/1");
        // Sets a notification sound and registers 1000 ms of media info for it with Robolectric's
        // media player, so the app has something to load when the sound is switched on.
        RingtoneManager.setActualDefaultRingtoneUri(settings, RingtoneManager.TYPE_NOTIFICATION, sound);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(settings, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        settings.findViewById(R.id.alert_audio).performClick();
        // Each click on alert audio flips the saved ALERT_AUDIO preference: the first turns it on,
        // the second turns it off.
        assertTrue(PreferenceUtils.getInstance(settings, SettingsActivity.ALERT_AUDIO).getBoolean(SettingsActivity.ALERT_AUDIO));
        settings.findViewById(R.id.alert_audio).performClick();
        assertFalse(PreferenceUtils.getInstance(settings, SettingsActivity.ALERT_AUDIO).getBoolean(SettingsActivity.ALERT_AUDIO));

        // A file placed in the app's disc cache folder must be deleted by clear cache.
        File cached = picture(new File(DiscCache.getCacheDirectory(), "cached.png"));
        settings.findViewById(R.id.clear_cache).performClick();
        waitUntil(() -> !cached.exists());

        assertEquals(AboutAppActivity.class.getName(), clickAndOpen(settings, R.id.about_software));
        assertEquals(ChangePasswordActivity.class.getName(), clickAndOpen(settings, R.id.change_password));
        // Feedback is refused until function fun12 is opened, and then opens the options screen.
        assertNull(clickAndOpen(settings, R.id.feedback));
        assertEquals(settings.getString(R.string.permission_alert), latestToast());
        backend.openFunction(PermissionManager.fun12);
        assertEquals(OptionsActivity.class.getName(), clickAndOpen(settings, R.id.feedback));
        assertEquals(LoginActivity.class.getName(), clickAndOpen(settings, R.id.change_account));
    }

    @Test
    public void aVersionCheckThatCannotReachTheServerSaysSo() {
        login();
        SettingsActivity settings = startActivity(SettingsActivity.class, new Intent().putExtra("title", R.string.settings));
        // The backend is stopped after the settings screen is up, so only the version request
        // fails and shows the request-failed toast.
        backend.stop();
        settings.findViewById(R.id.version_update).performClick();
        waitUntil(() -> "请求失败".equals(latestToast()));
    }

    @Test
    public void cameraListLeadsThroughTheAdToThePlayer() {
        login();
        MonitorVideoActivity cameras = startActivity(MonitorVideoActivity.class, new Intent());
        ListView list = (ListView) cameras.findViewById(R.id.video_list);
        waitUntil(() -> list.getAdapter() != null);
        // Three cameras are laid out two to a row: the gate and the class-one classroom, then the
        // playground.
        assertEquals(java.util.List.of(java.util.List.of("大门", "大一班教室"), java.util.List.of("操场")), rows(list));

        // Builds row 0's view directly from the adapter and clicks its left camera, which is the
        // gate.
        list.getAdapter().getView(0, null, list).findViewById(R.id.left_video).performClick();
        Intent ad = shadowOf(app).getNextStartedActivity();
        // The click starts an ad screen flagged 1002 that carries the camera's stream address
        // under playerURL.
        assertEquals(1002, ad.getIntExtra("flag", 0));
        String address = backend.url() + "/web/attached/camera/gate.mp4";
        assertEquals(address, ad.getStringExtra("playerURL"));
        // InitActivity also serves as the ad screen before playback; after three seconds it starts
        // the player.
        InitActivity adScreen = startActivity(InitActivity.class, ad);
        idleFor(3);
        Intent player = shadowOf(adScreen).getNextStartedActivity();
        assertEquals(MediaPlayerDemo_Video.class.getName(), player.getComponent().getClassName());

        // Registers 1000 ms of media info for the stream address with Robolectric's media player,
        // so the player screen has something to load.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayerDemo_Video screen = startActivity(MediaPlayerDemo_Video.class, player);
        // The player screen shows the camera's name, and the backend holds the stream's file.
        assertTrue(texts(screen.getWindow().getDecorView()).contains("大门"));
        assertTrue(backend.store.file("/web/attached/camera/gate.mp4").length > 0);
    }
}
