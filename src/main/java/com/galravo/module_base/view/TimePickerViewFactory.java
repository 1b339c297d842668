/*
 * Builds a date picker dialog that shows only year, month and day, limits choices to 1 January
 * 1900 through the moment of creation, and opens on 1 January 2000. Selections go to the caller's
 * listener. When a dialog exists, its container is stretched to screen width and pinned to the
 * bottom with a slide animation, as in the options picker factory, and the picker is returned
 * unshown.
 */
package com.galravo.module_base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.galravo.ai.R;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.stpickerview.builder.TimePickerBuilder;
import com.galravo.stpickerview.listener.OnTimeSelectListener;
import com.galravo.stpickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 自定义选择框工具类
 */
public class TimePickerViewFactory {

    /**
     * 下方弹出框
     */
    public static TimePickerView createTimePickerViewDialog(Context context, OnTimeSelectListener onTimeSelectListener) {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1900, 0, 1) is 1 January 1900; hour, minute and
        // second keep the current time of day because set(year, month, day) leaves them alone.
        startDate.set(1900, 0, 1);
        // The upper bound is the current moment, so future dates cannot be picked.
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();  // 设置默认显示的时间
        // Same zero-based month: the wheels open on 1 January 2000, inside the range above.
        selectedDate.set(2000, 0, 1);

        // The six flags are year, month, day, hour, minute and second, so only the three date
        // wheels appear; text size is 7 dp turned into pixels for the screen density, and unlike
        // the options picker, outside taps do not dismiss it.
        TimePickerView pvTime = new TimePickerBuilder(context, onTimeSelectListener)
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(StDeviceInfoUtil.dip2px(context,7))
                .setDividerColor(context.getResources().getColor(com.galravo.app.R.color.color_athens_gray))
                .setBgColor(context.getResources().getColor(R.color.white))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setTitleText("")
                .setTitleColor(context.getResources().getColor(R.color.white))// 标题栏文字颜色
                .setCancelText("取 消")
                .setCancelColor(context.getResources().getColor(R.color.color_mine_shaft))
                .setSubmitText("确 定")
                .setSubmitColor(context.getResources().getColor(R.color.color_mine_shaft))
                .setTextColorCenter(context.getResources().getColor(R.color.main_theme_color)) //设置选中项的颜色
                .isDialog(true)
                .setItemVisibleCount(5)
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier(2f) // item间距
                .isAlphaGradient(true)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build();

        // A null dialog leaves the default layout as it is; otherwise the same bottom-sheet
        // reshaping as the options picker is applied.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Full screen width with zero margins makes the sheet span edge to edge.
            int width = StScreenUtil.getScreenWidth(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;

            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window window = mDialog.getWindow();
            if (window != null) {
                // The slide animation and bottom gravity on the window place the dialog at the
                // screen bottom.
                window.setWindowAnimations(com.galravo.app.R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
            }
        }

        // Returned unshown; the caller decides when to display it.
        return pvTime;
    }

}
