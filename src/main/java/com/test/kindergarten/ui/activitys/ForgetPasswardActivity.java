/*
 * A fixed help screen that shows a forgot-password notice in which the embedded server_online text
 * is colored red; any click delivered to the activity closes it.
 */
package com.test.kindergarten.ui.activitys;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;

import java.util.Map;

public class ForgetPasswardActivity extends BaseActivity {

    @Override
    public boolean handleNotifyMessage(Message arg0) {
        return false;
    }

    @Override
    public boolean handleUIMessage(Message arg0) {
        return false;
    }

    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getDataFromServer() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.forget_passward);
        TextView forget_passward_warning = (TextView) findViewById(R.id.forget_passward_warning);
        String server_online = getResources().getString(R.string.server_online);
        String content = getResources().getString(R.string.forget_passward_warning, server_online);
        SpannableStringBuilder buf = new SpannableStringBuilder(content);
        // Colors the last server_online.length() characters, so the formatted notice must end with
        // its placeholder; e.g. a 30-character notice with a 12-character server_online colors
        // indices 18 through 30.
        buf.setSpan(new ForegroundColorSpan(Color.RED), content.length() - server_online.length(),
                content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        forget_passward_warning.setText(buf);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Every click routed to this activity closes the screen.
        finish();
    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        // Logs the result and dismisses any progress dialog; no other state changes.
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
        cancelProgressDialog();
    }
}
