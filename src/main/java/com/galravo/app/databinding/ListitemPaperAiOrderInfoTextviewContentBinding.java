/*
 * Holds typed references to the views of the listitem_paper_ai_order_info_textview_content layout,
 * which is a FrameLayout root with one TextView. Inflate builds the view tree and hands its root
 * to bind. Bind looks up the required child and throws an error naming it if it is absent.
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
public final class ListitemPaperAiOrderInfoTextviewContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  private ListitemPaperAiOrderInfoTextviewContentBinding(@NonNull FrameLayout rootView,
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
  public static ListitemPaperAiOrderInfoTextviewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPaperAiOrderInfoTextviewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parameter is typed LayoutInflater, so this test is false for any non-null inflater, and
    // inflation goes through XMLParseInstrumentation.inflate.
    View root;if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.listitem_paper_ai_order_info_textview_content, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.listitem_paper_ai_order_info_textview_content, parent, false);
    }
    // A true flag needs a non-null parent, because the inflater call above never attaches on its
    // own.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPaperAiOrderInfoTextviewContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ListitemPaperAiOrderInfoTextviewContentBinding((FrameLayout) rootView, tvContent);
    }
    // Reached only when the lookup returned null. id still holds that lookup's ID, which
    // getResourceName turns into a name such as com.galravo.app:id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
