/*
 * Holds typed references to the 24 required child views of the fragment_mulit_login layout. These
 * are a login button, a save-password check box, four edit fields (channel code, organization
 * code, password, user code), six icons, five ConstraintLayout rows, a scroll view and six text
 * views. Either inflate overload builds the tree and passes its root to bind. bind checks each
 * child by id in a fixed order and hands them all to the private constructor. bind can also wrap a
 * tree inflated elsewhere. Every field is final and assigned once, so callers read views directly
 * from the binding without further lookups.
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

// Mulit登录界面的布局
@Instrumented
public final class FragmentMulitLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts its argument to ConstraintLayout, so a root view of any
     * other type makes bind throw a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final CheckBox cbSavePwd;

    /**
     * The four input fields are each required. The type is inferred from the assignment in bind,
     * so a view of another class under the same id fails with a ClassCastException there rather
     * than returning null.
     */
    @NonNull
    public final EditText etChannelCode;

    @NonNull
    public final EditText etOrganizationCode;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etUserCode;

    /**
     * Six icon views. ivLogo is included, so the logo id is required here as well.
     */
    @NonNull
    public final ImageView ivChannel;

    @NonNull
    public final ImageView ivChannelCode;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivOrganizationCode;

    @NonNull
    public final ImageView ivPassword;

    @NonNull
    public final ImageView ivUserCode;

    /**
     * Five row containers typed as ConstraintLayout, each a child under the root and distinct from
     * rootView. A row with a different container class under these ids fails the cast in bind.
     */
    @NonNull
    public final ConstraintLayout llChannel;

    @NonNull
    public final ConstraintLayout llChannelCode;

    @NonNull
    public final ConstraintLayout llOrganizationCode;

    @NonNull
    public final ConstraintLayout llPassword;

    @NonNull
    public final ConstraintLayout llUserCode;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * tvChannel and the five tip text views. The tip ids are spelled in camelCase in R.id (for
     * example tvChannelCodeTip), unlike the snake_case ids of the other children, so the layout
     * must use exactly those spellings.
     */
    @NonNull
    public final TextView tvChannel;

    @NonNull
    public final TextView tvChannelCodeTip;

    @NonNull
    public final TextView tvChannelTip;

    @NonNull
    public final TextView tvOrgCodeTip;

    @NonNull
    public final TextView tvPasswordTip;

    @NonNull
    public final TextView tvUserCodeTip;

    /**
     * Only bind calls this, with 25 arguments in the declared order. Several neighbouring
     * parameters share a type, such as the four EditTexts and the five ConstraintLayouts. A
     * swapped pair still compiles and silently binds the wrong view.
     */
    private FragmentMulitLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
            @NonNull CheckBox cbSavePwd, @NonNull EditText etChannelCode, @NonNull EditText etOrganizationCode,
            @NonNull EditText etPassword, @NonNull EditText etUserCode, @NonNull ImageView ivChannel,
            @NonNull ImageView ivChannelCode, @NonNull ImageView ivLogo, @NonNull ImageView ivOrganizationCode,
            @NonNull ImageView ivPassword, @NonNull ImageView ivUserCode, @NonNull ConstraintLayout llChannel,
            @NonNull ConstraintLayout llChannelCode, @NonNull ConstraintLayout llOrganizationCode,
            @NonNull ConstraintLayout llPassword, @NonNull ConstraintLayout llUserCode,
            @NonNull NestedScrollView scrollView, @NonNull TextView tvChannel, @NonNull TextView tvChannelCodeTip,
            @NonNull TextView tvChannelTip, @NonNull TextView tvOrgCodeTip, @NonNull TextView tvPasswordTip,
            @NonNull TextView tvUserCodeTip) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.cbSavePwd = cbSavePwd;
        this.etChannelCode = etChannelCode;
        this.etOrganizationCode = etOrganizationCode;
        this.etPassword = etPassword;
        this.etUserCode = etUserCode;
        this.ivChannel = ivChannel;
        this.ivChannelCode = ivChannelCode;
        this.ivLogo = ivLogo;
        this.ivOrganizationCode = ivOrganizationCode;
        this.ivPassword = ivPassword;
        this.ivUserCode = ivUserCode;
        this.llChannel = llChannel;
        this.llChannelCode = llChannelCode;
        this.llOrganizationCode = llOrganizationCode;
        this.llPassword = llPassword;
        this.llUserCode = llUserCode;
        this.scrollView = scrollView;
        this.tvChannel = tvChannel;
        this.tvChannelCodeTip = tvChannelCodeTip;
        this.tvChannelTip = tvChannelTip;
        this.tvOrgCodeTip = tvOrgCodeTip;
        this.tvPasswordTip = tvPasswordTip;
        this.tvUserCodeTip = tvUserCodeTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMulitLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMulitLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // Because inflater is declared as LayoutInflater, a non-null argument always fails this
        // negated test and the XMLParseInstrumentation branch runs. Either branch inflates with
        // attach set to false.
        if (!(inflater instanceof LayoutInflater)) {
            root = inflater.inflate(R.layout.fragment_mulit_login, parent, false);
        } else {
            root = XMLParseInstrumentation.inflate(inflater, R.layout.fragment_mulit_login, parent, false);
        }

        // Attaching is done by hand after inflation. If attachToParent is true with a null parent,
        // this line throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Children are resolved only after any attaching, but attaching does not change which
        // views bind finds under root.
        return bind(root);
    }

    @NonNull
    public static FragmentMulitLoginBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this block leaves it holding the first
        // required id that is absent. With 24 lookups in sequence, a layout missing both
        // et_password and tv_channel reports et_password, because it is checked first.
        missingId: {
            id = R.id.btn_login;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.cb_savePwd;
            CheckBox cbSavePwd = ViewBindings.findChildViewById(rootView, id);
            if (cbSavePwd == null) {
                break missingId;
            }

            id = R.id.et_channel_code;
            EditText etChannelCode = ViewBindings.findChildViewById(rootView, id);
            if (etChannelCode == null) {
                break missingId;
            }

            id = R.id.et_organization_code;
            EditText etOrganizationCode = ViewBindings.findChildViewById(rootView, id);
            if (etOrganizationCode == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_user_code;
            EditText etUserCode = ViewBindings.findChildViewById(rootView, id);
            if (etUserCode == null) {
                break missingId;
            }

            id = R.id.iv_channel;
            ImageView ivChannel = ViewBindings.findChildViewById(rootView, id);
            if (ivChannel == null) {
                break missingId;
            }

            id = R.id.iv_channel_code;
            ImageView ivChannelCode = ViewBindings.findChildViewById(rootView, id);
            if (ivChannelCode == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_organization_code;
            ImageView ivOrganizationCode = ViewBindings.findChildViewById(rootView, id);
            if (ivOrganizationCode == null) {
                break missingId;
            }

            id = R.id.iv_password;
            ImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
            if (ivPassword == null) {
                break missingId;
            }

            id = R.id.iv_user_code;
            ImageView ivUserCode = ViewBindings.findChildViewById(rootView, id);
            if (ivUserCode == null) {
                break missingId;
            }

            // The row lookups search the whole subtree under rootView. The icon and field lookups
            // above therefore do not depend on whether those views sit inside these rows.
            id = R.id.ll_channel;
            ConstraintLayout llChannel = ViewBindings.findChildViewById(rootView, id);
            if (llChannel == null) {
                break missingId;
            }

            id = R.id.ll_channel_code;
            ConstraintLayout llChannelCode = ViewBindings.findChildViewById(rootView, id);
            if (llChannelCode == null) {
                break missingId;
            }

            id = R.id.ll_organization_code;
            ConstraintLayout llOrganizationCode = ViewBindings.findChildViewById(rootView, id);
            if (llOrganizationCode == null) {
                break missingId;
            }

            id = R.id.ll_password;
            ConstraintLayout llPassword = ViewBindings.findChildViewById(rootView, id);
            if (llPassword == null) {
                break missingId;
            }

            id = R.id.ll_user_code;
            ConstraintLayout llUserCode = ViewBindings.findChildViewById(rootView, id);
            if (llUserCode == null) {
                break missingId;
            }

            // scrollView is looked up like any other child. The bound root stays the
            // ConstraintLayout even if the scroll view wraps most of the content.
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_channel;
            TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvChannel == null) {
                break missingId;
            }

            id = R.id.tvChannelCodeTip;
            TextView tvChannelCodeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelCodeTip == null) {
                break missingId;
            }

            id = R.id.tvChannelTip;
            TextView tvChannelTip = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelTip == null) {
                break missingId;
            }

            id = R.id.tvOrgCodeTip;
            TextView tvOrgCodeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOrgCodeTip == null) {
                break missingId;
            }

            id = R.id.tvPasswordTip;
            TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordTip == null) {
                break missingId;
            }

            id = R.id.tvUserCodeTip;
            TextView tvUserCodeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvUserCodeTip == null) {
                break missingId;
            }

            // Reached only when all 24 lookups returned non-null. The cast of rootView happens
            // here, after every child has been found.
            return new FragmentMulitLoginBinding((ConstraintLayout) rootView, btnLogin, cbSavePwd, etChannelCode,
                    etOrganizationCode, etPassword, etUserCode, ivChannel, ivChannelCode, ivLogo,
                    ivOrganizationCode, ivPassword, ivUserCode, llChannel, llChannelCode, llOrganizationCode,
                    llPassword, llUserCode, scrollView, tvChannel, tvChannelCodeTip, tvChannelTip, tvOrgCodeTip,
                    tvPasswordTip, tvUserCodeTip);
        }
        // Converts the stored id to its resource name for the message. This call is reached only
        // after a break, when id holds the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
