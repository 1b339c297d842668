package com.galravo.cv.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.galravo.base.log.CLog;
import com.galravo.cv.ICvInitListener;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.entity.ModelType;
import com.galravo.cv.sdk.MNNNetInstance;

/**
 * 文件展示检测：找到文件（类别 0）时记录检测框，并交给清晰度检测
 */
public class MnnDocHelper extends BaseMnnHelper {

    /**
     * 公共静态阈值，所有实例共用；分数须严格大于它
     */
    public static float THRESHOLD = 0.9f;

    private final ClassifierBox[] classifierBoxes = new ClassifierBox[10];
    private final MnnClearlyHelper mnnClearlyHelper;
    private boolean fileShow = false;
    private boolean fileClearly = false;
    private ClassifierBox classifierBox;

    private MnnDocHelper(Context context, MnnClearlyHelper mnnClearlyHelper, ICvInitListener cvInitListener) {
        super(context, ModelType.MODEL_DOC, cvInitListener);
        // 可为 null：此时不做清晰度检测，isFileClearly 返回 setFileClearly 设置的值
        this.mnnClearlyHelper = mnnClearlyHelper;
    }

    public static MnnDocHelper init(Context context, MnnClearlyHelper mnnClearlyHelper, ICvInitListener cvInitListener) {
        return new MnnDocHelper(context, mnnClearlyHelper, cvInitListener);
    }

    /**
     * boxes 每 4 个值对应一个检测框，labels 与 scores 按检测框一一对应
     */
    private void parseClassifierResult(Bitmap bitmap, float[] boxes, float[] labels, float[] scores) {
        fileShow = false;
        classifierBox = null;
        for (int i = 0; i < classifierBoxes.length && i * 4 + 3 < boxes.length; i++) {
            classifierBoxes[i] = new ClassifierBox(boxes[i * 4 + 1], boxes[i * 4], boxes[i * 4 + 3], boxes[i * 4 + 2]);
        }
        for (int kind = 0; kind < scores.length && kind < classifierBoxes.length; kind++) {
            if ((int) labels[kind] == 0 && scores[kind] > THRESHOLD) {
                fileShow = true;
                classifierBox = classifierBoxes[kind];
                if (mnnClearlyHelper != null) {
                    mnnClearlyHelper.classifyBitmap(bitmap, classifierBox, 20, 6);
                }
                break;
            }
        }
    }

    @Override
    protected void loadModel() {
        //输入张量的第一维（批大小）固定为 1，并重新调整会话
        super.loadModel();
        int[] dims = this.inputTensor.getDimensions();
        dims[0] = 1;
        this.inputTensor.reshape(dims);
        this.session.reshape();
        deleteModel();
    }

    @Override
    public synchronized boolean identify(Bitmap bitmap) {
        if (!super.identify(bitmap)) return false;
        long t1 = System.currentTimeMillis();
        MnnClassifierSupport.run(this.session, this.inputTensor, bitmap, 300, 300);
        CLog.e("文件展示推理时间= " + (System.currentTimeMillis() - t1) + "ms");
        MNNNetInstance.Session.Tensor tensor1 = this.session.getOutput(postProcessOutput);
        MNNNetInstance.Session.Tensor tensor2 = this.session.getOutput(postProcessOutput1);
        MNNNetInstance.Session.Tensor tensor3 = this.session.getOutput(postProcessOutput2);
        parseClassifierResult(bitmap, tensor1.getFloatData(), tensor2.getFloatData(), tensor3.getFloatData());
        return true;
    }

    public boolean isFileShow() {
        return fileShow;
    }

    public boolean isFileClearly() {
        if (mnnClearlyHelper != null) {
            fileClearly = mnnClearlyHelper.isClearly();
        }
        return fileClearly;
    }

    public void setFileClearly(boolean fileClearly) {
        this.fileClearly = fileClearly;
        if (mnnClearlyHelper != null) {
            mnnClearlyHelper.setClearly(fileClearly);
        }
    }

    public ClassifierBox getClassifierBox() {
        return classifierBox;
    }
}
