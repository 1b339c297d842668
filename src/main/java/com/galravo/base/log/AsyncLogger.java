/*
 * Writes timestamped log lines to per-day text files on external storage through one background
 * thread. The static Logging methods lazily create the singleton, Log stamps each message and
 * enqueues it, and WriteThread drains the queue, appending each line to the file named for the
 * current date, then waits on its lock until enqueue wakes it. The same thread object also
 * resolves the log directory and file and prunes old files, but those helpers run on whichever
 * thread calls them.
 */
package com.galravo.base.log;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.galravo.base.util.StFileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 日志工具类
 */
public class AsyncLogger {
    /**
     * 日志前缀
     */
    private static final String PREFIX = "st_log_";
    /**
     * 日志后缀
     */
    private static final String SUFFIX = ".txt";

    private final WriteThread mThread;
    private final SimpleDateFormat mFormat;
    /**
     * getInstance uses double-checked locking, which needs this field volatile so other threads
     * see a fully built logger.
     */
    private volatile static AsyncLogger instance;

    /**
     * The writer thread starts here, so the first getInstance call spawns it; this format stamps
     * each line and is separate from the thread's file-name date format.
     */
    private AsyncLogger() {
        mFormat = new SimpleDateFormat("MM-dd HH:mm:ss:SS", Locale.getDefault());
        mThread = new WriteThread();
        mThread.start();
    }

    public static AsyncLogger getInstance() {
        if (instance == null) {
            synchronized (AsyncLogger.class) {
                if (instance == null) {
                    instance = new AsyncLogger();
                }
            }
        }
        return instance;
    }

    public static void Logging(String msg) {
        Logging(null, msg);
    }

    public static void Logging(String tag, String msg) {
        getInstance().Log(tag, msg);
    }

    /**
     * Also prints to logcat, then queues the message plus the printed stack trace joined with
     * CRLF; if rendering the trace throws, only a fallback line is queued.
     */
    public static void Logging(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
        String dump;
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            dump = msg + "\r\n" + sw.toString() + "\r\n";
        } catch (Exception err) {
            dump = msg + " fail to print Exception";
        }
        getInstance().Log(tag, dump);
    }

    /**
     * 判断该文件是否为存放日志的文件
     *
     * @param file 文件
     * @return true or false
     */
    public static boolean isLogFile(File file) {
        // Matches the naming logFile uses, PREFIX plus a name plus SUFFIX; a null file is not a
        // log file.
        if (file != null) {
            String fileName = file.getName();
            return fileName.startsWith(PREFIX) && fileName.endsWith(SUFFIX);
        }
        return false;
    }

    public static class WriteThread extends Thread {
        /**
         * False while the thread is about to wait, which tells enqueue a notify is needed; it
         * becomes true again once the thread re-enters the lock.
         */
        private volatile boolean running = true;
        /**
         * Zero-length array used only as the monitor for wait and notify.
         */
        private final byte[] lock = new byte[0];
        private final ConcurrentLinkedQueue<String> mQueue;
        private final SimpleDateFormat mFormat;

        public WriteThread() {
            mQueue = new ConcurrentLinkedQueue<>();
            mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }

        @Override
        public void run() {
            // Loops forever: while holding lock it drains every queued line, then waits unless a
            // line arrived in the meantime; an interrupt is printed and the loop continues.
            while (true) {
                synchronized (lock) {
                    running = true;
                    while (!mQueue.isEmpty()) {
                        try {
                            String str = mQueue.poll();
                            recordStringLog(str);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    running = false;
                    try {
                        if (mQueue.isEmpty()) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        protected File getSdCardRoot() {
            if (!StFileUtil.getInstance().isSdAvailable()) {
                return null;
            }
            return Environment.getExternalStorageDirectory();
        }

        /**
         * Returns the seektruth folder under the external storage root, creating it if missing, or
         * null when storage is unavailable or mkdirs fails, which includes an existing
         * non-directory of that name.
         */
        public File addLogDir() {
            File root = getSdCardRoot();
            if (root == null) {
                return null;
            }
            File dir = new File(root, "seektruth");
            if (!dir.exists()) {
                boolean f = dir.mkdirs();
                if (!f) {
                    return null;
                }
            } else {
                if (!dir.isDirectory()) {
                    boolean f = dir.mkdirs();
                    if (!f) {
                        return null;
                    }
                }
            }
            return dir;
        }

        /**
         * Creates an empty file if none exists; null when the directory is unavailable, creation
         * returns false or throws IOException.
         */
        public File addLogFile(String name) {
            File logDir = addLogDir();
            if (logDir == null){
                return null;
            }
            File f = new File(logDir, PREFIX + name + SUFFIX);
            try {
                if (!f.exists()) {
                    boolean isOK = f.createNewFile();
                    if (!isOK) {
                        return null;
                    }
                }
            } catch (IOException e) {
                CLog.e("日志文件", "addLogFile error:" + e.getMessage());
                return null;
            }
            return f;
        }

        public void awake() {
            synchronized (lock) {
                lock.notify();
            }
        }

        /**
         * 删除指定时间外的日志文件
         *
         * @param maxValidDay 日志最大有效期限（单位天）
         */
        public void deleteLogFilesWhichOutOfSpecifiedDays(int maxValidDay) {
            File logDir = addLogDir();
            if (logDir == null) {
                return;
            }
            // listFiles returns null on an I/O problem, in which case nothing is deleted.
            File[] files = logDir.listFiles();

            if (files == null) {
                return;
            }

            for (File file : files) {
                String fileName = file.getName();
                if (fileName.startsWith(PREFIX) && fileName.endsWith(SUFFIX)) {
                    // Strips prefix and suffix to leave the date part; a name that doesn't parse
                    // throws, is logged, and that file is kept.
                    String yyyMMdd = fileName.replace(PREFIX, "").replace(SUFFIX, "");
                    try {
                        Date date;
                        synchronized (mFormat) {
                            date = mFormat.parse(yyyMMdd);
                        }
                        if (date != null) {
                            // The difference is absolute, so future-dated files age too, and days
                            // are floored: 47 hours gives diffDays 1, kept when maxValidDay is 2.
                            long offsetMillis = Math.abs(new Date().getTime() - date.getTime());
                            long diffDays = offsetMillis / (1000L * 3600 * 24);
                            if (diffDays >= maxValidDay) {
                                StFileUtil.getInstance().deleteFile(file);
                            }
                        }
                    } catch (Exception e) {
                        CLog.e("日志文件", "删除日志失败：" + e.getMessage());
                    }
                } else {
                    // Any file in the directory that doesn't follow the log naming is deleted
                    // outright.
                    StFileUtil.getInstance().deleteFile(file);
                }
            }
        }

        /**
         * Adds the line first, then notifies only if the thread reports itself idle.
         */
        public void enqueue(String log) {
            mQueue.add(log);
            if (!isRunning()) {
                awake();
            }
        }

        public boolean isLogFileExisted(String date) {
            File file = addLogFile(date);
            return file != null && file.exists() && file.length() > 3;
        }

        public boolean isRunning() {
            return running;
        }

        /**
         * The name comes from today's date, so writes move to a new file when the date changes;
         * the lock is needed because SimpleDateFormat is not thread-safe and callers' threads use
         * this too.
         */
        public File logFile() {
            String name;
            synchronized (mFormat) {
                name = mFormat.format(new Date());
            }
            return addLogFile(name);
        }

        public void recordStringLog(String string) {
            File logFile = logFile();
            if (logFile == null) {
                return;
            }
            BufferedWriter writer = null;
            try {
                // Append mode, reopened for each line and closed in finally, so each line reaches
                // the file before the next is taken.
                writer = new BufferedWriter(new FileWriter(logFile, true));
                writer.write(string);
                writer.newLine();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Synchronized because the shared SimpleDateFormat is not thread-safe; a null or empty tag
     * leaves just date and message.
     */
    public void Log(String tag, String msg) {
        synchronized (this) {
            String date = mFormat.format(new Date());
            String tagStr = TextUtils.isEmpty(tag) ? "" : tag + " ";
            String log = date + " " + tagStr + msg;
            mThread.enqueue(log);
        }
    }

    /**
     * 获取当前日志文件
     *
     * @return 当前日志文件
     */
    public File currentFile() {
        if (mThread != null) {
            return mThread.logFile();
        }
        return null;
    }

    /**
     * 删除指定时间外（比如已过了7天）的日志文件
     *
     * @param maxValidDay 日志最大有效期限（单位天）
     */
    public void deleteLogFilesWhichOutOfSpecifiedDays(int maxValidDay) {
        mThread.deleteLogFilesWhichOutOfSpecifiedDays(maxValidDay);
    }

    /**
     * 获取日志目录
     *
     * @return 日志目录
     */
    public File getLogDir() {
        if (mThread != null) {
            return mThread.addLogDir();
        }
        return null;
    }
}
