/*
 * Walks the app from its manifest launcher intent through a real login to the home screen.
 * launch() turns each recorded intent's component name into a class and starts it. show() prints
 * each screen's texts and writes its view tree to a file named after the activity. tree() walks
 * the views recursively, one indent level per depth.
 */
package com.test.kindergarten;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.io.PrintWriter;
import java.time.Duration;

/**
 * The start, as the host does it: the backend stand-in on loopback, then the launcher activity
 * from the manifest, through login with the seed account, to the home screen. It prints what each
 * screen shows and leaves each screen's view tree in target/start/. Run: mvn -q test -Dtest=Start
 */
public class Start extends BackendTestCase {

    @Test
    public void start() throws Exception {
        // The package manager resolves the launcher activity from the manifest, as the host's
        // launcher would.
        Activity init = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show(init);
        // Advancing the main looper clock by three seconds runs the first screen's delayed posts,
        // so it has started the login screen by the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Activity login = launch(shadowOf(init).getNextStartedActivity());
        show(login);
        ((EditText) login.findViewById(R.id.user_name_edit)).setText("jhraccount");
        ((EditText) login.findViewById(R.id.password_edit)).setText("jhrpassword");
        login.findViewById(R.id.login_button).performClick();
        // The login screen finishes only after the login succeeds and it has started the next
        // screen.
        waitUntil(login::isFinishing);

        Activity home = launch(shadowOf(login).getNextStartedActivity());
        // The home screen counts as ready once its index-count request has reached the backend and
        // it has not closed itself.
        waitUntil(() -> backend.dispatchLog().contains("getindexcount") && !home.isFinishing());
        show(home);
    }

    private Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return startActivity(type, intent);
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(root));
        File dir = new File("target/start");
        // mkdirs is a no-op when the folder already exists.
        dir.mkdirs();
        // Each run overwrites the file for the same activity, written as UTF-8 so the texts stay
        // readable.
        try (PrintWriter out = new PrintWriter(new File(dir, activity.getClass().getSimpleName() + ".txt"), "UTF-8")) {
            tree(root, "", out);
        }
    }

    private static void tree(View view, String indent, PrintWriter out) {
        // Only ids whose top byte is 0x7f, the app's own resource package, are named. This skips
        // NO_ID, framework ids and generated ids, which have no entry name in the app's resources.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // Subclasses such as EditText and Button also match, so their text is printed too.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tree(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
