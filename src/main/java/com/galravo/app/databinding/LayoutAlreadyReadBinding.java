/*
 * Binds a layout whose views are placed straight into a caller-supplied parent: a read Button and
 * a note TextView. inflate requires that parent, inflates into it, and then binds against the
 * parent itself, so getRoot() returns the parent, not a new view. bind looks up both children and
 * throws on the first missing one.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class LayoutAlreadyReadBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the caller supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnRead;

  @NonNull
  public final TextView tvReadNote;

  private LayoutAlreadyReadBinding(@NonNull View rootView, @NonNull Button btnRead,
      @NonNull TextView tvReadNote) {
    this.rootView = rootView;
    this.btnRead = btnRead;
    this.tvReadNote = tvReadNote;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlreadyReadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is checked explicitly before inflating, so a null parent fails with the message
    // "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    if (!(inflater instanceof LayoutInflater)) {
      // The two-argument inflate call attaches the inflated views into parent. Because of this,
      // bind is given the parent rather than a returned root.
      inflater.inflate(R.layout.layout_already_read, parent);
    }else {
      XMLParseInstrumentation.inflate(inflater, R.layout.layout_already_read, parent);
    }
    return bind(parent);
  }

  @NonNull
  public static LayoutAlreadyReadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_read;
      Button btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.tv_read_note;
      TextView tvReadNote = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNote == null) {
        break missingId;
      }

      // No cast is needed here because the root stays a plain View.
      return new LayoutAlreadyReadBinding(rootView, btnRead, tvReadNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
