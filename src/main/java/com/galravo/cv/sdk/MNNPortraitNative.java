/*
 * Declares one native call that turns a float mask and mode into ints.
 */
package com.galravo.cv.sdk;

/**
 * MNN Portrait Native.<br/>
 * 
 *
 */
public class MNNPortraitNative {

    public static native int[] nativeConvertMaskToPixelsMultiChannels(
        float[] mask,
        int mode
    );
}
