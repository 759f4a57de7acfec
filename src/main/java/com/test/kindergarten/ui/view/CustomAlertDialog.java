/*
 * The nested builder adds nothing to AlertDialog.Builder, so dialogs built through it behave like
 * standard ones.
 */
package com.test.kindergarten.ui.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 应用内统一的选择对话框：new CustomAlertDialog.Builder(this).setItems(items, listener).show()
 */
public class CustomAlertDialog {

	public static class Builder extends AlertDialog.Builder {

		public Builder(Context context) {
			super(context);
		}
	}
}
