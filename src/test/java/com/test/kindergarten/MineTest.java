/*
 * Tests the parent's own media grid and reply list against the backend. publish() uploads a trend
 * through TrendManager and reads the new trend's key back from the backend store. open() starts a
 * screen and waits for its list to load. Each test then reads the adapter's items or the window's
 * texts, and checks the intents that item clicks start. login() must run before publish(), because
 * publish() posts as the current account.
 */
package com.test.kindergarten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.test.kindergarten.logic.TrendManager;
import com.test.kindergarten.model.BabyTrendModel;
import com.test.kindergarten.model.FileModel;
import com.test.kindergarten.model.MediaModel;
import com.test.kindergarten.ui.activitys.BabyTipsActivity;
import com.test.kindergarten.ui.activitys.DisplayImageActivity;
import com.test.kindergarten.ui.activitys.MyMediaActivity;
import com.test.kindergarten.ui.activitys.MyReplysActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** My media and my replies: what the parent published, and what another parent wrote on it. */
public class MineTest extends BackendTestCase {

    /** Publishes a trend of the type with small files of those names (its text: the names) and gives its key. */
    private String publish(int type, String... names) throws Exception {
        // The names joined by "+" become the trend text, for example "a.png+b.png". The lookup at
        // the end takes the first stored trend with this text, so the name sets should differ
        // between calls in one test.
        String text = String.join("+", names);
        List<FileModel> files = new ArrayList<>();
        for (String name : names) {
            File file = new File(app.getFilesDir(), name);
            // A real 4x4 PNG is written under its given name so the upload has a file to read, and
            // the stored path still ends in that name.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
            FileModel model = new FileModel();
            model.setFilePath(file.getPath());
            files.add(model);
        }
        BabyTrendModel trend = new BabyTrendModel();
        trend.setDynamicContent(text);
        trend.setDynamicType(type);
        trend.setAttachmentList(files);
        Answer answer = new Answer();
        new TrendManager(app).publishBabyTrend(trend, answer);
        // If the manager does not answer with isok, the test fails here before the store lookup.
        assertTrue(await(answer).isok);
        // The table and field names are the backend's own spelling.
        return backend.store.where("trends", "tynamictext", text).get(0).get("tynamickey").getAsString();
    }

    /**
     * T is taken from the caller's assignment, so a wrong list type fails only where the result is
     * used. The "title" extra carries a string resource id. The wait is needed because the screen
     * fills its adapter only after its request returns.
     */
    private <T extends AdapterView<?>> T open(Class<? extends Activity> type, int title, int list) {
        Activity screen = startActivity(type, new Intent().putExtra("title", title));
        T view = screen.findViewById(list);
        waitUntil(() -> view.getAdapter() != null);
        return view;
    }

    @Test
    public void myMediaListsThePicturesThenTheVideosAndOpensThem() throws Exception {
        login();
        publish(1, "a.png", "b.png");
        publish(2, "v.mp4");
        publish(1, "c.png");
        GridView grid = open(MyMediaActivity.class, R.string.my_medias, R.id.media_grid);
        // The grid's context is the activity, which shadowOf needs below to read the started
        // intents.
        Activity screen = (Activity) grid.getContext();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            MediaModel media = (MediaModel) grid.getAdapter().getItem(i);
            // The first four items are pictures and the last is the video. The regex removes
            // everything up to the last slash, plus an optional digits-and-underscore prefix, so
            // ".../123_a.png" becomes "a.png".
            paths.add((i < 4 ? media.getImagepath() : media.getVideopath()).replaceAll(".*/(\\d+_)?", ""));
        }
        // the seed's bike.png was published by this parent before
        assertEquals(List.of("c.png", "a.png", "b.png", "bike.png", "v.mp4"), paths);
        // The header shows the title, the baby's name, and the counts of four pictures and one
        // video.
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(List.of("我的秀", "王小明", "图片 4 视频 1")));

        // Position 1 is a.png. The viewer gets index 1 and a uri list of only the four pictures,
        // so the video is kept out of the image list.
        grid.performItemClick(null, 1, 1);
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("index", 0));
        assertEquals(4, viewer.getStringArrayListExtra("uri").size());
        assertTrue(viewer.getStringArrayListExtra("uri").get(1).endsWith("_a.png"));
        // Position 4 is the video. It opens with contentType 5 and a uri list holding only the
        // video.
        grid.performItemClick(null, 4, 4);
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(5, video.getIntExtra("contentType", 0));
        assertTrue(video.getStringArrayListExtra("uri").get(0).endsWith("_v.mp4"));
    }

    @Test
    public void myRepliesListWhatOthersWroteOnMyTrendsAndOpenTheTrend() throws Exception {
        login();
        publish(1, "a.png");
        // Only the second trend's key is kept, because the other parent comments on that one.
        String trend = publish(1, "b.png");
        // The comment and praise must come from a different account, or they would not count as
        // replies from others.
        loginAs("lxyaccount", "lxypassword");
        Answer answer = new Answer();
        new TrendManager(app).commentBabyTrend(trend, "画得真好", answer);
        assertTrue(await(answer).isok);
        // A fresh Answer is used so the second await cannot see the comment's result.
        new TrendManager(app).praiseBabyTrend(trend, answer = new Answer());
        assertTrue(await(answer).isok);
        // Logging back in as the default account makes the reply list show replies on its trends.
        login();

        ListView list = open(MyReplysActivity.class, R.string.my_replys, R.id.reply_list);
        List<List<String>> rows = rows(list);
        // newest first; the praise is no reply, and the seed's comment on the bike trend follows
        assertEquals(2, rows.size());
        // The third cell is the trend's text, which publish() set to "b.png".
        assertEquals(List.of("李小红", "画得真好", "b.png"), rows.get(0).subList(0, 3));
        assertEquals(List.of("李小红", "真棒！", "小明今天学会了骑自行车。"), rows.get(1).subList(0, 3));

        // Clicking a row opens the trends screen filtered by targetKey, the key of the trend that
        // row replies to.
        list.performItemClick(null, 0, 0);
        Intent tips = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(BabyTipsActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals(trend, tips.getStringExtra("targetKey"));
        ListView shown = ((PullToRefreshListView) startActivity(BabyTipsActivity.class, tips)
                .findViewById(R.id.baby_show_list)).getRefreshableView();
        waitUntil(() -> shown.getAdapter() != null);
        // The pull-to-refresh list wraps its data adapter in a HeaderViewListAdapter, so the
        // trends are read from the wrapped adapter.
        Adapter trends = ((HeaderViewListAdapter) shown.getAdapter()).getWrappedAdapter();
        assertEquals(1, trends.getCount());
        assertEquals(trend, ((BabyTrendModel) trends.getItem(0)).getDynamicKey());
    }

    @Test
    public void aParentWithoutPicturesOrCommentsSeesEmptyScreens() {
        // 李小红 published only a voice note, and nobody commented on it
        loginAs("lxyaccount", "lxypassword");
        // getRootView lets texts() search the whole window, not just the grid.
        View media = open(MyMediaActivity.class, R.string.my_medias, R.id.media_grid).getRootView();
        assertTrue(texts(media).containsAll(List.of("图片 0 视频 0", "还没有发布过图片和视频")));
        View replies = open(MyReplysActivity.class, R.string.my_replys, R.id.reply_list).getRootView();
        assertTrue(texts(replies).contains("还没有人评论你的动态"));
        // The empty message is shown while the list itself holds zero rows.
        assertEquals(0, ((ListView) replies.findViewById(R.id.reply_list)).getCount());
    }
}
