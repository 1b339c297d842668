/*
 * An AppCompatImageView that draws a centered line of text whenever no bitmap has been set through
 * setImageBitmap. It can also rotate a bitmap 90 degrees so its orientation suits the screen
 * orientation the caller passes in. The bitmap field is the shared state: the one-argument
 * setImageBitmap records it, and onDraw checks it to decide whether to draw the text.
 */
package com.galravo.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 对 ImageView 的封装，增加了显示文字的功能
 */
public class StPhotoImageView extends AppCompatImageView {

    private final Paint mPaint = new Paint();
    /**
     * Empty by default, so nothing visible is drawn until setText supplies text.
     */
    private String content = "";

    private Bitmap bitmap;

    public StPhotoImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(30);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Passing null to the one-argument setImageBitmap brings the text back.
        if (bitmap == null) {
            //绘制文字
            float textWidth = mPaint.measureText(content);
            float x = (width - textWidth) / 2;
            // Centers the text horizontally and puts its baseline half a text size below the
            // middle, e.g. height 200 and size 30 give y = 115.
            float y = (height + mPaint.getTextSize()) / 2;
            canvas.drawText(content, x, y, mPaint);
        }
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        // Recorded before the image is applied so onDraw sees the same state as the displayed
        // image.
        this.bitmap = bm;
        super.setImageBitmap(bm);
        this.setBackgroundDrawable(null);
    }

    public void setText(String text) {
        this.content = text;
        // Forces onDraw to run again with the new text.
        invalidate();
    }

    /**
     * 设置图片，并根据情况进行旋转顺时针或逆时针90度
     *
     * @param bitmap
     * @param isVerticalScreen true 表示垂直，false 表示横向
     */
    public void setImageBitmap(Bitmap bitmap, boolean isVerticalScreen) {
        // Null input leaves everything unchanged, unlike the one-argument version, which switches
        // back to text.
        if (bitmap == null) {
            return;
        }
        Bitmap newBitmap = null;

        // A 1080x1920 bitmap with isVerticalScreen true is turned counterclockwise to 1920x1080;
        // with false, a landscape bitmap is turned clockwise; any other bitmap is shown as is.
        if (isVerticalScreen) {
            if (bitmap.getWidth() < bitmap.getHeight()) {
                Matrix m = new Matrix();
                m.setRotate(-90); // 逆时针旋转90度
                newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
            }
        } else {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                Matrix m = new Matrix();
                m.setRotate(90); // 顺时针旋转90度
                newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
            }
        }
        if (newBitmap != null) {
            // Goes through the one-argument override, so the bitmap field and the background
            // clearing apply to the rotated copy.
            setImageBitmap(newBitmap);
        } else {
            setImageBitmap(bitmap);
        }
    }

}
