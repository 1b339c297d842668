package com.galravo.cv.classifier;

import java.io.Serializable;

/**
 * 检测框，坐标为相对整幅图的比例（0~1）。构造参数为左上角与右下角，保存为左上角与宽高。
 */
public class ClassifierBox implements Serializable {
    private final float leftX;
    private final float leftY;
    private final float width;
    private final float height;

    public ClassifierBox(float leftX, float leftY, float rightX, float rightY) {
        this.leftX = leftX;
        this.leftY = leftY;
        this.width = rightX - leftX;
        this.height = rightY - leftY;
    }

    public float getLeftX() {
        return leftX;
    }

    public float getLeftY() {
        return leftY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
