/*
 * Settings screen whose rows open the login, password and about screens, toggle a notification
 * sound, clear the disk cache, and ask the server about feedback permission and the app version.
 * The alert-sound flag is kept in PreferenceUtils and decides the row's right-hand icon, both in
 * initView and on each toggle. Server checks report back through onResult, keyed by event code.
 * Cache clearing runs on CacheThread, which posts to mHandler when it is done so the progress
 * dialog is dismissed on the main thread.
 */
package com.test.kindergarten.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.io.DiscCache;
import com.test.kindergarten.logic.PermissionManager;
import com.test.kindergarten.logic.VersionManager;
import com.test.kindergarten.ui.utils.ToastUtil;
import com.test.kindergarten.utils.PreferenceUtils;

import java.io.File;
import java.util.Map;

/**
 * 设置中心
 */
public class SettingsActivity extends BaseActivity
{
    TextView version_update, about_software, feedback, alert_audio,clear_cache, change_password, change_account;
    /**
     * Passed both as the second argument to PreferenceUtils.getInstance and as the boolean key
     * read and written through it.
     */
    public static final String ALERT_AUDIO = "alert_audio";
    PreferenceUtils mPreferenceUtils;
    
    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {
    }

    @Override
    protected void initData() {
        mPreferenceUtils = PreferenceUtils.getInstance(this, ALERT_AUDIO);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.settings);
        setMainTitle(getResources().getString(R.string.settings));
        version_update = (TextView)findViewById(R.id.version_update);
        about_software = (TextView)findViewById(R.id.about_software);
        feedback = (TextView)findViewById(R.id.feedback);
        alert_audio = (TextView)findViewById(R.id.alert_audio);
        clear_cache = (TextView)findViewById(R.id.clear_cache);
        change_password = (TextView)findViewById(R.id.change_password);
        change_account = (TextView)findViewById(R.id.change_account);
        // Relies on initData having created mPreferenceUtils before initView runs; the icon shows
        // the saved flag.
        if(mPreferenceUtils.getBoolean(ALERT_AUDIO)){
            setAlertAudio(R.drawable.email_used);
        }else{
            setAlertAudio(R.drawable.email_not_used);
        }
    }

    @Override
    protected void initListener() {
        bindOnClickLister(this, version_update, about_software, feedback, alert_audio, clear_cache, change_password, change_account);
    }

    @Override
    protected void getDataFromServer() {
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
    public boolean handleNotifyMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.change_account:
                // Opens login and finishes this screen, so going back does not return to settings.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.change_password:
                Intent inte = new Intent(this, ChangePasswordActivity.class);
                startActivity(inte);
                break;
            case R.id.clear_cache:
                // The dialog stays up until CacheThread sends message 0 to mHandler.
                showProgressDialog(R.string.clear_cache);
                new CacheThread().start();

                break;
            case R.id.alert_audio:
                // Flips the stored flag and swaps the icon to match, then plays the default
                // notification sound once when turning it on, or stops it when turning off.
                if(mPreferenceUtils.getBoolean(ALERT_AUDIO)){
                    mPreferenceUtils.saveBoolean(ALERT_AUDIO, false);
                    setAlertAudio(R.drawable.email_not_used);
                    stopAlarm();
                }else{
                    mPreferenceUtils.saveBoolean(ALERT_AUDIO, true);
                    setAlertAudio(R.drawable.email_used);
                    startAlarm();
                }
                break;
            case R.id.feedback:
                // onResult's branch for event 1056 opens OptionsActivity when result_status is
                // true and shows the permission toast otherwise.
                new PermissionManager(this).isPerform("2014123121512867326", 0, this);//意见反馈
                break;
            case R.id.about_software:
                Intent in = new Intent(this, AboutAppActivity.class);
                startActivity(in);
                break;
            case R.id.version_update:
                new VersionManager(this).checkAppVersion(this);//升级
                break;
        }
    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result)
    {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
        // Any failed request returns here, before result_status is read.
        if(!isok){
            ToastUtil.showToast(this, "请求失败");
            return;
        }
        boolean status = (Boolean) result.get("result_status");
        switch(event){
            // Event 1043 shows the up-to-date toast whatever result_status holds.
            case 1043:
                ToastUtil.showToast(this, "当前已是最新版本!");
                break;
            case 1056:
                if(status){
                    Log.i(TAG, "有权限进行意见反馈");
                    Intent intent = new Intent(this, OptionsActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtil.showLongToast(this, getString(R.string.permission_alert));
                }
                break;
        }
    }
    
    private void setAlertAudio(int res){
        Drawable drawable = getResources().getDrawable(res);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
        // minimum size; the icon is placed to the right of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        alert_audio.setCompoundDrawables(null, null, drawable, null);
    }
    
    /**开始播放*/
    private void startAlarm(){
        // Plays the default notification sound once, without looping.
        mMediaPlayer = MediaPlayer.create(this, getSystemDefultRingtoneUri());
        mMediaPlayer.setLooping(false);
        mMediaPlayer.start();
    }
    
    /**停止播放*/
    private void stopAlarm(){
        if(mMediaPlayer!=null){
            mMediaPlayer.stop();
        }
    }
    
    MediaPlayer mMediaPlayer;

    /**系统默认的通知音频Uri*/
    private Uri getSystemDefultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION);
    }
    
    @Override
    public void finish()
    {
        // Stops and releases the player before the activity closes, so playback does not outlive
        // the screen.
        if(mMediaPlayer!=null){
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        super.finish();
    }
    
    class CacheThread extends Thread{
        
        @Override
        public void run()
        {
            try
            {
                // Waits three seconds before deleting, so the dialog stays visible for at least
                // that long.
                Thread.sleep(3000);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            File dir = DiscCache.getCacheDirectory();
            // Removes the cache directory itself as well as everything in it.
            delFolder(dir);
            mHandler.sendEmptyMessage(0);
        }
        
        private void delFolder(File dir) {
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        // Subdirectories are emptied first because File.delete fails on a
                        // directory that still has entries.
                        if (files[i].isDirectory()) {
                            delFolder(files[i]);
                        }
                        files[i].delete(); // 删除文件
                    }
                }
            }
            dir.delete();// 删除当前文件或已清空的文件夹
        }
    }
    
  /**
   * Created on the main thread, so its handleMessage runs there and may touch the dialog.
   */
  Handler mHandler = new Handler(){

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what){
            case 0:
               cancelProgressDialog();
                break;
        }
    }
      
  };
}
