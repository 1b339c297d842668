package com.galravo.module_signatureAndComment.service;

import com.galravo.module_signatureAndComment.bean.SignCommentDataBean;
import com.galravo.module_signatureAndComment.result.UploadSignAndCommentDataResult;

import java.util.List;

/**
 * Business logic processing interface
 */
public interface SignatureAndCommentService {
    /**
     * Upload signature and comment data
     *
     * @param caseType Case type
     * @param caseId   Case id
     * @param fileId   File id
     * @param comment  Comment
     * @param sign     Signature data set
     * @param pageNo   Page number
     * @param imgType  Image type
     * @return Upload result
     */
    public UploadSignAndCommentDataResult uploadSignAndCommentData(int caseType, String caseId, String fileId, String comment, List<List<SignCommentDataBean.timeDetail>> sign, int pageNo, int imgType);
}
