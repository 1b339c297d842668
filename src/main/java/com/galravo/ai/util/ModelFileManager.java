/*
 * Manages files under a "model" folder inside the app's internal files directory. A single lazily
 * created instance creates that folder and empty files on demand. It also deletes files and
 * computes a file's MD5 as lowercase hex. Every lookup goes through the private directory helpers,
 * which return null when the directory cannot be obtained or created. Public creators pass that
 * null on to the caller.
 */
package com.galravo.ai.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * <pre>
 *     desc  : 提供模型文件的管理。
 * </pre>
 */
public final class ModelFileManager {

    private final static String DIR_MODEL = "model";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ModelFileManager instance;

    private final Context mContext;

    private ModelFileManager(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to a shorter-lived component. The context passed on later calls is ignored.
        mContext = context.getApplicationContext();
    }

    public static ModelFileManager getInstance(Context context) {
        if (null == instance) {
            synchronized (ModelFileManager.class) {
                if (null == instance) {
                    instance = new ModelFileManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * @return 根目录 /files
     */
    private File addInternalRootDir() {
        // The internal files directory, whether or not external storage is mounted.
        return mContext.getFilesDir();
    }

    /**
     * 模型目录
     */
    private File addModelDir() {
        final File root = addInternalRootDir();
        if (null != root) {
            final File targetDir = new File(root, DIR_MODEL);
            if (targetDir.exists() && targetDir.isDirectory()) {
                return targetDir;
            } else {
                // If a plain file already occupies the path, mkdirs fails and the method returns
                // null.
                final boolean isSuccess = targetDir.mkdirs();
                if (isSuccess) {
                    return targetDir;
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * 添加模型文件
     *
     * @param fileName 模型文件名称
     */
    public File addModelFile(String fileName) {
        // Returns the existing file untouched if present; otherwise creates an empty one. A failed
        // creation or an IOException yields null.
        final File targetDir = addModelDir();
        if (null == targetDir) {
            return null;
        }
        try {
            File targetFile = new File(targetDir, fileName);
            if (!targetFile.exists()) {
                final boolean isSucceed = targetFile.createNewFile();
                if (isSucceed) {
                    return targetFile;
                } else {
                    return null;
                }
            } else {
                return targetFile;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 添加模型压缩文件
     *
     * @param fileName 模型文件名称
     */
    public File addModelZipFile(String fileName) {
        // Behaves exactly like addModelFile, using the same folder and the same creation rules.
        final File targetDir = addModelDir();
        if (null == targetDir) {
            return null;
        }
        try {
            File targetFile = new File(targetDir, fileName);
            if (!targetFile.exists()) {
                final boolean isSucceed = targetFile.createNewFile();
                if (isSucceed) {
                    return targetFile;
                } else {
                    return null;
                }
            } else {
                return targetFile;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean deleteFile(String filePath) {
        if (null == filePath) {
            // A null path counts as nothing to delete, so it reports success.
            return true;
        }
        return deleteFile(new File(filePath));
    }

    public boolean deleteModelFile(String fileName) {
        // When the root directory is unavailable, this reports success without touching the file.
        final File root = addInternalRootDir();
        if (null == root) {
            return true;
        }
        // Builds the path root/model/fileName, the same location addModelFile uses.
        return deleteFile(new File(root, DIR_MODEL + "/" + fileName));
    }

    /**
     * sdCard是否可用
     */
    public boolean isSdAvailable() {
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * @param file 待删除文件
     * @return 文件在手机中还存在, 则为 false(删除失败); 否则为 true(删除成功)
     */
    public boolean deleteFile(File file) {
        // A missing file is reported as deleted, so true means "no longer present" rather than
        // "this call removed it".
        if (null != file && file.exists()) {
            return file.delete();
        } else {
            return true;
        }
    }

    private static String bytesToHexString(byte[] b) {
        StringBuilder stringBuilder = new StringBuilder();
        if (b == null || b.length <= 0) {
            return null;
        }
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF makes a negative byte positive, so -1 becomes 255 and prints as
            // "ff".
            int v = b[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Pads single digits so each byte is exactly two characters, e.g. 10 gives "a" and is
            // appended as "0a".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    public static String getFileMd5(File file) {
        if (file != null && file.isFile()) {
            byte[] buffer = new byte[1024];
            MessageDigest digest;
            FileInputStream in = null;
            try {
                digest = MessageDigest.getInstance("Md5");
                in = new FileInputStream(file);
                int len;
                // Reads in 1024-byte chunks and feeds the digest only the len bytes actually read,
                // so a short final chunk adds no stale buffer bytes.
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                return bytesToHexString(digest.digest());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        // Null is also returned for a null file, a missing path, or a directory.
        return null;
    }


}
