/*
 * Detects a license card side in a bitmap with the license model and passes each matching region
 * to a clarity helper. identify prepares and runs the model, logs the time and hands the outputs
 * to parseClassifierResult, which rebuilds the ten boxes and checks every entry against the
 * threshold for its label. Each match overwrites key 1 in the box map and the stored side, so the
 * last match in output order wins. The side result isn't reset per frame, so it keeps its value
 * until a later match or setLicenseResult changes it.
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

/**
 * 执业证模型检测的帮助类
 */
public class MnnLicenseHelper extends BaseMnnHelper {

    /**
     * -1 until a match or setLicenseResult sets it; 0 reads as front and 1 as back.
     */
    private int licenseResult = -1;
    /**
     * Cached clarity verdict, refreshed from the helper only when a helper is present.
     */
    private boolean licenseClearly = false;
    private float[] outputScores;

    private final HashMap<Integer, ClassifierBox> classifierBoxHashMap = new HashMap<>();
    /**
     * Created once; its slots get new boxes on every parse.
     */
    private final ClassifierBox[] classifierBoxes = new ClassifierBox[10];

    /**
     * Each label has its own cut-off, and a score must be strictly greater than it.
     */
    public static float THRESHOLD_Front = 0.9f;
    public static float THRESHOLD_Back = 0.9f;
    private MnnClearlyHelper mnnClearlyHelper;


    private MnnLicenseHelper(Context context, MnnClearlyHelper activity, ICvInitListener cvInitListener) {
        super(context, ModelType.MODEL_LICENSE, cvInitListener);
        this.mnnClearlyHelper = activity;
    }

    public static MnnLicenseHelper init(Context context, MnnClearlyHelper activity, ICvInitListener cvInitListener) {
        return new MnnLicenseHelper(context, activity, cvInitListener);
    }

    /**
     * boxes 每 4 个值对应一个检测框，labels 与 scores 按检测框一一对应
     */
    private void parseClassifierResult(Bitmap bitmap, float[] boxes, float[] labels, float[] scores) {
        // Only the box map is cleared here, so licenseResult keeps the previous frame's side when
        // nothing matches.
        classifierBoxHashMap.clear();

        for (int i = 0; i < classifierBoxes.length; i++) {
            classifierBoxes[i] = new ClassifierBox(boxes[i * 4 + 1], boxes[i * 4], boxes[i * 4 + 3], boxes[i * 4 + 2]);
        }
        // The loop is bounded by scores.length, while each match indexes the ten-slot box array,
        // so scores are expected to hold at most ten entries.
        int size = scores.length;
        for (int kind = 0; kind < size; kind++) {
            int classId = (int) labels[kind];

            if ((classId == 0 && scores[kind] > THRESHOLD_Front) ||
                    (classId == 1 && scores[kind] > THRESHOLD_Back)) {
                // With no break, later matches overwrite key 1: matches at kinds 1 and 4 leave
                // kind 4's box and label.
                classifierBoxHashMap.put(1, classifierBoxes[kind]);
                licenseResult = (int) labels[kind];
                // Called once per match, so with two matches the helper classifies two regions in
                // turn.
                if (this.mnnClearlyHelper != null)
                    this.mnnClearlyHelper.classifyBitmap(bitmap, classifierBoxes[kind], 20, 6);
            }
        }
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

    public float[] getOutputScores() {
        return outputScores;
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
        // Width and height are scaled separately, and inverting makes the matrix map the 300-unit
        // target back onto the bitmap.
        matrix.postScale(size / (float) bitmap.getWidth(), size / (float) bitmap.getHeight());
        matrix.invert(matrix);

        MNNImageProcess.convertBitmap(bitmap, this.inputTensor, config, matrix);

        this.session.run();
        CLog.e("执业证模型耗时为" + (System.currentTimeMillis() - t1) + "ms");
        MNNNetInstance.Session.Tensor tensor1 = this.session.getOutput(postProcessOutput);
        MNNNetInstance.Session.Tensor tensor2 = this.session.getOutput(postProcessOutput1);
        MNNNetInstance.Session.Tensor tensor3 = this.session.getOutput(postProcessOutput2);

        // The scores are stored for getOutputScores as they are passed to the parse.
        parseClassifierResult(bitmap, tensor1.getFloatData(), tensor2.getFloatData(),
                outputScores = tensor3.getFloatData());

        return true;
    }

    public boolean isLicenseBack() {
        return licenseResult == 1;
    }

    public boolean isLicenseClearly() {
        // With no clarity helper, the cached value, which only setLicenseClearly changes, is
        // returned.
        if (this.mnnClearlyHelper != null)
            this.licenseClearly = this.mnnClearlyHelper.isClearly();
        return this.licenseClearly;
    }

    public boolean isLicenseFront() {
        return licenseResult == 0;
    }

    public void setLicenseClearly(boolean licenseClearly) {
        // Sets the cache and, when a helper exists, the helper's flag too, so later
        // isLicenseClearly calls return the same value.
        this.licenseClearly = licenseClearly;
        if (this.mnnClearlyHelper != null)
            this.mnnClearlyHelper.setClearly(licenseClearly);
    }

    public void setLicenseResult(int licenseResult) {
        this.licenseResult = licenseResult;
    }
}
