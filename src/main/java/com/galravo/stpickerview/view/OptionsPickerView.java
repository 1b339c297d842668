package com.galravo.stpickerview.view;

import android.view.View;

import com.galravo.stpickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项选择器：一到三列互不联动的滚轮
 */
public class OptionsPickerView<T> extends BasePickerView {

    /**
     * 与 listener.OnOptionsSelectListener 相同，供 OptionsPickerView.OnOptionsSelectListener 写法使用
     */
    public interface OnOptionsSelectListener extends com.galravo.stpickerview.listener.OnOptionsSelectListener {
    }

    private final List<WheelView> wheels = new ArrayList<>();

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews();
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    /**
     * 设置互不联动的多列数据，null 的列不显示
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheelContainer.removeAllViews();
        wheels.clear();
        int[] selected = {mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3};
        List<List<T>> columns = new ArrayList<>();
        columns.add(options1Items);
        columns.add(options2Items);
        columns.add(options3Items);
        for (int i = 0; i < columns.size(); i++) {
            List<T> column = columns.get(i);
            if (column == null) {
                continue;
            }
            WheelView wheel = addWheel();
            List<String> texts = new ArrayList<>();
            for (T item : column) {
                texts.add(String.valueOf(item));
            }
            wheel.setItems(texts);
            wheel.setCurrentItem(selected[i]);
            wheels.add(wheel);
        }
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        if (!wheels.isEmpty()) {
            wheels.get(0).setCurrentItem(option1);
        }
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener == null) {
            return;
        }
        int[] result = new int[3];
        for (int i = 0; i < wheels.size() && i < 3; i++) {
            result[i] = wheels.get(i).getCurrentItem();
        }
        mPickerOptions.optionsSelectListener.onOptionsSelect(result[0], result[1], result[2], v);
    }
}
