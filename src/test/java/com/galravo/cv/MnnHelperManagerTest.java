package com.galravo.cv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.galravo.module_base.mnn.ClassifierResult;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.mnn.IClassifierListener;
import com.galravo.module_base.mnn.MnnHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The local classifiers over the MNN stand-in (stubs/native/mnn, built into stubs/native/lib,
 * which must be on java.library.path or LD_LIBRARY_PATH). The stand-in net finds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MnnHelperManagerTest {

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void helpersLoadTheirModelsAndAnEmptyFrameMatchesNothing() {
        AtomicBoolean ready = new AtomicBoolean();
        MnnHelperManager manager = new MnnHelperManager(RuntimeEnvironment.getApplication(), false, () -> ready.set(true));
        await(ready::get);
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
        await(() -> result.get() != null);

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
