/*
 * Wraps a LinearLayout-rooted layout that holds a button and a nested LinearLayout, and gives
 * typed access to both. Both inflate overloads end in bind, which looks up each child by ID and
 * builds the instance only when all of them are present, so every public field is non-null once
 * construction succeeds.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ActivityPaperNewAiOrderInfoConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreateAiOrder;

  @NonNull
  public final LinearLayout content;

  private ActivityPaperNewAiOrderInfoConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreateAiOrder, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.btnCreateAiOrder = btnCreateAiOrder;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperNewAiOrderInfoConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperNewAiOrderInfoConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // The parameter is declared as LayoutInflater, so any non-null inflater passes this instanceof
    // test and XMLParseInstrumentation.inflate does the inflation; attachToRoot is false either
    // way, so the parent only supplies layout parameters.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_paper_new_ai_order_info_confirm, parent, false);
    }else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_paper_new_ai_order_info_confirm, parent, false);}
    // Attaching happens after inflation, so passing true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperNewAiOrderInfoConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before the null test, so a break leaves id naming the first
    // missing view; if the button is found but content is not, the message names content.
    missingId: {
      id = R.id.btn_createAiOrder;
      Button btnCreateAiOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAiOrder == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ActivityPaperNewAiOrderInfoConfirmBinding((LinearLayout) rootView,
          btnCreateAiOrder, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
