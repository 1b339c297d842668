package com.galravo.module_signatureAndComment.service;

/**
 * A callback interface for various states of signature
 */
public interface SignatureStateCallBackService {
    /**
     * The signature was successful
     */
    public abstract void onSignatureSucceeded();

    /**
     * The signature failed
     */
    public abstract void onSignatureFailed();
}
