/*
 * Binds the activity_main layout to typed view references. inflate builds the view tree and passes
 * its root to bind, which looks up 37 views below that root by ID and hands them, with the root,
 * to the private constructor for storage in final fields. Every instance is made through bind, so
 * every field of a returned binding is non-null. If any view is absent, bind stops at the first
 * one in its fixed order, creates no binding and throws a NullPointerException naming that ID. The
 * root itself must be a ConstraintLayout, since bind casts it to that type.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.galravo.app.R;

/**
 * 主界面活动的数据绑定类
 * 使用ViewBinding实现了布局文件中的视图引用
 */
@Instrumented
public final class ActivityMainBinding implements ViewBinding {
    // 布局根视图
    @NonNull
    private final ConstraintLayout rootView;
    // 底部布局
    @NonNull
    public final ConstraintLayout bottom;
    // 已完成布局
    @NonNull
    public final ConstraintLayout clCompleted;
    // 电子输入布局
    @NonNull
    public final ConstraintLayout clElectronicInput;
    // 第二电子输入布局
    @NonNull
    public final ConstraintLayout clElectronicInput2;
    // 输入容器布局
    @NonNull
    public final ConstraintLayout clInputContainer;
    // 手动输入布局
    @NonNull
    public final ConstraintLayout clManualInput;
    // 第二手动输入布局
    @NonNull
    public final ConstraintLayout clManualInput2;
    // 已拒绝布局
    @NonNull
    public final ConstraintLayout clRejected;
    // 已撤销布局
    @NonNull
    public final ConstraintLayout clRevoked;
    // 扫描输入布局
    @NonNull
    public final ConstraintLayout clScanInput;
    // 第二扫描输入布局
    @NonNull
    public final ConstraintLayout clScanInput2;
    // 等待审核布局
    @NonNull
    public final ConstraintLayout clWait2Audit;
    // 等待录制布局
    @NonNull
    public final ConstraintLayout clWait2Record;
    // 等待上传布局
    @NonNull
    public final ConstraintLayout clWait2Upload;
    // 销售员卡片管理图标
    @NonNull
    public final ImageView icSalesmanCardManage;
    // 电子输入图标
    @NonNull
    public final ImageView imgElectricInput;
    // 手动输入图标
    @NonNull
    public final ImageView imgManualInput;
    // 扫描输入图标
    @NonNull
    public final ImageView imgScanInput;
    // 完成图标
    @NonNull
    public final ImageView ivFinish;
    // 等待审核图标
    @NonNull
    public final ImageView ivWait2Audit;
    // 等待完成图标
    @NonNull
    public final ImageView ivWait2Complete;
    // 等待录制图标
    @NonNull
    public final ImageView ivWait2Record;
    // 拒绝图标
    @NonNull
    public final ImageView ivWait2Reject;
    // 撤销图标
    @NonNull
    public final ImageView ivWait2Revoke;
    // 等待上传图标
    @NonNull
    public final ImageView ivWait2Upload;
    // 标题布局
    @NonNull
    public final ConstraintLayout layoutTitle;
    // 进度条
    @NonNull
    public final ProgressBar progressBar;
    // 刷新布局
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    // 可用存储文本
    @NonNull
    public final TextView tvAvailableStorage;
    // 可用时间文本
    @NonNull
    public final TextView tvAvailableTime;
    // 完成列表计数文本
    @NonNull
    public final TextView tvCompletedListCount;
    // 拒绝列表计数文本
    @NonNull
    public final TextView tvRejectedListCount;
    // 撤销列表计数文本
    @NonNull
    public final TextView tvRevokedListCount;
    // 标题内容文本
    @NonNull
    public final TextView tvTitleContent;
    // 等待审核列表计数文本
    @NonNull
    public final TextView tvWait2AuditListCount;
    // 等待录制列表计数文本
    @NonNull
    public final TextView tvWait2RecordListCount;
    // 等待上传列表计数文本
    @NonNull
    public final TextView tvWait2UploadListCount;

    /**
     * 私有构造函数，初始化所有视图变量
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottom,
            @NonNull ConstraintLayout clCompleted, @NonNull ConstraintLayout clElectronicInput,
            @NonNull ConstraintLayout clElectronicInput2, @NonNull ConstraintLayout clInputContainer,
            @NonNull ConstraintLayout clManualInput, @NonNull ConstraintLayout clManualInput2,
            @NonNull ConstraintLayout clRejected, @NonNull ConstraintLayout clRevoked,
            @NonNull ConstraintLayout clScanInput, @NonNull ConstraintLayout clScanInput2,
            @NonNull ConstraintLayout clWait2Audit, @NonNull ConstraintLayout clWait2Record,
            @NonNull ConstraintLayout clWait2Upload, @NonNull ImageView icSalesmanCardManage,
            @NonNull ImageView imgElectricInput, @NonNull ImageView imgManualInput,
            @NonNull ImageView imgScanInput, @NonNull ImageView ivFinish, @NonNull ImageView ivWait2Audit,
            @NonNull ImageView ivWait2Complete, @NonNull ImageView ivWait2Record,
            @NonNull ImageView ivWait2Reject, @NonNull ImageView ivWait2Revoke,
            @NonNull ImageView ivWait2Upload, @NonNull ConstraintLayout layoutTitle,
            @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView tvAvailableStorage, @NonNull TextView tvAvailableTime,
            @NonNull TextView tvCompletedListCount, @NonNull TextView tvRejectedListCount,
            @NonNull TextView tvRevokedListCount, @NonNull TextView tvTitleContent,
            @NonNull TextView tvWait2AuditListCount, @NonNull TextView tvWait2RecordListCount,
            @NonNull TextView tvWait2UploadListCount) {
        // Each argument is stored unchanged, and bind passes its views in exactly this parameter
        // order, so the parameter list, the field list and bind's argument list must change
        // together.
        this.rootView = rootView;
        this.bottom = bottom;
        this.clCompleted = clCompleted;
        this.clElectronicInput = clElectronicInput;
        this.clElectronicInput2 = clElectronicInput2;
        this.clInputContainer = clInputContainer;
        this.clManualInput = clManualInput;
        this.clManualInput2 = clManualInput2;
        this.clRejected = clRejected;
        this.clRevoked = clRevoked;
        this.clScanInput = clScanInput;
        this.clScanInput2 = clScanInput2;
        this.clWait2Audit = clWait2Audit;
        this.clWait2Record = clWait2Record;
        this.clWait2Upload = clWait2Upload;
        this.icSalesmanCardManage = icSalesmanCardManage;
        this.imgElectricInput = imgElectricInput;
        this.imgManualInput = imgManualInput;
        this.imgScanInput = imgScanInput;
        this.ivFinish = ivFinish;
        this.ivWait2Audit = ivWait2Audit;
        this.ivWait2Complete = ivWait2Complete;
        this.ivWait2Record = ivWait2Record;
        this.ivWait2Reject = ivWait2Reject;
        this.ivWait2Revoke = ivWait2Revoke;
        this.ivWait2Upload = ivWait2Upload;
        this.layoutTitle = layoutTitle;
        this.progressBar = progressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvAvailableStorage = tvAvailableStorage;
        this.tvAvailableTime = tvAvailableTime;
        this.tvCompletedListCount = tvCompletedListCount;
        this.tvRejectedListCount = tvRejectedListCount;
        this.tvRevokedListCount = tvRevokedListCount;
        this.tvTitleContent = tvTitleContent;
        this.tvWait2AuditListCount = tvWait2AuditListCount;
        this.tvWait2RecordListCount = tvWait2RecordListCount;
        this.tvWait2UploadListCount = tvWait2UploadListCount;
    }

    /**
     * Returns the root captured by bind, so repeated calls give the same instance, typed as
     * ConstraintLayout through a covariant return.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 膨胀布局并绑定视图
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the layout is inflated standalone, so the root's
        // layout_ attributes that need a parent are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * 膨胀布局并绑定视图
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, is passed only so the inflater can build layout parameters for
        // the root; attaching is done separately below with attachToRoot false, so the returned
        // View is the inflated root rather than the parent.
        View root;
        // The parameter is already declared as LayoutInflater, so any non-null inflater passes
        // this test and inflation goes through XMLParseInstrumentation.inflate.
        if (!(inflater instanceof LayoutInflater)) {
            root = inflater.inflate(R.layout.activity_main, parent, false);
        } else {
            root = XMLParseInstrumentation.inflate(inflater, R.layout.activity_main, parent, false);
        }
        // Attaching happens after inflation and before bind, so the root is already in the parent
        // when the lookups run. parent must be non-null here, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root itself is bound, not the parent, whether or not it was attached, so
        // getRoot later returns the layout's own top view.
        return bind(root);
    }

    /**
     * 绑定已膨胀的视图
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // 依次查找每个视图ID，如果缺失则抛出异常
        int id;
        // The labeled block lets any failed lookup skip the constructor call and fall through to
        // the error path, with id still holding the ID that failed. The return inside the block
        // runs only when all 37 lookups succeed.
        missingId: {
            // id is assigned before each lookup, so a break reports the current view's ID rather
            // than the previous one. Lookups run in this fixed order, so only the first missing
            // view is reported; if both bottom and cl_completed are absent, the message names
            // bottom.
            id = R.id.bottom;
            // findChildViewById searches the views below rootView and returns null when none has
            // this ID. Its generic result is cast to the variable's declared type, so a view of
            // another class under this ID fails with ClassCastException instead of the missing-ID
            // error.
            ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
            // A null here means the layout has no view with this ID under the root, so the binding
            // cannot be built.
            if (bottom == null) {
                break missingId;
            }

            id = R.id.cl_completed;
            ConstraintLayout clCompleted = ViewBindings.findChildViewById(rootView, id);
            if (clCompleted == null) {
                break missingId;
            }

            id = R.id.cl_electronic_input;
            ConstraintLayout clElectronicInput = ViewBindings.findChildViewById(rootView, id);
            if (clElectronicInput == null) {
                break missingId;
            }

            id = R.id.cl_electronic_input_2;
            ConstraintLayout clElectronicInput2 = ViewBindings.findChildViewById(rootView, id);
            if (clElectronicInput2 == null) {
                break missingId;
            }

            id = R.id.cl_inputContainer;
            ConstraintLayout clInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (clInputContainer == null) {
                break missingId;
            }

            id = R.id.cl_manualInput;
            ConstraintLayout clManualInput = ViewBindings.findChildViewById(rootView, id);
            if (clManualInput == null) {
                break missingId;
            }

            id = R.id.cl_manualInput_2;
            ConstraintLayout clManualInput2 = ViewBindings.findChildViewById(rootView, id);
            if (clManualInput2 == null) {
                break missingId;
            }

            id = R.id.cl_rejected;
            ConstraintLayout clRejected = ViewBindings.findChildViewById(rootView, id);
            if (clRejected == null) {
                break missingId;
            }

            id = R.id.cl_revoked;
            ConstraintLayout clRevoked = ViewBindings.findChildViewById(rootView, id);
            if (clRevoked == null) {
                break missingId;
            }

            id = R.id.cl_scanInput;
            ConstraintLayout clScanInput = ViewBindings.findChildViewById(rootView, id);
            if (clScanInput == null) {
                break missingId;
            }

            id = R.id.cl_scanInput_2;
            ConstraintLayout clScanInput2 = ViewBindings.findChildViewById(rootView, id);
            if (clScanInput2 == null) {
                break missingId;
            }

            id = R.id.cl_wait2Audit;
            ConstraintLayout clWait2Audit = ViewBindings.findChildViewById(rootView, id);
            if (clWait2Audit == null) {
                break missingId;
            }

            id = R.id.cl_wait2Record;
            ConstraintLayout clWait2Record = ViewBindings.findChildViewById(rootView, id);
            if (clWait2Record == null) {
                break missingId;
            }

            id = R.id.cl_wait2Upload;
            ConstraintLayout clWait2Upload = ViewBindings.findChildViewById(rootView, id);
            if (clWait2Upload == null) {
                break missingId;
            }

            // The ImageView lookups follow the same pattern. Because the cast comes from the
            // variable type, changing a view's class in the layout also needs the matching type
            // change here and in the field.
            id = R.id.ic_salesmanCardManage;
            ImageView icSalesmanCardManage = ViewBindings.findChildViewById(rootView, id);
            if (icSalesmanCardManage == null) {
                break missingId;
            }

            id = R.id.img_electricInput;
            ImageView imgElectricInput = ViewBindings.findChildViewById(rootView, id);
            if (imgElectricInput == null) {
                break missingId;
            }

            id = R.id.img_manualInput;
            ImageView imgManualInput = ViewBindings.findChildViewById(rootView, id);
            if (imgManualInput == null) {
                break missingId;
            }

            id = R.id.img_scanInput;
            ImageView imgScanInput = ViewBindings.findChildViewById(rootView, id);
            if (imgScanInput == null) {
                break missingId;
            }

            id = R.id.ivFinish;
            ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.ivWait2Audit;
            ImageView ivWait2Audit = ViewBindings.findChildViewById(rootView, id);
            if (ivWait2Audit == null) {
                break missingId;
            }

            id = R.id.ivWait2Complete;
            ImageView ivWait2Complete = ViewBindings.findChildViewById(rootView, id);
            if (ivWait2Complete == null) {
                break missingId;
            }

            id = R.id.ivWait2Record;
            ImageView ivWait2Record = ViewBindings.findChildViewById(rootView, id);
            if (ivWait2Record == null) {
                break missingId;
            }

            id = R.id.ivWait2Reject;
            ImageView ivWait2Reject = ViewBindings.findChildViewById(rootView, id);
            if (ivWait2Reject == null) {
                break missingId;
            }

            id = R.id.ivWait2Revoke;
            ImageView ivWait2Revoke = ViewBindings.findChildViewById(rootView, id);
            if (ivWait2Revoke == null) {
                break missingId;
            }

            id = R.id.ivWait2Upload;
            ImageView ivWait2Upload = ViewBindings.findChildViewById(rootView, id);
            if (ivWait2Upload == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            // Resource IDs keep their layout spelling while the variables are camel-cased, so the
            // id assignment, not the variable name, decides what is searched for. For example,
            // progress_bar binds to progressBar and cl_manualInput_2 binds to clManualInput2.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The refresh layout is looked up like the others, so it counts as required. A layout
            // variant without it makes bind throw even if every other view exists.
            id = R.id.swipeRefreshLayout;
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

            id = R.id.tv_completedListCount;
            TextView tvCompletedListCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCompletedListCount == null) {
                break missingId;
            }

            id = R.id.tv_rejectedListCount;
            TextView tvRejectedListCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRejectedListCount == null) {
                break missingId;
            }

            id = R.id.tv_revokedListCount;
            TextView tvRevokedListCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRevokedListCount == null) {
                break missingId;
            }

            id = R.id.tv_title_content;
            TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleContent == null) {
                break missingId;
            }

            id = R.id.tv_wait2AuditListCount;
            TextView tvWait2AuditListCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWait2AuditListCount == null) {
                break missingId;
            }

            id = R.id.tv_wait2RecordListCount;
            TextView tvWait2RecordListCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWait2RecordListCount == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the end of the block without a break means all 37
            // variables are non-null, which the constructor's NonNull parameters rely on.
            id = R.id.tv_wait2UploadListCount;
            TextView tvWait2UploadListCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWait2UploadListCount == null) {
                break missingId;
            }

            // rootView is cast only after every child has been found, so a root of another class
            // throws ClassCastException here rather than the missing-ID NullPointerException. Many
            // arguments share a type, so a swapped pair would still compile but would bind the
            // wrong views to fields.
            return new ActivityMainBinding((ConstraintLayout) rootView, bottom, clCompleted,
                    clElectronicInput, clElectronicInput2, clInputContainer, clManualInput,
                    clManualInput2, clRejected, clRevoked, clScanInput, clScanInput2, clWait2Audit,
                    clWait2Record, clWait2Upload, icSalesmanCardManage, imgElectricInput,
                    imgManualInput, imgScanInput, ivFinish, ivWait2Audit, ivWait2Complete,
                    ivWait2Record, ivWait2Reject, ivWait2Revoke, ivWait2Upload, layoutTitle,
                    progressBar, swipeRefreshLayout, tvAvailableStorage, tvAvailableTime,
                    tvCompletedListCount, tvRejectedListCount, tvRevokedListCount, tvTitleContent,
                    tvWait2AuditListCount, tvWait2RecordListCount, tvWait2UploadListCount);
        }
        // This line is reached only through a break, with id holding the missing view's ID.
        // getResourceName turns that ID into its package:type/entry name, ending in id/bottom for
        // R.id.bottom. It throws Resources.NotFoundException instead if rootView's resources do
        // not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException with the resource name appended, so
        // the caller sees which required view the inflated layout lacks. No partial binding is
        // ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
