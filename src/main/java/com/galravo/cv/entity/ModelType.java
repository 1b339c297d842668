package com.galravo.cv.entity;

/**
 * 模型：AI 模型包解压出的模型文件名（ModelFileManager 的模型目录）与其输出张量名
 */
public enum ModelType {
    MODEL_ID("id_card.mnn", DetectionOutputs.NAMES),
    MODEL_HEAD("head.mnn", DetectionOutputs.NAMES),
    MODEL_HAND("hand.mnn", DetectionOutputs.NAMES),
    MODEL_LICENSE("license.mnn", DetectionOutputs.NAMES),
    MODEL_DOC("doc.mnn", DetectionOutputs.NAMES),
    MODEL_FACE("face.mnn", DetectionOutputs.NAMES),
    MODEL_CLEARLY("clearly.mnn", new String[]{"prob"}),
    MODEL_GESTURE("gesture.mnn", new String[]{"prob"});

    private final String fileName;
    private final String[] outputNames;

    ModelType(String fileName, String[] outputNames) {
        this.fileName = fileName;
        this.outputNames = outputNames;
    }

    public String getFileName() {
        return fileName;
    }

    public String[] getOutputNames() {
        return outputNames.clone();
    }

    private static final class DetectionOutputs {
        /**
         * SSD 后处理输出：检测框、类别、分数、个数
         */
        static final String[] NAMES = {"TFLite_Detection_PostProcess", "TFLite_Detection_PostProcess:1",
                "TFLite_Detection_PostProcess:2", "TFLite_Detection_PostProcess:3"};
    }
}
