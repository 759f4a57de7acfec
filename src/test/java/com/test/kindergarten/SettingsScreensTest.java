/*
 * Tests the settings-area screens against the backend: the weekly curriculum, the attendance
 * calendar, the about text, password change, feedback, input checks before sending, and the
 * forgotten-password warning. The calendar tests seed attendance rows straight into the backend
 * store before login. signedDays() then renders every grid cell to find the flagged days. Most
 * tests log in first, and the screens load asynchronously, so each assertion waits for the view to
 * fill.
 */
package com.test.kindergarten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.test.kindergarten.ui.activitys.AboutAppActivity;
import com.test.kindergarten.ui.activitys.ChangePasswordActivity;
import com.test.kindergarten.ui.activitys.CurriculumActivity;
import com.test.kindergarten.ui.activitys.ForgetPasswardActivity;
import com.test.kindergarten.ui.activitys.OptionsActivity;
import com.test.kindergarten.ui.activitys.SignHistoryActivity;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SettingsScreensTest extends BackendTestCase {

    @Test
    public void curriculumShowsTheWeekAndADaysCourseTimes() {
        login();
        CurriculumActivity activity = startActivity(CurriculumActivity.class,
                new Intent().putExtra("title", R.string.curriculum));
        ListView list = activity.findViewById(R.id.curriculum_list);
        // One row per weekday. The count reaching 7 shows the list has loaded.
        waitUntil(() -> list.getAdapter().getCount() == 7);
        List<List<String>> rows = rows(list);
        // LocalDate.with(DayOfWeek.MONDAY) stays within the current Monday-to-Sunday week, so this
        // is this week's Monday. Each course name ends in a newline.
        assertEquals(List.of("星期一", LocalDate.now().with(DayOfWeek.MONDAY).toString(), "语文\n", "美术\n"), rows.get(0));
        // Row 5 is Saturday, which has the same placeholder text in both course slots.
        assertEquals(List.of("星期六", LocalDate.now().with(DayOfWeek.SATURDAY).toString(), "无课", "无课"), rows.get(5));

        // Tapping Monday loads its detail asynchronously, hence the wait for non-empty text.
        list.performItemClick(null, 0, 0);
        TextView info = activity.findViewById(R.id.course_info);
        waitUntil(() -> info.length() > 0);
        assertEquals("星期一\n08:30 语文\n14:30 美术", info.getText().toString());
    }

    @Test
    public void calendarShowsTheMonthsAttendanceOnItsDaysAndMovesToLastMonth() {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // The 1st has both times. The 15th has an empty leave time. The 20th of last month must
        // not show in this month's view.
        sign(first, "08:05", "17:10");
        sign(first.plusDays(14), "08:20", "");
        sign(first.minusMonths(1).withDayOfMonth(20), "08:00", "17:00");
        login();
        SignHistoryActivity activity = startActivity(SignHistoryActivity.class,
                new Intent().putExtra("title", R.string.sign_history));
        GridView grid = activity.findViewById(R.id.gridview);
        // The keys are the day texts of flagged cells, so a set of "1" and "15" proves last
        // month's 20th is not flagged.
        waitUntil(() -> signedDays(grid).keySet().equals(Set.of("1", "15")));

        // The map value is the cell's grid position, which is passed as the click position.
        grid.performItemClick(null, signedDays(grid).get("1"), 0);
        assertEquals(List.of("入园时间：08:05", "离园时间：17:10"), texts(activity.findViewById(R.id.sign_description)));
        grid.performItemClick(null, signedDays(grid).get("15"), 0);
        // An empty outtime is shown as the no-leave-record line.
        assertEquals(List.of("入园时间：08:20", "无离园记录"), texts(activity.findViewById(R.id.sign_description)));

        activity.findViewById(R.id.btn_prev_month).performClick();
        LocalDate last = first.minusMonths(1);
        // The month title is the year, then the month number without padding, each followed by its
        // character, and ends with a tab.
        assertEquals(last.getYear() + "年" + last.getMonthValue() + "月\t",
                ((TextView) activity.findViewById(R.id.tv_month)).getText().toString());
        waitUntil(() -> signedDays(grid).keySet().equals(Set.of("20")));
    }

    @Test
    public void aTurnedMonthShowsNoneOfTheLastMonthsAttendanceWhileItsOwnLoads() {
        sign(LocalDate.now().withDayOfMonth(1), "08:05", "17:10");
        login();
        SignHistoryActivity activity = startActivity(SignHistoryActivity.class,
                new Intent().putExtra("title", R.string.sign_history));
        GridView grid = activity.findViewById(R.id.gridview);
        waitUntil(() -> signedDays(grid).keySet().equals(Set.of("1")));
        activity.findViewById(R.id.btn_next_month).performClick();
        // The check runs without waiting, so the calendar must clear the previous month's flags as
        // soon as it turns, before the new month's data arrives.
        assertEquals(Set.of(), signedDays(grid).keySet());
    }

    private void sign(LocalDate date, String in, String out) {
        JsonObject row = new JsonObject();
        // The same baby key that the login account's baby has in the backend store.
        row.addProperty("babykey", "2014122920394364557");
        row.addProperty("dates", date.toString());
        row.addProperty("intime", in);
        row.addProperty("outtime", out);
        backend.store.insert("attendance", row);
    }

    /** The day numbers of the cells that show the attendance flag, and their positions. */
    private static Map<String, Integer> signedDays(GridView grid) {
        Map<String, Integer> days = new LinkedHashMap<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView gives a freshly bound cell for each position. A visible sign_flag
            // marks a day with attendance.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (cell.findViewById(R.id.sign_flag).getVisibility() == View.VISIBLE) {
                days.put(((TextView) cell.findViewById(R.id.day_text)).getText().toString(), i);
            }
        }
        return days;
    }

    @Test
    public void aboutShowsTheServersText() {
        // The first aboutapp row in the store is edited in place before the screen requests it.
        backend.store.table("aboutapp").get(0).getAsJsonObject().addProperty("apptext", "<p>版本 <b>2.0</b></p>");
        TextView content = startActivity(AboutAppActivity.class, new Intent()).findViewById(R.id.content);
        waitUntil(() -> content.length() > 0);
        // The HTML tags are rendered away. trim drops the line breaks that paragraph conversion
        // adds around the text.
        assertEquals("版本 2.0", content.getText().toString().trim());
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        login();
        ChangePasswordActivity activity = startActivity(ChangePasswordActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.new_password)).setText("newsecret");
        activity.findViewById(R.id.confirm).performClick();
        waitUntil(activity::isFinishing);
        // The new password must log in and the old one must not, so the change reached the server
        // rather than only local state.
        assertTrue(await(callLogin("jhraccount", "newsecret")).isok);
        assertFalse(await(callLogin("jhraccount", "jhrpassword")).isok);
    }

    @Test
    public void feedbackReachesTheServersStore() {
        login();
        OptionsActivity activity = startActivity(OptionsActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.option_content)).setText("希望多组织户外活动");
        activity.findViewById(R.id.send_option).performClick();
        waitUntil(activity::isFinishing);
        JsonObject opinion = backend.store.table("opinions").get(0).getAsJsonObject();
        assertEquals("希望多组织户外活动", opinion.get("opiniontext").getAsString());
        assertEquals("201412290001", opinion.get("fbperson").getAsString());
    }

    @Test
    public void emptyPasswordAndFeedbackAreRefusedBeforeAnyRequest() {
        login();
        startActivity(ChangePasswordActivity.class, new Intent()).findViewById(R.id.confirm).performClick();
        assertEquals("密码不能为空", latestToast());
        startActivity(OptionsActivity.class, new Intent()).findViewById(R.id.send_option).performClick();
        assertEquals("意见不能为空", latestToast());
        // This lets any queued work run once, so a request sent by mistake would already be in the
        // dispatch log.
        waitUntil(() -> true);
        assertFalse(backend.dispatchLog().contains("setingpassword") || backend.dispatchLog().contains("upopinion"));
    }

    @Test
    public void forgottenPasswordWarningShowsTheServerLineInRed() {
        ForgetPasswardActivity activity = startActivity(ForgetPasswardActivity.class, new Intent());
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.forget_passward_warning)).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        // The single red span runs from its start to the end of the text and covers exactly the
        // server_online string.
        assertEquals(activity.getString(R.string.server_online),
                text.subSequence(text.getSpanStart(spans[0]), text.length()).toString());
    }
}
