/*
 * Binds the layout_pdf_picture layout: a ConstraintLayout root holding a PDFView and a TextView.
 * The inflate overloads create the tree and pass its root to bind. bind finds both children by id
 * and returns a binding with final fields, or throws a NullPointerException naming the first
 * absent id. The root is exposed twice, as rootView and as pdfParent.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.github.barteksc.pdfviewer.PDFView;
import com.galravo.app.R;

@Instrumented
public final class LayoutPdfPictureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a separate child: bind assigns the cast root here, so pdfParent and getRoot() return the
     * same view.
     */
    @NonNull
    public final ConstraintLayout pdfParent;

    /**
     * A PDFView from the barteksc pdfviewer library, looked up under the id signPdfReader.
     */
    @NonNull
    public final PDFView signPdfReader;

    @NonNull
    public final TextView tvCurrentPage;

    private LayoutPdfPictureBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout pdfParent, @NonNull PDFView signPdfReader,
            @NonNull TextView tvCurrentPage) {
        this.rootView = rootView;
        this.pdfParent = pdfParent;
        this.signPdfReader = signPdfReader;
        this.tvCurrentPage = tvCurrentPage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a detached root with no parent; the caller is responsible for adding it to a
     * container.
     */
    @NonNull
    public static LayoutPdfPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPdfPictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // Any non-null inflater is a LayoutInflater, so this runs XMLParseInstrumentation.inflate.
        // The false attachToRoot argument defers attaching to the check below.
        if(!(inflater instanceof LayoutInflater))
        {
            root = inflater.inflate(R.layout.layout_pdf_picture, parent, false);
        }else{
            root = XMLParseInstrumentation.inflate(inflater, R.layout.layout_pdf_picture, parent, false);
        }

        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPdfPictureBinding bind(@NonNull View rootView) {
        int id;
        // Assigning id before each search means that, after a break, id names the child that was
        // not found.
        missingId: {
            // If the root is not a ConstraintLayout, this cast throws ClassCastException before
            // the child lookups.
            ConstraintLayout pdfParent = (ConstraintLayout) rootView;

            id = R.id.signPdfReader;
            PDFView signPdfReader = ViewBindings.findChildViewById(rootView, id);
            if (signPdfReader == null) {
                break missingId;
            }

            id = R.id.tvCurrentPage;
            TextView tvCurrentPage = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPage == null) {
                break missingId;
            }

            return new LayoutPdfPictureBinding((ConstraintLayout) rootView, pdfParent, signPdfReader,
                    tvCurrentPage);
        }
        // Converts the missing id to its resource name. With both children absent, the name is
        // signPdfReader's, because it is searched first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
