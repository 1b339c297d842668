/*
 * Locates the AI model and asr resources in fixed places: resource/asr/mobvoi.zip under the
 * internal files directory, and resource/ai/model.tflite, resource/asr/mobvoi and
 * resource/asr_retry under the external files directory. The query methods only check what exists,
 * except the retry folder, which is created on demand. deleteResourceDir removes the internal
 * "resource" folder, while addResourceZipFileInFileDir creates resource.zip at the internal files
 * root. A single shared instance is handed out.
 */
package com.galravo.module_base.database;

import com.galravo.base.util.StFileUtil;

import java.io.File;
import java.io.IOException;

/**
 * ai模型相关·资源管理
 */
public final class AiResourceFileManager extends BaseFileManager {
    /**
     * 单例
     */
    public static synchronized AiResourceFileManager getInstance() {
        // The instance is created when SingleHolder is first touched by this call.
        return SingleHolder.INSTANCE;
    }

    private AiResourceFileManager() {}

    private static class SingleHolder {
        private static final AiResourceFileManager INSTANCE = new AiResourceFileManager();
    }

    /**
     * 模型文件名
     */
    private static final String FILE_RESOURCE_MODEL = "model.tflite";
    /**
     * 私有资源文件压缩包
     */
    private static final String FILE_RESOURCES_RECORD = "resource.zip";
    /**
     * asr 压缩文件名称
     */
    private static final String FILE_RESOURCE_ASR = "mobvoi.zip";
    /**
     * asr 文件夹名称
     */
    private static final String DIR_RESOURCE_ASR = "mobvoi";

    /**
     * 读取内部目录下 asr 的压缩包
     *
     * @return null 或 文件
     */
    public File queryAsrFileInFileDir() {
        // Although this is the internal files directory, it is still null when isSdAvailable is
        // false.
        File filesRootDir = getFilesRootDir();
        if (filesRootDir == null) {
            return null;
        }
        // The zip is looked up in the internal tree, unlike the unpacked folder, which
        // queryAsrFileDirInFileDir looks for in the external tree.
        File file = new File(filesRootDir, "resource/asr/" + FILE_RESOURCE_ASR);
        boolean exists = file.exists() && file.isFile();
        return exists ? file : null;
    }

    /**
     * 外部存储目录下 asr 重试目录，不存在则创建
     *
     * @return null 或 文件夹
     */
    public File queryAsrRetryDir() {
        File filesRootDir = getExternalFilesRootDir();
        if (filesRootDir == null) {
            return null;
        }
        // Unlike the other queries here, this one creates the folder when it is missing.
        File file = new File(filesRootDir, "resource/asr_retry/");
        boolean exists = file.exists();
        if (exists) {
            // An existing plain file at this path gives null rather than being replaced.
            return file.isDirectory() ? file : null;
        } else {
            return file.mkdirs() ? file : null;
        }
    }

    /**
     * 读取外部存储目录下资源文件
     *
     * @return null 或 文件
     */
    public File queryModelFileInFileDir() {
        File filesRootDir = getExternalFilesRootDir();
        if (filesRootDir == null) {
            return null;
        }
        // Model file under the external files root; null if it is missing or is a folder.
        File file = new File(filesRootDir, "resource/ai/" + FILE_RESOURCE_MODEL);
        boolean exists = file.exists() && file.isFile();
        return exists ? file : null;
    }

    /**
     * 读取外部存储目录下的 asr 文件夹
     *
     * @return null 或 文件夹
     */
    public File queryAsrFileDirInFileDir() {
        File filesRootDir = getExternalFilesRootDir();
        if (filesRootDir == null) {
            return null;
        }
        // The unpacked "mobvoi" folder is returned only if it already exists as a directory.
        File file = new File(filesRootDir, "resource/asr/" + DIR_RESOURCE_ASR);
        boolean exists = file.exists() && file.isDirectory();
        return exists ? file : null;
    }

    /**
     * 删除内部存储目录下的资源文件夹
     */
    public boolean deleteResourceDir() {
        // No root means nothing to delete, so true is returned.
        File rootDir = getFilesRootDir();
        if (rootDir == null) {
            return true;
        }
        File dir = new File(rootDir, "resource");
        return StFileUtil.getInstance().deleteDirectory(dir);
    }

    /**
     * 添加资源压缩文件文件
     *
     * @return null 或 文件
     */
    public File addResourceZipFileInFileDir() {
        File filesRootDir = getFilesRootDir();
        if (filesRootDir == null) {
            return null;
        }
        try {
            // resource.zip is placed at the files root, outside the "resource" folder, so
            // deleteResourceDir leaves it in place.
            File file = new File(filesRootDir, FILE_RESOURCES_RECORD);
            boolean createNewFile = file.exists() || file.createNewFile();
            return createNewFile ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
