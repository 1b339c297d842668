/*
 * Empty marker interface used as the upper bound of BasePresenter's model type.
 */
package com.galravo.base.mvp;

public interface IBaseModel {
}
