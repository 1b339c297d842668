/*
 * Finds a single RecyclerView beneath a root view and holds it together with that root. inflate
 * parses the layout into the supplied parent and binds the parent itself. When the RecyclerView is
 * absent, bind throws a NullPointerException naming the id, so a holder never carries a null.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

@Instrumented
public final class ActivityPaperAiOrderInsuredPersonSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; reached only from bind once the lookup has succeeded.
   */
  private ActivityPaperAiOrderInsuredPersonSelectBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperAiOrderInsuredPersonSelectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // A view under this id that is not a RecyclerView fails the cast on assignment with a
      // ClassCastException rather than reaching the missing-view message.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityPaperAiOrderInsuredPersonSelectBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityPaperAiOrderInsuredPersonSelectBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) throw new NullPointerException("parent");
    if (!(inflater instanceof LayoutInflater)) {
      inflater.inflate(R.layout.activity_paper_ai_order_insured_person_select, parent);
    } else {
      XMLParseInstrumentation.inflate(inflater, R.layout.activity_paper_ai_order_insured_person_select, parent);
    }
    // The returned binding's getRoot is parent itself, so the caller keeps the container it passed
    // in.
    return bind(parent);
  }
}
