/*
 * Lets the user photograph or pick from the gallery an ID card, licence or other card and hands
 * the saved image to CardPhotoConfirmActivity. A shutter tap calls takePictureSnapshot, and
 * onPictureTaken turns the result into a bitmap for saveBitmapAndToCheck. That method crops,
 * compresses and writes the image on a pool thread, then opens the confirm screen with request
 * code 80 from the UI thread. The result of that screen either closes this activity with its data
 * or updates mIdNumCheckCount for the next attempt. isRunning is shared with the OCR callbacks so
 * that a paused screen neither retakes photos nor opens the confirm screen.
 */
package com.galravo.module_cardManager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.CompressUtil;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StIdCardNumUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_cardManager.entity.CardInfo;
import com.galravo.module_cardManager.entity.IdCardFrontInfo;
import com.galravo.module_cardManager.helper.IdCardOcrHelper;
import com.galravo.module_cardManager.result.IdCardOcrResult;
import com.galravo.module_cardManager.util.CardFileNameCache;
import com.galravo.module_videoRecordBase.util.CameraViewManager;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class CardPhotoCaptureActivity extends StBaseActivity {

    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    protected CameraView cameraView;
    private Button btnCapturePhoto;
    private boolean idFront;
    private CardInfo cardInfo;
    private long orderRecordId;
    private String mCurrentPhotoName;
    /**
     * True only between onResume and onPause; the OCR callbacks check it before acting.
     */
    private boolean isRunning = false;
    /**
     * Forwarded to every confirm launch and replaced by the value the confirm screen returns.
     */
    private int mIdNumCheckCount;

    protected final CameraViewManager cameraViewManager = new CameraViewManager();
    private TextView tvcardShowTipBottom;

    /**
     * All values travel as extras that onCreate reads back, with 0 or false as defaults when
     * absent.
     */
    public static void startActivityForResult(Activity activity, CardInfo cardInfo, boolean isIdFront, long orderRecordId, int idNumCheckCount, int requestCode) {
        Intent intent = new Intent(activity, CardPhotoCaptureActivity.class)
                .putExtra("cardInfo", cardInfo)
                .putExtra("idFront", isIdFront)
                .putExtra("orderRecordId", orderRecordId)
                .putExtra("idNumCheckCount", idNumCheckCount);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Puts no orderRecordId or idNumCheckCount, so onCreate reads both as 0.
     */
    public static void startActivityForResult(Activity activity, CardInfo cardInfo, boolean isIdFront, int requestCode) {
        Intent intent = new Intent(activity, CardPhotoCaptureActivity.class)
                .putExtra("cardInfo", cardInfo)
                .putExtra("idFront", isIdFront);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, CardInfo cardInfo, boolean isIdFront, long orderRecordId, int requestCode) {
        startActivityForResult(activity, cardInfo, isIdFront, orderRecordId, 0, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_card_photo_capture;
    }

    @Override
    protected void initViews() {
        titleLeftImage.setOnClickListener(mOnNonDoubleClickListener);
        btnCapturePhoto.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        setTitleLeftIcon(R.drawable.ic_back_with_white);
        setTitleLeftClickListener(null);
        setTitleContent("证件上传");
        setTitleRightTextColor(R.color.white);
        setTitleBackgroundColor(R.color.transparent);
        setTitleContentColor(R.color.white);
        hideTitleRightImage();
    }

    @Override
    protected void initData3() {
        initTitleViews();
        cameraView = findViewById(com.galravo.app.R.id.cameraView);
        tvcardShowTipBottom = findViewById(com.galravo.app.R.id.tv_cardShowTipBottom);
        btnCapturePhoto = findViewById(com.galravo.app.R.id.btn_capturePhoto);
        TextView tvcardShowTipTop = findViewById(com.galravo.app.R.id.tv_cardShowTipTop);
        if (cardInfo.isIdCard()) {
            tvcardShowTipTop.setText(idFront ? "请将身份证信息面置于框内" : "请将身份证国徽面置于框内");
            setTitleRightClickable("相册", mOnNonDoubleClickListener);
        } else if (cardInfo.isLicenseCard()) {
            tvcardShowTipTop.setText("请将执业证件置于框内");
            setTitleRightClickable("相册", mOnNonDoubleClickListener);
        } else {
            tvcardShowTipTop.setText(idFront ? "请将身份证件正面置于框内" : "请将身份证件反面置于框内");
            setTitleRightClickable("相册", mOnNonDoubleClickListener);
        }
        // Fixed once per activity instance, so every save from this screen writes to the same file
        // name in the chosen directory.
        mCurrentPhotoName = CardFileNameCache.getTempPhotoName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that cardInfo and idFront are already set when
        // initData3 reads them.
        idFront = getIntent().getBooleanExtra("idFront", false);
        orderRecordId = getIntent().getLongExtra("orderRecordId", 0);
        cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
        mIdNumCheckCount = getIntent().getIntExtra("idNumCheckCount", 0);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it needs cameraView, which initData3 looks up.
        initCameraViewManager();
    }

    private void initCameraViewManager() {
        cameraViewManager.initPictureMode(cameraView, new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                result.toBitmap(bmp -> {
                    // A failed conversion re-enables the shutter and starts another snapshot right
                    // away instead of saving.
                    if (bmp == null) {
                        StToastUtil.showShort("图片保存失败");
                        btnCapturePhoto.setEnabled(true);
                        cameraView.takePictureSnapshot();
                        return;
                    }
                    saveBitmapAndToCheck(bmp);
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraViewManager.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
        cameraViewManager.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The camera is resumed in onResume but paused only in onStop, so it stays running while
        // the activity is merely paused.
        cameraViewManager.onPause();
    }

    private String getCardDirBitmapPath(String photoName) {
        File file = AiOrderFileManager.getInstance().addSalesmanFileInCardDir(user, photoName);
        // requireNonNull makes a null file from the manager throw here rather than produce a null
        // path.
        return Objects.requireNonNull(file).getAbsolutePath();
    }

    private String getOrderCardDirBitmapPath(long orderRecordId, String photoName) {
        File file = AiOrderFileManager.getInstance().addFileInOrderCardDir(user, String.valueOf(orderRecordId), photoName);
        return Objects.requireNonNull(file).getAbsolutePath();
    }

    private void saveBitmapAndToCheck(Bitmap bmp) {
        saveBitmapAndToCheck(bmp, true);
    }

    /**
     * Camera shots are cropped to the on-screen frame; gallery picks pass isClip false and are
     * saved uncropped.
     */
    private void saveBitmapAndToCheck(Bitmap bmp, boolean isClip) {
        if (bmp == null) {
            return;
        }

        // Cropping, file creation and compression run on a pool thread; anything touching views is
        // posted back with runOnUiThread.
        ThreadPoolAppUtil.getInstance().execute(() -> {
            Bitmap saveBmp = bmp;
            if (isClip) {
                saveBmp = getClipBitmap(saveBmp);
            }

            // role type 1 saves into the salesman's card dir, others into the order's card dir
            String savePath;
            if (cardInfo.getRoleType() == 1) {
                savePath = getCardDirBitmapPath(mCurrentPhotoName);
            } else {
                savePath = getOrderCardDirBitmapPath(orderRecordId, mCurrentPhotoName);
            }

            CompressUtil compressUtil = new CompressUtil.Builder(saveBmp, new File(savePath))
                    .setSize(CompressUtil.CompressSize.build(800L, 1000L, 400L, 500L))
                    .build();
            // A failed compression is only logged, and the confirm screen is still opened with the
            // same path.
            boolean compress = compressUtil.compress();
            if (!compress) {
                CLog.e("compress failed");
            }

            String finalSavePath = savePath;
            runOnUiThread(() -> {
                // OCR result is null on this path; request code 80 routes the reply to
                // onActivityResult.
                CardPhotoConfirmActivity.startActivityForResult(this, finalSavePath, cardInfo, null,
                        idFront, orderRecordId, mIdNumCheckCount, 80);
                closeLoadingDialog();
                // Re-enables the shutter that the click handler disabled, once the photo has been
                // handed on.
                btnCapturePhoto.setEnabled(true);
            });
        });
    }

    private void setOcrData(IdCardOcrResult ocrResult, String fileName) {
        // Skips both the confirm launch and the retake when the activity is no longer in the
        // foreground.
        if (!isRunning) {
            return;
        }
        if (idFront) {
            IdCardFrontInfo idCardFrontInfo = ocrResult.getIdCardFrontInfo();
            // The front side is accepted only when the number is non-empty and passes
            // StIdCardNumUtil, and name, gender and nation are all non-empty.
            if (!TextUtils.isEmpty(idCardFrontInfo.getNum())
                    && StIdCardNumUtil.isIdCardNumValid(idCardFrontInfo.getNum())
                    && !TextUtils.isEmpty(idCardFrontInfo.getName())
                    && !TextUtils.isEmpty(idCardFrontInfo.getGender())
                    && !TextUtils.isEmpty(idCardFrontInfo.getNation())) {
                CardPhotoConfirmActivity.startActivityForResult(this, fileName, cardInfo, ocrResult, idFront, orderRecordId, mIdNumCheckCount, 80);
            } else {
                tvcardShowTipBottom.setText("*未识别到身份证信息面");
                // Shows a hint and takes another snapshot, which goes back through onPictureTaken
                // and saveBitmapAndToCheck.
                cameraView.takePictureSnapshot();
            }
        } else {
            if (TextUtils.isEmpty(ocrResult.getIdCardBackInfo().getAgency())) {
                tvcardShowTipBottom.setText("*未识别到身份证国徽面");
                cameraView.takePictureSnapshot();
            } else {
                CardPhotoConfirmActivity.startActivityForResult(this, fileName, cardInfo, ocrResult, idFront, orderRecordId, mIdNumCheckCount, 80);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or confirm screen, or one with no data, leaves the screen as it is.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE: {
                try {
                    Uri uri = data.getData();
                    // Loads the full-size picked image; an IOException only shows a toast and
                    // saves nothing.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                    saveBitmapAndToCheck(bitmap, false);
                } catch (IOException e) {
                    StToastUtil.showShort("图片选择失败");
                }
            }
            break;
            case 80: {
                boolean isNeedClose = data.getBooleanExtra("isNeedClose", false);
                // When the confirm screen asks to close, its whole result Intent is passed back to
                // this activity's caller.
                if (isNeedClose) {
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // Keeps the updated count so the next confirm launch carries it, falling back
                    // to the current value if the extra is missing.
                    mIdNumCheckCount = data.getIntExtra("idNumCheckCount", mIdNumCheckCount);
                }
            }
            break;
        }
    }

    private void idCardOcr(final String filePath) {
        IdCardOcrHelper.config(this)
                .addListener(new IBaseResultListener<IdCardOcrResult>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(final IdCardOcrResult ocrResult) {
                        // The result is applied on the UI thread because setOcrData updates views
                        // and starts activities.
                        runOnUiThread(() -> setOcrData(ocrResult, filePath));
                    }

                    @Override
                    public void onFailure(long code, String message) {
                        if (isRunning) {
                            cameraView.takePictureSnapshot();
                        }
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        showLoginTimeoutDialog();
                    }
                })
                .idCardOcrV2(filePath, idFront ? 1 : 2);
    }

    /**
     * Crops a centred region whose size is derived from the on-screen frame width. Example: screen
     * 1080 px, 40 dp margin taken as 120 px, frame 960 px; a 1080x1920 portrait bitmap gives a
     * 960x600 crop at x 60, y 660. A 1920x1080 landscape bitmap gives height 960, width 600, at x
     * 660, y 60. The 0.9 scale then shrinks the portrait result to 864x540.
     */
    private Bitmap getClipBitmap(Bitmap bmp) {
        int screenWidth = StScreenUtil.getScreenWidth(this);
        int frameWidth = screenWidth - StDeviceInfoUtil.dip2px(this, 2 * 20);

        int bmpWidth, bmpHeight;
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        if (width < height) {
            bmpWidth = width * frameWidth / screenWidth;
            bmpHeight = bmpWidth * 10 / 16;
        } else {
            bmpHeight = height * frameWidth / screenWidth;
            bmpWidth = bmpHeight * 10 / 16;
        }
        int x = (width - bmpWidth) / 2;
        int y = (height - bmpHeight) / 2;
        Matrix matrix = new Matrix();
        matrix.preScale(0.9f, 0.9f);
        Bitmap dstBmp = Bitmap.createBitmap(bmp, x, y, bmpWidth, bmpHeight, matrix, false);
        // createBitmap can return the source itself, so the source is recycled only when a new
        // bitmap was made.
        if (dstBmp != bmp) {
            bmp.recycle();
        }
        return dstBmp;
    }

    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_title_left) {
                onBackPressed();
            } else if (id == com.galravo.app.R.id.btn_capturePhoto) {
                // Disabled until saveBitmapAndToCheck finishes or bitmap conversion fails, so taps
                // during a capture start no second snapshot.
                btnCapturePhoto.setEnabled(false);
                cameraView.takePictureSnapshot();
            } else if (id == R.id.tv_title_right) {
                // Opens the system image picker on external images; the chosen image comes back as
                // REQUEST_CODE_PICK_IMAGE.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
            }
        }
    };

}
