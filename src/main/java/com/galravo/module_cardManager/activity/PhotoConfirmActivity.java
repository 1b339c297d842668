/*
 * Shows an already saved card photo from the CardInfo in the intent and returns RESULT_OK when it
 * is confirmed, without any result data. initData2 looks up the views that loadData and
 * initListeners then use.
 */
package com.galravo.module_cardManager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_base.util.glide.GlideUtils;
import com.galravo.module_cardManager.entity.CardInfo;

/**
 * @Description: 图片上传确认页
 */
public class PhotoConfirmActivity extends BaseActivity {
    private ImageView ivCardShow;//证件图
    private Button btConfirm;

    public static void startActivity(Activity activity, CardInfo cardInfo) {
        activity.startActivity(new Intent(activity, PhotoConfirmActivity.class)
                .putExtra("cardInfo", cardInfo));
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_photo_confirm;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        ivCardShow = (ImageView) findViewById(com.galravo.app.R.id.ivCardShow);
        btConfirm = (Button) findViewById(com.galravo.app.R.id.btnConfirm);
    }

    @Override
    protected void loadData() {
        setLeftClickListener(null);
        setTitleText("证件上传");

        CardInfo cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
        // The image is loaded from the card's stored photo path rather than from a fresh capture.
        GlideUtils.simpleLoadImageUrl(this, cardInfo.getPhotoPath() , ivCardShow);
    }

    @Override
    protected void initListeners() {
        btConfirm.setOnClickListener(mOnNonDoubleClickListener);
    }


    /**
     * Only the confirm button is registered here; the title-left branch finishes without a result,
     * so the caller receives the default canceled result.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_title_left) {
                finish();
            } else if (id == com.galravo.app.R.id.btnConfirm) {
                setResult(RESULT_OK);
                finish();
            }
        }
    };
}
