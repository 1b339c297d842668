/*
 * Holds a model and a view, typed by the IBaseModel and IBaseView bounds, for subclasses to use
 * through protected fields; onDetachedView sets both to null.
 */
package com.galravo.base.mvp;

public abstract class BasePresenter<M extends IBaseModel, V extends IBaseView>
        implements IBasePresenter {

    /**
     * 日志Tag
     */
    protected final String tag = this.getClass().getSimpleName();
    /**
     * 数据
     */
    protected M model;
    /**
     * 视图
     */
    protected V view;

    /**
     * The model stays null with this constructor.
     */
    public BasePresenter(V view) {
        this.view = view;
    }

    public BasePresenter(M model, V view) {
        this.model = model;
        this.view = view;
    }

    public void onDetachedView() {
        this.model = null;
        this.view = null;
    }

}
