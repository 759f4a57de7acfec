/*
 * Lets a parent pick a teacher from a grid, then shows the message history with that teacher and
 * sends text, image or voice messages to them. getDataFromServer creates the MessageManager and
 * requests the teacher list. Every server reply comes back through onResult, which branches on the
 * event code. Choosing a teacher stores mTeacherModel, switches to the message view and fetches
 * the history; each later send uses that teacher's key, and a successful send fetches the history
 * again. isShowMessage records which view is visible, so Back returns to the grid before it closes
 * the screen.
 */
package com.test.kindergarten.ui.activitys;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.io.FileLoader;
import com.test.kindergarten.logic.MessageManager;
import com.test.kindergarten.model.MessageModel;
import com.test.kindergarten.model.TeacherModel;
import com.test.kindergarten.ui.adapter.MessageListAdapter;
import com.test.kindergarten.ui.adapter.TeacherGridAdapter;
import com.test.kindergarten.ui.utils.FileUtils;
import com.test.kindergarten.ui.utils.ToastUtil;
import com.test.kindergarten.ui.view.CustomAlertDialog;

import java.io.File;
import java.util.List;
import java.util.Map;

public class LeaveMessageToTeacherActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Request codes for startActivityForResult; they must stay distinct so onActivityResult can
     * tell camera, gallery and recording results apart.
     */
    private static final int CHOOSE_PHOTO_FROM_CAMERA = 101;
    private static final int CHOOSE_PHOTO_FROM_GALLERY = 102;
    private static final int RECORD = 103;
    /**
     * Set only when the camera is launched, since the camera writes the photo into it;
     * onActivityResult reads it and then sets it back to null.
     */
    File tempFile;

    private static final String IMAGE_TYPE = "image/*";
    private static final String VIDEO_MIME = "video/*";

    GridView teacher_list;
    ListView message_history;
    LinearLayout input_area;
    EditText message_content;
    ImageView add_voice_btn;
    ImageView add_image_btn;
    Button send_btn;

    MessageManager mLeaveMessageManager;
    TeacherModel mTeacherModel;

    TeacherGridAdapter mTeacherGridAdapter;
    MessageListAdapter mMessageListAdapter;
    /**
     * Mirrors the last showMessage call; onBack reads it to decide between going back to the grid
     * and finishing.
     */
    boolean isShowMessage;

    @Override
    public boolean handleNotifyMessage(Message msg) {
        return false;
    }

    @Override
    public boolean handleUIMessage(Message msg) {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.leave_message_to_teacher);
        setMainTitle(getResources().getString(R.string.leave_message_to_teacher));
        teacher_list = (GridView) findViewById(R.id.teacher_list);
        // The adapters set here are replaced in onResult once the teacher list or the message list
        // arrives.
        teacher_list.setAdapter(mTeacherGridAdapter);
        message_history = (ListView) findViewById(R.id.message_history);
        message_history.setAdapter(mMessageListAdapter);
        input_area = (LinearLayout) findViewById(R.id.input_area);
        message_content = (EditText) findViewById(R.id.message_content);
        add_voice_btn = (ImageView) findViewById(R.id.add_voice_btn);
        add_image_btn = (ImageView) findViewById(R.id.add_image_btn);
        send_btn = (Button) findViewById(R.id.send_btn);
        // Starts on the teacher grid, with the history and input area hidden.
        showMessage(false);
    }

    @Override
    protected void initListener() {
        teacher_list.setOnItemClickListener(this);
        bindOnClickLister(this, send_btn,add_image_btn,add_voice_btn);
    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
        if (isok) {
            // "result_status" reports success from the server, separate from isok, which reports
            // whether the call itself completed.
            boolean status = (Boolean) result.get("result_status");
            if (status) {
                Object obj = result.get("result_data");
                if (event == 1011) {
                    mMessageListAdapter = new MessageListAdapter(this, (List<MessageModel>) obj, mImageLoader);
                    message_history.setAdapter(mMessageListAdapter);
                    // Scrolls to the last entry so the newest message is visible.
                    message_history.setSelection(mMessageListAdapter.getCount() - 1);
                } else if (event == 1009) {
                    mTeacherGridAdapter = new TeacherGridAdapter(this, (List<TeacherModel>) obj, mImageLoader);
                    teacher_list.setAdapter(mTeacherGridAdapter);
                } else if (event == 1012) {
                    ToastUtil.showToast(this, "发送消息成功");
                    //重新获取消息列表
                    mLeaveMessageManager.getBabyAndTeacherLeaveMessage(mTeacherModel.getTeacherKey(),this);
                    return;
                }
            } else {
                String msg = "";
                if (event == 1011) {
                    msg = "和教师留言为空";
                } else if (event == 1009) {
                    msg = "教师列表为空";
                } else if (event == 1012) {
                    msg = "给老师留言失败";
                }
                ToastUtil.showToast(this, msg);
            }

        } else {
            // Nested choice: 1011 gets the fetch-history failure text, 1012 the send failure text,
            // and any other event the teacher-list failure text.
            ToastUtil.showToast(this, event == 1011 ? "获取留言信息失败" : event == 1012 ? "给老师留言失败" : "获取教师列表失败");
        }
        cancelProgressDialog();
    }

    @Override
    protected void getDataFromServer() {
        mLeaveMessageManager = new MessageManager(this);
        mLeaveMessageManager.getTeacherList(this);
        showProgressDialog(R.string.get_teacher_list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The tag stored under this resource key tells which kind of cell was tapped; only a
        // "teacher" cell changes state.
        if ("teacher".equals(v.getTag(R.string.leave_message_to_teacher))) {
            mTeacherModel = (TeacherModel) mTeacherGridAdapter.getItem(position);
            showMessage(true);
            showProgressDialog(R.string.get_teacher_message_list);
            mLeaveMessageManager.getBabyAndTeacherLeaveMessage(mTeacherModel.getTeacherKey(),this);
        } else if ("message".equals(v.getTag(R.string.leave_message_to_teacher))) {
            MessageModel item = (MessageModel)mMessageListAdapter.getItem(position);
        }
    }

    /**
     * Switches between the teacher grid and the message view. Hiding the message view also
     * detaches its adapter and clears the draft, so the next teacher's view does not show stale
     * messages or text.
     */
    private void showMessage(boolean show) {
        isShowMessage = show;
        if (show) {
            teacher_list.setVisibility(View.GONE);
            message_history.setVisibility(View.VISIBLE);
            input_area.setVisibility(View.VISIBLE);
        } else {
            teacher_list.setVisibility(View.VISIBLE);
            message_history.setVisibility(View.GONE);
            input_area.setVisibility(View.GONE);
            message_history.setAdapter(null);
            message_content.setText("");
        }
    }

    @Override
    public void onBack() {
        // Back first leaves the message view; only on the teacher grid does it close the activity.
        if (isShowMessage) {
            showMessage(false);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_btn:
                String message = message_content.getText().toString();
                // Rejects empty text with a toast and sends nothing.
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(this, "消息不能为空");
                } else {
                    // The input is cleared before the request, so on failure the typed text is not
                    // restored.
                    message_content.setText("");
                    MessageModel msg = new MessageModel();
                    msg.setMessageContent(message);
                    // Type 0 marks a text message; onActivityResult sets 1 for images and 2 for
                    // recordings.
                    msg.setMessageType(0);
                    // Needs a selected teacher, and the send button sits in input_area, which is
                    // shown only after onItemClick sets mTeacherModel.
                    msg.setToPerson(mTeacherModel.getTeacherKey());
                    showProgressDialog(R.string.leave_message);
                    mLeaveMessageManager.leaveMessageToTeacher(msg,this);
                }
                break;
            case R.id.add_voice_btn:
                //进入录音界面
                Intent intent = new Intent(this, RecordAudioActivity.class);
                startActivityForResult(intent, RECORD);
                break;
            case R.id.add_image_btn:
                selectImage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        Log.i(TAG, "onActivityResult requestCode = " + requestCode + ", responseCode = " + responseCode + ", intent = " + intent);
        // Cancelled or failed pickers send nothing; every OK result falls through to the send
        // below.
        if (responseCode == Activity.RESULT_OK) {
            MessageModel msg = new MessageModel();
            String filePath = "";
            switch (requestCode) {
                case CHOOSE_PHOTO_FROM_CAMERA:
                    msg.setMessageType(1);
                    if (tempFile != null && tempFile.exists()) {
                        // The captured photo is compressed, and the send uses the compressed
                        // file's path.
                        filePath = FileUtils.compressImage(tempFile.toString());
                        tempFile = null;
                    }
                    break;
                case CHOOSE_PHOTO_FROM_GALLERY:
                    msg.setMessageType(1);
                    // Resolves the gallery content URI to a file path before compressing it.
                    filePath =FileUtils.compressImage(FileUtils.getPath(this, intent.getData()));
                    break;
                case RECORD:
                    if (intent != null) {
                        msg.setMessageType(2);
                        // The recording screen returns its file as the data URI of the result
                        // intent.
                        filePath = intent.getData().getPath();
                    }
                    break;
            }
            // Media messages share this path: addressed to the current teacher, with an empty text
            // body.
            msg.setToPerson(mTeacherModel.getTeacherKey());
            msg.setFilePath(filePath);
            msg.setMessageContent("");
            showProgressDialog(R.string.leave_message);
            mLeaveMessageManager.leaveMessageToTeacher(msg,this);
        }
    }

    /**
     * Shows a two-item chooser: index 0 opens the gallery and index 1 opens the camera.
     */
    private void selectImage() {
        new CustomAlertDialog.Builder(this).setItems(new String[] {
                getString(R.string.choose_image), getString(R.string.capture_image)
        }, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case 0:// 从图库选择
                        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                        getAlbum.setType(IMAGE_TYPE);
                        startActivityForResult(getAlbum, CHOOSE_PHOTO_FROM_GALLERY);
                        break;
                    case 1:// 照相
                        // The temp file is made before the camera starts so the photo has a known
                        // location when the result comes back.
                        tempFile = FileLoader.getInstance().getTempFile(FileLoader.TempFileType.Photo);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        startActivityForResult(intent, CHOOSE_PHOTO_FROM_CAMERA);
                        break;
                }
            }
        }).show();
    }
}
