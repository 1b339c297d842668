package com.galravo.module_login.listener;

import com.galravo.base.listener.IStBaseListener;

/**
 * haveUpdate receives the version name and download link; noUpdate receives nothing.
 */
public interface IVersionUpdateListener extends IStBaseListener {
    void haveUpdate(String versionName, String apkDownloadLink);

    void noUpdate();
}
