/*
 * Base for signature and comment services. It holds the confirm dialog that the click listeners
 * dismiss and an Intent that sendBroadcast delivers only to receivers holding the named
 * permission.
 */
package com.galravo.module_signatureAndComment.impl.base;

import android.content.Intent;

import com.galravo.module_dialog.StConfirmDialog;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_signatureAndComment.service.SignatureAndCommentBaseService;

public class SignatureAndCommentBaseImpl implements SignatureAndCommentBaseService {
    StConfirmDialog confirmDialog;
    /**
     * Protected so subclasses can set its action and extras; the same instance is reused on every
     * broadcast.
     */
    protected final Intent intent = new Intent();

    @Override
    public void sendBroadcast() {
        MainApplication.getInstance().sendBroadcast(intent, "com.galravo.hualife.limited.broadcast.receiver.permission");
    }
}
