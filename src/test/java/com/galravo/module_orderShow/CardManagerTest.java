package com.galravo.module_orderShow;

import static com.galravo.module_orderShow.OrdersUi.click;
import static com.galravo.module_orderShow.OrdersUi.waitForStarted;
import static com.galravo.module_orderShow.OrdersUi.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.module_base.entity.Order;
import com.galravo.module_cardManager.activity.AiOrderCardListActivity;
import com.galravo.module_cardManager.activity.CardManagerActivity;
import com.galravo.module_cardManager.activity.CardPhotoConfirmActivity;
import com.galravo.module_cardManager.adapter.AiOrderCardListAdapter;
import com.galravo.module_cardManager.entity.CardInfo;
import com.galravo.module_cardManager.helper.AppCardListQueryHelper;
import com.galravo.module_cardManager.listener.AppCardListQueryListener;
import com.galravo.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stand.backend.CertHandlers;
import stand.backend.Images;
import stand.backend.OrderHandlers;
import stand.backend.OcrHandlers;
import stand.backend.User;

/**
 * The salesman's cards are downloaded, a captured ID card is confirmed with OCR, and an
 * order's cards are queried and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class CardManagerTest {
    private User user;

    @Before
    public void setUp() {
        OrdersUi.login();
        user = Backend.user(Backend.USER);
    }

    @Test
    public void downloadsTheSalesmanCards() {
        OrdersUi.config("isNeedCardIdentityCard", true);
        CardManagerActivity activity = Robolectric.buildActivity(CardManagerActivity.class).setup().get();
        waitUntil("the cards downloaded", () -> activity.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        assertFalse(Backend.requests("query/certFile").isEmpty());
        assertTrue(OrdersUi.text(activity, R.id.tvIdCardRoleName).contains(user.name));
    }

    /** The order's cards for the roles, as the device check queries them. */
    private static List<CardInfo> queryCards(OrderHandlers.Order server, Integer... roles) {
        List<CardInfo> cards = new ArrayList<>();
        AppCardListQueryHelper.config(OrdersUi.app()).addListener(new AppCardListQueryListener() {
            public void onSuccess(int certFlag, List<CardInfo> list) {
                cards.addAll(list);
            }

            public void onFailure(long code, String msg) {
            }

            public void onStart() {
            }
        }).queryAppCardListInfo(1, server.orderId, server.orderRecordId, Arrays.asList(roles));
        waitUntil("the order's cards", () -> !cards.isEmpty());
        return cards;
    }

    /** The order's card list, opened with the cards as the device check hands them on. */
    private static AiOrderCardListActivity openCardList(OrderHandlers.Order server, List<CardInfo> cards) {
        Order order = Order.json2Order(server.toJson().toString());
        Intent intent = new Intent(OrdersUi.app(), AiOrderCardListActivity.class).putExtra("order", order)
                .putExtra("cardInfoList", new ArrayList<>(cards));
        return Robolectric.buildActivity(AiOrderCardListActivity.class, intent).setup().get();
    }

    @Test
    public void orderCardListQueriesAndUploadsTheCards() throws Exception {
        OrderHandlers.Order server = Backend.orders(OrderHandlers.WAIT2RECORD).get(0);
        List<CardInfo> cards = queryCards(server, 2, 3);
        File picture = new File(OrdersUi.app().getCacheDir(), "card.png");
        Files.write(picture.toPath(), OcrHandlers.seedPicture(OcrHandlers.FRONT));
        for (CardInfo card : cards) {
            card.setPhotoPath(picture.getAbsolutePath());
        }
        AiOrderCardListActivity activity = openCardList(server, cards);
        click(activity, R.id.btn_next);
        waitUntil("the cards uploaded", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, Backend.requests("certCheck/upload").size());
    }

    /** Taps a card's slot and hands the picture back as the capture screen does once it is confirmed. */
    private static File pick(AiOrderCardListActivity activity, int slot, byte[] picture, String name) throws Exception {
        click(activity, slot);
        Intent capture = waitForStarted(activity);
        File file = new File(OrdersUi.app().getCacheDir(), name);
        Files.write(file.toPath(), picture);
        CardInfo card = ((CardInfo) capture.getSerializableExtra("cardInfo")).setPhotoPath(file.getAbsolutePath());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("cardInfo", card).putExtra("isNeedClose", true));
        return file;
    }

    @Test
    public void twoPickedCardsKeepTheirOwnSlotsAndUploadAsTheirOwnCards() throws Exception {
        OrderHandlers.Order server = Backend.orders(OrderHandlers.WAIT2RECORD).get(0);
        AiOrderCardListActivity activity = openCardList(server, queryCards(server, 2));
        byte[] front = OcrHandlers.seedPicture(OcrHandlers.FRONT);
        byte[] back = OcrHandlers.seedPicture(OcrHandlers.BACK);
        File frontFile = pick(activity, R.id.iv_bgIdFront, front, "front.png");
        File backFile = pick(activity, R.id.iv_bgIdBack, back, "back.png");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<CardInfo> slots = ((AiOrderCardListAdapter) list.getAdapter()).getCardInformationList();
        assertEquals(frontFile.getAbsolutePath(), slots.get(0).getPhotoPath());
        assertEquals(backFile.getAbsolutePath(), slots.get(1).getPhotoPath());

        click(activity, R.id.btn_next);
        waitUntil("the cards uploaded", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<CertHandlers.OrderCard> stored = Backend.certs().byOrder.get(server.orderRecordId);
        assertArrayEquals(front, Backend.storedFile(stored.get(0).key));
        assertArrayEquals(back, Backend.storedFile(stored.get(1).key));
    }

    private CardPhotoConfirmActivity confirm(byte[] picture, boolean front) throws Exception {
        File file = new File(OrdersUi.app().getCacheDir(), "capture.png");
        Files.write(file.toPath(), picture);
        CardInfo card = new CardInfo().setRoleName(user.name).setRoleType(1).setIdNum(user.idCardNo)
                .setCertType(front ? "1" : "2").setIdType("0").setCardFace(front ? "A" : "B");
        Intent intent = new Intent(OrdersUi.app(), CardPhotoConfirmActivity.class).putExtra("filePath", file.getAbsolutePath())
                .putExtra("cardInfo", card).putExtra("idFront", front).putExtra("idNumCheckCount", 0);
        return Robolectric.buildActivity(CardPhotoConfirmActivity.class, intent).setup().get();
    }

    @Test
    public void recognisedIdCardIsConfirmedAndKept() throws Exception {
        Activity activity = confirm(OcrHandlers.seedPicture(OcrHandlers.FRONT), true);
        ShadowActivity shadow = shadowOf(activity);
        waitUntil("the OCR result", () -> OrdersUi.text(activity, R.id.tv_ocrResult).contains(user.idCardNo));
        click(activity, R.id.btn_confirm);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CardInfo kept = (CardInfo) shadow.getResultIntent().getSerializableExtra("cardInfo");
        assertTrue(new File(kept.getPhotoPath()).isFile());
        assertTrue(shadow.getResultIntent().getBooleanExtra("isNeedClose", false));
    }

    @Test
    public void rejectedOcrSendsBackToCaptureWithTheCount() throws Exception {
        Activity activity = confirm(Images.cardPicture(424242, 856, 540), true);
        ShadowActivity shadow = shadowOf(activity);
        OrdersUi.clickText(OrdersUi.waitForDialog("未识别到身份证信息面"), "确定");
        assertTrue(activity.isFinishing());
        assertEquals(1, shadow.getResultIntent().getIntExtra("idNumCheckCount", 0));
        assertFalse(shadow.getResultIntent().getBooleanExtra("isNeedClose", true));
        assertFalse(new File(OrdersUi.app().getCacheDir(), "capture.png").exists());
    }
}
