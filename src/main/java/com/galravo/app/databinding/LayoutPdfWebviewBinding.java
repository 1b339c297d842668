/*
 * Binds the layout_pdf_webview layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. The only inflate overload requires that parent,
 * inflates into it, and then binds the parent itself as rootView. bind looks up the LinearLayout
 * and CustomWebView by id and throws a NullPointerException naming the first one missing.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.module_base.view.CustomWebView;

@Instrumented
public final class LayoutPdfWebviewBinding implements ViewBinding {
    /**
     * Typed as View, because it is whatever container the caller passed to inflate, not a view
     * created from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout llFresh;

    @NonNull
    public final CustomWebView pdfReader;

    private LayoutPdfWebviewBinding(@NonNull View rootView, @NonNull LinearLayout llFresh,
            @NonNull CustomWebView pdfReader) {
        this.rootView = rootView;
        this.llFresh = llFresh;
        this.pdfReader = pdfReader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no detached form: the layout's children are added to parent by the inflater, so a
     * parent is mandatory.
     */
    @NonNull
    public static LayoutPdfWebviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Only a null inflater enters this branch. For a null parent, both branches throw
        // NullPointerException with message "parent" before inflating.
        if(!(inflater instanceof LayoutInflater))
        {
            if (parent == null) {
                throw new NullPointerException("parent");
            }
            inflater.inflate(R.layout.layout_pdf_webview, parent);
            return bind(parent);
        }else{
            if (parent == null) {
                throw new NullPointerException("parent");
            }
            // The two-argument inflate attaches to parent, and bind then runs on parent. The
            // children must be its descendants for the lookups to succeed.
            XMLParseInstrumentation.inflate(inflater, R.layout.layout_pdf_webview, parent);
            return bind(parent);
        }

    }

    @NonNull
    public static LayoutPdfWebviewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break here reports the lookup that failed.
        missingId: {
            // The resource id is ll_fresh while the field is llFresh; renaming one without the
            // other breaks compilation here.
            id = R.id.ll_fresh;
            LinearLayout llFresh = ViewBindings.findChildViewById(rootView, id);
            if (llFresh == null) {
                break missingId;
            }

            id = R.id.pdfReader;
            CustomWebView pdfReader = ViewBindings.findChildViewById(rootView, id);
            if (pdfReader == null) {
                break missingId;
            }

            // No cast is made, so any View type works as root, unlike the ConstraintLayout-rooted
            // bindings.
            return new LayoutPdfWebviewBinding(rootView, llFresh, pdfReader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Turns the absent id into its resource name for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
