/*
 * Logs in with the seed account and opens the chosen functions on the stub backend. It then drives
 * the trend and detail screens and checks their rows, taps and requests against the backend's
 * dispatch log and store.
 */
package com.test.kindergarten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.test.kindergarten.backend.Store;
import com.test.kindergarten.logic.PermissionManager;
import com.test.kindergarten.ui.activitys.KindergartenTrendActivity;
import com.test.kindergarten.ui.activitys.ScanPeopleActivity;
import com.test.kindergarten.ui.activitys.TrendDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The kindergarten's notices, news, activities and school page, their details, comments and readers. */
public class KindergartenNewsTest extends BackendTestCase {

    /**
     * Functions are opened on the backend before the activity is created, so the tabs find them
     * open when they load.
     */
    private KindergartenTrendActivity openTabs(String... functions) {
        login();
        for (String function : functions) {
            backend.openFunction(function);
        }
        return startActivity(KindergartenTrendActivity.class, new Intent());
    }

    /**
     * The ids name PullToRefreshListView wrappers; the rows live in the inner ListView.
     */
    private static ListView list(KindergartenTrendActivity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    @Test
    public void tabsShowTheSeedRowsAndOpenTheirDetails() {
        KindergartenTrendActivity activity = openTabs(PermissionManager.fun15, PermissionManager.fun14,
                PermissionManager.fun7, PermissionManager.fun2);
        ListView notices = list(activity, R.id.notice_list);
        ListView news = list(activity, R.id.news_list);
        ListView actives = list(activity, R.id.active_list);
        TextView home = activity.findViewById(R.id.kindergarten_home_page);
        // Loading runs on HTTP threads, so the test waits until all three lists have adapters and
        // the school page has text.
        waitUntil(() -> notices.getAdapter() != null && news.getAdapter() != null && actives.getAdapter() != null
                && home.length() > 0);
        // each tab tells the screen it has loaded: the loading dialog is gone
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the pull-to-refresh header comes first; newest first
        assertEquals(Arrays.asList(Arrays.asList("寒假通知", "1月31日起放寒假。", "张老师", "2015-01-06 17:00:00"),
                Arrays.asList("体检通知", "1月9日上午体检，请勿吃早饭。", "张老师", "2015-01-04 17:00:00")),
                rows(notices).subList(1, 3));
        // News and activity rows carry one text more than notice rows.
        assertEquals(Arrays.asList(Arrays.asList("冬季保健小常识", "多喝水，勤洗手。", "张老师", "2015-01-07 08:30:00", "0"),
                Arrays.asList("我园获评示范幼儿园", "我园获评市级示范幼儿园。", "刘老师", "2015-01-05 08:30:00", "1")),
                rows(news).subList(1, 3));
        assertEquals(Arrays.asList("亲子运动会", "1月10日上午在操场举行亲子运动会。", "张老师", "2015-01-08 09:00:00", "2"),
                rows(actives).get(1));
        // These are the visible texts of the school page, in layout order.
        assertEquals(Arrays.asList("阳光幼儿园", "北京市朝阳区阳光路1号", "陈园长", "010-88886666", "www.sunshine-kg.cn",
                "阳光幼儿园创办于2005年，有六个班。"), texts((View) home.getParent()));

        home.performClick();
        assertEquals("http://www.sunshine-kg.cn", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.tab_activity).performClick();
        // The activity tab selects pager page 2 and renames the title.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("活动", ((TextView) activity.findViewById(R.id.title_sub)).getText().toString());

        // Each triple holds a list, the type extra it should send and the key of its first data
        // row.
        Object[][] taps = {{notices, 1034, "201501060003"}, {news, 1036, "201501070003"},
                {actives, 1028, "201501080001"}};
        for (Object[] tap : taps) {
            ListView list = (ListView) tap[0];
            // Position 1 is the first row after the refresh header.
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(TrendDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(tap[1], detail.getIntExtra("type", 0));
            assertEquals(tap[2], detail.getStringExtra("trend_id"));
        }
    }

    @Test
    public void aPulledTabAsksTheServerAgainAndLetsGo() {
        // Only the three list tabs are opened; the school page function is left out.
        KindergartenTrendActivity activity = openTabs(PermissionManager.fun15, PermissionManager.fun14, PermissionManager.fun7);
        int[] ids = {R.id.notice_list, R.id.news_list, R.id.active_list};
        // These are the dispatch names the backend logs for each tab, aligned with ids by index.
        String[] dispatches = {"getnotify", "getnews", "getbabyactivity"};
        for (int i = 0; i < ids.length; i++) {
            PullToRefreshListView pull = activity.findViewById(ids[i]);
            String dispatch = dispatches[i];
            waitUntil(() -> pull.getRefreshableView().getAdapter() != null);
            pull(pull);
            // A count of 2 means the first load plus the pull, and the header must have let go.
            waitUntil(() -> !pull.isRefreshing() && Collections.frequency(backend.dispatchLog(), dispatch) == 2);
        }
    }

    @Test
    public void aRecreatedScreenLoadsItsTabsAgain() {
        login();
        backend.openFunction(PermissionManager.fun15);
        // recreate destroys and rebuilds the activity, so this reads the new instance's list.
        KindergartenTrendActivity activity = Robolectric.buildActivity(KindergartenTrendActivity.class, new Intent())
                .setup().recreate().get();
        ListView notices = list(activity, R.id.notice_list);
        waitUntil(() -> notices.getAdapter() != null);
        assertEquals("寒假通知", rows(notices).get(1).get(0));
    }

    @Test
    public void aTabWhoseFunctionIsNotBoughtShowsThePermissionText() {
        // The news function is not opened, so its tab should hide the list and send nothing.
        KindergartenTrendActivity activity = openTabs(PermissionManager.fun15, PermissionManager.fun7,
                PermissionManager.fun2);
        View newsList = activity.findViewById(R.id.news_list);
        // The alert is a sibling of the news list inside the same tab page.
        TextView alert = ((View) newsList.getParent()).findViewById(R.id.permission_alert);
        ListView notices = list(activity, R.id.notice_list);
        waitUntil(() -> alert.getVisibility() == View.VISIBLE && notices.getAdapter() != null);
        assertEquals("您的幼儿园尚未开通此功能", alert.getText().toString());
        assertEquals(View.GONE, newsList.getVisibility());
        assertFalse(backend.dispatchLog().contains("getnews"));
    }

    @Test
    public void commentsAndRepliesFromTheDetailComeBackInItsListAndTheStore() {
        login();
        // The same flow runs for two detail types, each with its own table, text column and
        // comment dispatch.
        commentAndReply(1036, "201501050001", "newscomments", "commenttext", "releasenewscomment");
        commentAndReply(1028, "201501080001", "activitycomments", "pltext", "realsehdpl");
    }

    /**
     * type and key pick the detail screen; table and textColumn find the stored rows;
     * commentDispatch must be absent while the text is empty.
     */
    private void commentAndReply(int type, String key, String table, String textColumn, String commentDispatch) {
        TrendDetailActivity detail = startActivity(TrendDetailActivity.class,
                new Intent().putExtra("type", type).putExtra("trend_id", key));
        ListView comments = detail.findViewById(R.id.comment_list);
        EditText edit = detail.findViewById(R.id.comment_edit);
        waitUntil(() -> comments.getAdapter() != null);
        // an empty comment is refused on the screen
        detail.findViewById(R.id.send_btn).performClick();
        assertEquals("回复的内容不能为空", latestToast());
        assertFalse(backend.dispatchLog().contains(commentDispatch));

        edit.setText("看到了");
        detail.findViewById(R.id.send_btn).performClick();
        // The comment appears only after the backend answers, so its row index is looked up
        // afterwards.
        waitUntil(() -> indexOf(comments, "看到了") >= 0);
        int comment = indexOf(comments, "看到了");
        // The first text of a comment row is the name of the logged-in account.
        assertEquals("王小明", rows(comments).get(comment).get(0));

        comments.getAdapter().getView(comment, null, comments).findViewById(R.id.reply).performClick();
        // Tapping reply pre-fills the input with the commenter's name, and the text typed next is
        // appended to it.
        assertEquals("回复 王小明: ", edit.getText().toString());
        edit.append("谢谢");
        detail.findViewById(R.id.send_btn).performClick();
        waitUntil(() -> indexOf(comments, "回复 王小明: 谢谢") >= 0);
        // The reply's row comes right after the comment it answers.
        assertEquals(comment + 1, indexOf(comments, "回复 王小明: 谢谢"));

        List<JsonObject> stored = backend.store.where(table, textColumn, "看到了");
        List<JsonObject> replies = backend.store.where(table, textColumn, "回复 王小明: 谢谢");
        assertEquals(1, stored.size());
        assertEquals(1, replies.size());
        // The reply's replyto holds the comment's key, whose column name depends on the detail
        // type.
        assertEquals(stored.get(0).get(type == 1036 ? "newcommentkey" : "hdpjkey"), replies.get(0).get("replyto"));
    }

    @Test
    public void anActiveWithMoreThanFiveSignedUpShowsFiveOfThemAndTheMoreItem() {
        login();
        // Changes the store directly, so the detail reads a signed-up count of 6 without six real
        // sign-ups.
        backend.store.find("activities", "hdkey", "201501080001").addProperty("ylpersonno", 6);
        TrendDetailActivity detail = startActivity(TrendDetailActivity.class,
                new Intent().putExtra("type", 1028).putExtra("trend_id", "201501080001"));
        TextView count = detail.findViewById(R.id.sign_up_people_count);
        waitUntil(() -> "已报名6人".equals(count.getText().toString()));
        // With more than five signed up, the fifth avatar and the more item are both shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.baby_5).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.more_item).getVisibility());
    }

    /**
     * Returns the first row whose texts contain text, or -1 when none does or the list has no
     * adapter yet.
     */
    private static int indexOf(AdapterView<?> list, String text) {
        List<List<String>> rows = rows(list);
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void readersOfANoticeAreNotTheReadersOfTheNewsWithTheSameKey() {
        login();
        // A read stored under type news with the notice's key must not count as a reader of the
        // notice.
        JsonObject newsRead = new JsonObject();
        newsRead.addProperty("type", "news");
        newsRead.addProperty("key", "201501060003");
        newsRead.addProperty("personkey", "2014122920394364558");
        newsRead.addProperty("time", Store.now());
        backend.store.insert("reads", newsRead);

        TrendDetailActivity detail = startActivity(TrendDetailActivity.class,
                new Intent().putExtra("type", 1034).putExtra("trend_id", "201501060003"));
        TextView title = detail.findViewById(R.id.content_title);
        waitUntil(() -> title.length() > 0);
        assertEquals("寒假通知", title.getText().toString());
        detail.findViewById(R.id.scan_people).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // Tapping the readers button starts an activity with this type extra, which is then
        // started by hand.
        assertEquals(1053, intent.getIntExtra("type", 0));

        ScanPeopleActivity readers = startActivity(ScanPeopleActivity.class, intent);
        ListView days = readers.findViewById(R.id.lv_scan_people);
        waitUntil(() -> days.getAdapter() != null);
        // The readers are grouped by day, and all of them fall on one day.
        assertEquals(1, days.getAdapter().getCount());
        View today = days.getAdapter().getView(0, null, days);
        List<List<String>> people = rows(today.findViewById(R.id.gv_scan_people));
        // Only one person is listed, so the news read was left out.
        assertEquals(1, people.size());
        assertEquals("王小明", people.get(0).get(0));
    }
}
