/*
 * Button handler for continuing after a negative reply; it replays the native prompt sound stored
 * with the recognition listener, so the question is asked again.
 */
package com.galravo.module_videoRecordLocal;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class PlaySoundRetryClickListener extends OnNonDoubleClickListener {
    final AsrResultListener outer;

    PlaySoundRetryClickListener(AsrResultListener asrResultListener) {
        outer = asrResultListener;
    }

    @Override
    public void onNonDoubleClick(View v) {
        outer.activity.playNativeSoundAsrRetry(outer.soundId);
    }
}
