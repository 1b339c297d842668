/*
 * Couples a tappable note, drawn as a checkbox, with a read button. Ticking the note enables the
 * button and unticking disables it; pressing the button disables it and notifies the
 * OnReadClickListener. Clicks on both views arrive through onNonDoubleClick, and
 * isReadyToShowButton records a ticked note so that changeShowStatus keeps it instead of
 * resetting.
 */
package com.galravo.module_base.util;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;

public class AlreadyReadManager extends OnNonDoubleClickListener {

    private final TextView tvReadNote;
    private final Button btnRead;
    private boolean isReadyToShowButton = false;
    private OnReadClickListener mOnReadClickListener;

    public AlreadyReadManager(@NonNull TextView tvReadNote, @NonNull Button btnRead) {
        this.tvReadNote = tvReadNote;
        this.btnRead = btnRead;
        tvReadNote.setOnClickListener(this);
        btnRead.setOnClickListener(this);

        resetViewStatus();
    }

    /**
     * 初始化按钮状态
     */
    private void resetViewStatus() {
        changeReadNoteClickStatus(true);
    }

    /**
     * 改变读取结果
     */
    public void changeReadNoteClickStatus(boolean flag) {
        // flag true means unticked: the unchecked icon and a disabled button. false shows the
        // checked icon and enables the button.
        tvReadNote.setCompoundDrawablesWithIntrinsicBounds(flag ? R.drawable.ic_checkbox_2_nor : R.drawable.ic_checkbox_2_checked, 0, 0, 0);
        btnRead.setEnabled(!flag);
        btnRead.setBackgroundResource(btnRead.isEnabled() ? R.drawable.bg_rounded_btn_read_enable_main_color : R.drawable.bg_rounded_btn_read_disable_main_color);
    }

    public void changeShowStatus(int visibility) {
        tvReadNote.setVisibility(visibility);
        btnRead.setVisibility(visibility);
        // Showing or hiding the pair resets it to unticked unless the note was ticked;
        // resetIsReadyButton clears the flag so the next call resets.
        if (!this.isReadyToShowButton) resetViewStatus();
    }

    @Override
    public void onNonDoubleClick(View view) {
        int vId = view.getId();
        if (vId == R.id.tv_read_note) {
            // Toggles by the button state. When the button is disabled (unticked), the flag
            // becomes true and false is passed, giving the checked icon and an enabled button;
            // when the button is enabled, the reverse happens.
            isReadyToShowButton = !btnRead.isEnabled();
            changeReadNoteClickStatus(btnRead.isEnabled());
        } else if (vId == R.id.btn_read) {
            btnRead.setEnabled(false);
            if (null != mOnReadClickListener) mOnReadClickListener.onReadClick();
        }
    }

    /**
     * 重置按钮是否可用
     */
    public void resetIsReadyButton() {
        this.isReadyToShowButton = false;
    }

    public void setOnReadClickListener(OnReadClickListener listener) {
        this.mOnReadClickListener = listener;
    }

    public interface OnReadClickListener {
        void onReadClick();
    }
}
