/*
 * Binds the st_dialog_video_upload_inspection layout. Its root must be a ConstraintLayout that
 * holds one ImageView with ID iv_video_validity_check. Both inflate overloads build the view tree
 * and pass it to bind, which looks up that child and hands it, with the root, to the private
 * constructor. bind can also wrap a tree inflated elsewhere, and it throws a NullPointerException
 * naming the ID when the child is absent.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class StDialogVideoUploadInspectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoValidityCheck;

  private StDialogVideoUploadInspectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoValidityCheck) {
    this.rootView = rootView;
    this.ivVideoValidityCheck = ivVideoValidityCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StDialogVideoUploadInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StDialogVideoUploadInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      View view;
      // The parameter is typed LayoutInflater, so this test is true for any non-null inflater and
      // inflation goes through XMLParseInstrumentation.inflate.
      if (!(inflater instanceof LayoutInflater)) {
          view = inflater.inflate(R.layout.st_dialog_video_upload_inspection, parent, false);
      } else {
          view = XMLParseInstrumentation.inflate(inflater, R.layout.st_dialog_video_upload_inspection, parent, false);
      }
    // Both inflate calls above pass false, so attaching happens only here; with attachToParent
    // true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static StDialogVideoUploadInspectionBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with id set to that view's ID.
    int id;
    missingId: {
      id = R.id.iv_video_validity_check;
      ImageView ivVideoValidityCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoValidityCheck == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when the
      // child was found.
      return new StDialogVideoUploadInspectionBinding((ConstraintLayout) rootView,
          ivVideoValidityCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
