/*
 * Inflates the cameraview_float layout and holds typed references to its root ConstraintLayout and
 * the CameraView inside it. Both inflate overloads end in bind, which looks the CameraView up by
 * id and builds the binding only when it is found. If it is not found, bind throws a
 * NullPointerException that names the missing id, so a constructed binding never holds a null
 * field.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.otaliastudios.cameraview.CameraView;
import com.galravo.app.R;

/**
 * Immutable holder that is created only through bind; getRoot returns the inflated root itself.
 */
@Instrumented
public final class CameraviewFloatBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CameraView cameraView;

    private CameraviewFloatBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull CameraView cameraView) {
        this.rootView = rootView;
        this.cameraView = cameraView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraviewFloatBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach set to false, so the returned root is detached
        // and the caller must add getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraviewFloatBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root;


        if(!(inflater instanceof LayoutInflater)){
            root = inflater.inflate(R.layout.cameraview_float, parent, false);
        }else{
            root = XMLParseInstrumentation.inflate(inflater, R.layout.cameraview_float, parent, false);
        }
        
        // Both inflation branches pass attach false, so the view joins the parent only here. A
        // true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {

            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraviewFloatBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.cameraView;
            CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            return new CameraviewFloatBinding((ConstraintLayout) rootView, cameraView);
        }
        // Only the break reaches this line, so id holds the cameraView id. getResourceName turns
        // it into a package:id/cameraView name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
