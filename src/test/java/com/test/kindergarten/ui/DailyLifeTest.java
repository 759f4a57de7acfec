/*
 * Covers the daily-life screens: the meals screen stepped through days by its arrows, the
 * parent-child work list and detail, the knowledge list with a pull-to-refresh made of raw touch
 * events, and the failure toast when the server cannot be reached. Expected dates come from the
 * device clock through day(), so today's label and the arrows' days follow whenever the test runs.
 * showDay taps one arrow and waits until the date label shows the expected day.
 */
package com.test.kindergarten.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonParser;
import com.test.kindergarten.BackendTestCase;
import com.test.kindergarten.R;
import com.test.kindergarten.ui.activitys.BabyFoodsActivity;
import com.test.kindergarten.ui.activitys.ParentChildWorkActivity;
import com.test.kindergarten.ui.activitys.ParentChildWorkDetailActivity;
import com.test.kindergarten.ui.activitys.ParentalKnowledgeActivity;
import com.test.kindergarten.ui.activitys.ParentalKnowledgeDetailActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/** The daily-life screens: the baby's meals, parent-child works and parenting knowledge. */
public class DailyLifeTest extends BackendTestCase {

    private <T extends Activity> T open(Class<T> type, int title) {
        return startActivity(type, new Intent(app, type).putExtra("title", title));
    }

    private static String day(int offset) {
        // offset is widened to long before the multiply, so large offsets cannot overflow int. For
        // example, day(1) adds 86,400,000 ms to now and formats that in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void showDay(Activity screen, int arrow, int offset) {
        screen.findViewById(arrow).performClick();
        // Each arrow tap moves one day, and the check waits for the screen's reload to show it.
        waitUntil(() -> text(screen, R.id.date_day).equals(day(offset)));
    }

    @Test
    public void mealsOfTodayAndTheOtherDays() {
        login();
        BabyFoodsActivity screen = open(BabyFoodsActivity.class, R.string.baby_foods);
        waitUntil(() -> texts(screen.findViewById(R.id.food_morning)).contains("牛奶"));
        assertEquals(List.of("牛奶", "鸡蛋", "苹果"), texts(screen.findViewById(R.id.food_morning)));
        assertEquals(List.of("番茄炒蛋"), texts(screen.findViewById(R.id.food_afternoon)));
        assertEquals(List.of("小米粥"), texts(screen.findViewById(R.id.food_night)));
        assertEquals(day(0), text(screen, R.id.date_day));

        showDay(screen, R.id.left_arr, -1);
        assertEquals(List.of("豆浆"), texts(screen.findViewById(R.id.food_morning)));
        assertEquals(List.of("牛肉面"), texts(screen.findViewById(R.id.food_afternoon)));
        // The previous day has no supper, so that list is empty.
        assertEquals(List.of(), texts(screen.findViewById(R.id.food_night)));

        // a day without meals shows none of them, and no failure
        showDay(screen, R.id.right_arr, 0);
        // The day after today has no meals, and the missing toast shows that nothing was reported
        // as a failure.
        showDay(screen, R.id.right_arr, 1);
        for (int meal : new int[] {R.id.food_morning, R.id.food_afternoon, R.id.food_night}) {
            assertEquals(List.of(), texts(screen.findViewById(meal)));
        }
        assertNull(latestToast());
    }

    @Test
    public void worksOfTheClassAndOneWork() {
        login();
        ParentChildWorkActivity screen = open(ParentChildWorkActivity.class, R.string.parent_child_work);
        ListView list = screen.findViewById(R.id.course_work_list);
        waitUntil(() -> list.getAdapter() != null);
        List<List<String>> rows = rows(list);
        // Each row reads title, teacher, date and content, in the order the adapter lays them out.
        assertEquals(List.of("画一幅全家福", "张老师", "2015-01-05", "和爸爸妈妈一起画一幅全家福，周五带来幼儿园。"), rows.get(0));
        assertEquals(List.of("数一数家里的椅子", "刘老师", "2015-01-06", "和宝宝一起数一数家里有几把椅子。"), rows.get(1));
        assertEquals(2, rows.size());

        // This list has no header, so position 0 is the first work.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParentChildWorkDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("201501050201", intent.getStringExtra("work_key"));
        ParentChildWorkDetailActivity detail = startActivity(ParentChildWorkDetailActivity.class, intent);
        waitUntil(() -> text(detail, R.id.head_title).equals("画一幅全家福"));
        assertEquals("张老师", text(detail, R.id.teacher_name));
        assertEquals("和爸爸妈妈一起画一幅全家福，周五带来幼儿园。", text(detail, R.id.work_content));
    }

    @Test
    public void knowledgeListAndOneArticle() {
        login();
        ParentalKnowledgeActivity screen = open(ParentalKnowledgeActivity.class, R.string.parental_knowledge);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.parenting_baby_list)).getRefreshableView();
        waitUntil(() -> list.getAdapter() != null);
        List<List<String>> rows = rows(list);
        // the header of the pull-to-refresh list comes first, then the first article as the list's head
        assertEquals(List.of("培养宝宝的阅读习惯\n每天睡前陪宝宝读十分钟绘本。"), rows.get(1));
        assertEquals(List.of("宝宝挑食怎么办\n少量多样，和宝宝一起做饭。"), rows.get(2));

        // a pull asks the server again and shows what it holds now
        backend.store.insert("parentings", JsonParser.parseString("{\"ybabyzskey\":\"k3\",\"schoolkey\":\"201412260001\","
                + "\"ybabyzstext\":\"<b>冬季护理</b><br/>注意保暖。\"}").getAsJsonObject());
        // Touches go to the outer PullToRefreshListView, which decides whether the gesture is a
        // pull.
        PullToRefreshListView pull = screen.findViewById(R.id.parenting_baby_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a finger pulls the list down from its top, a little, then far, and lets go
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 70},
            {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}};
        for (int[] move : moves) {
            // All events share down and event time 0 at x 100, and only the action and y change,
            // from 10 down to 900.
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 100, move[1], 0));
        }
        waitUntil(() -> rows(list).size() == 5 && !pull.isRefreshing());

        // Position 2 skips the pull-to-refresh header and picks the second article.
        list.performItemClick(null, 2, 2);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParentalKnowledgeDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("201501050301", intent.getStringExtra("parenting_knoldge_id"));
        ParentalKnowledgeDetailActivity detail = startActivity(ParentalKnowledgeDetailActivity.class, intent);
        waitUntil(() -> text(detail, R.id.parenting_body).contains("少量多样"));
        assertTrue(text(detail, R.id.parenting_body).startsWith("宝宝挑食怎么办"));
    }

    @Test
    public void unreachableServerShowsTheFailureInsteadOfWorks() {
        login();
        // The backend stops after login, so the work list request fails, the toast appears and no
        // adapter is ever set.
        backend.stop();
        ParentChildWorkActivity screen = open(ParentChildWorkActivity.class, R.string.parent_child_work);
        waitUntil(() -> "获取亲子作业列表失败".equals(latestToast()));
        assertNull(((ListView) screen.findViewById(R.id.course_work_list)).getAdapter());
    }
}
