/*
 * Runs a QR code scanning screen with two input paths. One is live camera decoding through
 * QrCodeScanCaptureManager, wrapped around the DecoratedBarcodeView. The other is a gallery image,
 * picked from the title bar and decoded with ML Kit barcode scanning in onActivityResult. Both
 * paths end in verifyQrCodeInfo, which may wrap the text as JSON, opens
 * QrCodeAiOrderCreateActivity with it and finishes this screen. initData3 looks up the views and
 * restyles the viewfinder, and onCreate builds the manager around that view and starts the scan
 * line animation. The lifecycle overrides forward pause, resume, destroy, state saving and
 * permission results to the manager.
 */
package com.galravo.module_orderCreateQrCode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreateQrCode.qrcode.QrCodeScanCaptureManager;

import java.io.IOException;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeScanActivity extends StBaseActivity {

    private DecoratedBarcodeView barcodeScannerView;
    private View scanLineView;//扫描线
    /**
     * Owns camera scanning and decoding for the scanner view; each lifecycle callback below
     * forwards to it.
     */
    private QrCodeScanCaptureManager manager;

    /**
     * Ties the gallery pick started from the title bar to its handling in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1;

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_qr_code_scan;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        setTitleLeftIcon(R.drawable.ic_back_with_white);
        setTitleLeftClickListener(null);
        setTitleContent("扫描二维码");
        setTitleBackgroundColor(R.color.transparent);
        setTitleContentColor(R.color.white);
        setTitleRightTextColor(R.color.white);
        setTitleRightTextSize(R.dimen.font17);
        setTitleRightClickable("相 册", new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // Opens the system image picker; the chosen image's URI comes back in
                // onActivityResult under REQUEST_CODE_PICK_IMAGE.
                Intent intent2 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent2, REQUEST_CODE_PICK_IMAGE);
            }
        });
    }

    @Override
    protected void initData3() {
        initTitleViews();
        barcodeScannerView = findViewById(com.galravo.app.R.id.zxing_barcode_scanner);
        scanLineView = findViewById(com.galravo.app.R.id.view_scanLine);
        barcodeScannerView.getStatusView().setVisibility(View.GONE);//移除底部状态的文字显示
        barcodeScannerView.getBarcodeView().setMarginFraction(0.15);//设置扫码区域边距比例
        modifyDefaultScanLineColorByReflection();
    }

    /**
     * 通过反射将默认的扫描线颜色改为白色，并将SCANNER_ALPHA赋值为全透明
     */
    private void modifyDefaultScanLineColorByReflection() {
        ViewfinderView viewFinder = barcodeScannerView.getViewFinder();
        Class<?> viewFinderClass = viewFinder.getClass();
        try {
            //将laserColor字段 反射改为白色
            Field laserColorField = viewFinderClass.getDeclaredField("laserColor");
            laserColorField.setAccessible(true);
            laserColorField.set(viewFinder, getResources().getColor(R.color.white));
            laserColorField.setAccessible(false);

            //将SCANNER_ALPHA字段 反射改为全透明
            Field scannerAlphaField = viewFinderClass.getDeclaredField("SCANNER_ALPHA");
            scannerAlphaField.setAccessible(true);
            // Eight zero entries make every laser alpha step transparent, so the animated
            // scanLineView is what shows as the scan line.
            scannerAlphaField.set(viewFinder, new int[]{0, 0, 0, 0, 0, 0, 0, 0});
            scannerAlphaField.setAccessible(false);
        } catch (NoSuchFieldException ignored) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * 扫描线上下滚动
     */
    private void startAnimation() {
        // The line moves down from y = 25 to 0.7 × screen width − 25 px, relative to its layout
        // position; on a 1080 px wide screen that is 25 to 731. The 0.7 equals the width left by
        // the 0.15 margin on each side set in initData3.
        Animation mAnimation = new TranslateAnimation(
                0f,
                0f,
                25f,
                (float) (StScreenUtil.getScreenWidth(this)*0.7-25));
        //动画时间
        mAnimation.setDuration(3000);
        //重复
        mAnimation.setRepeatCount(Animation.INFINITE);
        //循环
        mAnimation.setRepeatMode(Animation.RESTART);
        scanLineView.startAnimation(mAnimation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Uses the barcodeScannerView found in initData3, so that lookup has to have run before
        // this line or the manager is built around null.
        manager = new QrCodeScanCaptureManager(this, barcodeScannerView);
        manager.initializeFromIntent(getIntent(), savedInstanceState);
        // Runs for each decode the manager reports. Only a result with non-null contents is passed
        // on, after which scanning is resumed and restarted with onResume and decode.
        manager.setResultCallBack((requestCode, resultCode, data) -> {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                verifyQrCodeInfo(result.getContents());
                manager.onResume();
                manager.decode();
            }
        });
        startAnimation();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first; only keys it does not consume reach the default
        // handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        manager.onPause();
        ActivityInfo.endPauseActivity(this.getClass().getName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        CLog.e("onResume");
        // Resuming the manager and then calling decode restarts camera scanning each time the
        // screen returns to the foreground, including after the gallery picker closes.
        manager.onResume();
        manager.decode();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        manager.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data is decoded; a cancelled pick does nothing.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && RESULT_OK == resultCode && data != null) {
            try {
                // fromFilePath reads the image behind the URI and throws IOException when it
                // cannot, which is shown as the no-QR-code toast.
                InputImage image = InputImage.fromFilePath(this, data.getData());
                BarcodeScanning.getClient().process(image)
                        .addOnSuccessListener(barcodes -> {
                            if (barcodes.isEmpty()) {
                                toastNoQrCode();
                                return;
                            }
                            // Only the first detected barcode is considered. It must be of the
                            // TEXT value type, have a non-empty raw value and pass
                            // verifyQrCodeInfo. A code of another type, such as a URL, or a JSON
                            // failure falls through to the wrong-code toast.
                            Barcode barcode = barcodes.get(0);
                            if (barcode.getValueType() == Barcode.TYPE_TEXT && !TextUtils.isEmpty(barcode.getRawValue())) {
                                if (verifyQrCodeInfo(barcode.getRawValue()))  return;
                            }
                            toastErrorQrCode();
                        })
                        .addOnFailureListener(e -> toastNoQrCode());
            } catch (IOException e) {
                toastNoQrCode();
            }
        }
    }

    private void toastErrorQrCode() {
        StToastUtil.showShort(this, "图片中未识别到正确的二维码");
    }

    private void toastNoQrCode() {
        StToastUtil.showShort(this, "图片中未识别到二维码");
    }

    /**
     * Returns true once it has opened the order screen and finished this activity. It returns
     * false only when wrapping throws JSONException, in which case nothing is opened.
     */
    private boolean verifyQrCodeInfo(String qrCodeInfo) {
        try {
            // When multi-result mode is off and the custom input type is not 1, the raw text is
            // wrapped as a JSON object, so a scanned ABC is sent as {"data":"ABC"}; otherwise the
            // text is passed on unchanged.
            if (!MainApplication.getGlobalConfig().isQRCodeScannerResultMulti() && MainApplication.getGlobalConfig().getCustomInputInformationType() != 1) {
                AsyncLogger.Logging("验证二维码信息是否有效 qrCodeInfo:" + qrCodeInfo);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("data", qrCodeInfo);
                qrCodeInfo = JSONObjectInstrumentation.toString(jsonObject);
            }
            QrCodeAiOrderCreateActivity.startActivity(this, qrCodeInfo);
            finish();
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

}
