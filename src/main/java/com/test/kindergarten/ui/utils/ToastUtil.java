/*
 * Shows toasts through one shared static Toast. The one still on screen is cancelled before a new
 * one is made, so messages replace rather than queue.
 */
package com.test.kindergarten.ui.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息，新的提示替换正在显示的提示
 */
public class ToastUtil {

    private static Toast sToast;

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String text, int duration) {
        cancel();
        // Uses the application context, so the static field does not keep the caller's activity.
        sToast = Toast.makeText(context.getApplicationContext(), text, duration);
        sToast.show();
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            // Clearing the field makes a second cancel do nothing.
            sToast = null;
        }
    }
}
