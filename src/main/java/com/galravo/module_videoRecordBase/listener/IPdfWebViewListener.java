/*
 * Callbacks from a PDF web view: the first page has loaded, and reading is complete.
 */
package com.galravo.module_videoRecordBase.listener;

public interface IPdfWebViewListener {
    /**
     * 加载第一页完成
     */
    void onLoadFirstPage();

    /**
     * 阅读完成
     */
    void onReadComplete();
}
