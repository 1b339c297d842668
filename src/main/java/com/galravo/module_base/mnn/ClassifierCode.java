package com.galravo.module_base.mnn;

/**
 * 特征值
 */
public enum ClassifierCode {

    GESTURE_UP(1),//竖手势
    GESTURE_DOWN(2),//横手势
    ID_CARD_FRONT(3),//证件正面
    ID_CARD_BACK(4),//证件反面

    /**
     * Declaration order does not follow the values, so use getValue, not ordinal, for codes.
     */
    ID_CARD_FRONT_FUZZY(8) ,// 身份证正面模糊
    ID_CARD_BACK_FUZZY(9) ,// 身份证反面模糊
    LICENSE_FRONT(5) ,//驾驶证正面
    LICENSE_BACK(6) ,//驾驶证反面
    FILE_SHOW(7) ; //文件展示

    private final int value;

    private ClassifierCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
