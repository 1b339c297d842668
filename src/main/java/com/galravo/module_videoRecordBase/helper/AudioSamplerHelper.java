/*
 * Converts lists of raw PCM or WAV recordings into WAV files played at a changed tempo, and
 * reports the outcome through an IAudioSamplerListener. config builds an instance, and addListener
 * registers the listener with both BaseHelper and this class. pcm2SpecialRateWav and
 * wav2SpecialRateWav post START, do the file work on the shared thread pool, and post COMPLETION
 * or FAILURE to the inherited handler. Each PCM file is first wrapped as a "...temp.wav" file by
 * StPcmToWavUtil, then run through the one SoundTouch instance, which writes the final ".wav".
 * handleResult and onNetworkError notify the listener and then close that SoundTouch.
 */
package com.galravo.module_videoRecordBase.helper;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaMetadataRetriever;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_videoRecordBase.listener.IAudioSamplerListener;
import com.galravo.module_videoRecordBase.util.StPcmToWavUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.surina.soundtouch.SoundTouch;

/**
 * 描述：音频原始采样帮助类
 */

public final class AudioSamplerHelper extends BaseHelper {
    /**
     * 音频原始采样监听
     */
    private IAudioSamplerListener mAudioSampleListener;
    /**
     * 采样率
     */
    private int mSampleRate = 16000;
    /**
     * 声道
     */
    private int mChannel = AudioFormat.CHANNEL_IN_MONO;
    /**
     * 位数
     */
    private int mFormat = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Created in the constructor and reused by every conversion call, with setTempo called before
     * each processFile.
     */
    private SoundTouch soundTouch;

    private AudioSamplerHelper(Context context) {
        super(context);
        soundTouch = new SoundTouch();
    }

    /**
     * 构建 AudioSamplerHelper
     *
     * @param context 上下文
     * @return
     */
    public static AudioSamplerHelper config(Context context) {
        return new AudioSamplerHelper(context);
    }

    /**
     * 添加监听
     *
     * @param audioSampleListener
     * @return
     */
    public AudioSamplerHelper addListener(IAudioSamplerListener audioSampleListener) {
        super.setListener(audioSampleListener);
        mAudioSampleListener = audioSampleListener;
        return this;
    }

    /**
     * 获取音频文件时长
     */
    public static long getDuration(String filePath) throws IOException {

        // Reads METADATA_KEY_DURATION, which is in milliseconds, so a value of "12345" returns
        // 12345. With a null path no source is set. That case, a missing key (parseLong of null
        // throws NumberFormatException) and any other exception all return 0. The retriever is
        // released in finally on every path.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        try {
            if (filePath != null) {
                mmr.setDataSource(filePath);
            }
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(duration);
        } catch (Exception ex) {
            return 0L;
        } finally {
            mmr.release();
        }
    }

    @Override
    protected void handleResult(RootResult result) {
        // The result object is not inspected. The listener is told of success first, and the
        // SoundTouch is closed only after onSuccess returns.
        if (mAudioSampleListener != null) {
            mAudioSampleListener.onSuccess();
        }
        soundTouch.close();
    }

    @Override
    protected void onNetworkError() {
        if (mAudioSampleListener != null) {
            // Reports failure with code 0 and a fixed message, then closes the SoundTouch as
            // handleResult does.
            mAudioSampleListener.onFailure(0, "\u8bed\u97f3\u6587\u4ef6\u8f6c\u7801\u5931\u8d25");
        }
        soundTouch.close();
    }

    /**
     * pcm文件转specialRate倍速是音频文件
     *
     * @param files
     */
    public void pcm2SpecialRateWav(List<File> files, float specialRate) {
        // START goes out on the caller's thread. The conversion itself runs on the pool, file
        // by file, in list order.
        handler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            boolean isSuccess = true;
            File tempPcmFile;
            File tempWavFile;
            for (File file : files) {
                tempPcmFile = file;
                // Example: "/x/rec.pcm" gives the intermediate "/x/rectemp.wav", and pcm2Wav then
                // writes the final "/x/rec.wav".
                tempWavFile = new File(file.getAbsolutePath().replace(".pcm", "temp.wav"));
                //多段音频有一段合成失败，则全部算失败
                try {
                    // Once isSuccess is false, the && skips pcm2Wav, so the files after the first
                    // failure are not converted at all.
                    if (isSuccess && pcm2Wav(tempPcmFile, tempWavFile, specialRate)) {
                        isSuccess = true;
                    } else {
                        isSuccess = false;
                    }
                } catch (RuntimeException e) {
                    isSuccess = false;
                }
            }
            if (isSuccess) {
                handler.obtainMessage(BaseHandler.COMPLETION).sendToTarget();
            } else {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            }
        });
    }

    public boolean pcm2Wav(File sourcePcmFile, File destWavFile, float specialRate) {
        // This exception is caught in pcm2SpecialRateWav, which then counts the run as failed and
        // sends FAILURE.
        if (!sourcePcmFile.exists()) {
            throw new RuntimeException(sourcePcmFile.getAbsolutePath() + ",there is no pcm file");
        }
        // If delete fails, the file still exists, the block below is skipped and the method
        // returns false without converting.
        if (destWavFile.exists()) {
            destWavFile.delete();
        }
        if (!destWavFile.exists()) {
            try {
                destWavFile.createNewFile();
                // The rate, channel and format fields are only set at their declarations, so every
                // PCM input is read as 16 kHz mono 16-bit.
                StPcmToWavUtil util = new StPcmToWavUtil(mSampleRate, mChannel, mFormat);
                util.pcmToWav(sourcePcmFile.getAbsolutePath(), destWavFile.getAbsolutePath());

                String tempWavPath = destWavFile.getAbsolutePath();
                // Maps the intermediate name back to the output name, for example "/x/rectemp.wav"
                // to "/x/rec.wav". Any old output there is deleted first.
                File tempFile = new File(tempWavPath.replace("temp.wav", ".wav"));
                if (tempFile.exists()) {
                    tempFile.delete();
                }

                //倍速处理
                soundTouch.setTempo(specialRate);
                // Reads the intermediate WAV and writes the tempo-changed output. This code does
                // not delete the intermediate file.
                soundTouch.processFile(tempWavPath, tempFile.getAbsolutePath());
                return true;
            } catch (IOException e) {
                // An IOException here returns false, which makes pcm2SpecialRateWav mark the whole
                // batch as failed.
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Inputs are expected to contain "temp.wav". Otherwise the output path equals the input, and
     * the input is deleted before processing. This path always ends with COMPLETION.
     */
    public void wav2SpecialRateWav(List<File> files, float specialRate) {
        handler.obtainMessage(BaseHandler.START).sendToTarget();
        ThreadPoolAppUtil.getInstance().execute(() -> {
            File tempWavFile;
            File tempFile;
            for (File file : files) {
                tempWavFile = file;
                // Example: "/x/rectemp.wav" is written out as "/x/rec.wav". Files run one after
                // another on the pool thread.
                tempFile = new File(file.getAbsolutePath().replace("temp.wav", ".wav"));
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                soundTouch.setTempo(specialRate);
                soundTouch.processFile(tempWavFile.getAbsolutePath(), tempFile.getAbsolutePath());
            }
            handler.obtainMessage(BaseHandler.COMPLETION).sendToTarget();
        });
    }

}
