/*
 * Compresses a file or directory tree into one zip archive on a pool thread and reports start,
 * progress, success, cancel or failure by posting messages to the inherited handler. The public
 * zippingFile measures the total input size into fileSize, then the private overload opens the zip
 * stream and calls zipFile, which recurses through zipDir for directories. Progress is the running
 * byte count current divided by fileSize, so both fields are shared by every file of one run. The
 * overridden hooks forward to the listener given to addListener; if none was added they do
 * nothing.
 */
package com.galravo.module_base.helper;

import android.content.Context;

import com.galravo.base.listener.IStBaseListener;
import com.galravo.base.listener.IStProgressListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.ThreadPoolAppUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/*
 * 压缩文件助手
 */
public class ZippingFileHelper extends BaseHelper
{
    /**
     * Kept apart from the listener handed to the base class so the hooks can reach the
     * zip-specific callbacks.
     */
    private IZippingFileListener mZippingFileListener;

    /**
     * Private; instances come only from config.
     */
    private ZippingFileHelper(Context context)
    {
        super(context);
    }

    /**
     * Returns a fresh helper on each call; chain addListener, then call zippingFile(File, File).
     */
    public static ZippingFileHelper config(Context context)
    {
        return new ZippingFileHelper(context);
    }

    /**
     * Total input bytes, measured before zipping starts; while it is zero no progress is posted.
     */
    private long fileSize;
    /**
     * Bytes read so far across all files of the run; starts at 0 and is only ever added to.
     */
    private long current = 0;

    /**
     * Writes an entry for the directory itself, then each child beneath it, and stops at the first
     * child that returns false, which happens only on interruption.
     */
    private boolean zipDir(ZipOutputStream zos, String basePath, File dir, IStProgressListener zippingProgressListener) throws IOException
    {
        File[] files = dir.listFiles();
        File file;
        // The trailing slash marks the entry as a directory, so even an empty folder shows up in
        // the archive.
        basePath = basePath + "/";
        zos.putNextEntry(new ZipEntry(basePath));
        for (int i = 0; i < files.length; i++)
        {
            file = files[i];
            // Child names are joined onto the directory path, e.g. logs/ plus a.txt gives
            // logs/a.txt.
            if (!zipFile(zos, basePath + file.getName(), file, zippingProgressListener))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false only when the task was interrupted; I/O errors propagate up to the caller,
     * which turns them into a failure post. Regular files are copied in 1024-byte chunks.
     */
    private boolean zipFile(ZipOutputStream zos, String ze, File srcFile, IStProgressListener zippingProgressListener) throws IOException
    {
        if (isTaskInterrupted())
        {
            return false;
        }
        if (srcFile.isDirectory())
        {
            return zipDir(zos, ze, srcFile, zippingProgressListener);
        }
        FileInputStream fis = null;
        try
        {
            CLog.e("压缩文件  " + srcFile.getName());
            zos.putNextEntry(new ZipEntry(ze));
            fis = new FileInputStream(srcFile);
            byte bytes[] = new byte[1024];
            int lastUpdate = 0;
            while (true)
            {
                int count = fis.read(bytes);
                if (count == -1)
                {
                    break;
                }
                // Checked between chunks so a cancel stops even a large file mid-copy; the partly
                // written entry stays in the stream.
                if (isTaskInterrupted())
                {
                    return false;
                }
                current += count;
                if (fileSize != 0 && zippingProgressListener != null)
                {
                    // With fileSize 4096 and 1024 bytes read so far, update is 25; a percent is
                    // posted only when it rises above the last one posted for this file.
                    int update = (int) (current * 100 / fileSize);
                    if (update > lastUpdate)
                    {
                        // Clamped because current can pass fileSize if the inputs grew after they
                        // were measured.
                        zippingProgressListener.update(update > 100 ? 100 : update);
                        lastUpdate = update;
                    }
                }
                zos.write(bytes, 0, count);
            }
            CLog.e("fileSize = " + fileSize + ",current = " + current);
            zos.flush();
            AsyncLogger.Logging("压缩文件大小", "fileSize = " + fileSize + ",current = " + current);
        } finally
        {
            // Runs in finally so the input handle is released on interruption or error as well.
            if (null != fis) fis.close();
        }
        return true;
    }

    /**
     * Registers the listener with the base class as well, and returns this for chaining.
     */
    public ZippingFileHelper addListener(IZippingFileListener listener)
    {
        super.setListener(listener);
        this.mZippingFileListener = listener;
        return this;
    }

    @Override
    protected void onNetworkError()
    {
        // Reported as a failure with code 9003 and a message.
        if (mZippingFileListener != null) mZippingFileListener.onFailure(9003, "文件压缩失败");
    }

    @Override
    protected void onCancel()
    {
        if (mZippingFileListener != null) mZippingFileListener.onCancel();
    }

    @Override
    protected void onProgress(int progress)
    {
        if (mZippingFileListener != null) mZippingFileListener.onProgress(progress);
    }

    @Override
    protected void onSuccess()
    {
        if (mZippingFileListener != null) mZippingFileListener.onSuccess();
    }

    /**
     * Work runs on the pool thread. START is posted before the size is measured, and each
     * percent is posted as PROGRESS.
     */
    public void zippingFile(File saveZipDir, File zipFile)
    {
        // The whole measure-and-zip sequence runs off the calling thread, so this method returns
        // at once.
        ThreadPoolAppUtil.getInstance().execute(() ->
        {
            // 1: 开始
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            CLog.e("开始压缩...");
            // Measured before any entry is written so the progress percent has a denominator.
            fileSize = StFileUtil.getInstance().getFileSize(saveZipDir);
            // 2: 进度
            zippingFile(saveZipDir.getAbsolutePath(), zipFile.getAbsolutePath(), progress -> handler.obtainMessage(BaseHandler.PROGRESS, progress).sendToTarget());
        });
    }

    /**
     * 将输入文件或文件夹压缩成zip格式文件
     *
     * @param inputFileName           待压缩的文件或文件夹路径
     * @param outputFileName          zip输出文件路径
     * @param zippingProgressListener 压缩进度监听
     */
    private void zippingFile(String inputFileName, String outputFileName, IStProgressListener zippingProgressListener)
    {
        ZipOutputStream zos = null;
        try
        {
            // A CRC32 checksum stream sits between the zip stream and the output file.
            zos = new ZipOutputStream(new CheckedOutputStream(new FileOutputStream(outputFileName), new CRC32()));
            File inputFile = new File(inputFileName);
            // Entry names start at the input's own name, so zipping a folder named logs yields
            // logs/ and logs/... entries.
            if (zipFile(zos, inputFile.getName(), inputFile, zippingProgressListener))
            {
                CLog.e("压缩成功...");
                // 3: 成功
                handler.obtainMessage(BaseHandler.SUCCESS).sendToTarget();
            } else
            {
                CLog.e("压缩已取消...");
                // 5: 取消
                handler.obtainMessage(BaseHandler.CANCELED).sendToTarget();
            }
        } catch (Exception e)
        {
            // 4: 失败
            handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
        } finally
        {
            // Close errors are swallowed so they cannot replace the success, cancel or failure
            // already posted.
            try
            {
                if (null != zos) zos.close();
            } catch (IOException e)
            {

            }

            try
            {
                if (null != zos) zos.finish();
            } catch (IOException e)
            {

            }
        }
    }

    /**
     * Zip-specific callbacks on top of the inherited failure callback that onNetworkError uses.
     */
    public interface IZippingFileListener extends IStBaseListener
    {
        void onProgress(int progress);

        void onSuccess();

        void onCancel();
    }
}
