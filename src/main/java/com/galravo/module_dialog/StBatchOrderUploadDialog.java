/*
 * Shows a list of batch upload entries with a cancel icon and an optional back-to-app button.
 * setUploadInfo builds the RecyclerView adapter, and updateUploadInfo passes new data through that
 * same adapter, so setUploadInfo must come first. Item clicks travel from the adapter into a
 * lambda and then to the listener stored by setItemClickListener. The constructor flag decides
 * whether the bottom button launches the host app, both in initView and again in uploadFinish.
 */
package com.galravo.module_dialog;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StToastUtil;
import com.galravo.base.widget.dialog.StBaseDialog;
import com.galravo.module_base.entity.UploadInfo;
import com.galravo.module_orderShow.adapter.StBatchOrderUploadListAdapter;

/**
 * Desc: 批量上传进度对话框
 */
public class StBatchOrderUploadDialog extends StBaseDialog {
    private RecyclerView mRecyclerView;
    private StBatchOrderUploadListAdapter mStBatchOrderUploadListAdapter;
    private ImageView ivCancel;
    /**
     * Read by the adapter lambda at click time, so setItemClickListener can be called before or
     * after setUploadInfo.
     */
    private StBatchOrderUploadListAdapter.ItemOperationListener mItemOperationListener;
    /**
     * Kept for the package manager, activity launch, toasts and the adapter.
     */
    private Context mContext;
    /**
     * Fixed at construction and read by initView and uploadFinish to show or hide the back button.
     */
    private boolean isBottomButtonNeedShow;
    private Button btn_back_to_app;

    public StBatchOrderUploadDialog(Context context,boolean isBottomButtonNeedShow) {
        super(context, R.style.StDialogStyle);
        mContext=context;
        this.isBottomButtonNeedShow=isBottomButtonNeedShow;
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.st_dialog_batch_order_upload;
    }

    @Override
    public void initView() {
        mRecyclerView=findViewById(com.galravo.app.R.id.recyclerView);
        ivCancel=findViewById(com.galravo.app.R.id.iv_cancel);
        btn_back_to_app=findViewById(com.galravo.app.R.id.btn_back_to_app);
        // With the flag set, the button opens the host app's launch activity; otherwise it is
        // hidden and disabled.
        if (isBottomButtonNeedShow){
            btn_back_to_app.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    try {
                        // getLaunchIntentForPackage returns null when the package is missing or
                        // has no launch activity. The setFlags call below then throws, and the
                        // catch turns that into a toast.
                        Intent launchIntentForPackage = mContext.getPackageManager()
                                .getLaunchIntentForPackage("com.example.hostapp");
                        // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK
                        // clears the host app's existing task so its launch activity starts fresh.
                        launchIntentForPackage.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(launchIntentForPackage);
                    } catch (Exception e) {
                        StToastUtil.showShort(mContext,"启动失败，未找到指定页面");
                    }
                }
            });
            btn_back_to_app.setVisibility(View.VISIBLE);
            btn_back_to_app.setEnabled(true);
        }else {
            btn_back_to_app.setVisibility(View.GONE);
            btn_back_to_app.setEnabled(false);
        }
    }

    /**
     * 设置取消上传按钮监听
     * @param listener
     */
    public StBatchOrderUploadDialog setCancelUploadListener(View.OnClickListener listener){
        // A null listener leaves the cancel icon's current listener in place.
        if (listener!=null){
            ivCancel.setOnClickListener(listener);
        }
        return this;
    }

    public StBatchOrderUploadDialog setItemClickListener(StBatchOrderUploadListAdapter.ItemOperationListener itemOperationListener){
        // A null argument keeps any earlier listener rather than clearing it.
        if (itemOperationListener!=null){
            mItemOperationListener=itemOperationListener;
        }
        return this;
    }

    public StBatchOrderUploadDialog setUploadInfo(SparseArray<UploadInfo> uploadInfoSparseArray){
        // A vertical, non-reversed list; the layout manager is set again on each call.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        // Each call replaces the adapter, so earlier data and adapter state are dropped.
        mStBatchOrderUploadListAdapter=new StBatchOrderUploadListAdapter(mContext,uploadInfoSparseArray);
        // Forwards only while an item listener is set; without one, clicks are dropped.
        mStBatchOrderUploadListAdapter.setItemOperationListener(info -> {
            if (mItemOperationListener!=null){
                mItemOperationListener.onClick(info);
            }
        });
        mRecyclerView.setAdapter(mStBatchOrderUploadListAdapter);
        return this;
    }

    public StBatchOrderUploadDialog updateUploadInfo(SparseArray<UploadInfo> uploadInfoSparseArray){
        // Throws NullPointerException if setUploadInfo has not created the adapter yet.
        mStBatchOrderUploadListAdapter.updateUploadInfo(uploadInfoSparseArray);
        return this;
    }

    public void uploadFinish(){
        // Repeats the initView button setup, replacing the listener with an equivalent one, so the
        // button state is the same after the upload ends.
        if (isBottomButtonNeedShow){
            btn_back_to_app.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    try {
                        Intent launchIntentForPackage = mContext.getPackageManager()
                                .getLaunchIntentForPackage("com.example.hostapp");
                        launchIntentForPackage.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(launchIntentForPackage);
                    } catch (Exception e) {
                        StToastUtil.showShort(mContext,"启动失败，未找到指定页面");
                    }
                }
            });
            btn_back_to_app.setVisibility(View.VISIBLE);
            btn_back_to_app.setEnabled(true);
        }else {
            btn_back_to_app.setVisibility(View.GONE);
            btn_back_to_app.setEnabled(false);
        }
    }

}
