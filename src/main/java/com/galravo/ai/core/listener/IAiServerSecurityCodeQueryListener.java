/*
 * Callbacks for a server security code query, passing the code string on success.
 */
package com.galravo.ai.core.listener;

/**
 * AI 初始化 服务器安全码查询监听器
 */
public interface IAiServerSecurityCodeQueryListener extends IAiBaseListener {
    void onSuccess(String serverSecurityCode);
}
