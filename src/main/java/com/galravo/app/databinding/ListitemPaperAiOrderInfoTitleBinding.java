/*
 * Binds the listitem_paper_ai_order_info_title layout, whose ConstraintLayout root also serves as
 * clContent, together with a divider view, an arrow ImageView and a TextView inside it. Inflate
 * builds the tree and passes its root to bind. Bind looks up the three children in a fixed order
 * and either returns a binding with every reference set or throws for the first child it cannot
 * find.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ListitemPaperAiOrderInfoTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvContent;

  private ListitemPaperAiOrderInfoTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull View divideLine, @NonNull ImageView ivArrow,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.divideLine = divideLine;
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPaperAiOrderInfoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPaperAiOrderInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any non-null inflater passes the instanceof test, so the XMLParseInstrumentation.inflate
    // branch is the one taken.
    View root;if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.listitem_paper_ai_order_info_title, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.listitem_paper_ai_order_info_title, parent, false);
    }
    // Attachment happens only here, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPaperAiOrderInfoTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // clContent is the root itself rather than a looked-up child, so it needs no ID check. A
      // root that is not a ConstraintLayout fails here with ClassCastException before id is ever
      // set.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ListitemPaperAiOrderInfoTitleBinding((ConstraintLayout) rootView, clContent,
          divideLine, ivArrow, tvContent);
    }
    // id holds the ID of the first lookup that failed. For example, it is iv_arrow when the
    // divider exists but the arrow does not, and in that case tv_content is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
