package com.galravo.module_login.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * haveUpdate receives the APK's download link and its MD5; noUpdate receives nothing.
 */
public interface IVersionUpdateListener extends IStBaseListener {
    void haveUpdate(String apkDownloadLink, String apkFileMd5);

    void noUpdate();
}
