/*
 * Extracts each file entry of a zip archive into an output directory on a pool thread. It reports
 * start, progress, success or failure through the handler, so listener calls run on the main
 * thread. Progress compares the bytes written across all entries with the archive's size on disk.
 * Any exception ends the whole extraction with FAILURE. Because BaseHandler routes FAILURE to
 * onNetworkError, that hook is overridden here to report an extraction failure.
 */
package com.galravo.module_base.helper;

import android.content.Context;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.ThreadPoolAppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UnZippingFileHelper extends BaseHelper {

    private IUnZippingFileListener mUnZippingFileListener;
    /**
     * Size of the archive file, used as the denominator for progress percentages.
     */
    private long fileSize;
    /**
     * Bytes written so far, summed over all entries rather than per entry.
     */
    private long current = 0;

    private UnZippingFileHelper(Context context) {
        super(context);
    }

    public static UnZippingFileHelper config(Context context) {
        return new UnZippingFileHelper(context);
    }

    public UnZippingFileHelper addListener(IUnZippingFileListener listener) {
        super.setListener(listener);
        this.mUnZippingFileListener = listener;
        return this;
    }

    /**
     * FAILURE messages land here and are always reported as 9003 with this helper's own message,
     * not the base class's network-based choice.
     */
    @Override
    protected void onNetworkError() {
        if (null != mUnZippingFileListener) {
            mUnZippingFileListener.onFailure(9003L, "\u6587\u4ef6\u89e3\u538b\u7f29\u5931\u8d25");
        }
    }

    @Override
    protected void onCancel() {
        if (null != mUnZippingFileListener) {
            mUnZippingFileListener.onCancel();
        }
    }

    @Override
    protected void onProgress(int process) {
        if (null != mUnZippingFileListener) {
            mUnZippingFileListener.onProgress(process);
        }
    }

    @Override
    protected void onSuccess() {
        if (null != mUnZippingFileListener) {
            mUnZippingFileListener.onSuccess();
        }
    }

    public void unZipFile(String zipPath, String outputDir) {
        ThreadPoolAppUtil.getInstance().execute(() -> {
            // START is posted from the worker thread, so it can arrive after unZipFile has
            // returned.
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            ZipFile zipFile = null;
            try {
                // Measured before opening the archive so that progress has a denominator; a size
                // of 0 turns progress updates off.
                fileSize = StFileUtil.getInstance().getFileSize(new File(zipPath));
                zipFile = new ZipFile(zipPath);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    // Directory entries are skipped, because parent folders are created when a
                    // file beneath them is written.
                    if (entry.isDirectory()) {
                        continue;
                    }
                    inputStream = zipFile.getInputStream(entry);
                    // The file is created under the joined path.
                    String zipEntryName = outputDir + File.separator + entry.getName();
                    File targetFile = new File(zipEntryName);
                    //防止压缩包条目写到解压目录之外
                    String outputRoot = new File(outputDir).getCanonicalPath() + File.separator;
                    if (!targetFile.getCanonicalPath().startsWith(outputRoot)) {
                        throw new IOException("非法的压缩包条目: " + entry.getName());
                    }
                    // An existing file is reused, and FileOutputStream truncates it before
                    // writing.
                    if (!targetFile.exists()) {
                        File parentFile = targetFile.getParentFile();
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        targetFile.createNewFile();
                    }
                    outputStream = new FileOutputStream(targetFile);

                    // A 1 MiB buffer is allocated for each entry.
                    byte[] bytes = new byte[1024 * 1024];
                    int lastProgress = 0;
                    while (true) {
                        int length = inputStream.read(bytes);
                        if (length > 0) {
                            outputStream.write(bytes, 0, length);
                            current += length;
                            if (0 != fileSize && null != mUnZippingFileListener) {
                                // The counted bytes are uncompressed while the denominator is the
                                // archive size, so the ratio can pass 100. For example, 3 MB
                                // written from a 1 MB archive gives 300, which is clamped to 100
                                // when posted. The multiplication is done in long.
                                int process = (int) (current * 100 / fileSize);
                                // lastProgress restarts at 0 for each entry. Within an entry, only
                                // a rise in the whole percentage is posted, which limits messages
                                // to the main thread.
                                if (process > lastProgress) {
                                    handler.obtainMessage(BaseHandler.PROGRESS, process > 100 ? 100 : process).sendToTarget();
                                    lastProgress = process;
                                }
                            }
                        } else {
                            outputStream.flush();
                            break;
                        }
                    }
                    // Streams are closed and set to null after each entry, so the finally block
                    // only closes what a failing entry left open.
                    outputStream.close();
                    outputStream = null;
                    inputStream.close();
                    inputStream = null;
                }

                handler.obtainMessage(BaseHandler.SUCCESS).sendToTarget();
            } catch (Exception e) {
                AsyncLogger.Logging("解压缩文件压缩包 e:" + e.getMessage());
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            } finally {
                if (null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                    }
                }
                if (null != inputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
                if (null != zipFile) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Adds cancel, success and progress callbacks to the base start and failure pair.
     */
    public interface IUnZippingFileListener extends IStBaseListener {
        void onCancel();

        void onSuccess();

        void onProgress(int process);
    }
}
