package com.galravo.stpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.galravo.stpickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：居中项为选中项，拖动滚动，松手对齐到最近一项
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP, FULL
    }

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<String> items = new ArrayList<>();
    private int currentItem;
    private float scrollOffset;
    private float lastY;
    private int visibleCount = 5;
    private float lineSpacingMultiplier = 1.6f;
    private boolean alphaGradient;
    private DividerType dividerType = DividerType.FULL;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        super(context);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        paintDivider.setStrokeWidth(2);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<>() : items;
        if (currentItem >= this.items.size()) {
            currentItem = Math.max(0, this.items.size() - 1);
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int index) {
        currentItem = Math.max(0, Math.min(index, items.size() - 1));
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return items.isEmpty() ? 0 : currentItem;
    }

    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        requestLayout();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
    }

    public void setItemsVisibleCount(int count) {
        // 保持奇数，使选中项居中
        visibleCount = count % 2 == 0 ? count + 1 : Math.max(1, count);
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private float itemHeight() {
        return paintCenter.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (itemHeight() * visibleCount);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        float left = dividerType == DividerType.WRAP ? getWidth() * 0.2f : 0;
        float right = dividerType == DividerType.WRAP ? getWidth() * 0.8f : getWidth();
        canvas.drawLine(left, top, right, top, paintDivider);
        canvas.drawLine(left, bottom, right, bottom, paintDivider);
        int half = visibleCount / 2 + 1;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            Paint paint = center ? paintCenter : paintOuter;
            int alpha = 255;
            if (alphaGradient && !center) {
                alpha = (int) Math.max(60, 255 - 255 * Math.abs(y - centerY) / (getHeight() / 2f));
            }
            paint.setAlpha(alpha);
            canvas.drawText(items.get(index), getWidth() / 2f, y + baselineShift, paint);
            paint.setAlpha(255);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // 每滚过一项就移动选中项
                while (scrollOffset > itemHeight / 2f && currentItem > 0) {
                    currentItem--;
                    scrollOffset -= itemHeight;
                }
                while (scrollOffset < -itemHeight / 2f && currentItem < items.size() - 1) {
                    currentItem++;
                    scrollOffset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
