/*
 * Receives the model-load events that AsrHelper posts on the main thread.
 */
package com.galreza.asr;

public interface IAsrLoadListener {
    void isAsrLoadStart();

    void asrLoadingProgress(int code);

    void isAsrLoadSuccess();

    void isAsrLoadFailed();

    void isAsrLoadKeyword();
}
