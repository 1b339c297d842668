// Stand-in for barteksc android-pdf-viewer's PDFView (the served viewer renders through pdfium native code): pages are counted from the file and drawn as blank sheets.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private static final Pattern PAGE_PATTERN = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Paint pagePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage = -1;
    private float currentOffset;
    private float lastTouchY;
    private boolean swipeEnabled = true;
    private Configurator configurator;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.LTGRAY);
        pagePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void setSwipeEnabled(boolean enableSwipe) {
        this.swipeEnabled = enableSwipe;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return Math.max(currentPage, 0);
    }

    public float getPositionOffset() {
        return currentOffset;
    }

    /** Scrolls to the given fraction (0 top, 1 end) of the document. */
    public void setPositionOffset(float progress) {
        if (pageCount <= 0) {
            return;
        }
        currentOffset = Math.max(0f, Math.min(1f, progress));
        int page = Math.min(pageCount - 1, (int) (currentOffset * pageCount));
        if (configurator != null && configurator.scrollHandle != null) {
            configurator.scrollHandle.setScroll(currentOffset);
        }
        changePage(page);
        if (configurator != null && configurator.onPageScrollListener != null) {
            configurator.onPageScrollListener.onPageScrolled(getCurrentPage(), currentOffset);
        }
        invalidate();
    }

    public void jumpTo(int page) {
        if (pageCount > 0) {
            setPositionOffset(pageCount == 1 ? 0f : (float) page / (pageCount - 1));
        }
    }

    public void recycle() {
        pageCount = 0;
        currentPage = -1;
        currentOffset = 0;
        if (configurator != null && configurator.scrollHandle != null) {
            configurator.scrollHandle.destroyLayout();
        }
        configurator = null;
        invalidate();
    }

    private void changePage(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (configurator != null && configurator.scrollHandle != null) {
                configurator.scrollHandle.setPageNum(page + 1);
            }
            if (configurator != null && configurator.onPageChangeListener != null) {
                configurator.onPageChangeListener.onPageChanged(page, pageCount);
            }
        }
    }

    private float pageHeight() {
        return getWidth() * 1.414f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || pageCount <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float scrollable = Math.max(1f, pageHeight() * pageCount - getHeight());
                float dy = lastTouchY - event.getY();
                lastTouchY = event.getY();
                setPositionOffset(currentOffset + dy / scrollable);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 0) {
            return;
        }
        float pageHeight = pageHeight();
        float top = -currentOffset * Math.max(0f, pageHeight * pageCount - getHeight());
        for (int i = 0; i < pageCount; i++) {
            float pageTop = top + i * pageHeight;
            if (pageTop + pageHeight < 0 || pageTop > getHeight()) {
                continue;
            }
            canvas.drawRect(0, pageTop + 2, getWidth(), pageTop + pageHeight - 2, pagePaint);
            canvas.drawText((i + 1) + "/" + pageCount, 16, pageTop + textPaint.getTextSize() + 16, textPaint);
            if (configurator != null && configurator.onDrawAllListener != null) {
                configurator.onDrawAllListener.onLayerDrawn(canvas, getWidth(), pageHeight, i);
            }
        }
        if (configurator != null && configurator.onDrawListener != null) {
            configurator.onDrawListener.onLayerDrawn(canvas, getWidth(), pageHeight, getCurrentPage());
        }
    }

    private static int countPages(File file) throws IOException {
        byte[] bytes;
        try (FileInputStream in = new FileInputStream(file)) {
            bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("File is not a PDF: " + file.getName());
        }
        int count = 0;
        Matcher matcher = PAGE_PATTERN.matcher(text);
        while (matcher.find()) {
            count++;
        }
        return Math.max(count, 1);
    }

    public class Configurator {
        private final File file;
        private boolean enableSwipe = true;
        private OnPageChangeListener onPageChangeListener;
        private OnPageScrollListener onPageScrollListener;
        private OnDrawListener onDrawListener;
        private OnDrawListener onDrawAllListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private ScrollHandle scrollHandle;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScrollListener) {
            this.onPageScrollListener = onPageScrollListener;
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDrawListener = onDrawListener;
            return this;
        }

        public Configurator onDrawAll(OnDrawListener onDrawAllListener) {
            this.onDrawAllListener = onDrawAllListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            this.pageFitPolicy = pageFitPolicy;
            return this;
        }

        public void load() {
            recycle();
            configurator = this;
            swipeEnabled = enableSwipe;
            try {
                if (file == null || !file.isFile()) {
                    throw new IOException("File not found: " + file);
                }
                pageCount = countPages(file);
            } catch (IOException e) {
                configurator = null;
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
                return;
            }
            if (scrollHandle != null) {
                scrollHandle.setupLayout(PDFView.this);
            }
            currentOffset = 0;
            changePage(0);
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
            invalidate();
        }
    }
}
