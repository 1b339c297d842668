package com.galravo.cv.entity;

/**
 * 模型：assets 中的模型文件与其输出张量名
 */
public enum ModelType {
    MODEL_ID("mnn/id_card.mnn", DetectionOutputs.NAMES),
    MODEL_HEAD("mnn/head.mnn", DetectionOutputs.NAMES),
    MODEL_HAND("mnn/hand.mnn", DetectionOutputs.NAMES),
    MODEL_LICENSE("mnn/license.mnn", DetectionOutputs.NAMES),
    MODEL_DOC("mnn/doc.mnn", DetectionOutputs.NAMES),
    MODEL_FACE("mnn/face.mnn", DetectionOutputs.NAMES),
    MODEL_CLEARLY("mnn/clearly.mnn", new String[]{"prob"}),
    MODEL_GESTURE("mnn/gesture.mnn", new String[]{"prob"});

    private final String assetName;
    private final String[] outputNames;

    ModelType(String assetName, String[] outputNames) {
        this.assetName = assetName;
        this.outputNames = outputNames;
    }

    public String getAssetName() {
        return assetName;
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
