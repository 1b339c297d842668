package com.galravo.module_signatureAndComment.service;

import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;

/**
 * Basic signature functions
 */
public interface SignatureFoundationFunctionService {
    /**
     * Generation of signatures
     *
     * @param signatureAndCommentDTO
     */
    void sign(SignatureAndCommentDTO signatureAndCommentDTO);
}
