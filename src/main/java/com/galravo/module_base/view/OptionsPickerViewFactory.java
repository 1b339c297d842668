/*
 * Builds a string options picker in dialog mode with a white background, three visible rows and
 * the first option preselected, returning selections through the caller's listener. After
 * building, when a dialog exists, its container is stretched to full screen width and pinned to
 * the screen bottom with a slide-in window animation. The picker is returned without being shown.
 */
package com.galravo.module_base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.galravo.ai.R;
import com.galravo.base.util.StScreenUtil;
import com.galravo.stpickerview.builder.OptionsPickerBuilder;
import com.galravo.stpickerview.listener.OnOptionsSelectListener;
import com.galravo.stpickerview.view.OptionsPickerView;
import com.galravo.stpickerview.view.WheelView;

public class OptionsPickerViewFactory {

    /**
     * 下方弹出框
     */
    public static OptionsPickerView<String> createOptionsPickerViewDialog(Context context, OnOptionsSelectListener onOptionsSelectListener) {
        // setOutSideColor(0) passes an ARGB value of zero, which is fully transparent, and
        // setOutSideCancelable(true) lets a tap outside dismiss the picker.
        OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(context, onOptionsSelectListener)
                .setContentTextSize(16) // 设置滚轮item文字大小
                .setDividerColor(context.getResources().getColor(com.galravo.app.R.color.color_picker_selected_bg))
                .setSelectOptions(0)
                .setBgColor(context.getResources().getColor(R.color.white)) // 背景
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setTitleText("")
                .setTitleColor(context.getResources().getColor(R.color.color_mine_shaft))// 标题栏文字颜色
                .setCancelText("取 消")
                .setCancelColor(context.getResources().getColor(R.color.color_mine_shaft))
                .setSubmitText("确 定")
                .setSubmitColor(context.getResources().getColor(R.color.main_theme_color))
                .setTextColorCenter(context.getResources().getColor(R.color.main_theme_color)) //设置选中项的颜色
                .setItemVisibleCount(3)// 显示items的数量
                .isRestoreItem(true)// 切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideCancelable(true)// 点击外部dismiss
                .isDialog(true)// 是否显示为对话框样式
                .setLineSpacingMultiplier(3.5f) // item间距
                .setDividerType(WheelView.DividerType.FULL) // 分隔线类型
                .setOutSideColor(0)
                .build();

        // getDialog() may return null; the picker is then returned with the builder's default
        // layout and no slide animation.
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {

            // Width is the full screen width in pixels with zero side margins, so on a 1080 px
            // wide screen the sheet is 1080 px wide, edge to edge.
            int width = StScreenUtil.getScreenWidth(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;

            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            // Gravity and animation are set on the dialog window; the container's own BOTTOM
            // gravity only places it inside that window.
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(com.galravo.app.R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
            }
        }
        // Returned unshown; the caller decides when to display it.
        return pvOptions;
    }

}
