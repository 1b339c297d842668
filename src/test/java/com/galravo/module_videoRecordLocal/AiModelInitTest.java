package com.galravo.module_videoRecordLocal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.galravo.ai.IAiInitListener;
import com.galravo.ai.StAi;
import com.galravo.ai.util.AiErrorCode;
import com.galravo.ai.util.ModelFileManager;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import stand.backend.RecordHandlers;

/** StAi: the model list from order/download/packageZip, downloads decided by MD5, model status. */
@RunWith(RobolectricTestRunner.class)
public class AiModelInitTest {

    private Activity activity;
    private final long[] failure = {0};
    private final String[] failureMsg = {null};
    private final boolean[] done = {false, false};

    @Before
    public void setUp() {
        Backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void init() {
        StAi.config(activity).addListener(new IAiInitListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(long errorCode, String errorMsg) {
                failure[0] = errorCode;
                failureMsg[0] = errorMsg;
                done[1] = true;
            }
        }).init(Backend.baseUrl() + "order/download/packageZip");
        assertTrue("AI init did not finish", RecordTestUtil.waitFor(() -> done[0] || done[1], 15000));
    }

    private File modelZip(int type) {
        return ModelFileManager.getInstance(activity).addModelZipFile(type + ".zip");
    }

    private byte[] served(int type) {
        return Backend.storedFile("record/models/" + type + ".zip");
    }

    @Test
    public void downloadsEveryModelOnFirstInit() throws Exception {
        init();
        assertTrue("init failed with " + failure[0] + " " + failureMsg[0], done[0]);
        for (int type : RecordHandlers.MODEL_TYPES) {
            assertArrayEquals(served(type), Files.readAllBytes(modelZip(type).toPath()));
        }
    }

    @Test
    public void modelFileWhoseMd5DoesNotMatchIsDownloadedAgain() throws Exception {
        init();
        File zip = modelZip(1);
        Files.write(zip.toPath(), "corrupted".getBytes());
        File other = modelZip(2);
        long otherModified = other.lastModified() - 5000;
        other.setLastModified(otherModified);

        done[0] = false;
        init();

        assertTrue(done[0]);
        assertArrayEquals(served(1), Files.readAllBytes(zip.toPath()));
        // The model whose MD5 already matched is left alone.
        assertEquals(otherModified, other.lastModified());
    }

    @Test
    public void expiredModelIsReportedAndUsableModelIsNot() {
        // The app reads 1 as expired; the other model keeps the stand-in's usable value.
        RecordHandlers.record(Backend.state()).modelAvailable.put(2, 1);
        init();
        assertTrue(done[1]);
        assertEquals(AiErrorCode.MODEL_RESOURCE_EXPIRED.value(), failure[0]);
    }

    @Test
    public void modelsAreKeptInTheAppsOwnFilesWithoutExternalStorage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        init();
        assertTrue("init failed with " + failure[0] + " " + failureMsg[0], done[0]);
        assertArrayEquals(served(1), Files.readAllBytes(modelZip(1).toPath()));
    }
}
