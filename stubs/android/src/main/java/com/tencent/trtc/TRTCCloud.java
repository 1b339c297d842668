// Stand-in for Tencent TRTC's TRTCCloud: rooms are held in-process (members of one room see each
// other enter, leave and publish); no camera, microphone or network. Audio recording writes a WAV.
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {
    private static final Map<Integer, List<TRTCCloud>> ROOMS = new HashMap<>();
    private static TRTCCloud sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private final Map<String, TRTCCloudListener.TRTCVideoRenderListener> remoteRenderListeners = new HashMap<>();
    private TRTCCloudListener listener;
    private TRTCCloudListener.TRTCAudioFrameListener audioFrameListener;
    private TRTCCloudListener.TRTCVideoRenderListener localRenderListener;
    private TRTCCloudDef.TRTCParams params;
    private TRTCCloudDef.TRTCAudioFrameCallbackFormat capturedFormat;
    private TRTCCloudDef.TRTCAudioFrameCallbackFormat mixedPlayFormat;
    private boolean inRoom;
    private boolean videoPublished;
    private boolean audioPublished;
    private long enterTime;
    private int systemVolumeType;
    private int audioRoute;
    private String recordingPath;
    private ByteArrayOutputStream recording;
    private long recordingStart;

    /** A room member of its own, e.g. the other side of a call in the same process. */
    public TRTCCloud(Context context) {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud(context);
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.exitRoom();
            sInstance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {
        this.audioFrameListener = listener;
    }

    public int setCapturedRawAudioFrameCallbackFormat(TRTCCloudDef.TRTCAudioFrameCallbackFormat format) {
        this.capturedFormat = format;
        return 0;
    }

    public int setMixedPlayAudioFrameCallbackFormat(TRTCCloudDef.TRTCAudioFrameCallbackFormat format) {
        this.mixedPlayFormat = format;
        return 0;
    }

    public int setLocalVideoRenderListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoRenderListener listener) {
        this.localRenderListener = listener;
        return 0;
    }

    public int setRemoteVideoRenderListener(String userId, int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoRenderListener listener) {
        if (listener == null) {
            remoteRenderListeners.remove(userId);
        } else {
            remoteRenderListeners.put(userId, listener);
        }
        return 0;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public void setSystemVolumeType(int type) {
        systemVolumeType = type;
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public TRTCCloudDef.TRTCParams getParams() {
        return params;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    /** Joins the in-process room params.roomId; a missing user id or sig fails with -3317 / -3319 (invalid user id / sig). */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (params == null || params.userId == null || params.userId.isEmpty()) {
            post(l -> l.onError(-3317, "enterRoom: invalid userId", new Bundle()));
            post(l -> l.onEnterRoom(-3317));
            return;
        }
        if (params.userSig == null || params.userSig.isEmpty()) {
            post(l -> l.onError(-3319, "enterRoom: invalid userSig", new Bundle()));
            post(l -> l.onEnterRoom(-3319));
            return;
        }
        if (inRoom) {
            exitRoom();
        }
        this.params = params;
        inRoom = true;
        enterTime = SystemClock.elapsedRealtime();
        List<TRTCCloud> members;
        synchronized (ROOMS) {
            members = ROOMS.get(params.roomId);
            if (members == null) {
                members = new ArrayList<>();
                ROOMS.put(params.roomId, members);
            }
            members = new ArrayList<>(members);
            ROOMS.get(params.roomId).add(this);
        }
        final long elapsed = Math.max(1, SystemClock.elapsedRealtime() - enterTime);
        post(l -> l.onEnterRoom(elapsed));
        for (TRTCCloud other : members) {
            final String otherId = other.params.userId;
            post(l -> l.onRemoteUserEnterRoom(otherId));
            if (other.videoPublished) {
                post(l -> l.onUserVideoAvailable(otherId, true));
            }
            if (other.audioPublished) {
                post(l -> l.onUserAudioAvailable(otherId, true));
            }
            final String myId = params.userId;
            other.post(l -> l.onRemoteUserEnterRoom(myId));
            if (videoPublished) {
                other.post(l -> l.onUserVideoAvailable(myId, true));
            }
            if (audioPublished) {
                other.post(l -> l.onUserAudioAvailable(myId, true));
            }
        }
    }

    public void exitRoom() {
        stopAudioRecording();
        if (!inRoom) {
            return;
        }
        inRoom = false;
        final String myId = params.userId;
        for (TRTCCloud other : others()) {
            other.post(l -> l.onRemoteUserLeaveRoom(myId, 0));
        }
        synchronized (ROOMS) {
            List<TRTCCloud> members = ROOMS.get(params.roomId);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) {
                    ROOMS.remove(params.roomId);
                }
            }
        }
        post(l -> l.onExitRoom(0));
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        setVideoPublished(true);
    }

    public void stopLocalPreview() {
        setVideoPublished(false);
    }

    public void muteLocalVideo(boolean mute) {
        setVideoPublished(!mute);
    }

    public void startLocalAudio(int quality) {
        setAudioPublished(true);
    }

    public void startLocalAudio() {
        setAudioPublished(true);
    }

    public void stopLocalAudio() {
        setAudioPublished(false);
    }

    public void muteLocalAudio(boolean mute) {
        setAudioPublished(!mute);
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        if (view != null) {
            view.setUserId(userId);
        }
    }

    public void stopRemoteView(String userId, int streamType) {
    }

    public void stopAllRemoteView() {
    }

    /** Starts writing what this member hears and says (16 kHz mono PCM) to a WAV file; -1 for an empty path. */
    public int startAudioRecording(TRTCCloudDef.TRTCAudioRecordingParams param) {
        if (param == null || param.filePath == null || param.filePath.isEmpty()) {
            return -1;
        }
        File parent = new File(param.filePath).getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return -2;
        }
        recordingPath = param.filePath;
        recording = new ByteArrayOutputStream();
        recordingStart = System.nanoTime();
        return 0;
    }

    /** Ends the recording; spans with no frame (no microphone here) are written as silence. */
    public void stopAudioRecording() {
        if (recording == null) {
            return;
        }
        long ms = (System.nanoTime() - recordingStart) / 1000000L;
        int wanted = (int) Math.min(ms * 32L, 32000L * 3600L);
        byte[] pcm = recording.toByteArray();
        if (pcm.length < wanted) {
            byte[] padded = new byte[wanted & ~1];
            System.arraycopy(pcm, 0, padded, 0, pcm.length);
            pcm = padded;
        }
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(pcm.length);
        try (FileOutputStream out = new FileOutputStream(recordingPath)) {
            out.write(header.array());
            out.write(pcm);
        } catch (IOException e) {
            post(l -> l.onError(-1, "audio recording: " + e.getMessage(), new Bundle()));
        }
        recording = null;
    }

    /** Publishes a video frame: this member's local render listener and the others' remote render listeners get it. */
    public void sendCustomVideoData(int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
        if (!inRoom) {
            return;
        }
        final String myId = params.userId;
        handler.post(() -> {
            if (localRenderListener != null) {
                localRenderListener.onRenderVideoFrame(myId, streamType, frame);
            }
        });
        for (TRTCCloud other : others()) {
            other.handler.post(() -> {
                TRTCCloudListener.TRTCVideoRenderListener l = other.remoteRenderListeners.get(myId);
                if (l != null) {
                    l.onRenderVideoFrame(myId, streamType, frame);
                }
            });
        }
    }

    /** Publishes an audio frame: it is this member's captured audio and the others' remote audio. */
    public void sendCustomAudioData(TRTCCloudDef.TRTCAudioFrame frame) {
        if (!inRoom) {
            return;
        }
        final String myId = params.userId;
        if (audioFrameListener != null) {
            audioFrameListener.onCapturedRawAudioFrame(frame);
        }
        record(frame);
        for (TRTCCloud other : others()) {
            if (other.audioFrameListener != null) {
                other.audioFrameListener.onRemoteUserAudioFrame(frame, myId);
            }
            other.record(frame);
        }
    }

    private void record(TRTCCloudDef.TRTCAudioFrame frame) {
        if (recording != null && frame.data != null && frame.sampleRate == 16000 && frame.channel == 1) {
            recording.write(frame.data, 0, frame.data.length);
        }
    }

    private void setVideoPublished(boolean published) {
        if (videoPublished == published) {
            return;
        }
        videoPublished = published;
        if (inRoom) {
            final String myId = params.userId;
            for (TRTCCloud other : others()) {
                other.post(l -> l.onUserVideoAvailable(myId, published));
            }
        }
    }

    private void setAudioPublished(boolean published) {
        if (audioPublished == published) {
            return;
        }
        audioPublished = published;
        if (inRoom) {
            final String myId = params.userId;
            for (TRTCCloud other : others()) {
                other.post(l -> l.onUserAudioAvailable(myId, published));
            }
        }
    }

    private List<TRTCCloud> others() {
        List<TRTCCloud> result = new ArrayList<>();
        if (params == null) {
            return result;
        }
        synchronized (ROOMS) {
            List<TRTCCloud> members = ROOMS.get(params.roomId);
            if (members != null) {
                for (TRTCCloud m : members) {
                    if (m != this) {
                        result.add(m);
                    }
                }
            }
        }
        return result;
    }

    private interface Call {
        void on(TRTCCloudListener l);
    }

    private void post(Call call) {
        handler.post(() -> {
            if (listener != null) {
                call.on(listener);
            }
        });
    }
}
