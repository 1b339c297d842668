/*
 * Submits the board's handwritten comment on the first positive countdown tick, sending the scaled
 * bitmap and comma-joined trace to the callback, then clearing the board and the countdown flag.
 */
package com.galravo.module_signatureAndComment.view;

import com.galravo.base.helper.StTimerHelper;

class CommentTimerListener implements StTimerHelper.IStTimerListener {
    IndependentDevelopmentCommentBoardView owner;
    CommentTimerListener(IndependentDevelopmentCommentBoardView commentBoardView) {
        owner = commentBoardView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int tick) {
        if (owner.iCommentCallback != null && owner.isCountdown) {
            if (tick > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the first tracePos shorts; for example 10, 20, a stroke end 0xFFFF stored
                // as -1, and 0 become "10,20,-1,0".
                for (int i = 0; i < owner.tracePos; i++) {
                    if (i == 0) {
                        stringBuilder.append(owner.mTrace[i]);
                    } else {
                        stringBuilder.append(",");
                        stringBuilder.append(owner.mTrace[i]);
                    }
                }
                owner.iCommentCallback.onSuccess(owner.getScaledBitmap(owner.bitmap), stringBuilder.toString());
                owner.reset();
                // Cleared here as well, since reset only clears the flag when the timer is still
                // running.
                owner.isCountdown = false;
            }
        }
    }

    @Override
    public void onCompletion() {
        owner.isCountdown = false;
    }
}
