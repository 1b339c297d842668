/*
 * Binds a small result row whose LinearLayout root holds an ImageView result icon and a title
 * TextView. inflate produces the row, optionally adds it to a parent, and calls bind. bind
 * resolves the icon first and the title second, and fails on the first id it cannot find.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ItemRecordQualityTestLittlePhaseResultRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after both lookups have succeeded.
   */
  private ItemRecordQualityTestLittlePhaseResultRootBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivResult, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordQualityTestLittlePhaseResultRootBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The row is returned detached; attaching it is left to the caller, for example to a
    // RecyclerView or a list adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordQualityTestLittlePhaseResultRootBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.item_record_quality_test_little_phase_result_root, parent, false);
    }else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.item_record_quality_test_little_phase_result_root, parent, false);
    }
    // Attaching happens after inflation and before binding. With attachToParent true, parent must
    // be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordQualityTestLittlePhaseResultRootBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If iv_result is missing, id still equals R.id.iv_result at the break, so the title is not
    // searched and the error names the icon.
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRecordQualityTestLittlePhaseResultRootBinding((LinearLayout) rootView, ivResult,
          tvTitle);
    }
    // Throws a NullPointerException rather than returning a partial binding, so callers never
    // receive an instance with a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
