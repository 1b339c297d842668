/*
 * Binds the list and swipe-to-refresh views of the order list layout, whose content is inflated
 * straight into a parent supplied by the caller. inflate adds the views to parent and binds
 * parent, so parent is the binding's root. bind looks up recyclerView and then swipeRefreshLayout,
 * and throws a NullPointerException naming whichever one is found missing first.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ActivityAiOrderListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityAiOrderListBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null, because the layout has no root of its own and its views are added to
   * parent.
   */
  @NonNull
  public static ActivityAiOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    } if (!(inflater instanceof LayoutInflater)) {
      inflater.inflate(R.layout.activity_ai_order_list, parent);
    } else {
      XMLParseInstrumentation.inflate(inflater, R.layout.activity_ai_order_list, parent);
    }

    // parent is bound rather than a separate inflated root, so getRoot returns the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static ActivityAiOrderListBinding bind(@NonNull View rootView) {
    int id;
    // If recyclerView is missing, the break happens before swipeRefreshLayout is looked up, so
    // only the first missing ID is ever reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Both children were found, so the binding is built with the uncast root.
      return new ActivityAiOrderListBinding(rootView, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
