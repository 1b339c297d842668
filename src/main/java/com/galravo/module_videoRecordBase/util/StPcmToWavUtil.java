/*
 * Turns a raw PCM file into a WAV file. It writes a 44-byte RIFF/WAVE header and then copies the
 * PCM bytes unchanged. The constructor fixes the sample rate, channel config and copy buffer size.
 * pcmToWav derives the channel count and byte rate from these and passes them to the header
 * writer. Bits per sample is fixed at 16 in the header, whatever encoding was given, because the
 * encoding only affects the buffer size.
 */
package com.galravo.module_videoRecordBase.util;

import android.media.AudioRecord;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class StPcmToWavUtil {

    private int mSampleRate;//采样率

    private int mChannel;//声道

    private int mBufferSize;//缓存

    /**
     * The minimum recorder buffer size is used here only as the chunk size for copying the file.
     */
    public StPcmToWavUtil(int sampleRate, int channel, int encoding) {
        this.mSampleRate = sampleRate;
        this.mChannel = channel;
        // 获得缓冲区字节大小
        this.mBufferSize = AudioRecord.getMinBufferSize(mSampleRate,
                mChannel, encoding);
    }

    /**
     * 添加wav的音频头
     *
     * @param totalAudioLen  音频数据长度
     * @param totalDataLen   RIFF 块大小
     * @param longSampleRate 采样率：根据录音的参数传入即可
     * @param channels       声道数
     * @param byteRate       每秒字节数
     */
    private void writeWaveFileHeader(FileOutputStream fos, long totalAudioLen, long totalDataLen, long longSampleRate,
                                     int channels, long byteRate) throws IOException {
        // Every multi-byte field is little-endian. For example, a 44100 Hz sample rate (0xAC44) is
        // written as bytes 0x44, 0xAC, 0x00, 0x00.
        byte[] headerBytes = new byte[44];

        //RIFF chunk
        headerBytes[0] = 'R'; // RIFF
        headerBytes[1] = 'I';
        headerBytes[2] = 'F';
        headerBytes[3] = 'F';
        // Only the low 32 bits are kept, so lengths over 4 GiB wrap around in the header.
        headerBytes[4] = (byte) (totalDataLen & 0xff);
        headerBytes[5] = (byte) ((totalDataLen >> 8) & 0xff);
        headerBytes[6] = (byte) ((totalDataLen >> 16) & 0xff);
        headerBytes[7] = (byte) ((totalDataLen >> 24) & 0xff);

        //WAVE chunk
        headerBytes[8] = 'W';
        headerBytes[9] = 'A';
        headerBytes[10] = 'V';
        headerBytes[11] = 'E';
        // 'fmt ' sub-chunk.
        headerBytes[12] = 'f';
        headerBytes[13] = 'm';
        headerBytes[14] = 't';
        headerBytes[15] = ' ';
        // Format chunk size.
        headerBytes[16] = 16; // 4 bytes: size of 'fmt ' chunk
        headerBytes[17] = 0;
        headerBytes[18] = 0;
        headerBytes[19] = 0;
        // Audio format (1: PCM).
        headerBytes[20] = 1; // format = 1
        headerBytes[21] = 0;
        // Number of channels.
        headerBytes[22] = (byte) channels;
        headerBytes[23] = 0;

        // Sample rate.
        headerBytes[24] = (byte) (longSampleRate & 0xff);
        headerBytes[25] = (byte) ((longSampleRate >> 8) & 0xff);
        headerBytes[26] = (byte) ((longSampleRate >> 16) & 0xff);
        headerBytes[27] = (byte) ((longSampleRate >> 24) & 0xff);

        // Byte rate.
        headerBytes[28] = (byte) (byteRate & 0xff);
        headerBytes[29] = (byte) ((byteRate >> 8) & 0xff);
        headerBytes[30] = (byte) ((byteRate >> 16) & 0xff);
        headerBytes[31] = (byte) ((byteRate >> 24) & 0xff);

        // Block align.
        headerBytes[32] = (byte) (channels * 2);
        headerBytes[33] = 0;
        // Bits per sample.
        headerBytes[34] = 16;
        headerBytes[35] = 0;

        // Data sub-chunk.
        headerBytes[36] = 'd';
        headerBytes[37] = 'a';
        headerBytes[38] = 't';
        headerBytes[39] = 'a';
        headerBytes[40] = (byte) (totalAudioLen & 0xff);
        headerBytes[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        headerBytes[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        headerBytes[43] = (byte) ((totalAudioLen >> 24) & 0xff);

        // Must be written before any audio data, because the data sub-chunk begins right after
        // byte 44.
        fos.write(headerBytes, 0, 44);
    }

    /**
     * pcm文件转wav文件
     *
     * @param inFilename  源文件路径
     * @param outFilename 目标文件路径
     */
    public void pcmToWav(String inFilename, String outFilename) {
        FileInputStream in = null;
        FileOutputStream out = null;
        //原始PCM音频数据长度
        long totalAudioLen = 0;
        // 声道配置为 16（单声道）时按 1 个声道处理，否则按 2 个声道处理
        int channels = mChannel == 16 ? 1 : 2;
        // 每秒字节数（16 位采样）
        long byteRate = 16 * mSampleRate * channels / 8;

        // For 44100 Hz mono, byteRate is 16 * 44100 * 1 / 8 = 88200.
        byte[] data = new byte[mBufferSize];
        try {
            in = new FileInputStream(inFilename);
            out = new FileOutputStream(outFilename);
            // The header needs the data length before copying starts, so the input file's size is
            // taken up front. For 1000 PCM bytes, the RIFF size is 1036 and the output file is
            // 1044 bytes.
            totalAudioLen = in.getChannel().size();
            // RIFF 块大小：音频数据长度加上其后 36 字节的头部
            long totalDataLen = totalAudioLen + 36;

            writeWaveFileHeader(out, totalAudioLen, totalDataLen,
                    mSampleRate, channels, byteRate);
            int length;
            // Each chunk is copied as read and flushed at once. The last chunk may be shorter than
            // the buffer, so only length bytes are written.
            while ((length = in.read(data)) != -1) {
                out.write(data, 0, length);
                out.flush();
            }
        } catch (IOException e) {
            // I/O errors are printed and swallowed. The method returns normally, and a partly
            // written output file may remain.
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
