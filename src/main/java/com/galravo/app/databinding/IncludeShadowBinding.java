/*
 * Wraps the include_shadow layout as a binding whose only member is its root view. inflate builds
 * the tree and bind wraps whatever root it is given, without resolving any child views.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

// 阴影的布局
@Instrumented
public final class IncludeShadowBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private IncludeShadowBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeShadowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeShadowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        if (!(inflater instanceof LayoutInflater)) {
            // For a non-null inflater the negated instanceof test fails, so the
            // XMLParseInstrumentation branch runs.
            root = inflater.inflate(R.layout.include_shadow, parent, false);
        } else {
            root = XMLParseInstrumentation.inflate(inflater, R.layout.include_shadow, parent, false);
        }

        // attachToParent true needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeShadowBinding bind(@NonNull View rootView) {
        // With no child lookups here, this explicit check is what rejects a null root, and the
        // exception message is just rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view type is accepted, because the root is kept as a plain View.
        return new IncludeShadowBinding(rootView);
    }
}
