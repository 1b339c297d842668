/*
 * Annotation type with no elements that groups two preview-mode int constants.
 */
package com.galravo.module_remote.entity;

public @interface PdfViewType {//适配H5和PDF的预览

    /**
     * 原PDF预览
     */
    int PDF_SHOW = 1;

    /**
     * H5预览
     */
    int H5_PRELOAD = 2;

}
