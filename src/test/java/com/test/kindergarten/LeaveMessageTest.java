/*
 * Logs in, opens the screen for leaving messages to teachers and waits for the teacher grid.
 * Tapping a teacher opens that conversation. Sends, fetches and unread counts then run against the
 * stub backend and are checked in the rows, toasts, dispatch log and store.
 */
package com.test.kindergarten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.kindergarten.logic.MessageManager;
import com.test.kindergarten.model.MessageModel;
import com.test.kindergarten.ui.activitys.LeaveMessageToTeacherActivity;
import com.test.kindergarten.ui.activitys.RecordAudioActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

/** Messages to the class's teachers, from their screen. */
public class LeaveMessageTest extends BackendTestCase {

    /**
     * The title extra is a string resource id for the screen's title.
     */
    private LeaveMessageToTeacherActivity open() {
        login();
        LeaveMessageToTeacherActivity activity = startActivity(LeaveMessageToTeacherActivity.class,
                new Intent().putExtra("title", R.string.leave_message_to_teacher));
        GridView teachers = activity.findViewById(R.id.teacher_list);
        waitUntil(() -> teachers.getAdapter() != null);
        return activity;
    }

    /** Taps a teacher and waits for that conversation. */
    private ListView conversation(LeaveMessageToTeacherActivity activity, int teacher) {
        GridView teachers = activity.findViewById(R.id.teacher_list);
        // Position teacher is an index into the grid in its shown order.
        teachers.performItemClick(teachers.getAdapter().getView(teacher, null, teachers), teacher, 0);
        ListView messages = activity.findViewById(R.id.message_history);
        waitUntil(() -> messages.getAdapter() != null);
        return messages;
    }

    /**
     * Rows must be non-null here, which holds once conversation has waited for the adapter.
     */
    private static boolean shows(ListView messages, String text) {
        return rows(messages).stream().anyMatch(row -> row.contains(text));
    }

    /**
     * Asks MessageManager directly and unboxes the count from result_data.
     */
    private int unreadCount() {
        Answer answer = new Answer();
        new MessageManager(app).getTeacherLeaveMessageCount(answer);
        return (Integer) await(answer).result.get("result_data");
    }

    @Test
    public void teacherGridShowsTheClassTeachers() {
        LeaveMessageToTeacherActivity activity = open();
        assertEquals(List.of(List.of("张老师"), List.of("刘老师")), rows(activity.findViewById(R.id.teacher_list)));
    }

    @Test
    public void textMessageShowsOnlyInThatTeachersConversation() {
        LeaveMessageToTeacherActivity activity = open();
        // Opening the first teacher's conversation marks its one stored message as read, so the
        // count drops to zero.
        assertEquals(1, unreadCount());
        assertTrue(shows(conversation(activity, 0), "明天请带水彩笔。"));
        assertEquals(0, unreadCount());
        // Back returns from the conversation to the teacher grid, so the next tap opens another
        // teacher.
        activity.onBackPressed();

        ListView liu = conversation(activity, 1);
        activity.findViewById(R.id.send_btn).performClick();
        assertEquals("消息不能为空", latestToast());
        // An empty message is refused on the screen with no request sent.
        assertFalse(backend.dispatchLog().contains("releasemessagetoteacher"));
        ((EditText) activity.findViewById(R.id.message_content)).setText("小明这两天有点咳嗽");
        activity.findViewById(R.id.send_btn).performClick();
        waitUntil(() -> shows(liu, "小明这两天有点咳嗽"));
        activity.onBackPressed();

        ListView zhang = conversation(activity, 0);
        // The first teacher still holds only its seed message; the new one went only to the second
        // teacher.
        assertEquals(1, zhang.getAdapter().getCount());
        assertFalse(shows(zhang, "小明这两天有点咳嗽"));
    }

    @Test
    public void aMessageThatCannotBeSentSaysSo() {
        LeaveMessageToTeacherActivity activity = open();
        conversation(activity, 1);
        // Stopping the backend after the conversation loads makes only the send fail.
        backend.stop();
        ((EditText) activity.findViewById(R.id.message_content)).setText("小明这两天有点咳嗽");
        activity.findViewById(R.id.send_btn).performClick();
        waitUntil(() -> "给老师留言失败".equals(latestToast()));
    }

    @Test
    public void aRowShownAgainForAVoiceMessageIsNoLongerWaitingForThePictureBefore() {
        // A picture message and a voice message from the same teacher, told apart by their file
        // paths.
        String[][] sent = {{"m1", "1", "/web/attached/trend/bike.png"}, {"m2", "2", "/web/attached/trend/song.amr"}};
        for (String[] message : sent) {
            backend.store.insert("messages", JsonParser.parseString("{\"messagekey\":\"" + message[0] + "\","
                    + "\"sperson\":\"201412280002\",\"pperson\":\"2014122920394364557\",\"sdate\":\"2015-01-06 16:30:00\","
                    + "\"state\":0,\"messagetype\":" + message[1] + ",\"filepath\":\"" + message[2] + "\"}").getAsJsonObject());
        }
        // The second teacher in the grid is the sender of both messages.
        ListView messages = conversation(open(), 1);
        View row = messages.getAdapter().getView(0, null, messages);
        ImageView picture = row.findViewById(R.id.message_image);
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(picture).contains("/bike.png"));
        // Binding the voice row into row 0's recycled view must cancel that ImageView's pending
        // picture load. Otherwise the picture could land in the reused row.
        messages.getAdapter().getView(1, row, messages);
        assertNull(ImageLoader.getInstance().getLoadingUriForView(picture));
    }

    @Test
    public void recordedVoiceIsSentAsAMessage() {
        LeaveMessageToTeacherActivity activity = open();
        ListView messages = conversation(activity, 1);
        activity.findViewById(R.id.add_voice_btn).performClick();
        // The voice button starts the recorder for a result, and the test runs that recorder
        // itself.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();

        RecordAudioActivity recorder = startActivity(RecordAudioActivity.class, asked.intent);
        recorder.findViewById(R.id.record).performClick();
        // The first tap starts recording and the second stops it, which finishes the recorder with
        // a file URI.
        recorder.findViewById(R.id.record).performClick();
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        Intent recorded = shadowOf(recorder).getResultIntent();
        assertTrue(new File(recorded.getData().getPath()).exists());

        // Hands the recorder's result back to the message screen, as the host would.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, recorded);
        waitUntil(() -> messages.getAdapter().getCount() == 1);
        MessageModel sent = (MessageModel) messages.getAdapter().getItem(0);
        assertEquals(MessageManager.VOICE, sent.getMessageType());
        assertTrue(sent.getLocalFilePath().endsWith(".amr"));
        // The backend's store holds the uploaded file under the local path.
        assertTrue(backend.store.file(sent.getLocalFilePath()) != null);
    }
}
