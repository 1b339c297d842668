/*
 * Empty abstract base that concrete models extend to implement IBaseModel.
 */
package com.galravo.base.mvp;

public abstract class BaseModel implements IBaseModel {
}
