/*
 * Contract that views implement; its one method takes a message string to display.
 */
package com.galravo.base.mvp;

public interface IBaseView {

    void showToast(String msg);

}
