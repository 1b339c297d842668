/*
 * Detects hands in a bitmap with the hand model, then passes each confident hand crop to a gesture
 * helper for classification. identify scales and normalizes the bitmap into the input tensor, runs
 * the session and hands the first three outputs to parseHandClassifierResult. That method clears
 * the box map and the gesture map, then fills the box map with keys counted from 1 and passes the
 * same key with each crop to the gesture helper. getGesture, isGestureGood and isGestureBad then
 * read key 1 of the gesture map, that is, the first kept hand of the last frame.
 */
package com.galravo.cv.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.galravo.cv.ICvInitListener;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.classifier.ClassifierProb;
import com.galravo.cv.classifier.GestureCode;
import com.galravo.cv.entity.MNNForwardType;
import com.galravo.cv.entity.ModelType;
import com.galravo.cv.sdk.MNNImageProcess;
import com.galravo.cv.sdk.MNNNetInstance;
import com.galravo.cv.util.BitmapUtil;

import java.util.HashMap;

/**
 * 手势识别
 */
public class MnnHandHelper extends BaseMnnHelper {
    /**
     * Keys start at 1 and count only kept hands, so key 1 is the first hand above the threshold in
     * output order; a map passed to the setter is the one cleared by the next parse.
     */
    private HashMap<Integer, ClassifierBox> classifierBoxHashMap = new HashMap<>();
    /**
     * A score must be strictly greater than 0.7, so a score of exactly 0.7 is dropped.
     */
    private static final float THRESHOLD = 0.7f;
    /**
     * Ten slots, rebuilt from the model output on every parse, so a box read from the map belongs
     * to the last frame only.
     */
    private final ClassifierBox[] classifierBoxes;
    private MnnGestureHelper mnnGestureHelper;

    /**
     * The same listener is passed to this helper and to the gesture helper created below.
     */
    protected MnnHandHelper(Context context, ICvInitListener cvInitListener) {
        super(context, ModelType.MODEL_HAND, cvInitListener);
        config.forwardType = MNNForwardType.FORWARD_CPU.getType();

        classifierBoxes = new ClassifierBox[10];

        //手势识别
        initGestureHelper(context, cvInitListener);
    }

    public static MnnHandHelper init(Context context, ICvInitListener cvInitListener) {
        return new MnnHandHelper(context, cvInitListener);
    }

    private void initGestureHelper(Context context, ICvInitListener cvInitListener) {
        mnnGestureHelper = MnnGestureHelper.init(context, cvInitListener);
    }

    /**
     * boxes 每 4 个值对应一个检测框，labels 与 scores 按检测框一一对应
     */
    private void parseHandClassifierResult(Bitmap bitmap, float[] boxes, float[] labels, float[] scores) {
        classifierBoxHashMap.clear();
        // Clearing the gesture map here keeps an earlier frame's gestures from being read when
        // this frame finds no hand.
        if (null != mnnGestureHelper) mnnGestureHelper.clearGestureHashMap();
        for (int i = 0; i < classifierBoxes.length; i++) {
            // Each group of four output values is passed in the order second, first, fourth,
            // third; all ten slots are filled, so boxes must hold at least 40 values.
            classifierBoxes[i] = new ClassifierBox(boxes[i * 4 + 1], boxes[i * 4], boxes[i * 4 + 3], boxes[i * 4 + 2]);
        }
        int index = 0;
        for (int kind = 0; kind < scores.length; kind++) {
            if (scores[kind] > THRESHOLD) {
                int classId = (int) labels[kind];
                // Only label 0 counts as a hand; other labels are skipped even with a high score.
                if (classId == 0) {
                    // Incremented before use, so kept entries at kinds 2 and 5 get keys 1 and 2.
                    index++;

                    ClassifierBox classifierBox = classifierBoxes[kind];

                    classifierBoxHashMap.put(index, classifierBox);

                    // The crop uses the same box stored under this key, and the key goes with it
                    // to the gesture helper.
                    Bitmap gestureBitmap = BitmapUtil.cropBitmap(bitmap, classifierBoxes[kind]);

                    mnnGestureHelper.identifyGesture(index, gestureBitmap);
                }
            }
        }
    }

    @Override
    public void close() {
        super.close();

        // The gesture helper was created by this class, so it is closed here along with the base
        // resources.
        if (null != mnnGestureHelper) {
            this.mnnGestureHelper.close();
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

    public HashMap<Integer, ClassifierBox> getClassifierBoxHashMap() {
        return classifierBoxHashMap;
    }

    public void setClassifierBoxHashMap(HashMap<Integer, ClassifierBox> classifierBoxHashMap) {
        this.classifierBoxHashMap = classifierBoxHashMap;
    }

    public ClassifierProb getGesture() {
        if (null != mnnGestureHelper && mnnGestureHelper.getGestureHashMap().size() > 0) {
            // Only key 1, the first kept hand, is returned; an empty map gives null.
            return mnnGestureHelper.getGestureHashMap().get(1);
        }
        return null;
    }

    public HashMap<Integer, ClassifierProb> getGestureHashMap() {
        if (null != mnnGestureHelper) {
            return mnnGestureHelper.getGestureHashMap();
        }
        return null;
    }

    /**
     * Synchronized so two identify calls on one instance can't overlap on the shared tensor,
     * session and result maps; the getters aren't synchronized.
     */
    @Override
    public synchronized boolean identify(Bitmap bitmap) {
        if (!super.identify(bitmap)) return false;
        MNNImageProcess.Config config = new MNNImageProcess.Config();
        // With mean 127.5 and scale 0.007843138, a pixel value of 0 becomes about -1 and 255 about
        // 1.
        config.mean = new float[]{127.5f, 127.5f, 127.5f};
        config.normal = new float[]{0.007843138f, 0.007843138f, 0.007843138f};
        config.source = MNNImageProcess.Format.RGBA;
        config.dest = MNNImageProcess.Format.RGB;

        Matrix matrix = new Matrix();
        int size = 300;
        // Width and height are scaled separately, so aspect ratio isn't kept; after inverting, the
        // matrix maps the 300-unit target back to the bitmap, e.g. a 600 by 150 bitmap gets
        // inverse scales 2 and 0.5.
        matrix.postScale(size / (float) bitmap.getWidth(), size / (float) bitmap.getHeight());
        matrix.invert(matrix);

        MNNImageProcess.convertBitmap(bitmap, this.inputTensor, config, matrix);

        this.session.run();
        MNNNetInstance.Session.Tensor tensor1 = this.session.getOutput(postProcessOutput);
        MNNNetInstance.Session.Tensor tensor2 = this.session.getOutput(postProcessOutput1);
        MNNNetInstance.Session.Tensor tensor3 = this.session.getOutput(postProcessOutput2);
        this.session.getOutput(postProcessOutput3);
        // The first three outputs are passed as the boxes, labels and scores arguments, in that
        // order.
        parseHandClassifierResult(bitmap, tensor1.getFloatData(), tensor2.getFloatData(),
                tensor3.getFloatData());
        return true;
    }

    /**
     * 是否有比好评手势
     */
    public boolean isGestureGood() {
        // True only when the first hand's gesture type equals the GOOD code; an empty gesture map
        // gives false.
        return null != mnnGestureHelper && mnnGestureHelper.getGestureHashMap().size() > 0
                && mnnGestureHelper.getGestureHashMap().get(1).getType() == GestureCode.GOOD.getValue();
    }

    /**
     * 是否有差评手势
     */
    public boolean isGestureBad() {
        return null != mnnGestureHelper && mnnGestureHelper.getGestureHashMap().size() > 0
                && mnnGestureHelper.getGestureHashMap().get(1).getType() == GestureCode.BAD.getValue();
    }
}
