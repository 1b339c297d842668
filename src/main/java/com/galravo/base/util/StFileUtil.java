package com.galravo.base.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.galravo.base.log.CLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件工具类
 */
public class StFileUtil {

    private static volatile StFileUtil instance;

    private StFileUtil() {
    }

    public static StFileUtil getInstance() {
        if (instance == null) {
            synchronized (StFileUtil.class) {
                if (instance == null) {
                    instance = new StFileUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 外部存储是否可用
     */
    public boolean isSdAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 删除单个文件
     */
    public boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            return deleteDirectory(file);
        }
        return file.delete();
    }

    public boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    /**
     * 删除目录及其中所有内容
     */
    public boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        deleteDir(dir, true);
        return !dir.exists();
    }

    public boolean deleteDirectory(String path) {
        return !TextUtils.isEmpty(path) && deleteDirectory(new File(path));
    }

    /**
     * 删除文件或目录
     */
    public boolean deleteFolder(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        return file.isFile() ? file.delete() : deleteDirectory(file);
    }

    /**
     * 删除目录下的所有内容
     *
     * @param deleteSelf 是否同时删除目录本身
     */
    public static void deleteDir(File dir, boolean deleteSelf) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file, true);
                } else {
                    file.delete();
                }
            }
        }
        if (deleteSelf) {
            dir.delete();
        }
    }

    /**
     * 文件或目录大小（字节），不存在时为 0
     */
    public long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * 读取文本文件内容（UTF-8），失败返回 null
     */
    public String getJsonStringFromFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyFile(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            CLog.e("StFileUtil", "read error:" + e.getMessage());
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * 将文本覆盖写入文件（UTF-8）
     */
    public boolean writeJsonString2File(File file, String json) {
        if (file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, false);
            out.write((json == null ? "" : json).getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            CLog.e("StFileUtil", "write error:" + e.getMessage());
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 以 JPEG 保存图片
     */
    public boolean saveBitmapToJPEGFile(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * 以 PNG 保存图片
     */
    public boolean saveBitmap2File(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG, 100);
    }

    private boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            boolean ok = bitmap.compress(format, quality, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            CLog.e("StFileUtil", "save bitmap error:" + e.getMessage());
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 复制流，不关闭流
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }

    /**
     * 复制文件
     */
    public static boolean copyFile(String srcPath, String destPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
            return false;
        }
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            copyFile(in, out);
            return true;
        } catch (IOException e) {
            CLog.e("StFileUtil", "copy error:" + e.getMessage());
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 通知媒体库扫描文件（新增或已删除）
     */
    public static void scanMediaFile(Context context, File file) {
        if (context == null || file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
