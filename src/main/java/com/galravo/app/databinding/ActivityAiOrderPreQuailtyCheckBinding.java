/*
 * Binds the views of the pre-quality-check layout, a LinearLayout root that holds a StPieView,
 * three colour labels, three percent results, result text and three tips. inflate builds the
 * layout, attaches it to parent only when asked, then hands the root to bind. bind checks thirteen
 * child IDs in declaration order and returns a binding only when all are present; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.module_finish.view.StPieView;

/**
 * Every view field is final and set only through bind, so an instance never has a null view.
 */
@Instrumented
public final class ActivityAiOrderPreQuailtyCheckBinding implements ViewBinding {
  /**
   * Always the inflated root itself, which bind casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by a child lookup that searches below the root, so this is a view inside the root, not
   * the root.
   */
  @NonNull
  public final LinearLayout llytContent;

  /**
   * findChildViewById infers its return type from this declaration, so a view with this ID that is
   * not a StPieView fails in bind with ClassCastException.
   */
  @NonNull
  public final StPieView stPieView;

  @NonNull
  public final TextView tvColor1;

  @NonNull
  public final TextView tvColor2;

  @NonNull
  public final TextView tvColor3;

  @NonNull
  public final TextView tvPercentResult1;

  @NonNull
  public final TextView tvPercentResult2;

  @NonNull
  public final TextView tvPercentResult3;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance.
   */
  private ActivityAiOrderPreQuailtyCheckBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llytContent, @NonNull StPieView stPieView, @NonNull TextView tvColor1,
      @NonNull TextView tvColor2, @NonNull TextView tvColor3, @NonNull TextView tvPercentResult1,
      @NonNull TextView tvPercentResult2, @NonNull TextView tvPercentResult3,
      @NonNull TextView tvResult, @NonNull TextView tvResultTip, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvTip3) {
    this.rootView = rootView;
    this.llytContent = llytContent;
    this.stPieView = stPieView;
    this.tvColor1 = tvColor1;
    this.tvColor2 = tvColor2;
    this.tvColor3 = tvColor3;
    this.tvPercentResult1 = tvPercentResult1;
    this.tvPercentResult2 = tvPercentResult2;
    this.tvPercentResult3 = tvPercentResult3;
    this.tvResult = tvResult;
    this.tvResultTip = tvResultTip;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiOrderPreQuailtyCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller is responsible for placing getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiOrderPreQuailtyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // A non-null inflater always satisfies this test and goes through
    // XMLParseInstrumentation.inflate; attachToRoot stays false in both branches so that the
    // returned view is the layout root.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_ai_order_pre_quailty_check, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_ai_order_pre_quailty_check, parent, false);
    }

    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiOrderPreQuailtyCheckBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. Example: if tv_color1 is found but tv_color2 is not, the
    // break leaves id at R.id.tv_color2 and the thrown message names tv_color2, even if later IDs
    // are also missing.
    missingId: {
      id = R.id.llyt_content;
      LinearLayout llytContent = ViewBindings.findChildViewById(rootView, id);
      if (llytContent == null) {
        break missingId;
      }

      id = R.id.st_pie_view;
      StPieView stPieView = ViewBindings.findChildViewById(rootView, id);
      if (stPieView == null) {
        break missingId;
      }

      id = R.id.tv_color1;
      TextView tvColor1 = ViewBindings.findChildViewById(rootView, id);
      if (tvColor1 == null) {
        break missingId;
      }

      id = R.id.tv_color2;
      TextView tvColor2 = ViewBindings.findChildViewById(rootView, id);
      if (tvColor2 == null) {
        break missingId;
      }

      id = R.id.tv_color3;
      TextView tvColor3 = ViewBindings.findChildViewById(rootView, id);
      if (tvColor3 == null) {
        break missingId;
      }

      id = R.id.tv_percent_result1;
      TextView tvPercentResult1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentResult1 == null) {
        break missingId;
      }

      id = R.id.tv_percent_result2;
      TextView tvPercentResult2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentResult2 == null) {
        break missingId;
      }

      id = R.id.tv_percent_result3;
      TextView tvPercentResult3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentResult3 == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_tip;
      TextView tvResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTip == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      // Casting here requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even though every child was found.
      return new ActivityAiOrderPreQuailtyCheckBinding((LinearLayout) rootView, llytContent,
          stPieView, tvColor1, tvColor2, tvColor3, tvPercentResult1, tvPercentResult2,
          tvPercentResult3, tvResult, tvResultTip, tvTip1, tvTip2, tvTip3);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
