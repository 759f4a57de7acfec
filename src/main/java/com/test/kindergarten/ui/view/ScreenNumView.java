/*
 * Centres a single TextView that shows a zero-based screen index as a one-based "current/total"
 * label.
 */
package com.test.kindergarten.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 显示当前是第几屏：“当前/总数”
 */
public class ScreenNumView extends LinearLayout {

    private final TextView mNumText;

    public ScreenNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mNumText = new TextView(context);
        addView(mNumText);
    }

    public void updateScreen(int whichScreen, int count) {
        // Adds the text view back if it was taken out of this layout.
        if (mNumText.getParent() == null) {
            addView(mNumText);
        }
        // For example, screen 0 of 5 shows "1/5".
        mNumText.setText((whichScreen + 1) + "/" + count);
    }
}
