package com.galravo.module_base.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.galravo.base.util.StMd5Util;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AiOrderFileManagerTest {

    private static final String USER = "agent01";

    @Before
    public void mountStorage() {
        // the managers work only with external storage mounted (Robolectric reports it removed)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void videoFilesLiveUnderTheUsersMd5FolderAndOrderReadsBack() {
        Context app = RuntimeEnvironment.getApplication();
        AiOrderFileManager manager = AiOrderFileManager.getInstance();

        File video = manager.addAiOrderVideoFile(USER, "1001", 1700000000000L);
        assertNotNull(video);
        File expectedDir = new File(app.getExternalFilesDir(null), StMd5Util.string2Md5(USER) + "/ai/1001/1700000000000");
        assertEquals(new File(expectedDir, "video.mp4").getAbsolutePath(), video.getAbsolutePath());
        assertTrue(video.isFile());

        manager.write2AiOrderTxtFile(USER, "1001", new Order().setCustomerName("张三"));
        manager.write2AiOrderVideoTxtFile(USER, "1001", 1700000000000L,
                new Video().setDoubleFaceDetectionList(new ArrayList<>()).setVideoIndex(1700000000000L).setVideoCompleted(true));
        // an unfinished recording beside it is dropped when the order is read
        manager.write2AiOrderVideoTxtFile(USER, "1001", 1700000005000L,
                new Video().setDoubleFaceDetectionList(new ArrayList<>()).setVideoIndex(1700000005000L).setVideoCompleted(false));

        Order order = manager.queryAiOrder(USER, "1001");
        assertNotNull(order);
        assertEquals("张三", order.getCustomerName());
        assertEquals(1, order.getVideoList().size());
        assertEquals(1700000000000L, order.getVideoList().get(0).getVideoIndex());
        assertFalse(new File(expectedDir.getParentFile(), "1700000005000").exists());
    }

    @Test
    public void orderWithoutFinishedVideoReadsAsNullAndDeleteRemovesIt() {
        AiOrderFileManager manager = AiOrderFileManager.getInstance();
        manager.write2AiOrderTxtFile(USER, "2002", new Order().setCustomerName("李四"));
        assertNull(manager.queryAiOrder(USER, "2002"));
        assertTrue(manager.deleteAiOrderDir(USER, "2002"));
        assertNull(manager.queryAiOrder(USER, "2002"));
    }

    @Test
    public void apkFileIsTheOneDeleteRemoves() {
        File apk = ApkFileManager.getInstance().getApkFile();
        assertNotNull(apk);
        assertEquals("app.apk", apk.getName());
        assertTrue(apk.exists());
        assertTrue(ApkFileManager.getInstance().deleteApkFile());
        assertFalse(apk.exists());
    }
}
