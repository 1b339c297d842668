/*
 * Runs the head detection model on a bitmap and keeps the confident label-0 boxes in a map keyed
 * from 1. identify normalizes and scales the bitmap into the input tensor, times and logs
 * conversion plus inference, then parses the first three outputs, keeping the raw scores for
 * getOutputScores. Results stay in place until the next successful identify call replaces them.
 */
package com.galravo.cv.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.galravo.base.log.CLog;
import com.galravo.cv.ICvInitListener;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.entity.MNNForwardType;
import com.galravo.cv.entity.ModelType;
import com.galravo.cv.sdk.MNNImageProcess;
import com.galravo.cv.sdk.MNNNetInstance;

import java.util.HashMap;

/**
 * 头部检测
 */
public class MnnHeadHelper extends BaseMnnHelper {
    /**
     * Public and mutable, so callers can change the cut-off; it applies from the next parse, and a
     * score must be strictly greater.
     */
    public static float THRESHOLD = 0.6f;
    private HashMap<Integer, ClassifierBox> classifierBoxHashMap = new HashMap<>();
    private final ClassifierBox[] classifierBoxes;
    /**
     * Score array from the latest run; null before the first successful identify.
     */
    private float[] outputScores;

    private MnnHeadHelper(Context context, ICvInitListener cvInitListener) {
        super(context, ModelType.MODEL_HEAD, cvInitListener);
        config.forwardType = MNNForwardType.FORWARD_CPU.getType();
        classifierBoxes = new ClassifierBox[10];
    }

    public static MnnHeadHelper init(Context context, ICvInitListener cvInitListener) {
        return new MnnHeadHelper(context, cvInitListener);
    }

    /**
     * boxes 每 4 个值对应一个检测框，labels 与 scores 按检测框一一对应
     */
    private void parseClassifierResult(float[] boxes, float[] labels, float[] scores) {
        // Clearing first means a frame without heads leaves an empty map rather than the previous
        // boxes.
        classifierBoxHashMap.clear();
        for (int i = 0; i < classifierBoxes.length; i++) {
            // Ten slots are always filled, so boxes must hold at least 40 values; each group of
            // four is reordered as second, first, fourth, third.
            classifierBoxes[i] = new ClassifierBox(boxes[i * 4 + 1], boxes[i * 4], boxes[i * 4 + 3], boxes[i * 4 + 2]);
        }

        int index = 0;
        for (int kind = 0; kind < scores.length; kind++) {
            if (scores[kind] > THRESHOLD) {
                int classId = (int) labels[kind];
                if (classId == 0) {
                    // Keys count only kept heads, so kept entries at kinds 0 and 3 get keys 1 and
                    // 2.
                    index++;
                    classifierBoxHashMap.put(index, classifierBoxes[kind]);
                }
            }
        }
        // Logs the kept head count at error level on every frame.
        CLog.e("头部检测" + classifierBoxHashMap.size() + "个");
    }

    @Override
    public void close() {
        super.close();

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

    public HashMap<Integer, ClassifierBox> getClassifierBoxHashMap() {
        return classifierBoxHashMap;
    }

    public void setClassifierBoxHashMap(HashMap<Integer, ClassifierBox> classifierBoxHashMap) {
        this.classifierBoxHashMap = classifierBoxHashMap;
    }

    public float[] getOutputScores() {
        return outputScores;
    }

    @Override
    public synchronized boolean identify(Bitmap bitmap) {
        // A false from the base check ends the call before inference, leaving the previous results
        // unchanged.
        if (!super.identify(bitmap)) return false;
        MNNImageProcess.Config config = new MNNImageProcess.Config();
        config.mean = new float[]{127.5f, 127.5f, 127.5f};
        config.normal = new float[]{0.007843138f, 0.007843138f, 0.007843138f};
        config.source = MNNImageProcess.Format.RGBA;
        config.dest = MNNImageProcess.Format.RGB;

        Matrix matrix = new Matrix();
        int size = 300;
        // Width and height are scaled separately, and inverting makes the matrix map target points
        // back onto the bitmap.
        matrix.postScale(size / (float) bitmap.getWidth(), size / (float) bitmap.getHeight());
        matrix.invert(matrix);
        // The timing covers conversion and the session run, not the parse.
        long t1 = System.currentTimeMillis();
        MNNImageProcess.convertBitmap(bitmap, this.inputTensor, config, matrix);
        this.session.run();
        long t2 = System.currentTimeMillis();
        CLog.e("头部检测推理时间= " + (t2 - t1) + "ms");
        MNNNetInstance.Session.Tensor tensor1 = this.session.getOutput(postProcessOutput);
        MNNNetInstance.Session.Tensor tensor2 = this.session.getOutput(postProcessOutput1);
        MNNNetInstance.Session.Tensor tensor3 = this.session.getOutput(postProcessOutput2);
        parseClassifierResult(tensor1.getFloatData(), tensor2.getFloatData(),
                outputScores = tensor3.getFloatData());
        return true;
    }
}
