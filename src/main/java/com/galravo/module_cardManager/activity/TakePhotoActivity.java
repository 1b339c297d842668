/*
 * Card-photo capture screen: a photo comes either from the CameraView shutter or from an album
 * pick, and both routes end in saveBitmapToDir. That method compresses the image on a worker
 * thread, writes it as a JPEG to the CardInfo's photo path, and opens PhotoConfirmActivity with
 * the same CardInfo. An OK result from that confirm screen finishes this activity. The CardInfo
 * must arrive as the "cardInfo" extra and is read in loadData before the camera listener is set
 * up. Lifecycle callbacks are forwarded to CameraViewManager.
 */
package com.galravo.module_cardManager.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.StStatuBarUtils;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_cardManager.entity.CardInfo;
import com.galravo.module_videoRecordBase.util.CameraViewManager;

public class TakePhotoActivity extends BaseActivity {

    private CameraView mCameraView;
    /**
     * Owns the CameraView's start, pause and release; the lifecycle overrides below forward to it.
     */
    private final CameraViewManager mCameraViewManager = new CameraViewManager();
    private Button btnTakePhoto;
    private TextView tvShowTipTop;

    /**
     * The two request codes let onActivityResult tell an album pick from a return of the confirm
     * screen.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    private static final int REQUEST_CODE_PHOTO_CONFIRM = 12;
    private CardInfo cardInfo;

    private OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int vId = v.getId();
            if (vId == R.id.iv_title_left) {
                finish();
            } else if (vId == R.id.tv_title_right) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);

            } else if (vId == com.galravo.app.R.id.btnTakePhoto) {
                // The button stays disabled from the shot until saveBitmapToDir re-enables it on
                // the UI thread, so a second tap cannot start an overlapping capture and save.
                mCameraView.takePicture();
                btnTakePhoto.setEnabled(false);
            }
        }
    };

    /**
     * Cuts a centred region with a 16:10 ratio whose width is the bitmap width scaled by the
     * screen width minus 100dp over the screen width, then halves it. Example: screen 1080px,
     * 100dp = 300px, bitmap 3000x4000 gives finalWidth 3000*780/1080 = 2166, finalHeight 1353,
     * offsets 417 and 1323, about 1083x676 after scaling. createBitmap throws if the region
     * exceeds the bitmap, so the source must be at least finalHeight tall.
     */
    private Bitmap getCroppedBitmap(Bitmap bitmap) {
        int width = StScreenUtil.getScreenWidth(this);

        //指定区域宽度
        int finalWidth = bitmap.getWidth() * (width - StDeviceInfoUtil.dip2px(this, 100.0f)) / width;

        //指定区域高度
        int finalHeight = finalWidth * 10 / 16;

        //开始下标
        int offsetW = (bitmap.getWidth() - finalWidth) / 2;
        int offsetH = (bitmap.getHeight() - finalHeight) / 2;

        Matrix matrix = new Matrix();
        // Halving here makes createBitmap return the scaled crop in one step, without a full-size
        // intermediate copy.
        matrix.preScale(0.5f, 0.5f);

        bitmap = Bitmap.createBitmap(bitmap, offsetW, offsetH, finalWidth, finalHeight, matrix, false);

        bitmap = StImageUtil.byte2Bitmap(StImageUtil.compressImage(bitmap, 100));
        return bitmap;
    }

    private void initCameraViewManager() {
        mCameraViewManager.initPictureMode(mCameraView, new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // The dialog stays up until saveBitmapToDir closes it after the file is written;
                // toBitmap decodes asynchronously and hands the bitmap to its callback.
                showLoadingDialog(getString(R.string.msg_loading));
                result.toBitmap(bitmap -> saveBitmapToDir(bitmap));
            }
        });
    }

    private void saveBitmapToDir(Bitmap bitmap) {
        // Compression and file writing run on the pool thread, away from the UI thread; cardInfo
        // must already be set by loadData or getPhotoPath fails here.
        ThreadPoolAppUtil.getInstance().execute(() -> {
            Bitmap compressed = StImageUtil.byte2Bitmap(StImageUtil.compressImage(bitmap, 300));
            StFileUtil.getInstance().saveBitmapToJPEGFile(compressed, cardInfo.getPhotoPath());
            // View changes and the dialog must run on the main thread, so they are posted back
            // from the worker.
            StAppUtil.runOnUiThread(() -> {
                btnTakePhoto.setEnabled(true);
                closeLoadingDialog();
            });
            // The confirm screen gets the same CardInfo, whose photo path now points at the file
            // just written.
            Intent intent = new Intent(TakePhotoActivity.this, PhotoConfirmActivity.class);
            intent.putExtra("cardInfo", cardInfo);
            startActivityForResult(intent, REQUEST_CODE_PHOTO_CONFIRM);
        });
    }

    /**
     * Callers must pass the CardInfo, since it supplies the path the photo is saved to.
     */
    public static void startActivity(Activity context, CardInfo cardInfo) {
        context.startActivity(new Intent(context,
                TakePhotoActivity.class).putExtra("cardInfo", cardInfo));
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_take_photo;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        mCameraView = findViewById(com.galravo.app.R.id.cameraView);
        btnTakePhoto = findViewById(com.galravo.app.R.id.btnTakePhoto);
        tvShowTipTop = findViewById(com.galravo.app.R.id.tvShowTipTop);
    }

    @Override
    protected void loadData() {
        StStatuBarUtils.transStatusBar(this);
        setTitleText("执业证扫描");
        setTitleRightTextAndListener("相册", mOnNonDoubleClickListener);
        setTitleRightColor(R.color.ST_COLOR_WHITE_FFFFFF);
        setTitleRightTextSize(R.dimen.font17);
        hideTitleShadow();
        setLeftIconAndListener(R.drawable.ic_back_with_white, mOnNonDoubleClickListener);
        setRootBackgroundColor(R.color.ST_COLOR_TRANSLATE_00000000);
        setTitleBarBackgroundColor(R.color.ST_COLOR_TRANSLATE_00000000);
        setTitleContentColor(R.color.ST_COLOR_WHITE_FFFFFF);
        // This must run before any capture or album result, because saveBitmapToDir reads
        // cardInfo.
        cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
        initCameraViewManager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or a non-OK return from the confirm screen leaves this screen open with
        // nothing changed.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //相册
            case REQUEST_CODE_PICK_IMAGE:
                if (data != null) {
                    try {
                        showLoadingDialog(getString(R.string.msg_loading));
                        ContentResolver resolver = getContentResolver();
                        // An album photo goes through the same save and confirm path as a camera
                        // shot. Any load failure is logged and the loading dialog closed.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, data.getData());
                        saveBitmapToDir(bitmap);
                    } catch (Exception e) {
                        CLog.e("bug:" + e.getMessage());
                        closeLoadingDialog();
                    }
                }
                break;
            // An OK from the confirm screen means the photo was accepted, so this screen closes
            // and the caller is shown again.
            case REQUEST_CODE_PHOTO_CONFIRM:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCameraViewManager.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCameraViewManager.onResume();
    }

    /**
     * The camera is paused on stop, not on pause, and restarted in onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mCameraViewManager.onPause();
    }

    @Override
    protected void initListeners() {
        // Only the shutter button is wired here; the title-bar back and album buttons get the same
        // listener in loadData.
        btnTakePhoto.setOnClickListener(mOnNonDoubleClickListener);
    }
}
