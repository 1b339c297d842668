/*
 * Plays background music through the TRTC audio effect manager, publishes each track to the room,
 * and forwards its completion to the caller's listener. Each playBGM call uses the counter's
 * current value as the track id, so stopAllAudioEffects and destroy can stop every id from zero
 * below the counter.
 */
package com.galravo.rtc2.sdkadapter.bgm;

import com.galravo.rtc2.helper.RemoteVideoRoomManager;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.trtc.TRTCCloud;

public class TRTCBgmManager {

    private final TRTCCloud mTRTCCloud;

    public TRTCBgmManager(TRTCCloud cloud) {
        mTRTCCloud = cloud;
    }

    /**
     * Next id to hand out; it is never reset, so after three plays the stop loop visits ids 0, 1
     * and 2 even if those tracks already stopped.
     */
    private int audioID = 0;

    public void destroy() {
        stopAllAudioEffects();
    }

    public void playBGM(String url, RemoteVideoRoomManager.OnCompletionListener listener) {
        if (mTRTCCloud != null) {
            TXAudioEffectManager effectManager = mTRTCCloud.getAudioEffectManager();
            effectManager.setAllMusicVolume(100);
            TXAudioEffectManager.AudioMusicParam bgm = new TXAudioEffectManager.AudioMusicParam(audioID, url);
            // Setting publish sends the track to remote users as well as playing it locally.
            bgm.publish = true;
            effectManager.setMusicObserver(audioID, new TXAudioEffectManager.TXMusicPlayObserver() {
                @Override
                public void onStart(int id, int i) {
                }

                @Override
                public void onPlayProgress(int id, long l, long l1) {
                }

                @Override
                public void onComplete(int id, int i) {
                    listener.onCompletion();
                }
            });
            effectManager.startPlayMusic(bgm);
            // Each playback uses a new id, so all started tracks can be stopped later
            audioID++;
        }
    }

    public void stopAllAudioEffects() {
        if (mTRTCCloud != null) {
            for (int index = 0; index < audioID; index++) {
                stopBGM(index);
            }
        }
    }

    public void stopBGM(int id) {
        if (mTRTCCloud != null) {
            TXAudioEffectManager effectManager = mTRTCCloud.getAudioEffectManager();
            effectManager.stopPlayMusic(id);
            // The observer is cleared after stopping, so that id's completion callback no longer
            // reaches its listener.
            effectManager.setMusicObserver(id, null);
        }
    }
}
