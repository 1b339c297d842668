/*
 * Binds the listitem_order_footer layout, a LinearLayout root holding a ProgressBar and a footer
 * TextView, to public fields. inflate builds the view and hands it to bind, which requires both
 * children. It checks progressbar and then tv_footer, and names the first one not found in a
 * NullPointerException.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ListitemOrderFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvFooter;

  private ListitemOrderFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemOrderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    // A non-null inflater always passes the instanceof check, so XMLParseInstrumentation.inflate
    // inflates the layout without attaching it.
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.listitem_order_footer, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.listitem_order_footer, parent, false);
    }
    if (attachToParent) {
      // Attaching happens here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemOrderFooterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leaves id at the ID that was not found, for
    // the message below.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new ListitemOrderFooterBinding((LinearLayout) rootView, progressbar, tvFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
