/*
 * Receives classifier output, an error signal, or the recognition time cost.
 */
package com.galravo.module_base.mnn;

public interface IClassifierListener
{
    void onResult(ClassifierResult classifierResult);

    void onError();

    void onRecognizeTimeCost(long timeCost);
}
