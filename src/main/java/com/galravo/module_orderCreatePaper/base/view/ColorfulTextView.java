/*
 * Shows an order field's value in the mine_shaft color once it is filled, and a placeholder in the
 * alto color when it is not. Each setter sets text and color together: setContent and
 * setCustomerContent switch on whether the text is empty, setContentToSelect always uses alto, and
 * setContentToShow does nothing for empty text. The two colors are read from two different R
 * classes.
 */
package com.galravo.module_orderCreatePaper.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galravo.ai.R;

/**
 * 订单创建的文字显示控件，根据设置的不同更改其颜色
 * */
public class ColorfulTextView extends AppCompatTextView {

    public ColorfulTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * After setContent with empty text this returns the placeholder 请选择, not an empty string, so
     * an unfilled field cannot be recognised by length alone.
     */
    public String getContent() {
        return getText().toString().trim();
    }


    public void setContent(CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            setText(content);
            setTextColor(getResources().getColor(R.color.color_mine_shaft));
        } else {
            setText("请选择");
            setTextColor(getResources().getColor(com.galravo.app.R.color.color_alto));
        }
    }

    /**
     * Unlike setContent, only null becomes the placeholder; an empty string is shown as it is, and
     * the alto color is used in both cases.
     */
    public void setContentToSelect(CharSequence content) {
        if (content == null) {
            setText("请选择");
        } else {
            setText(content);
        }
        setTextColor(getResources().getColor(com.galravo.app.R.color.color_alto));
    }

    public void setContentToShow(CharSequence content) {
        // Null or empty content leaves the current text and color unchanged.
        if (!TextUtils.isEmpty(content)) {
            setText(content);
            setTextColor(getResources().getColor(R.color.color_mine_shaft));
        }
    }

    public void setCustomerContent(CharSequence contentAppToShow, CharSequence contentToSelect) {
        if (!TextUtils.isEmpty(contentAppToShow)) {
            setText(contentAppToShow);
            setTextColor(getResources().getColor(R.color.color_mine_shaft));
        } else {
            // The placeholder here is supplied by the caller instead of the fixed 请选择 used by
            // setContent.
            setText(contentToSelect);
            setTextColor(getResources().getColor(com.galravo.app.R.color.color_alto));
        }
    }
}
