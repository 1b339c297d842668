/*
 * Declares JNI entry points for running a network loaded from a model file through the MNN
 * library. The long values returned and passed around act as handles to native net, session and
 * tensor objects and carry no meaning in Java. Every method is protected static, so it can be
 * reached from this package or from subclasses. The static block loads both native libraries
 * before any of these methods can run.
 */
package com.galravo.cv.sdk;

import android.graphics.Bitmap;

/**
 * MNN Net Native.<br/>
 * 
 *
 */
public class MNNNetNative {
    static {
        // MNN is loaded before stCvCore; if either fails, UnsatisfiedLinkError is thrown during
        // class initialisation and the class cannot be used.
        System.loadLibrary("MNN");
        System.loadLibrary("stCvCore");
    }

    /**
     * The returned long is the net handle expected as the net argument of the session, reshape and
     * release methods below.
     */
    protected static native long nativeCreateNetFromFile(String model);

    protected static native long nativeCreateSession(long net, int deviceType, int numThread,String[] inputs,String[] outputs);

    protected static native int nativeRunSession(long net,
                                                 long session);

    protected static native int nativeRunSessionWithCallback(long net,
    														 long session,
                                                             String[] inputs,
                                                             long[]outputs);

    /**
     * The returned array holds one entry per tensor dimension; the product of its entries is the
     * element count a caller needs to size the array for the data getters below.
     */
    protected static native int[] nativeTensorGetDimensions(long tensor);

    protected static native int nativeTensorGetData(long tensor, float[] data);

    protected static native int nativeTensorGetIntData(long tensor, int[] data);

    protected static native int nativeTensorGetUINT8Data(long tensor, byte[] data);

    protected static native long nativeReleaseNet(long net);

    /**
     * In MNN a session belongs to its net, so sessions are released before nativeReleaseNet is
     * called on that net.
     */
    protected static native void nativeReleaseSession(long net, long session);
    
    protected static native long nativeGetSessionInput(long net, long session, String name);
    protected static native long nativeGetSessionOutput(long net, long session, String name);

    /**
     * In MNN a new tensor shape takes effect only after the session is reshaped, so
     * nativeReshapeSession follows calls to this method.
     */
    protected static native void nativeReshapeTensor(long net, long tensor, int[] dimensions);
    protected static native int nativeReshapeSession(long net, long session);
    
    protected static native void nativeSetInputFloatData(long tensor, long session, float[] data);
    protected static native void nativeSetInputIntData(long tensor, long session, int[] data);
    
    protected static native boolean nativeConvertBitmapToTensor(
    	final Bitmap bitmap,
        final long tensorHandle,
        int stride,
        int channel,
        int heigh, final float[] means, final float[] norms, final float[] colors);
    
    protected static native boolean nativeConvertBufferToTensor(
    	final byte[] data,int width,int height, final long tensorHandle,
        int stride,
        int channel,
        int heigh, 
        int format,
        int nvType,
        final float[] means, 
        final float[] norms, 
        final float[] colors);
    protected static native boolean nativeRunSpeakBitmapsSession(
        final Bitmap[] bitmap,
        final long netHandle,
        final long session
    );
    protected static native boolean nativeRunAdcBitmapSession(
            final Bitmap bitmap,
            final long netHandle,
            final long session,
            long outputHandle
    );
}
