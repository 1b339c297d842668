/*
 * Callbacks a PDF viewer reports to its host: load ready or failed, page changes, scrolling and
 * reaching the bottom.
 */
package com.galravo.module_orderCreatePaper.newOrder.listener;

public interface IPdfLocalCallBack {

    void onLoadReady();//pdf完成

    void onPageChange(int currentPage);//提示阅读文档

    void onLoadError(String errorMsg);//加载pdf文档失败

    void onPdfScroll(int currentPage, double offset);//滑动pdf文档

    void onScrollToBottom();//滑动至底部

    void onRemoteAfterRead();

}
