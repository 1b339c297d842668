package com.galravo.cv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.galravo.ai.IAiInitListener;
import com.galravo.ai.StAi;
import com.galravo.module_base.mnn.ClassifierResult;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.mnn.IClassifierListener;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.testutil.Backend;
import com.galravo.testutil.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The local classifiers over the MNN stand-in (stubs/native/mnn, built into stubs/native/lib,
 * which must be on java.library.path or LD_LIBRARY_PATH), with the models the AI init downloads.
 * The stand-in net finds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MnnHelperManagerTest {

    @Test
    public void helpersLoadTheirModelsAndAnEmptyFrameMatchesNothing() {
        // The helpers load the models the AI init downloads from the backend stand-in.
        Backend.start();
        AtomicBoolean downloaded = new AtomicBoolean();
        StAi.config(Robolectric.buildActivity(Activity.class).setup().get()).addListener(new IAiInitListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                downloaded.set(true);
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {
            }
        }).init(Backend.baseUrl() + "order/download/packageZip");
        Ui.idleUntil(downloaded::get, 20000);
        assertTrue("models downloaded", downloaded.get());
        AtomicBoolean ready = new AtomicBoolean();
        MnnHelperManager manager = new MnnHelperManager(RuntimeEnvironment.getApplication(), false, () -> ready.set(true));
        Ui.idleUntil(ready::get, 20000);
        assertTrue("all classifiers initialised", ready.get());

        AtomicReference<ClassifierResult> result = new AtomicReference<>();
        manager.setClassifierListener(new IClassifierListener() {
            @Override
            public void onResult(ClassifierResult classifierResult) {
                result.set(classifierResult);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onRecognizeTimeCost(long timeCost) {
            }
        });
        manager.setClassifierType(ClassifierType.ID_CARD_FRONT, ClassifierType.FILE_SHOW,
                ClassifierType.DOUBLE_FACE_DETECTION);
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        manager.identify(7, frame, 0);
        Ui.idleUntil(() -> result.get() != null, 20000);

        ClassifierResult r = result.get();
        assertNotNull(r);
        assertEquals(7, r.getUniqueIdentifier());
        assertEquals(-1, r.getResultCode());
        assertEquals(0, r.getHeadNumInScreen());
        assertFalse(r.isDoubleFaceInScreen());
        assertFalse(r.getClassifierEntityMap().get(ClassifierType.ID_CARD_FRONT.getValue()).isTypeResult());
        assertFalse(r.getClassifierEntityMap().get(ClassifierType.FILE_SHOW.getValue()).isTypeResult());
        manager.close();
    }
}
