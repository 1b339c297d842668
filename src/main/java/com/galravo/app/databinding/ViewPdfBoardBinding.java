/*
 * Binds the view_pdf_board layout: a ConstraintLayout root with two ImageViews, a PhotoView, a
 * ProgressBar and a TextView. inflate creates the tree from the resource and hands its root to
 * bind. bind finds the five children by id in order and throws on the first missing one, so every
 * public field of a returned binding is non-null.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.github.chrisbanes.photoview.PhotoView;
import com.galravo.app.R;

@Instrumented
public final class ViewPdfBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNextPage;

  @NonNull
  public final ImageView ivPrePage;

  /**
   * Typed as the library's PhotoView, an ImageView subclass, so callers can use its zoom and pan
   * methods without a cast.
   */
  @NonNull
  public final PhotoView largeImageView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvTis;

  private ViewPdfBoardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNextPage,
      @NonNull ImageView ivPrePage, @NonNull PhotoView largeImageView,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvTis) {
    this.rootView = rootView;
    this.ivNextPage = ivNextPage;
    this.ivPrePage = ivPrePage;
    this.largeImageView = largeImageView;
    this.pbLoading = pbLoading;
    this.tvTis = tvTis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPdfBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPdfBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root;
    if (!(inflater instanceof LayoutInflater)) {
      // Only a null inflater takes the first branch; otherwise XMLParseInstrumentation.inflate
      // runs with attachToRoot false so the ConstraintLayout root itself comes back for bind.
      root = inflater.inflate(R.layout.view_pdf_board, parent, false);
    } else {
      root = XMLParseInstrumentation.inflate(inflater, R.layout.view_pdf_board, parent, false);
    }
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPdfBoardBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order iv_nextPage, iv_prePage, largeImageView, pb_loading, tvTis decides which id
    // is reported: with both pb_loading and tvTis absent, id is pb_loading when the block breaks,
    // and tvTis is never searched.
    missingId: {
      id = R.id.iv_nextPage;
      ImageView ivNextPage = ViewBindings.findChildViewById(rootView, id);
      if (ivNextPage == null) {
        break missingId;
      }

      id = R.id.iv_prePage;
      ImageView ivPrePage = ViewBindings.findChildViewById(rootView, id);
      if (ivPrePage == null) {
        break missingId;
      }

      id = R.id.largeImageView;
      PhotoView largeImageView = ViewBindings.findChildViewById(rootView, id);
      if (largeImageView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvTis;
      TextView tvTis = ViewBindings.findChildViewById(rootView, id);
      if (tvTis == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes after all lookups, so a missing child is reported
      // before a wrong root type.
      return new ViewPdfBoardBinding((ConstraintLayout) rootView, ivNextPage, ivPrePage,
          largeImageView, pbLoading, tvTis);
    }
    // Converts the id of the failed lookup into its resource name, e.g. one ending in
    // id/pb_loading in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
