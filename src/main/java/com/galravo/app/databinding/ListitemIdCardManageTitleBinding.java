/*
 * Binds the listitem_id_card_manage_title layout, a FrameLayout root with a single TextView
 * tv_title, to the public tvTitle field. inflate creates the view, optionally adds it to a parent,
 * and passes it to bind. bind finds tv_title and fails with a NullPointerException naming that ID
 * when it is absent.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ListitemIdCardManageTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ListitemIdCardManageTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemIdCardManageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemIdCardManageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // A non-null inflater always passes instanceof, so XMLParseInstrumentation.inflate does the
    // inflation and never attaches.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.listitem_id_card_manage_title, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.listitem_id_card_manage_title, parent, false);
    }
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemIdCardManageTitleBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, tv_title is the only ID this block can report as missing.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ListitemIdCardManageTitleBinding((FrameLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
