/*
 * Drives the bedtime-story screens under Robolectric against the backend that BackendTestCase
 * provides, and each test logs in before it opens a screen. The list test checks the row texts and
 * that a tap starts StoryDetailActivity with the tapped story's key. The audio test takes each
 * command the detail screen sends to MusicPlayService and feeds it by hand to one
 * ServiceController, so the state of the shadow MediaPlayer can be checked after every step. Two
 * more tests cover a story without audio and the notice, which opens only after a permission
 * function is turned on at the backend.
 */
package com.test.kindergarten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.test.kindergarten.logic.PermissionManager;
import com.test.kindergarten.service.MusicPlayService;
import com.test.kindergarten.ui.activitys.StoriesActivity;
import com.test.kindergarten.ui.activitys.StoryDetailActivity;
import com.test.kindergarten.ui.activitys.StoryNoticeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Bedtime stories: the list, a story with its audio in MusicPlayService, and the notice behind the gate. */
public class StoriesTest extends BackendTestCase {

    @Test
    public void listShowsTheSchoolsStoriesAndATapOpensThatStory() {
        login();
        StoriesActivity activity = startActivity(StoriesActivity.class,
                new Intent().putExtra("title", R.string.bedtime_stories));
        ListView list = activity.findViewById(R.id.story_list);
        // The adapter is set only after the server answers, so the test polls for it before
        // reading rows.
        waitUntil(() -> list.getAdapter() != null);
        // newest first; a long name is cut to 10 characters; the story this baby read is marked
        assertEquals(List.of(List.of("三只小猪", "2015-01-10"), List.of("小红帽和大灰狼的森林...", "2015-01-09"),
                List.of("小兔子乖乖", "2015-01-08", "已读")), rows(list));

        // Position 1 is the second row, the story of 2015-01-09, so the intent that is started
        // must carry that story's key.
        list.performItemClick(null, 1, 0);
        // Robolectric records the started intent here instead of launching the screen, so the test
        // can inspect its extras.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201501090001", next.getStringExtra("story_key"));
    }

    @Test
    public void storyPlaysItsAudioInMusicPlayServiceWhichPausesStopsAndEnds() throws Exception {
        // The URL has to match the one the screen sends, because ShadowMediaPlayer plays only
        // sources registered with addMediaInfo. Here that source lasts 60000 ms and has no
        // preparation delay.
        String audio = System.getProperty("kindergarten.web_url") + "/web/attached/story/forest.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer that gets created, so the test can reach the one the service
        // makes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        login();
        StoryDetailActivity activity = startActivity(StoryDetailActivity.class,
                new Intent().putExtra("story_key", "201501090001"));
        TextView content = activity.findViewById(R.id.story_content);
        // idleUntil leaves the play command the screen starts in the queue, so the checks below
        // can still read it.
        idleUntil(() -> content.length() > 0);
        assertEquals("小红帽去森林里看望外婆。", content.getText().toString().trim());
        assertEquals("小红帽和大灰狼的森林冒险故事", ((TextView) activity.findViewById(R.id.story_name)).getText().toString());

        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(MusicPlayService.class.getName(), play.getComponent().getClassName());
        // The command codes follow the steps checked below: 1 starts playing, 2 pauses, 3 stops
        // and 4 makes the service stop itself.
        assertEquals(1, play.getIntExtra("command", 0));
        assertEquals(audio, play.getStringExtra("audioFile"));
        // The service is built once, from the play intent, and every later command goes to this
        // same controller, so all of them act on one service and one player.
        ServiceController<MusicPlayService> service =
                Robolectric.buildService(MusicPlayService.class, play).create().startCommand(0, 0);
        // Runs the callbacks the service posted to the main looper, so the player has started
        // before isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The player created last is the one the service made for this story.
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());

        activity.findViewById(R.id.music_button).performClick();
        runNextCommand(service, 2);
        assertEquals(State.PAUSED, shadowOf(player).getState());
        activity.stop();
        runNextCommand(service, 3);
        assertEquals(State.STOPPED, shadowOf(player).getState());
        activity.finish();
        runNextCommand(service, 4);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertEquals(State.END, shadowOf(player).getState());
    }

    /** Waits for the screen's answer like waitUntil, but leaves the services it starts to the test. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Each call takes the next queued service intent, so commands have to be checked in the order
     * the screen sent them. A wrong code fails before it reaches the service.
     */
    private void runNextCommand(ServiceController<MusicPlayService> service, int command) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(command, intent.getIntExtra("command", 0));
        service.withIntent(intent).startCommand(0, 0);
    }

    @Test
    public void storyWithoutAudioPlaysNothing() throws Exception {
        login();
        StoryDetailActivity activity = startActivity(StoryDetailActivity.class,
                new Intent().putExtra("story_key", "201501100001"));
        TextView name = activity.findViewById(R.id.story_name);
        // Waiting for the name makes the tap land after the story has loaded.
        idleUntil(() -> name.length() > 0);
        activity.findViewById(R.id.music_button).performClick();
        assertEquals("沒有音頻文件！", latestToast());
        // A null here shows that no command was queued for MusicPlayService.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void noticeOpensBehindThePurchaseGateAndShowsTheServersText() {
        login();
        StoriesActivity activity = startActivity(StoriesActivity.class, new Intent());
        TextView notice = activity.findViewById(R.id.story_notice);
        notice.performClick();
        // Without the function, the tap only shows the refusal toast and starts no screen.
        waitUntil(() -> "您没有权限查看".equals(latestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the function is opened at the backend, the same tap gets past the gate.
        backend.openFunction(PermissionManager.fun1);
        notice.performClick();
        // A one-element array lets the lambda store the intent, because locals captured by a
        // lambda must be effectively final.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(StoryNoticeActivity.class.getName(), next[0].getComponent().getClassName());
        TextView text = startActivity(StoryNoticeActivity.class, next[0]).findViewById(R.id.story_content);
        waitUntil(() -> text.length() > 0);
        assertEquals("故事来自网络，仅供家长给孩子睡前阅读。", text.getText().toString().trim());
    }
}
