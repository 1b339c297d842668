/*
 * Comment service whose copy step opens the web-view signature and comment activity with the given
 * DTO. It uses the context supplied at construction.
 */
package com.galravo.module_signatureAndComment.impl.comment;

import android.content.Context;

import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.service.CommentFoundationFunctionService;

public class IndependentDevelopmentH5CommentImpl implements CommentFoundationFunctionService {

    /**
     * Kept only for launching the activity, so its lifetime follows this object.
     */
    private final Context context;

    public IndependentDevelopmentH5CommentImpl(Context context) {
        this.context = context;
    }

    @Override
    public void copy(SignatureAndCommentDTO signatureDTO) {
        ThirdPartWebViewShowSignatureAndCommentActivity.doStartActivity(context, signatureDTO);
    }
}
