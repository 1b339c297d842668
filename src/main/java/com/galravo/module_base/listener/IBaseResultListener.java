/*
 * Callback for a request that yields one value of type T; onLoginTimeout is optional and does
 * nothing unless overridden.
 */
package com.galravo.module_base.listener;

import com.galravo.base.listener.IStBaseListener;

/*
 * 通用数据返回监听
 */
public interface IBaseResultListener<T> extends IStBaseListener
{
    void onSuccess(T t);

    default void onLoginTimeout() {
    }
}
