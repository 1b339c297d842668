/*
 * Finds an ID card side in a bitmap with the ID model and, when one is found, has a clarity helper
 * judge that region. identify prepares and runs the model, then parseClassifierResult resets the
 * side result and box map and keeps only the first output entry whose label and score pass that
 * label's threshold, storing its box under key 1. isIdFront and isIdBack read the side from the
 * last parse. isIdClearly asks the clarity helper for its current verdict, which follows the last
 * region it classified.
 */
package com.galravo.cv.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.galravo.base.log.CLog;
import com.galravo.cv.ICvInitListener;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.entity.ModelType;
import com.galravo.cv.sdk.MNNImageProcess;
import com.galravo.cv.sdk.MNNNetInstance;

import java.util.HashMap;

public class MnnIdHelper extends BaseMnnHelper {

    /**
     * Label 0, which isIdFront reads as front, and label 1 each have their own cut-off; both are
     * public and mutable.
     */
    public static float THRESHOLD_Front = 0.9f;
    public static float THRESHOLD_Back = 0.9f;

    /**
     * -1 means no side was found; otherwise it holds label 0 or 1 from the kept entry.
     */
    private int idCardResult = -1;
    private boolean idClearly = false;

    private HashMap<Integer, ClassifierBox> classifierBoxHashMap = new HashMap<>();
    private final ClassifierBox[] classifierBoxes;
    private MnnClearlyHelper mnnClearlyHelper;
    private float[] outputScores;

    /**
     * The clarity helper may be null, in which case the parse skips the clarity step.
     */
    private MnnIdHelper(Context context, MnnClearlyHelper activity, ICvInitListener cvInitListener) {
        super(context, ModelType.MODEL_ID, cvInitListener);
        classifierBoxes = new ClassifierBox[10];
        this.mnnClearlyHelper = activity;
    }

    public static MnnIdHelper init(Context context, MnnClearlyHelper activity, ICvInitListener cvInitListener) {
        return new MnnIdHelper(context, activity, cvInitListener);
    }

    /**
     * boxes 每 4 个值对应一个检测框，labels 与 scores 按检测框一一对应
     */
    private void parseClassifierResult(Bitmap bitmap, float[] boxes, float[] labels, float[] scores) {
        // Reset on every parse, so a frame with no match reads as neither front nor back.
        idCardResult = -1;
        classifierBoxHashMap.clear();

        for (int i = 0; i < classifierBoxes.length; i++) {
            classifierBoxes[i] = new ClassifierBox(boxes[i * 4 + 1], boxes[i * 4], boxes[i * 4 + 3], boxes[i * 4 + 2]);
        }

        for (int kind = 0; kind < scores.length; kind++) {
            // The label is read before the score check because each label has its own threshold.
            int classId = (int) labels[kind];

            if ((classId == 0 && scores[kind] > THRESHOLD_Front) ||
                    (classId == 1 && scores[kind] > THRESHOLD_Back)) {
                // Only key 1 is used, so at most one card box is kept per frame.
                classifierBoxHashMap.put(1, classifierBoxes[kind]);
                idCardResult = (int) labels[kind];
                if (this.mnnClearlyHelper != null) {
                    // The clarity helper gets the full bitmap together with the kept box, so its
                    // verdict follows this frame's card region.
                    this.mnnClearlyHelper.classifyBitmap(bitmap, classifierBoxes[kind], 20, 6);
                }
                // Stopping at the first match means later entries are never checked, whatever
                // their scores.
                break;
            }
        }
    }

    @Override
    public void close() {
        super.close();

    }

    public float[] getOutputScores() {
        return outputScores;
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

    @Override
    public synchronized boolean identify(Bitmap bitmap) {
        if (!super.identify(bitmap)) return false;
        // The timing covers preprocessing and inference and is logged at error level.
        long t1 = System.currentTimeMillis();
        MNNImageProcess.Config config = new MNNImageProcess.Config();
        config.mean = new float[]{127.5f, 127.5f, 127.5f};
        config.normal = new float[]{0.007843138f, 0.007843138f, 0.007843138f};
        config.source = MNNImageProcess.Format.RGBA;
        config.dest = MNNImageProcess.Format.RGB;

        Matrix matrix = new Matrix();
        int size = 300;
        matrix.postScale(size / (float) bitmap.getWidth(), size / (float) bitmap.getHeight());
        // Inverting makes the matrix map the 300-unit target back onto the bitmap, with each side
        // scaled separately.
        matrix.invert(matrix);

        MNNImageProcess.convertBitmap(bitmap, this.inputTensor, config, matrix);

        this.session.run();
        CLog.e("身份证模型耗时为" + (System.currentTimeMillis() - t1) + "ms");
        MNNNetInstance.Session.Tensor tensor1 = this.session.getOutput(postProcessOutput);
        MNNNetInstance.Session.Tensor tensor2 = this.session.getOutput(postProcessOutput1);
        MNNNetInstance.Session.Tensor tensor3 = this.session.getOutput(postProcessOutput2);

        parseClassifierResult(bitmap, tensor1.getFloatData(), tensor2.getFloatData(),
                outputScores = tensor3.getFloatData());

        return true;
    }

    public boolean isIdBack() {
        return idCardResult == 1;
    }

    public boolean isIdClearly() {
        // Reads the helper's flag on each call and caches it in idClearly.
        idClearly = mnnClearlyHelper.isClearly();

        return idClearly;
    }

    public boolean isIdFront() {
        return idCardResult == 0;
    }

    public void setIdCardResult(int idCardResult) {
        this.idCardResult = idCardResult;
    }

    public void setIdClearly(boolean idClearly) {
        this.idClearly = idClearly;
        // The value is pushed into the clarity helper too, so the next isIdClearly reads it back
        // unless the helper has changed it in the meantime.
        mnnClearlyHelper.setClearly(idClearly);
    }
}
