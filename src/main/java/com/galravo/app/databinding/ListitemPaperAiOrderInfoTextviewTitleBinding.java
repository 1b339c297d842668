/*
 * Gives typed access to the listitem_paper_ai_order_info_textview_title layout, which is a
 * FrameLayout root with one TextView looked up by the ID tv_content. Either inflate the layout,
 * which builds the views and passes the root to bind, or call bind on an existing tree. Bind fails
 * with the missing view's resource name rather than returning a partial binding.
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
public final class ListitemPaperAiOrderInfoTextviewTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  private ListitemPaperAiOrderInfoTextviewTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPaperAiOrderInfoTextviewTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and the caller
    // must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPaperAiOrderInfoTextviewTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the parameter is typed LayoutInflater, this check is false for any non-null
    // inflater, and XMLParseInstrumentation.inflate does the work.
    View root;if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.listitem_paper_ai_order_info_textview_title, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.listitem_paper_ai_order_info_textview_title, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPaperAiOrderInfoTextviewTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, and any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new ListitemPaperAiOrderInfoTextviewTitleBinding((FrameLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
