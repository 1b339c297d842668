package com.galravo.cv.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.galravo.base.log.CLog;
import com.galravo.cv.ICvInitListener;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.entity.ModelType;
import com.galravo.cv.util.BitmapUtil;

import java.util.Random;

/**
 * 清晰度检测：在检测框内随机取若干块，分类为 模糊(0)/清晰(1)，清晰块数达到下限即判为清晰
 */
public class MnnClearlyHelper extends BaseMnnHelper {

    private static final int CLASS_CLEAR = 1;

    private final Random random = new Random();
    private volatile boolean clearly = false;

    private MnnClearlyHelper(Context context, ICvInitListener cvInitListener) {
        super(context, ModelType.MODEL_CLEARLY, cvInitListener);
    }

    public static MnnClearlyHelper init(Context context, ICvInitListener cvInitListener) {
        return new MnnClearlyHelper(context, cvInitListener);
    }

    @Override
    protected void loadModel() {
        super.loadModel();
        deleteModel();
    }

    /**
     * @param sampleCount   在框内随机取的块数
     * @param minClearCount 判为清晰所需的最少清晰块数
     */
    public synchronized void classifyBitmap(Bitmap bitmap, ClassifierBox box, int sampleCount, int minClearCount) {
        clearly = false;
        if (!super.identify(bitmap) || box == null) {
            return;
        }
        Bitmap region = BitmapUtil.cropBitmap(bitmap, box);
        if (region == null) {
            return;
        }
        int[] dims = inputTensor.getDimensions();
        int patchW = Math.min(dims[3], region.getWidth());
        int patchH = Math.min(dims[2], region.getHeight());
        int clearCount = 0;
        for (int i = 0; i < sampleCount; i++) {
            int x = region.getWidth() == patchW ? 0 : random.nextInt(region.getWidth() - patchW + 1);
            int y = region.getHeight() == patchH ? 0 : random.nextInt(region.getHeight() - patchH + 1);
            Bitmap patch = Bitmap.createBitmap(region, x, y, patchW, patchH);
            float[] prob = MnnClassifierSupport.classify(session, inputTensor, postProcessOutput, patch);
            if (MnnClassifierSupport.argMax(prob) == CLASS_CLEAR) {
                clearCount++;
            }
        }
        clearly = clearCount >= minClearCount;
        CLog.e("清晰块数" + clearCount + "/" + sampleCount);
    }

    public boolean isClearly() {
        return clearly;
    }

    public void setClearly(boolean clearly) {
        this.clearly = clearly;
    }
}
