/*
 * Empty marker interface that BasePresenter implements.
 */
package com.galravo.base.mvp;

public interface IBasePresenter {
}
