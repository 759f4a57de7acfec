/*
 * Exercises the baby-trend screens: BabyTrendActivity, whose pager holds two trend lists and a
 * daily-comment page, BabyTipsActivity for the baby's own trends or one target trend, and
 * TeacherPraiseActivity. Tests seed the backend store with insertTrend or raw JSON, log in, open a
 * screen and wait for its adapter to be set. They then check row texts, the comments stored on the
 * server, which comments() filters, and the backend's dispatch log of request names. Row views are
 * built straight from the wrapped adapter, so the test keeps a view whose clicks and later updates
 * it can watch. Media tests register ShadowMediaPlayer info and read ImageLoader's URIs.
 */
package com.test.kindergarten.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.kindergarten.BackendTestCase;
import com.test.kindergarten.R;
import com.test.kindergarten.io.FileLoader;
import com.test.kindergarten.io.FileType;
import com.test.kindergarten.model.BabyTrendModel;
import com.test.kindergarten.ui.activitys.BabyTipsActivity;
import com.test.kindergarten.ui.activitys.BabyTrendActivity;
import com.test.kindergarten.ui.activitys.PublishTrendActivity;
import com.test.kindergarten.ui.activitys.DisplayImageActivity;
import com.test.kindergarten.ui.activitys.TeacherPraiseActivity;
import com.test.kindergarten.ui.view.ImageScrollLayout;
import com.test.kindergarten.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Baby trends, their praises, comments, replies and media, baby tips and teacher praise, against the stand-in. */
public class BabyTrendsTest extends BackendTestCase {

    /**
     * The baby key the tests post under, and the author comments() matches. Trends stored with it
     * appear among the baby's own posts.
     */
    private static final String ME = "2014122920394364557";

    /**
     * Owner key for the teacher trends that tests insert themselves.
     */
    private static final String TEACHER = "201412280001";

    /**
     * A null targetKey makes the screen show the baby's own posts, while a key shows only that
     * trend. The inner ListView is returned once its adapter is set.
     */
    private ListView open(Class<? extends Activity> type, int title, String targetKey) {
        Activity screen = startActivity(type, new Intent().putExtra("title", title).putExtra("targetKey", targetKey));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.baby_show_list)).getRefreshableView();
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** The rows the trends adapter makes, without the pull-to-refresh header and footer. */
    private static List<List<String>> trends(ListView list) {
        List<List<String>> rows = rows(list);
        // rows() includes the pull-to-refresh header and footer views, so the sublist drops them
        // by their counts.
        return rows.subList(list.getHeaderViewsCount(), rows.size() - list.getFooterViewsCount());
    }

    private static View row(ListView list, int position) {
        // Passing a null convertView builds a fresh row outside the list's own layout.
        return trendAdapter(list).getView(position, null, list);
    }

    private static Adapter trendAdapter(ListView list) {
        // A ListView with header or footer views wraps its adapter, and the wrapped one indexes
        // the trend models directly.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The list of one of the baby trend screen's two trend tabs. */
    private static PullToRefreshListView tabList(BabyTrendActivity screen, int page) {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter();
        // Page 0 holds the class's trends and page 1 the baby show, as the first test reads them.
        return pages.getItem(page).getView().findViewById(R.id.baby_show_list);
    }

    /** A trend in the server's store, with its files by the addresses the server serves them under. */
    private void insertTrend(String ownerKey, String owner, String key, String text, int type, String... paths) {
        // Builds the record the way the server's trends table holds it. ownerKey picks whether
        // babykey or teacherkey owns it.
        JsonObject trend = new JsonObject();
        trend.addProperty("tynamickey", key);
        trend.addProperty(ownerKey, owner);
        trend.addProperty("classkey", "201412270001");
        trend.addProperty("tynamictext", text);
        trend.addProperty("tynamictype", type);
        JsonArray files = new JsonArray();
        for (String path : paths) {
            // The name is the text after the last '/' and the type the text after the last '.'.
            // For example, "/web/attached/trend/bike.png" gives bike.png and png.
            String name = path.substring(path.lastIndexOf('/') + 1);
            JsonObject file = new JsonObject();
            file.addProperty("filepath", path);
            file.addProperty("filename", name);
            file.addProperty("filetype", name.substring(name.lastIndexOf('.') + 1));
            files.add(file);
        }
        trend.add("filelist", files);
        backend.store.insert("trends", trend);
    }

    private List<JsonObject> comments(String trend, int iszan) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : backend.store.where("trendcomments", "dynamickey", trend)) {
            // iszan 0 selects praises and 1 selects comments and replies, and only those by ME are
            // kept.
            if (row.get("iszan").getAsInt() == iszan && ME.equals(row.get("assessperson").getAsString())) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void send(View row, String text) {
        ((EditText) row.findViewById(R.id.reply_edit)).setText(text);
        row.findViewById(R.id.send_btn).performClick();
    }

    @Test
    public void eachTabShowsItsSeedRowsAndBabyShowReloadsAfterPublishing() {
        backend.openFunction("2015010123141337751");
        login();
        BabyTrendActivity screen = startActivity(BabyTrendActivity.class, new Intent().putExtra("title", R.string.baby_trend));
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter();
        ListView garden = tabList(screen, 0).getRefreshableView();
        ListView show = tabList(screen, 1).getRefreshableView();
        View daily = pages.getItem(2).getView();
        // Waits for all three pages: both trend adapters, and the daily page's comment text.
        waitUntil(() -> garden.getAdapter() != null && show.getAdapter() != null
                && texts(daily).contains("小明今天午睡很安稳，吃饭也很乖。"));
        List<String> classTrends = new ArrayList<>();
        for (List<String> row : trends(garden)) {
            classTrends.add(row.get(0));
        }
        assertEquals(List.of("小红唱了一首歌。", "小明今天学会了骑自行车。", "英语课上小朋友们唱了新歌。", "今天我们去春游了！"), classTrends);
        assertEquals(1, trends(show).size());
        assertEquals("小明今天学会了骑自行车。", trends(show).get(0).get(0));
        // The daily page starts folded, and "差" appears only after the arrow is tapped.
        assertTrue(texts(daily).containsAll(List.of("王小明", "2015-01-08", "好", "中")) && !texts(daily).contains("差"));
        daily.findViewById(R.id.arrow_icon).performClick();
        assertTrue(texts(daily).contains("差"));

        screen.findViewById(R.id.tab_baby_show).performClick();
        screen.findViewById(R.id.publish_trend).performClick();
        Intent publish = shadowOf(screen).getNextStartedActivity();
        assertEquals(PublishTrendActivity.class.getName(), publish.getComponent().getClassName());
        // The trend is stored directly, as the publish screen would have saved it, before the
        // result is handed back.
        insertTrend("babykey", ME, "t1", "新动态", 0);
        // Delivering RESULT_OK makes the baby show load again, and the new trend comes first.
        shadowOf(screen).receiveResult(publish, Activity.RESULT_OK, null);
        waitUntil(() -> trends(show).size() == 2);
        assertEquals("新动态", trends(show).get(0).get(0));
    }

    @Test
    public void aPulledTrendListAsksTheServerAgainAndLetsGo() {
        login();
        BabyTrendActivity screen = startActivity(BabyTrendActivity.class, new Intent());
        List<PullToRefreshListView> lists = new ArrayList<>(List.of(tabList(screen, 0), tabList(screen, 1)));
        lists.add(open(BabyTipsActivity.class, R.string.baby_tips, null).getRootView().findViewById(R.id.baby_show_list));
        for (PullToRefreshListView pull : lists) {
            waitUntil(() -> pull.getRefreshableView().getAdapter() != null);
            // Counting getbabydt requests before the pull means exactly one more proves the pull
            // asked once. isRefreshing going false shows the list let go.
            int asked = Collections.frequency(backend.dispatchLog(), "getbabydt");
            pull(pull);
            waitUntil(() -> !pull.isRefreshing() && Collections.frequency(backend.dispatchLog(), "getbabydt") == asked + 1);
        }
    }

    @Test
    public void aRecreatedScreenKeepsItsTabsAndItsBabyShowReloadsAfterPublishing() {
        login();
        // setup() then recreate() destroys the first screen and builds a new one, and get()
        // returns the recreated one.
        BabyTrendActivity screen = Robolectric.buildActivity(BabyTrendActivity.class, new Intent()).setup().recreate().get();
        // the first screen's two trend tabs and the recreated screen's two have asked
        waitUntil(() -> Collections.frequency(backend.dispatchLog(), "getbabydt") == 4);
        screen.findViewById(R.id.tab_baby_show).performClick();
        screen.findViewById(R.id.publish_trend).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);
        // A fifth request shows that the result reached the baby show tab of the recreated screen.
        waitUntil(() -> Collections.frequency(backend.dispatchLog(), "getbabydt") == 5);
    }

    @Test
    public void aBabyShowRowOfThreePicturesShowsItsFirstNotThePictureOfTheRowBefore() {
        insertTrend("babykey", ME, "p3", "春游", 1,
                "/web/attached/trend/spring1.png", "/web/attached/trend/spring2.png", "/web/attached/trend/bike.png");
        login();
        BabyTrendActivity screen = startActivity(BabyTrendActivity.class, new Intent());
        ListView show = tabList(screen, 1).getRefreshableView();
        waitUntil(() -> show.getAdapter() != null);
        Adapter trends = trendAdapter(show);
        // Slot 0 gets the position of a trend with one attachment and slot 1 one with any other
        // count. Later positions overwrite earlier ones.
        List<Integer> byPictures = new ArrayList<>(List.of(-1, -1));
        for (int i = 0; i < trends.getCount(); i++) {
            byPictures.set(((BabyTrendModel) trends.getItem(i)).getAttachmentList().size() == 1 ? 0 : 1, i);
        }
        View row = trends.getView(byPictures.get(0), null, show);
        // The one-picture row's view is reused for the three-picture trend, as a ListView does on
        // scroll. The old picture must be replaced by spring1.png.
        trends.getView(byPictures.get(1), row, show);
        ImageView picture = row.findViewById(R.id.image_icon1);
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(picture).contains("/spring1.png"));
    }

    @Test
    public void babyTipsShowTheBabysPostsOrOnlyTheTargetTrend() {
        login();
        List<List<String>> own = trends(open(BabyTipsActivity.class, R.string.baby_tips, null));
        assertEquals(1, own.size());
        assertTrue(own.get(0).contains("小明今天学会了骑自行车。"));

        List<List<String>> one = trends(open(BabyTipsActivity.class, R.string.baby_tips, "201501060002"));
        assertEquals(1, one.size());
        assertTrue(one.get(0).contains("英语课上小朋友们唱了新歌。"));
    }

    @Test
    public void praiseCommentAndReplyFromARowReachTheServerAndShowOnTheRow() {
        login();
        ListView list = open(BabyTipsActivity.class, R.string.baby_tips, "201501070002");
        View row = row(list, 0);
        String trend = "201501070002";

        row.findViewById(R.id.praise_icon).performClick();
        // getbabydtpj in the log shows the praise request reached the server.
        waitUntil(() -> backend.dispatchLog().contains("getbabydtpj"));
        assertEquals(1, comments(trend, 0).size());
        assertEquals("1", text(row, R.id.praise_count));
        // The second tap is refused on the row with a toast, and the store still holds one praise
        // at the end.
        row.findViewById(R.id.praise_icon).performClick();
        assertEquals("已点过赞！", latestToast());

        row.findViewById(R.id.comment_icon).performClick();
        send(row, "唱得真好");
        // The comment is stored with iszan 1, and the held row's count follows it.
        waitUntil(() -> comments(trend, 1).size() == 1 && text(row, R.id.comment_count).equals("1"));
        ListView replies = row.findViewById(R.id.reply_list);
        waitUntil(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
        assertEquals(List.of(List.of("王小明 : ", "唱得真好")), rows(replies));

        // Tapping the first reply makes the next send a reply to that comment. The stored row's
        // replyto equals the first comment's dynamicpjkey.
        replies.performItemClick(null, 0, 0);
        send(row, "谢谢");
        waitUntil(() -> comments(trend, 1).size() == 2 && replies.getAdapter().getCount() == 2);
        JsonObject reply = comments(trend, 1).get(1);
        assertEquals("谢谢", reply.get("assesstext").getAsString());
        assertEquals(comments(trend, 1).get(0).get("dynamicpjkey"), reply.get("replyto"));
        assertEquals(List.of("王小明 : ", "谢谢"), rows(replies).get(1));
        assertEquals(1, comments(trend, 0).size());
    }

    @Test
    public void aCommentAfterAPraiseAddsToTheCommentsAlreadyThere() {
        login();
        View row = row(open(BabyTipsActivity.class, R.string.baby_tips, null), 0);
        row.findViewById(R.id.praise_icon).performClick();
        waitUntil(() -> backend.dispatchLog().contains("getbabydtpj"));
        send(row, "骑得真好");
        // The count reaches 2, so the new comment is added to the one the trend already had.
        waitUntil(() -> comments("201501070001", 1).size() == 1 && text(row, R.id.comment_count).equals("2"));
    }

    @Test
    public void theServerRefusesASecondPraiseFromAFreshScreen() {
        // The praise exists only on the server, so the fresh screen allows the tap, and the
        // server's refusal shows as a toast.
        backend.store.insert("trendcomments", JsonParser.parseString("{\"dynamicpjkey\":\"p1\","
                + "\"dynamickey\":\"201501070001\",\"assessperson\":\"" + ME + "\",\"iszan\":0}").getAsJsonObject());
        login();
        ListView list = open(BabyTipsActivity.class, R.string.baby_tips, null);
        View row = row(list, 0);
        row.findViewById(R.id.praise_icon).performClick();
        waitUntil(() -> backend.dispatchLog().contains("getbabydtpj"));
        assertEquals(1, comments("201501070001", 0).size());
        assertEquals("评论失败", latestToast());
        // The row's count stays at 2 instead of rising for the refused praise.
        assertEquals("2", text(row, R.id.praise_count));
    }

    /** Taps the play button of a teacher's video trend and lets the viewer download it until it finishes. */
    private DisplayImageActivity playVideo(String trend, String content, String path) {
        // Type 2 is used for the video trend, owned by the teacher.
        insertTrend("teacherkey", TEACHER, trend, content, 2, path);
        login();
        ListView list = open(BabyTipsActivity.class, R.string.baby_tips, trend);
        row(list, 0).findViewById(R.id.play_image).performClick();
        DisplayImageActivity viewer = startActivity(DisplayImageActivity.class,
                shadowOf((Activity) list.getContext()).getNextStartedActivity());
        // The viewer finishes itself once the download is done, so the test waits for that.
        waitUntil(viewer::isFinishing);
        return viewer;
    }

    @Test
    public void aVideoIsDownloadedAndOpenedInAPlayer() {
        DisplayImageActivity viewer = playVideo("v1", "做操", "/web/attached/camera/yard.mp4");
        Intent player = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/*", player.getType());
        // The player's intent points at a local file with content, which is the downloaded video.
        assertTrue(new File(player.getData().getPath()).length() > 0);
    }

    @Test
    public void aVideoOverTwentyMegabytesCountsItsDownloadUpToAHundredPercent() {
        // 22,000,000 bytes is above both 20,000,000 and 20 × 1024 × 1024 = 20,971,520, and the
        // percentage must still stop at 100%.
        String path = backend.store.saveFile("trend", "sports.mp4", new byte[22_000_000]);
        DisplayImageActivity viewer = playVideo("v2", "运动会", path);
        assertEquals("100%", text(viewer.findViewById(R.id.image_scroll), R.id.percentage));
    }

    @Test
    public void aPictureTapOpensTheViewerOnThatPicture() {
        login();
        ListView list = open(BabyTipsActivity.class, R.string.baby_tips, "201501060001");
        Activity screen = (Activity) list.getContext();
        row(list, 0).findViewById(R.id.image_icon2).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The second picture's tap hands over every URI, and index 1 is spring2.png.
        assertTrue(viewer.getStringArrayListExtra("uri").get(1).endsWith("/web/attached/trend/spring2.png"));
        DisplayImageActivity shown = startActivity(DisplayImageActivity.class, viewer);
        // The viewer opens on item 1, the picture that was tapped.
        assertEquals(1, ((ImageScrollLayout) shown.findViewById(R.id.image_scroll)).getCurrentItem());
    }

    @Test
    public void aVoiceAndPictureTrendShowsItsPictureWhenTheVoiceComesFirst() {
        // A type 4 trend lists the voice file first. The first image slot must still load
        // bike.png, not the .amr file.
        insertTrend("teacherkey", TEACHER, "vp1", "唱歌", 4, "/web/attached/trend/song.amr", "/web/attached/trend/bike.png");
        login();
        ImageView picture = row(open(BabyTipsActivity.class, R.string.baby_tips, "vp1"), 0).findViewById(R.id.image_icon1);
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(picture).startsWith(Utils.getRealUrlPath("/web/attached/trend/bike.png")));
    }

    @Test
    public void aVoiceNoteIsDownloadedAndPlayed() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every data source gets 3000 ms, so whatever file the app plays is known to the shadow
        // player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        login();
        ListView list = open(BabyTipsActivity.class, R.string.baby_tips, "201501070002");
        row(list, 0).findViewById(R.id.voice_area).performClick();
        // The player reaches STARTED only after the file is downloaded and prepared.
        waitUntil(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        File file = FileLoader.getInstance().getLocalFile(FileType.Audio, Utils.getRealUrlPath("/web/attached/trend/song.amr"));
        // The data source is the local file FileLoader keeps for that URL, so the note plays from
        // the download. The file holds exactly the bytes the server serves for song.amr.
        assertEquals(DataSource.toDataSource(file.getAbsolutePath()), players.get(0).getDataSource());
        assertEquals("#!AMR\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void aRowShownForAnotherVoiceNoteDropsTheLengthOfTheOnePlayed() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Two voice trends with the same file, both type 3, so two rows can share one recycled
        // view.
        for (String key : List.of("s1", "s2")) {
            insertTrend("babykey", ME, key, "唱歌", 3, "/web/attached/trend/song.amr");
        }
        login();
        ListView list = open(BabyTipsActivity.class, R.string.baby_tips, null);
        Adapter trends = trendAdapter(list);
        List<Integer> voices = new ArrayList<>();
        for (int i = 0; i < trends.getCount(); i++) {
            if (((BabyTrendModel) trends.getItem(i)).getDynamicType() == 3) {
                voices.add(i);
            }
        }
        View row = trends.getView(voices.get(0), null, list);
        row.findViewById(R.id.voice_area).performClick();
        waitUntil(() -> text(row, R.id.voice_duration).length() > 0);
        // Reusing the played row's view for the other voice trend must clear the length shown for
        // the first.
        trends.getView(voices.get(1), row, list);
        assertEquals("", text(row, R.id.voice_duration));
    }

    @Test
    public void teacherPraiseShowsTheDailyComments() {
        login();
        Activity screen = startActivity(TeacherPraiseActivity.class, new Intent().putExtra("title", R.string.teacher_praise));
        ListView list = screen.findViewById(R.id.daily_comment_list);
        waitUntil(() -> list.getAdapter() != null);
        // One daily comment row, joining date, teacher and text.
        assertEquals(List.of(List.of("2015-01-08 张老师：小明今天午睡很安稳，吃饭也很乖。")), rows(list));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("老师表扬"));
    }
}
