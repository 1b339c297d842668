// Stand-in for Tencent LiteAV's TXAudioEffectManager: no sound device here, so a track "plays" at once and completes.
package com.tencent.liteav.audio;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TXAudioEffectManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    private final Set<Integer> playing = new HashSet<>();
    private int allMusicVolume = 100;

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public static class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;
        public boolean isShortFile;
        public long startTimeMS;
        public long endTimeMS;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    public void setAllMusicVolume(int volume) {
        allMusicVolume = volume;
    }

    public int getAllMusicVolume() {
        return allMusicVolume;
    }

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        if (observer == null) {
            observers.remove(id);
        } else {
            observers.put(id, observer);
        }
    }

    /** Starts the track: a missing local file fails with -4001; otherwise it starts and completes on the main looper. */
    public boolean startPlayMusic(AudioMusicParam param) {
        final int id = param.id;
        String path = param.path;
        boolean local = path != null && !path.startsWith("http");
        final int err = (path == null || (local && !new File(path).exists())) ? -4001 : 0;
        playing.add(id);
        handler.post(() -> {
            TXMusicPlayObserver o = observers.get(id);
            if (o != null) {
                o.onStart(id, err);
            }
        });
        handler.post(() -> {
            if (!playing.remove(id)) {
                return;
            }
            TXMusicPlayObserver o = observers.get(id);
            if (o != null) {
                o.onComplete(id, err);
            }
        });
        return err == 0;
    }

    public void stopPlayMusic(int id) {
        playing.remove(id);
    }

    public boolean isPlaying(int id) {
        return playing.contains(id);
    }
}
