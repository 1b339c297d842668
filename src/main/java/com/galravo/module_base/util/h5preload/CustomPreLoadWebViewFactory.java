/*
 * Creates the container's web views in one place; each call returns a new CustomPreLoadWebView.
 */
package com.galravo.module_base.util.h5preload;

import android.content.Context;

/**
 * 简单工厂，用于创建WebView。
 */
public class CustomPreLoadWebViewFactory {

    /**
     * 创建一个新的WebView
     */
    public static CustomPreLoadWebView createWebView(Context context) {
        return new CustomPreLoadWebView(context);
    }
}
