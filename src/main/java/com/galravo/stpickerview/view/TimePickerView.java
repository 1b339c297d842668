package com.galravo.stpickerview.view;

import android.view.View;

import com.galravo.stpickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择器：按 type 显示 年/月/日/时/分/秒 列，限定在起止日期之间
 */
public class TimePickerView extends BasePickerView {

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    /**
     * 每列第 0 项对应的数值
     */
    private final int[] firstValues = new int[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews();
        for (int i = 0; i < 6; i++) {
            if (mPickerOptions.type[i]) {
                final int column = i;
                wheels[i] = addWheel();
                wheels[i].setOnItemSelectedListener(index -> onColumnChanged(column));
            }
        }
        setDate(mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance());
    }

    /**
     * 设置当前选中时间（超出范围时取最近的边界）
     */
    public void setDate(Calendar date) {
        current.setTimeInMillis(clamp(date.getTimeInMillis()));
        refreshAll();
    }

    private long clamp(long millis) {
        if (mPickerOptions.startDate != null && millis < mPickerOptions.startDate.getTimeInMillis()) {
            return mPickerOptions.startDate.getTimeInMillis();
        }
        if (mPickerOptions.endDate != null && millis > mPickerOptions.endDate.getTimeInMillis()) {
            return mPickerOptions.endDate.getTimeInMillis();
        }
        return millis;
    }

    private void onColumnChanged(int column) {
        int value = firstValues[column] + wheels[column].getCurrentItem();
        if (column == 2 || column >= 3) {
            current.set(FIELDS[column], value);
        } else {
            // 改年或月时，日超出当月天数则取当月最后一天
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[column], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        current.setTimeInMillis(clamp(current.getTimeInMillis()));
        refreshAll();
    }

    private void refreshAll() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int min = rangeMin(i);
            int max = rangeMax(i);
            List<String> items = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                int shown = i == 1 ? v + 1 : v;
                items.add((shown < 10 && i > 0 ? "0" + shown : String.valueOf(shown)) + LABELS[i]);
            }
            firstValues[i] = min;
            wheels[i].setItems(items);
            wheels[i].setCurrentItem(current.get(FIELDS[i]) - min);
        }
    }

    /**
     * 某列的最小值：受起始日期限制（仅当更高位的列与起始日期相同时）
     */
    private int rangeMin(int column) {
        Calendar start = mPickerOptions.startDate;
        int natural = column == 2 ? 1 : (column == 0 ? 1900 : 0);
        if (start == null) {
            return natural;
        }
        for (int i = 0; i < column; i++) {
            if (current.get(FIELDS[i]) != start.get(FIELDS[i])) {
                return natural;
            }
        }
        return start.get(FIELDS[column]);
    }

    private int rangeMax(int column) {
        int natural;
        switch (column) {
            case 0:
                natural = 2100;
                break;
            case 1:
                natural = 11;
                break;
            case 2:
                natural = current.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case 3:
                natural = 23;
                break;
            default:
                natural = 59;
                break;
        }
        Calendar end = mPickerOptions.endDate;
        if (end == null) {
            return natural;
        }
        for (int i = 0; i < column; i++) {
            if (current.get(FIELDS[i]) != end.get(FIELDS[i])) {
                return natural;
            }
        }
        return Math.min(natural, end.get(FIELDS[column]));
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), v);
        }
    }
}
