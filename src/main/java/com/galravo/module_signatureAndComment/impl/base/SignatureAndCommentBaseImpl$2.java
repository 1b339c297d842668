/*
 * Dismisses owner's confirm dialog on a non-double click, then forwards the view to delegate when
 * one is set. owner has to be assigned first.
 */
package com.galravo.module_signatureAndComment.impl.base;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class SignatureAndCommentBaseImpl$2 extends OnNonDoubleClickListener {
    OnNonDoubleClickListener delegate;
    SignatureAndCommentBaseImpl owner;

    @Override // com.galravo.base.listener.OnNonDoubleClickListener
    public void onNonDoubleClick(View view) {
        owner.confirmDialog.dismiss();
        OnNonDoubleClickListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onClick(view);
        }
    }
}
