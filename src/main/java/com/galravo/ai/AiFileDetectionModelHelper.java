/*
 * Creates a file detection helper bound to a context through the static config factory, since the
 * constructor is private, and registers its listener both with the base helper and in its own
 * field.
 */
package com.galravo.ai;

import android.content.Context;

import com.galravo.ai.core.helper.AiBaseHelper;

/**
 * 文件检测模型辅助类
 */
public class AiFileDetectionModelHelper extends AiBaseHelper {

    private IAiFileDetectionModelListener mAiFileDetectionModelListener;

    private AiFileDetectionModelHelper(Context context) {
        super(context);
    }

    public static AiFileDetectionModelHelper config(Context context) {
        return new AiFileDetectionModelHelper(context);
    }

    public AiFileDetectionModelHelper addListener(IAiFileDetectionModelListener listener) {
        super.setListener(listener);
        this.mAiFileDetectionModelListener = listener;
        return this;
    }


}
