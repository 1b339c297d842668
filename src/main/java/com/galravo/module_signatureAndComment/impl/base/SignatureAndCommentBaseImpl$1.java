/*
 * Click handler that dismisses the owner's confirm dialog and then passes the click to an optional
 * delegate. owner must be set before any click, because the dismiss call dereferences it.
 */
package com.galravo.module_signatureAndComment.impl.base;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class SignatureAndCommentBaseImpl$1 extends OnNonDoubleClickListener {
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
