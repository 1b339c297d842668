package com.galravo.cv.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.galravo.cv.ICvInitListener;
import com.galravo.cv.classifier.ClassifierProb;
import com.galravo.cv.entity.ModelType;

import java.util.HashMap;

/**
 * 手势分类：对手部裁剪图分类，结果按手的序号保存
 */
public class MnnGestureHelper extends BaseMnnHelper {

    private final HashMap<Integer, ClassifierProb> gestureHashMap = new HashMap<>();

    private MnnGestureHelper(Context context, ICvInitListener cvInitListener) {
        super(context, ModelType.MODEL_GESTURE, cvInitListener);
    }

    public static MnnGestureHelper init(Context context, ICvInitListener cvInitListener) {
        return new MnnGestureHelper(context, cvInitListener);
    }

    @Override
    protected void loadModel() {
        super.loadModel();
        deleteModel();
    }

    public synchronized void identifyGesture(int index, Bitmap bitmap) {
        if (!super.identify(bitmap)) {
            return;
        }
        float[] prob = MnnClassifierSupport.classify(session, inputTensor, postProcessOutput, bitmap);
        int type = MnnClassifierSupport.argMax(prob);
        if (type >= 0) {
            gestureHashMap.put(index, new ClassifierProb(type, prob[type]));
        }
    }

    public HashMap<Integer, ClassifierProb> getGestureHashMap() {
        return gestureHashMap;
    }

    public void clearGestureHashMap() {
        gestureHashMap.clear();
    }
}
