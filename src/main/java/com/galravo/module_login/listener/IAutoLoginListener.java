/*
 * Callback with a single no-argument hook that attempts an automatic login.
 */
package com.galravo.module_login.listener;

public interface IAutoLoginListener {
    void tryAutoLogin();
}
