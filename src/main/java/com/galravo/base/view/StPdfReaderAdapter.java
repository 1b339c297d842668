/*
 * Shows each page of a PdfRenderer as one ViewPager page. instantiateItem opens the page and
 * renders it into an ARGB_8888 bitmap sized from the screen density. It halves that size until the
 * bitmap fits in one eighth of the app's memory class, then shows it in a
 * SubsamplingScaleImageView. The chainable setters for clickable, zoomable and width are read only
 * while a page is being created, so call them before the pager builds its pages. Each page view
 * also serves as its own key object.
 */
package com.galravo.base.view;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StScreenUtil;

/**
 * pdf查看适配器
 */
public class StPdfReaderAdapter extends PagerAdapter {

    @NonNull
    private final PdfRenderer renderer;
    /**
     * Read once in the constructor and returned by getCount, so the number of pages this adapter
     * reports never changes.
     */
    private final int count;
    @NonNull
    private final Context mContext;
    /**
     * Target width in pixels from setWidth; the default of 0 makes the scale computed in
     * instantiateItem 0.
     */
    private int pdfReaderWidth;
    private boolean clickable;
    /**
     * clickable and zoomable both default to false and are applied only to pages created after
     * they are set.
     */
    private boolean zoomable;

    StPdfReaderAdapter(@NonNull Context context, @NonNull PdfRenderer renderer) {
        this.mContext = context;
        this.count = renderer.getPageCount();
        this.renderer = renderer;
    }

    /**
     * 设置是否允许点击
     *
     * @param clickable true 允许点击，false 禁止点击。默认：false
     */
    StPdfReaderAdapter setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /**
     * 设置是否允许缩放
     *
     * @param zoomable true 允许缩放，false 禁止缩放。默认：false
     */
    StPdfReaderAdapter setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        return this;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int i) {
        // The page stays open until page.close() below, after rendering and view setup.
        PdfRenderer.Page page = renderer.openPage(i);

        //经过dpi拉低了一下的尺寸作为拉伸的基础
        float densityMultiplier = mContext.getResources().getDisplayMetrics().densityDpi / 72;
        //计算渲染尺寸
        int width = page.getWidth() * (int) densityMultiplier;
        // Both sides use the integer quotient densityDpi / 72, e.g. 480 dpi gives 6, so a 612x792
        // page becomes 3672x4752 pixels; dimension is the working height that is halved together
        // with width.
        int based = page.getHeight() * (int) densityMultiplier;
        int dimension = based;

        // Fallback in MB when the ActivityManager service is unavailable; getMemoryClass also
        // reports MB.
        int heapSize = 200;
        //通过ActivityManager 获得分配给App的内存大小
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            heapSize = activityManager.getMemoryClass();
        }
        CLog.e("Heap Size = " + heapSize);

        CLog.e("expectSize = " + width * dimension * 4 / 1024 / 1024);
        //位图超过堆大小的八分之一时，宽高减半
        while (width * dimension * 4 / 1024 / 1024 > heapSize / 8) {
            // Example with heapSize 256 (limit 32 MB): 3672x4752x4 bytes is 66 MB, halved once to
            // 1836x2376 it is 16 MB, so the loop stops.
            width = width / 2;
            dimension = dimension / 2;
        }

        CLog.e("ActualSize = " + width * dimension * 4 / 1024 / 1024);
        //用渲染尺寸获得相应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, dimension, Bitmap.Config.ARGB_8888);

        // Null clip and null transform let PdfRenderer draw the whole page scaled to fill the
        // whole bitmap.
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

        //创建SubsamplingScaleImageView实例，用于显示pdf及前后翻页、缩放、双击放大功能
        SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(mContext);
        imageView.setZoomEnabled(zoomable);
        imageView.setClickable(clickable);
        imageView.setMinimumScaleType(3);
        CLog.e("bitmap width = " + bitmap.getWidth() + ",height = " + bitmap.getHeight());
        CLog.e("screen width = " + StScreenUtil.getScreenWidth(mContext) + ",height = " + StScreenUtil.getScreenHeight(mContext));

        // Fits the bitmap width to pdfReaderWidth, e.g. 1080 / 1836 ≈ 0.59; the same value is the
        // minimum scale and the double-tap zoom scale.
        float scale = pdfReaderWidth > 0 ? pdfReaderWidth / (float) bitmap.getWidth() : 0;
        imageView.setMinScale(scale);
        imageView.setDoubleTapZoomScale(scale);
        imageView.setImage(ImageSource.bitmap(bitmap),
                new ImageViewState(0, new PointF(0, 0), 0));

        container.addView(imageView);

        // PdfRenderer allows only one open page at a time, so the page must be closed before the
        // pager opens another; the rendered pixels stay in the bitmap.
        page.close();
        return imageView;
    }

    /**
     * instantiateItem returns the view itself, so identity is the match, and destroyItem casts
     * that same object back to View.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Chainable; takes effect only for pages instantiated after this call.
     */
    public StPdfReaderAdapter setWidth(int width) {
        this.pdfReaderWidth = width;
        return this;
    }

}
