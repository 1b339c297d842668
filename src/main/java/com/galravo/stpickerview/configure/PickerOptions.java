package com.galravo.stpickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.galravo.stpickerview.listener.OnOptionsSelectListener;
import com.galravo.stpickerview.listener.OnTimeSelectListener;
import com.galravo.stpickerview.view.WheelView;

import java.util.Calendar;

/**
 * 选择器的配置
 */
public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public int option1;
    public int option2;
    public int option3;

    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";
    public int textColorConfirm = Color.BLUE;
    public int textColorCancel = Color.BLUE;
    public int textColorTitle = Color.BLACK;
    public int bgColorWheel = Color.WHITE;
    public int bgColorTitle = 0xFFF5F5F5;
    public int outSideColor = -1;
    public int textSizeContent = 18;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FULL;
    public int itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isDialog;
    public boolean cancelable = true;
    public boolean isRestoreItem;
    public boolean isCenterLabel = true;
    public boolean isAlphaGradient;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
