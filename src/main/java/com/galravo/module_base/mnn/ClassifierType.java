package com.galravo.module_base.mnn;

/**
 * 本地识别类型
 */
public enum ClassifierType {
    ID_CARD_FRONT(1),
    ID_CARD_BACK(2),
    LICENSE_FRONT(3),
    LICENSE_BACK(4),
    FILE_SHOW(5),
    GESTURE(6),
    FACE_RECOGNIZE(7),
    DOUBLE_FACE_DETECTION(8);

    private final int value;

    ClassifierType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
