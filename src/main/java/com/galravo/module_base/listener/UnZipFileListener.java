package com.galravo.module_base.listener;

import java.io.File;

/**
 * 解压结果监听
 */
public interface UnZipFileListener {
    void onSuccess();

    void onFailure(File unzipFile);
}
