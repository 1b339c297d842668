package com.galravo.stpickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravo.module_base.view.OptionsPickerViewFactory;
import com.galravo.module_base.view.TimePickerViewFactory;
import com.galravo.stpickerview.view.OptionsPickerView;
import com.galravo.stpickerview.view.TimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PickerViewFactoryTest {

    /** The submit button is the last view of the title bar. */
    private static View submitButton(ViewGroup container) {
        ViewGroup titleBar = (ViewGroup) container.getChildAt(0);
        return titleBar.getChildAt(titleBar.getChildCount() - 1);
    }

    @Test
    public void optionsPickerReturnsTheSelectedRowsOfEachColumn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<int[]> picked = new AtomicReference<>();
        OptionsPickerView<String> picker = OptionsPickerViewFactory.createOptionsPickerViewDialog(activity,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        picked.set(new int[]{options1, options2, options3});
                    }
                });
        picker.setNPicker(Arrays.asList("1", "5", "10"), Arrays.asList("年", "岁"), null);
        picker.show();
        assertTrue(picker.isShowing());
        assertEquals("确 定", ((TextView) submitButton(picker.getDialogContainerLayout())).getText().toString());

        picker.setSelectOptions(2);
        submitButton(picker.getDialogContainerLayout()).performClick();
        assertNotNull(picked.get());
        assertEquals("[2, 0, 0]", Arrays.toString(picked.get()));
        assertFalse(picker.isShowing());
    }

    @Test
    public void timePickerStartsAtItsDefaultDateWithinTheRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Date> picked = new AtomicReference<>();
        TimePickerView picker = TimePickerViewFactory.createTimePickerViewDialog(activity, (date, v) -> picked.set(date));
        picker.show();
        submitButton(picker.getDialogContainerLayout()).performClick();
        Calendar c = Calendar.getInstance();
        c.setTime(picked.get());
        assertEquals(2000, c.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, c.get(Calendar.MONTH));
        assertEquals(1, c.get(Calendar.DAY_OF_MONTH));

        // a date past the range end is held at the end (today)
        Calendar future = Calendar.getInstance();
        future.add(Calendar.YEAR, 5);
        picker.setDate(future);
        submitButton(picker.getDialogContainerLayout()).performClick();
        Calendar got = Calendar.getInstance();
        got.setTime(picked.get());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), got.get(Calendar.YEAR));
    }
}
