package com.galravo.module_signatureAndComment.service;

/**
 * Base service interface for signatures and comments
 */
public interface SignatureAndCommentBaseService {
    /**
     * Send broadcasts
     */
    public void sendBroadcast();
}
