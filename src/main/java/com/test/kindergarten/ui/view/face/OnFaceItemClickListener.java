/*
 * Called by PageView when a face in its grid is tapped.
 */
package com.test.kindergarten.ui.view.face;

import android.view.View;
import android.widget.AdapterView;

public interface OnFaceItemClickListener {
    public void onFaceItemClick(AdapterView<?> parent, View v, int pos, FaceBean bean);
}
