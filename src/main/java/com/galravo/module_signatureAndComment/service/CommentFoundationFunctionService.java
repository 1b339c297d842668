package com.galravo.module_signatureAndComment.service;

import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;

/**
 * Basic comment functions
 */
public interface CommentFoundationFunctionService {
    /**
     * Handles a comment for the given data
     */
    public void copy(SignatureAndCommentDTO signatureAndCommentDTO);
}
