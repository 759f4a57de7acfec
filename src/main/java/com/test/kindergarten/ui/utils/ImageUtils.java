/*
 * Clips a bitmap, or the default image when none is given, to a same-size rounded rectangle and
 * strokes a border just inside its edge. Each call draws a mask, paints the source through it,
 * then draws the border on top.
 */
package com.test.kindergarten.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * 把图片裁成带边框的圆角图片
 */
public class ImageUtils {

    private final Context mContext;

    /** 图片为空时使用的默认图片 */
    private final int mDefaultImage;

    /** 边框颜色 */
    private final int mBorderColor;

    /** 边框宽度 */
    private final int mBorderWidth;

    public ImageUtils(Context context, int defaultImage, int borderColor, int borderWidth) {
        mContext = context;
        mDefaultImage = defaultImage;
        // borderColor is a colour resource id; the resolved colour value is what gets stored.
        mBorderColor = context.getResources().getColor(borderColor);
        mBorderWidth = borderWidth;
    }

    /**
     * 圆角半径为radius、带边框的图片
     */
    public Bitmap toBoardRoundCorner(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), mDefaultImage);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, width, height);
        // This paints the mask. With SRC_IN, the bitmap drawn next keeps only the pixels that fall
        // inside the mask, so the corners of the ARGB_8888 output stay transparent.
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(mBorderWidth);
        border.setColor(mBorderColor);
        // A stroke is centred on its path, so insetting by half the width keeps all of it inside
        // the bitmap. For example, a width of 4 insets 2 px, and the border covers pixels 0 to 4
        // from each edge.
        rect.inset(mBorderWidth / 2f, mBorderWidth / 2f);
        canvas.drawRoundRect(rect, radius, radius, border);
        return output;
    }
}
