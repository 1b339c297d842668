/*
 * Binds the listitem_paper_ai_order_info_content layout, a FrameLayout root wrapping one
 * LinearLayout llyt_content, to the public llytContent field. Both inflate overloads end in bind.
 * bind finds llyt_content and either builds the binding or throws a NullPointerException naming
 * that ID.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ListitemPaperAiOrderInfoContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llytContent;

  private ListitemPaperAiOrderInfoContentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llytContent) {
    this.rootView = rootView;
    this.llytContent = llytContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPaperAiOrderInfoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPaperAiOrderInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // A non-null inflater is always a LayoutInflater, so XMLParseInstrumentation.inflate is used
    // and nothing is attached during inflation.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.listitem_paper_ai_order_info_content, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.listitem_paper_ai_order_info_content, parent, false);
    }
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPaperAiOrderInfoContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llyt_content;
      // Returns null if no view under rootView has this ID, which sends control to the exception
      // path.
      LinearLayout llytContent = ViewBindings.findChildViewById(rootView, id);
      if (llytContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ListitemPaperAiOrderInfoContentBinding((FrameLayout) rootView, llytContent);
    }
    // Resolves the numeric ID of llyt_content to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
