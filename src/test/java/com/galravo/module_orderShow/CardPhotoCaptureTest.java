package com.galravo.module_orderShow;

import static com.galravo.module_orderShow.OrdersUi.click;
import static com.galravo.module_orderShow.OrdersUi.waitForStarted;
import static com.galravo.module_orderShow.OrdersUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.galravo.app.R;
import com.galravo.module_cardManager.activity.CardManagerActivity;
import com.galravo.module_cardManager.activity.CardPhotoCaptureActivity;
import com.galravo.module_cardManager.activity.CardPhotoConfirmActivity;
import com.galravo.module_cardManager.entity.CardInfo;
import com.galravo.testutil.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import stand.backend.OcrHandlers;

/**
 * Card capture: from the card manager the ID front is captured by picking a picture from the
 * gallery; the capture screen saves it, the confirm screen recognises it, and the card comes back
 * to the manager as a kept photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CardPhotoCaptureTest.ShadowGalleryImages.class)
public class CardPhotoCaptureTest {
    /** The gallery's picture is decoded from what its content uri serves (Robolectric's own gives a blank 100x100). */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowGalleryImages {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @Test
    public void galleryPictureOfTheIdFrontIsSavedConfirmedAndKept() {
        OrdersUi.login();
        OrdersUi.config("isNeedCardIdentityCard", true);
        CardManagerActivity manager = start(CardManagerActivity.class, null);
        waitUntil("the cards downloaded", () -> manager.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);

        click(manager, R.id.ivIdCardFront);
        Intent captureIntent = waitForStarted(manager);
        CardPhotoCaptureActivity capture = start(CardPhotoCaptureActivity.class, captureIntent);
        click(capture, com.galravo.ai.R.id.tv_title_right);
        Intent pick = waitForStarted(capture);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picture = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7002");
        shadowOf(capture.getContentResolver()).registerInputStreamSupplier(picture,
                () -> new ByteArrayInputStream(OcrHandlers.seedPicture(OcrHandlers.FRONT)));
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Intent confirmIntent = waitForStarted(capture);
        assertTrue(new File(confirmIntent.getStringExtra("filePath")).length() > 0);

        CardPhotoConfirmActivity confirm = start(CardPhotoConfirmActivity.class, confirmIntent);
        String idNo = Backend.user(Backend.USER).idCardNo;
        waitUntil("the OCR result", () -> OrdersUi.text(confirm, R.id.tv_ocrResult).contains(idNo));
        click(confirm, R.id.btn_confirm);
        shadowOf(capture).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertTrue(capture.isFinishing());

        shadowOf(manager).receiveResult(captureIntent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        CardInfo kept = (CardInfo) shadowOf(capture).getResultIntent().getSerializableExtra("cardInfo");
        assertTrue(new File(kept.getPhotoPath()).isFile());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.ivDelIdCardFront).getVisibility());
        assertFalse(manager.findViewById(R.id.ivIdCardFront).isEnabled());
    }
}
