/*
 * Splits, copies and hashes files through a synchronized lazy singleton that holds no other state.
 * getTemporarySeparateFileList either copies a file of at most SEPARATE_FILE_SIZE into a sibling
 * "separate" folder or hands it to separateFile, which cuts it into 5 MiB pieces under a sibling
 * "temp" folder. writeToFile writes each piece and returns an offset that becomes the next piece's
 * start. Errors are printed, not thrown, so callers get partial lists, null hashes or zero offsets
 * instead.
 */
package com.galravo.module_base.util;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class FileQuickUtils {
    private static FileQuickUtils fileQuickUtils;

    /**
     * Piece size is 5 MiB = 5,242,880 bytes, an exact multiple of BUFFER_LENGTH (640 buffers), so
     * full pieces end on a buffer boundary.
     */
    public static final long SEPARATE_FILE_SIZE = 5 * 1024 * 1024;
    public static final int BUFFER_LENGTH = 8192;

    private FileQuickUtils() {
    }

    private String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (null != bytes && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking gives each byte as 0 to ff, and single digits get a leading 0, so 0x0a
                // becomes "0a" and a 16-byte digest becomes 32 characters. Null or empty input
                // returns null.
                String hex = Integer.toHexString(0xFF & bytes[i]);
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }

            return sb.toString();
        }
        return null;
    }

    public synchronized static FileQuickUtils getInstance() {
        if (null == fileQuickUtils) {
            fileQuickUtils = new FileQuickUtils();
        }
        return fileQuickUtils;
    }

    /**
     * Copies bytes of originalFile from start until the read pointer reaches end, then returns
     * that pointer. It returns 0 if the target can't be created or anything throws. Reads are
     * whole buffers, so the pointer stops at the first buffer boundary at or past end, or at end
     * of file.
     */
    private long writeToFile(File originalFile, String newFilePath, long start, long end) {
        long position = 0;
        RandomAccessFile random = null;
        RandomAccessFile newRandom = null;
        try {
            random = new RandomAccessFile(originalFile, "rw");
            byte[] buffer = new byte[BUFFER_LENGTH];
            File newFile = new File(newFilePath);

            if (null != newFile.getParentFile() && !newFile.getParentFile().exists()) {
                // mkdir creates only one missing level; deeper missing parents make createNewFile
                // throw, which gives 0.
                newFile.getParentFile().mkdir();
            }

            if (newFile.exists() || newFile.createNewFile()) {
                newRandom = new RandomAccessFile(newFile, "rw");
                // An existing target is truncated, so stale bytes from a longer earlier piece
                // don't remain.
                newRandom.setLength(0);

                random.seek(start);
                while (random.getFilePointer() < end) {
                    int len = random.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    newRandom.write(buffer, 0, len);
                }
                position = random.getFilePointer();
                random.close();
                newRandom.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != random) {
                try {
                    random.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != newRandom) {
                try {
                    newRandom.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return position;
    }

    public void copyFile(String sourcePath, String desPath) {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(desPath)) {
            return;
        }

        try {
            File sourceFile = new File(sourcePath);
            File desFile = new File(desPath);
            File parent = desFile.getParentFile();
            if (null == parent) {
                return;
            }

            if (!parent.exists()) {
                if (!parent.mkdirs()) {
                    return;
                }
            }

            // A missing source, an empty path, a null parent or a failed mkdirs all end silently
            // with nothing written.
            if (sourceFile.exists()) {


                if (desFile.exists()) {
                    //如果目标文件存在并删除成功，则重新创建
                    if (desFile.delete() && desFile.createNewFile()) {
                        copyFile(sourceFile, desFile);
                    }
                } else {
                    //如果目标文件不存在，则创建
                    if (desFile.createNewFile()) {
                        copyFile(sourceFile, desFile);
                    }
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public String getFileMd5(File file) {
        if (null == file || !file.isFile()) {
            return null;
        }

        FileInputStream in = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            // Hashes in 1 KB reads; a non-file or any exception gives null.
            MessageDigest digester = MessageDigest.getInstance("Md5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digester.update(buffer, 0, len);
            }
            return bytesToHexString(digester.digest());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public String getFileMd5Short(File file) {
        if (null == file || !file.isFile()) {
            return null;
        }

        //不大于500kb则全部获取
        if (file.length() <= 500 * 1024) {
            return getFileMd5(file);
        }

        FileInputStream in = null;
        byte[] buffer = new byte[1024];
        int len;
        long total = 0;
        try {
            MessageDigest digester = MessageDigest.getInstance("Md5");
            in = new FileInputStream(file);
            // total is raised before the limit check, so the read that would pass 512,000 bytes is
            // not digested. For large files only that prefix is hashed, so the result differs from
            // getFileMd5 on the same file.
            while ((len = in.read(buffer, 0, 1024)) != -1 && (total += len) <= 1024 * 500) {
                digester.update(buffer, 0, len);
            }
            return bytesToHexString(digester.digest());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public long getFileSize(File file) {
        if (null == file) {
            return 0;
        }
        // File.length gives 0 for a missing file too.
        return file.length();
    }

    public List<File> getTemporarySeparateFileList(File file) {
        List<File> list = new ArrayList<>();
        if (null == file || !file.exists() || !file.isFile()) {
            return list;
        }
        long size = getFileSize(file);
        if (size <= SEPARATE_FILE_SIZE) {
            File newFile;
            newFile = new File(file.getParent() + "/separate/" + file.getName());
            // mkdirs builds the "separate" folder and also a directory at the copy's own path.
            // copyFile then deletes that empty directory and creates the copy in its place, after
            // which isFile confirms it and it is listed.
            if (newFile.exists() || newFile.mkdirs()) {
                copyFile(file.getAbsolutePath(), newFile.getAbsolutePath());
                if (newFile.isFile()) {
                    list.add(newFile);
                }
            }
        } else {
            list = separateFile(file);
        }
        return list;
    }

    public List<File> separateFile(File file) {
        List<File> list = new ArrayList<>();
        if (null == file || !file.isFile() || null == file.getParentFile() || !file.getParentFile().isDirectory()) {
            return list;
        }
        String path = file.getParentFile().getAbsolutePath();

        RandomAccessFile randomAccessFile = null;
        try {
            // This handle only supplies the length; writeToFile reopens the file for each piece.
            randomAccessFile = new RandomAccessFile(file, "rw");
            long length = randomAccessFile.length();
            // count is the number of full pieces. A 12 MiB file gives count 2: pieces 0.tmp and
            // 1.tmp of 5 MiB each, and the 2 MiB rest goes to 2.tmp below. An exact 10 MiB file
            // gives only the two full pieces, since position then equals length.
            long count = length / SEPARATE_FILE_SIZE;
            long position = 0, nextLimit = 0;
            int i;
            for (i = 0; i < count; i++) {
                nextLimit = SEPARATE_FILE_SIZE * (i + 1);
                String newFilePath = path + "/temp/" + i + ".tmp";
                position = writeToFile(file, newFilePath, position, nextLimit);
                // Paths are added whether or not writeToFile succeeded.
                list.add(new File(newFilePath));
            }

            if (position < length) {
                String newFilePath = path + "/temp/" + i + ".tmp";
                writeToFile(file, newFilePath, position, length);
                list.add(new File(newFilePath));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != randomAccessFile) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;

    }

    private void copyFile(File sourcePath, File descPath) {
        try (BufferedInputStream is = new BufferedInputStream(new FileInputStream(sourcePath));
             BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(descPath))) {
            byte[] buffer = new byte[BUFFER_LENGTH];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy deletes the partial destination, so no truncated file remains.
            descPath.delete();
        }
    }
}
