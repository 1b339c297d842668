package com.galravo.cv.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.galravo.base.log.CLog;
import com.galravo.cv.ICvInitListener;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.entity.ModelType;
import com.galravo.cv.sdk.MNNNetInstance;

import java.util.HashMap;

/**
 * 人脸检测：分数高于阈值的人脸框按输出顺序以 1..n 为键保存
 */
public class MnnFaceDetHelper extends BaseMnnHelper {

    /**
     * 公共静态阈值，所有实例共用；分数须严格大于它
     */
    public static float THRESHOLD = 0.7f;

    private final HashMap<Integer, ClassifierBox> classifierBoxHashMap = new HashMap<>();

    private MnnFaceDetHelper(Context context, ICvInitListener cvInitListener) {
        super(context, ModelType.MODEL_FACE, cvInitListener);
    }

    public static MnnFaceDetHelper init(Context context, ICvInitListener cvInitListener) {
        return new MnnFaceDetHelper(context, cvInitListener);
    }

    private void parseClassifierResult(float[] boxes, float[] labels, float[] scores) {
        classifierBoxHashMap.clear();
        int index = 0;
        for (int kind = 0; kind < scores.length && kind * 4 + 3 < boxes.length; kind++) {
            if ((int) labels[kind] == 0 && scores[kind] > THRESHOLD) {
                index++;
                classifierBoxHashMap.put(index, new ClassifierBox(boxes[kind * 4 + 1], boxes[kind * 4],
                        boxes[kind * 4 + 3], boxes[kind * 4 + 2]));
            }
        }
        CLog.e("人脸检测" + classifierBoxHashMap.size() + "个");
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
        MnnClassifierSupport.run(this.session, this.inputTensor, bitmap, 300, 300);
        MNNNetInstance.Session.Tensor tensor1 = this.session.getOutput(postProcessOutput);
        MNNNetInstance.Session.Tensor tensor2 = this.session.getOutput(postProcessOutput1);
        MNNNetInstance.Session.Tensor tensor3 = this.session.getOutput(postProcessOutput2);
        parseClassifierResult(tensor1.getFloatData(), tensor2.getFloatData(), tensor3.getFloatData());
        return true;
    }

    public HashMap<Integer, ClassifierBox> getClassifierBoxHashMap() {
        return classifierBoxHashMap;
    }
}
