/*
 * Binds the activity_manual_input layout to typed views. inflate builds the view tree and passes
 * its root to bind, which looks up a button, an edit field and a text view below that root and
 * hands them to the private constructor. All three are required, so a missing one ends in a
 * NullPointerException naming its ID.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

/**
 * 手动输入订单号活动的数据绑定类
 * 使用ViewBinding实现了布局文件中的视图引用
 */
@Instrumented
public final class ActivityManualInputBinding implements ViewBinding {
    // 布局根视图
    @NonNull
    private final ConstraintLayout rootView;
    
    // 下一步按钮
    @NonNull
    public final Button btnNextStep;
    
    // 订单号输入框
    @NonNull
    public final EditText etOrderNum;
    
    // 订单提示文本
    @NonNull
    public final TextView tvOrderTip;

    /**
     * 私有构造函数，初始化所有视图变量
     */
    private ActivityManualInputBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNextStep,
            @NonNull EditText etOrderNum, @NonNull TextView tvOrderTip) {
        // The fields are final, so these views stay tied to the root that bind received.
        this.rootView = rootView;
        this.btnNextStep = btnNextStep;
        this.etOrderNum = etOrderNum;
        this.tvOrderTip = tvOrderTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 膨胀布局并绑定视图
     */
    @NonNull
    public static ActivityManualInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 膨胀布局并绑定视图
     */
    @NonNull
    public static ActivityManualInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root;
        // Any non-null inflater passes this check and goes through
        // XMLParseInstrumentation.inflate. Both branches pass attachToRoot false, so attaching is
        // left to the step below.
        if (!(inflater instanceof LayoutInflater)) {
            root = inflater.inflate(R.layout.activity_manual_input, parent, false);
        } else {
            root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_manual_input, parent, false);
        }
        // parent must be non-null when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定已膨胀的视图
     */
    @NonNull
    public static ActivityManualInputBinding bind(@NonNull View rootView) {
        // 依次查找每个视图ID，如果缺失则抛出异常
        int id;
        missingId: {
            // Lookups run button, edit field, then text, with id set before each one. The first
            // absent view is the one named in the error, so btnNextStep is named if all three are
            // missing.
            id = R.id.btnNextStep;
            Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
            if (btnNextStep == null) {
                break missingId;
            }

            id = R.id.etOrderNum;
            EditText etOrderNum = ViewBindings.findChildViewById(rootView, id);
            if (etOrderNum == null) {
                break missingId;
            }

            id = R.id.tvOrderTip;
            TextView tvOrderTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTip == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; otherwise a
            // ClassCastException is thrown here instead of the missing-ID error.
            return new ActivityManualInputBinding((ConstraintLayout) rootView, btnNextStep,
                    etOrderNum, tvOrderTip);
        }
        // getResourceName gives the full package:id/name form of the failing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
