/*
 * Holds two flags for one classification: whether the classifier operation succeeded and whether
 * the image was clear. Both setters return this, so the flags can be changed in one chained call
 * after construction.
 */
package com.galravo.module_base.mnn;

public class ClassifierEntity {
    private boolean typeResult;//分类器操作结果
    private boolean clearlyResult;//是否清晰

    public ClassifierEntity(boolean typeResult,boolean clearlyResult){
        this.typeResult = typeResult;
        this.clearlyResult = clearlyResult;
    }

    public boolean isClearlyResult() {
        return clearlyResult;
    }

    public boolean isTypeResult() {
        return typeResult;
    }

    public ClassifierEntity setClearlyResult(boolean clearlyResult) {
        this.clearlyResult = clearlyResult;
        return this;
    }

    public ClassifierEntity setTypeResult(boolean typeResult) {
        this.typeResult = typeResult;
        return this;
    }
}
