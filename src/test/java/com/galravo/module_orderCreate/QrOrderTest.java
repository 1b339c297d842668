package com.galravo.module_orderCreate;

import static com.galravo.module_orderCreate.CreationUi.click;
import static com.galravo.module_orderCreate.CreationUi.clickText;
import static com.galravo.module_orderCreate.CreationUi.follow;
import static com.galravo.module_orderCreate.CreationUi.start;
import static com.galravo.module_orderCreate.CreationUi.texts;
import static com.galravo.module_orderCreate.CreationUi.waitForDialog;
import static com.galravo.module_orderCreate.CreationUi.waitForStarted;
import static com.galravo.module_orderCreate.CreationUi.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galravo.app.R;
import com.galravo.module_orderCreateQrCode.activity.QrCodeAiOrderCreateActivity;
import com.galravo.module_orderCreateQrCode.activity.QrCodeScanActivity;
import com.galravo.module_orderShow.activity.AiOrderListWait2RecordActivity;
import com.galravo.testutil.Backend;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import stand.backend.OrderHandlers;

/** A QR code (camera or gallery picture) becomes an order, with cover/cancel when it exists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrOrderTest {
    private static final String TASK = "{\"taskId\":\"TQ2026000002\"}";

    @Before
    public void setUp() {
        CreationUi.login();
    }

    private static File picture(String text) throws Exception {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        BitMatrix matrix = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix != null && matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    private static QrCodeScanActivity scanFromGallery(String text) throws Exception {
        QrCodeScanActivity scan = start(QrCodeScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), QrCodeScanActivity.class));
        click(scan.findViewById(R.id.tv_title_right));
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(text))));
        return scan;
    }

    private static List<OrderHandlers.Order> waiting(String orderId) {
        return Backend.orders(OrderHandlers.WAIT2RECORD).stream().filter(o -> o.orderId.equals(orderId)).collect(Collectors.toList());
    }

    private static QrCodeAiOrderCreateActivity confirmOrder(QrCodeAiOrderCreateActivity create) {
        waitUntil("the order details", () -> texts(create.getWindow().getDecorView()).contains("何二"));
        click(create.findViewById(R.id.btn_confirm));
        return create;
    }

    @Test
    public void galleryPictureCreatesTheOrderAndGoesToTheWaitToRecordList() throws Exception {
        QrCodeAiOrderCreateActivity create = follow(scanFromGallery(TASK), QrCodeAiOrderCreateActivity.class);
        assertEquals(TASK, create.getIntent().getStringExtra("qrCodeInfo"));
        confirmOrder(create);
        clickText(waitForDialog("创建成功"), "返回列表");

        assertEquals(1, waiting("P2026500002").size());
        assertEquals("何二", waiting("P2026500002").get(0).customerName);
        assertEquals(AiOrderListWait2RecordActivity.class.getName(), waitForStarted(create).getComponent().getClassName());
    }

    @Test
    public void cameraScanGoesThroughTheCaptureManagerToTheOrderScreen() throws Exception {
        QrCodeScanActivity scan = start(QrCodeScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), QrCodeScanActivity.class));
        Field field = QrCodeScanActivity.class.getDeclaredField("manager");
        field.setAccessible(true);
        Method returnResult = CaptureManager.class.getDeclaredMethod("returnResult", BarcodeResult.class);
        returnResult.setAccessible(true);
        returnResult.invoke(field.get(scan), new BarcodeResult(new Result(TASK, null, null, BarcodeFormat.QR_CODE), null));

        QrCodeAiOrderCreateActivity create = follow(scan, QrCodeAiOrderCreateActivity.class);
        assertTrue(scan.isFinishing());
        assertEquals(TASK, create.getIntent().getStringExtra("qrCodeInfo"));
        waitUntil("the order details", () -> texts(create.getWindow().getDecorView()).contains("安康医疗保险"));
    }

    @Test
    public void pictureWithoutQrCodeIsRefused() throws Exception {
        QrCodeScanActivity scan = scanFromGallery(null);
        waitUntil("the toast", () -> "图片中未识别到二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());
    }

    @Test
    public void existingOrderIsCoveredOrKeptAsTheUserChooses() {
        long original = Backend.orders().create(Backend.USER, "P2026500002", "安康医疗保险", "何二", null).orderRecordId;
        Activity home = home();

        QrCodeAiOrderCreateActivity.startActivity(home, TASK);
        QrCodeAiOrderCreateActivity first = confirmOrder(follow(home, QrCodeAiOrderCreateActivity.class));
        clickText(waitForDialog("任务已存在"), first.getString(R.string.cancel));
        waitUntil("the cancel toast", () -> "已取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, waiting("P2026500002").size());
        assertEquals(original, waiting("P2026500002").get(0).orderRecordId);

        QrCodeAiOrderCreateActivity.startActivity(home, TASK);
        QrCodeAiOrderCreateActivity second = confirmOrder(follow(home, QrCodeAiOrderCreateActivity.class));
        clickText(waitForDialog("任务已存在"), second.getString(R.string.confirm));
        waitForDialog("创建成功");
        assertEquals(1, waiting("P2026500002").size());
        assertNotEquals(original, waiting("P2026500002").get(0).orderRecordId);
    }

    private static Activity home() {
        return org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    }
}
