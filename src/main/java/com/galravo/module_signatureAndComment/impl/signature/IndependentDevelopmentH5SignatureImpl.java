/*
 * Signature service whose sign step opens the same web-view activity that comment copying uses,
 * passing the DTO through unchanged and using the context given to the constructor.
 */
package com.galravo.module_signatureAndComment.impl.signature;

import android.content.Context;

import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.service.SignatureFoundationFunctionService;

public class IndependentDevelopmentH5SignatureImpl implements SignatureFoundationFunctionService {

    /**
     * Held so the activity can be started from it on each sign call.
     */
    private final Context context;

    public IndependentDevelopmentH5SignatureImpl(Context context) {
        this.context = context;
    }

    @Override
    public void sign(SignatureAndCommentDTO signatureDTO) {
        ThirdPartWebViewShowSignatureAndCommentActivity.doStartActivity(context, signatureDTO);
    }
}
