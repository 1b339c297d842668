package com.galravo.module_orderShow.upload.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StToastUtil;
import com.galravo.base.widget.dialog.StBaseDialog;
import com.galravo.module_orderShow.upload.adapter.UploadVideoListAdapter;
import com.galravo.module_orderShow.upload.entity.VideoUploadInformationBean;

import java.util.Map;

/**
 * 视频上传进度对话框
 */
public class VideoUploadDialog extends StBaseDialog {
    private RecyclerView mRecyclerView;
    private UploadVideoListAdapter mUploadVideoListAdapter;
    private ImageView ivCancel;
    private Button btnBackToApp;
    private UploadVideoListAdapter.ItemOperationListener mItemOperationListener;
    private final Context mContext;
    private final boolean isBottomButtonNeedShow;

    public VideoUploadDialog(Context context, boolean isBottomButtonNeedShow) {
        super(context, R.style.StDialogStyle);
        mContext = context;
        this.isBottomButtonNeedShow = isBottomButtonNeedShow;
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.st_dialog_batch_order_upload;
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(com.galravo.app.R.id.recyclerView);
        ivCancel = findViewById(com.galravo.app.R.id.iv_cancel);
        btnBackToApp = findViewById(com.galravo.app.R.id.btn_back_to_app);
        btnBackToApp.setVisibility(View.GONE);
    }

    public VideoUploadDialog setCancelUploadListener(View.OnClickListener listener) {
        if (listener != null) {
            ivCancel.setOnClickListener(listener);
        }
        return this;
    }

    public VideoUploadDialog setItemClickListener(UploadVideoListAdapter.ItemOperationListener itemOperationListener) {
        if (itemOperationListener != null) {
            mItemOperationListener = itemOperationListener;
        }
        return this;
    }

    public VideoUploadDialog setUploadInfo(Map<Long, VideoUploadInformationBean> uploadInfoMap) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mUploadVideoListAdapter = new UploadVideoListAdapter(mContext, uploadInfoMap);
        mUploadVideoListAdapter.setItemOperationListener(bean -> {
            if (mItemOperationListener != null) {
                mItemOperationListener.onContinueUpload(bean);
            }
        });
        mRecyclerView.setAdapter(mUploadVideoListAdapter);
        return this;
    }

    public VideoUploadDialog updateUploadInfo(VideoUploadInformationBean bean) {
        if (mUploadVideoListAdapter != null) {
            mUploadVideoListAdapter.updateUploadInfo(bean);
        }
        return this;
    }

    /**
     * 全部上传结束：需要时显示返回来源应用的按钮
     */
    public void uploadFinish() {
        if (isBottomButtonNeedShow) {
            btnBackToApp.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    try {
                        Intent launchIntentForPackage = mContext.getPackageManager()
                                .getLaunchIntentForPackage("com.example.hostapp");
                        launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(launchIntentForPackage);
                    } catch (Exception e) {
                        StToastUtil.showShort(mContext, "启动失败，未找到指定页面");
                    }
                }
            });
            btnBackToApp.setVisibility(View.VISIBLE);
        }
    }
}
