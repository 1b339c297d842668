/*
 * Binds a result row made of a CheckBox, a MyListView and a title TextView under a LinearLayout
 * root. The inflate methods create the row and delegate to bind. bind looks up the three children
 * in a fixed order and stops at the first one that is missing. A binding is built only when all
 * three are found.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;
import com.galravo.module_orderCreatePaper.newOrder.view.MyListView;

/**
 * The fields hold exactly what bind found, so cbSelect, mlvRoot and tvTitle are never null on an
 * instance.
 */
@Instrumented
public final class ItemRecordQualityRestResultRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final MyListView mlvRoot;

  @NonNull
  public final TextView tvTitle;

  private ItemRecordQualityRestResultRootBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull MyListView mlvRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.mlvRoot = mlvRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordQualityRestResultRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordQualityRestResultRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // With a non-null inflater, the instrumented branch below is the one that runs.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.item_record_quality_rest_result_root, parent, false);
    }else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.item_record_quality_rest_result_root, parent, false);
    }
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordQualityRestResultRootBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in the order cb_select, mlv_root, tv_title, and each one overwrites id
    // before searching. The first miss is therefore the one reported: with the checkbox present
    // and mlv_root absent, the exception names mlv_root and tv_title is never searched.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.mlv_root;
      MyListView mlvRoot = ViewBindings.findChildViewById(rootView, id);
      if (mlvRoot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and all three children are passed in the same order as
      // the constructor parameters.
      return new ItemRecordQualityRestResultRootBinding((LinearLayout) rootView, cbSelect, mlvRoot,
          tvTitle);
    }
    // getResourceName gives the full resource name of the failed id, such as one ending in
    // id/tv_title, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
