/*
 * Holds typed references to the views of the fragment_manulife_login layout, so a fragment can
 * reach the login button, the privacy and save-password check boxes, the user and password fields
 * and the two text links without looking each one up again. Either inflate overload builds the
 * view tree and hands its root to bind. bind resolves every required child by id and passes them
 * to the private constructor. bind can also be called directly on a tree inflated elsewhere. Every
 * reference is final and set once, so the binding reflects the tree as it was when bound.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

// Manulife登录界面的布局
@Instrumented
public final class FragmentManulifeLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of any
     * other type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final CheckBox cbPrivacy;

    @NonNull
    public final CheckBox cbSavePwd;

    @NonNull
    public final EditText etPwd;

    @NonNull
    public final EditText etUsr;

    @NonNull
    public final ImageView ivLogo;

    /**
     * This is a child found by id under the root, not the root itself.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvAccountActivation;

    @NonNull
    public final TextView tvForgetPassword;

    /**
     * Typed as a plain View, so any widget carrying the v_middle id satisfies bind.
     */
    @NonNull
    public final View vMiddle;

    private FragmentManulifeLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
            @NonNull CheckBox cbPrivacy, @NonNull CheckBox cbSavePwd, @NonNull EditText etPwd,
            @NonNull EditText etUsr, @NonNull ImageView ivLogo, @NonNull NestedScrollView scrollView,
            @NonNull TextView tvAccountActivation, @NonNull TextView tvForgetPassword, @NonNull View vMiddle) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.cbPrivacy = cbPrivacy;
        this.cbSavePwd = cbSavePwd;
        this.etPwd = etPwd;
        this.etUsr = etUsr;
        this.ivLogo = ivLogo;
        this.scrollView = scrollView;
        this.tvAccountActivation = tvAccountActivation;
        this.tvForgetPassword = tvForgetPassword;
        this.vMiddle = vMiddle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManulifeLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the inflated root gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManulifeLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // inflater is declared as LayoutInflater, so for any non-null argument this test is false
        // and the XMLParseInstrumentation branch runs. Both branches pass false for attaching, so
        // parent only supplies layout params here.
        if (!(inflater instanceof LayoutInflater)) {
            root = inflater.inflate(R.layout.fragment_manulife_login, parent, false);
        } else {
            root = XMLParseInstrumentation.inflate(inflater, R.layout.fragment_manulife_login, parent, false);
        }

        // Attaching happens here rather than in the inflater. If attachToParent is true, parent
        // must be non-null, or this call throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same binding is returned whether or not the root was attached.
        return bind(root);
    }

    @NonNull
    public static FragmentManulifeLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id naming the first child
        // that was not found. Lookups run in the order written and stop at the first miss; later
        // ids are never checked.
        missingId: {
            id = R.id.btn_login;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.cb_privacy;
            CheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (cbPrivacy == null) {
                break missingId;
            }

            id = R.id.cb_savePwd;
            CheckBox cbSavePwd = ViewBindings.findChildViewById(rootView, id);
            if (cbSavePwd == null) {
                break missingId;
            }

            id = R.id.et_pwd;
            EditText etPwd = ViewBindings.findChildViewById(rootView, id);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.et_usr;
            EditText etUsr = ViewBindings.findChildViewById(rootView, id);
            if (etUsr == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_account_activation;
            TextView tvAccountActivation = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountActivation == null) {
                break missingId;
            }

            id = R.id.tv_forget_password;
            TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPassword == null) {
                break missingId;
            }

            id = R.id.v_middle;
            View vMiddle = ViewBindings.findChildViewById(rootView, id);
            if (vMiddle == null) {
                break missingId;
            }

            // Reached only when all ten children were found.
            return new FragmentManulifeLoginBinding((ConstraintLayout) rootView, btnLogin, cbPrivacy, cbSavePwd,
                    etPwd, etUsr, ivLogo, scrollView, tvAccountActivation, tvForgetPassword, vMiddle);
        }
        // Turns the numeric id into its resource name, so the exception message names the view.
        // For example, a layout without et_pwd yields a message ending in id/et_pwd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
