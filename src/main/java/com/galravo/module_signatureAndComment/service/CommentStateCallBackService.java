package com.galravo.module_signatureAndComment.service;

/**
 * An interface containing callbacks for the states of a comment
 */
public interface CommentStateCallBackService {
    /**
     * The comment succeeded
     */
    public abstract void onCommentSucceeded();

    /**
     * The comment failed
     */
    public abstract void onCommentFailed();
}
