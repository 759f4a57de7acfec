/*
 * Holds one face's image, name and decode text, filled in by SmileyParser.
 */
package com.test.kindergarten.ui.view.face;

import android.graphics.drawable.Drawable;

public class FaceBean {
    public Drawable drawable;
    public String name;
    public String deCode;
}
