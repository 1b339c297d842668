package com.galravo.cv.sdk.helper;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.galravo.cv.sdk.MNNImageProcess;
import com.galravo.cv.sdk.MNNNetInstance;

/**
 * 共用推理：按输入尺寸缩放图片、归一化、运行；分类模型（单个概率输出）再返回概率数组
 */
final class MnnClassifierSupport {

    private MnnClassifierSupport() {
    }

    static float[] classify(MNNNetInstance.Session session, MNNNetInstance.Session.Tensor inputTensor, String output, Bitmap bitmap) {
        int[] dims = inputTensor.getDimensions();
        run(session, inputTensor, bitmap, dims[3], dims[2]);
        MNNNetInstance.Session.Tensor tensor = session.getOutput(output);
        return tensor == null ? new float[0] : tensor.getFloatData();
    }

    /**
     * 把图片缩放到 width×height、归一化到 [-1, 1] 写入输入张量并运行会话
     */
    static void run(MNNNetInstance.Session session, MNNNetInstance.Session.Tensor inputTensor, Bitmap bitmap, int width, int height) {
        MNNImageProcess.Config config = new MNNImageProcess.Config();
        config.mean = new float[]{127.5f, 127.5f, 127.5f};
        config.normal = new float[]{0.007843138f, 0.007843138f, 0.007843138f};
        config.source = MNNImageProcess.Format.RGBA;
        config.dest = MNNImageProcess.Format.RGB;
        Matrix matrix = new Matrix();
        matrix.postScale(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        matrix.invert(matrix);
        MNNImageProcess.convertBitmap(bitmap, inputTensor, config, matrix);
        session.run();
    }

    static int argMax(float[] values) {
        int best = -1;
        for (int i = 0; i < values.length; i++) {
            if (best < 0 || values[i] > values[best]) {
                best = i;
            }
        }
        return best;
    }
}
