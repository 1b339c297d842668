/*
 * Offers a static hook that takes a load listener and returns without using it.
 */
package com.galreza.asr;

public final class AsrLoadListenerStub {

    public static void attachLoadListener(final IAsrLoadListener loadListener) {

    }

}
