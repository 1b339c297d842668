/*
 * Looks up a SmartTabLayout and a ViewPager beneath a given root view and keeps them, with that
 * root, in one holder of final fields. inflate parses the layout into the supplied parent and then
 * calls bind on that same parent, so the parent becomes the root. bind checks the two ids in a
 * fixed order and stops at the first one absent, throwing a NullPointerException that names it.
 * Otherwise it builds the holder through the private constructor, so no field is ever null.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.module_orderCreatePaper.base.view.smarttablayout.SmartTabLayout;

@Instrumented
public final class ActivityPaperAiOrderInsuranceDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SmartTabLayout tablayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, and only after both lookups returned non-null.
   */
  private ActivityPaperAiOrderInsuranceDetailBinding(@NonNull View rootView,
      @NonNull SmartTabLayout tablayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperAiOrderInsuranceDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    // If tablayout is found but view_pager is not, id holds R.id.view_pager at the break, and the
    // message names that resource.
    missingId: {
      id = R.id.tablayout;
      SmartTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPaperAiOrderInsuranceDetailBinding(rootView, tablayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityPaperAiOrderInsuranceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) throw new NullPointerException("parent");
    if (!(inflater instanceof LayoutInflater)) {
      inflater.inflate(R.layout.activity_paper_ai_order_insurance_detail, parent);
    } else {
      XMLParseInstrumentation.inflate(inflater, R.layout.activity_paper_ai_order_insurance_detail, parent);
    }
    // The parent itself, not a newly inflated child, is handed to bind, so getRoot later returns
    // parent.
    return bind(parent);
  }
}
