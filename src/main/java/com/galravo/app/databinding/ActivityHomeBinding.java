/*
 * Gives typed access to the eight required child views of the activity_home layout, whose top
 * element is a ConstraintLayout. inflate builds the tree from the layout resource, attaches it to
 * a parent only when asked, and passes the root to bind. bind looks up each child in a fixed order
 * and either constructs the binding or throws a NullPointerException naming the first id it could
 * not find. Callers then use the public final fields, which are set once in the private
 * constructor and never change.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, and getRoot returns it. A layout whose
   * top element is not a ConstraintLayout makes bind throw ClassCastException instead of building
   * a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final LinearLayout llInputLayout;

  @NonNull
  public final LinearLayout llOrderLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAvailableStorage;

  @NonNull
  public final TextView tvAvailableTime;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View viewGuideLine;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull LinearLayout llInputLayout,
      @NonNull LinearLayout llOrderLayout, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvAvailableStorage,
      @NonNull TextView tvAvailableTime, @NonNull View viewGuideLine) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.llInputLayout = llInputLayout;
    this.llOrderLayout = llOrderLayout;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAvailableStorage = tvAvailableStorage;
    this.tvAvailableTime = tvAvailableTime;
    this.viewGuideLine = viewGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attaching off, so bind sees the bare root; attaching, if
    // requested, happens afterward.
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      root = inflater.inflate(R.layout.activity_home, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater,R.layout.activity_home, parent, false);
    }

    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null leaves this block. When several ids are
    // missing, only the earliest is reported: if both progress_bar and tv_availableTime are
    // absent, the message names progress_bar.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.llInputLayout;
      LinearLayout llInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInputLayout == null) {
        break missingId;
      }

      id = R.id.llOrderLayout;
      LinearLayout llOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOrderLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The generic result is cast to the declared type on assignment. A view that has this id but
      // a different class therefore raises ClassCastException rather than taking the missing-id
      // path.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_availableStorage;
      TextView tvAvailableStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableStorage == null) {
        break missingId;
      }

      id = R.id.tv_availableTime;
      TextView tvAvailableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTime == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every field of the new binding is
      // non-null.
      return new ActivityHomeBinding((ConstraintLayout) rootView, bottom, llInputLayout,
          llOrderLayout, progressBar, swipeRefreshLayout, tvAvailableStorage, tvAvailableTime,
          viewGuideLine);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
