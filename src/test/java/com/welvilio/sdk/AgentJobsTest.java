package com.welvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StBase64Util;
import com.galravo.module_base.net.STHttpUtils;
import com.galravo.module_login.LoginUi;
import com.galravo.module_login.activity.LoginActivity;
import com.galravo.module_orderShow.activity.AiOrderListWait2AuditActivity;
import com.galravo.module_orderShow.adapter.BaseAiOrderListAdapter;
import com.galravo.testutil.Backend;
import com.galravo.testutil.Ui;
import com.google.gson.JsonObject;
import com.welvilio.sdk.action.ActionService;
import com.welvilio.sdk.action.ActionTracker;
import com.welvilio.sdk.action2.ServiceManager;
import com.welvilio.sdk.agent.Span;
import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.callrelation.CallRelationManager;
import com.welvilio.sdk.callrelation.DataCenterService;
import com.welvilio.sdk.collect.DataCollector;
import com.welvilio.sdk.config.AgentConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stand.backend.BackendServer;
import stand.backend.CollectorHandlers;
import stand.backend.OrderHandlers;

/** The agent's jobs, from the app's start to what the collector stand-in received. */
@RunWith(RobolectricTestRunner.class)
public class AgentJobsTest {

    @BeforeClass
    public static void collectorSetting() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        // Robolectric empties every looper's queue when a test ends: a click whose end was still
        // queued on the agent's thread leaves its gesture open, and the next click is not checked.
        Field tracker = ActionService.class.getDeclaredField("tracker");
        tracker.setAccessible(true);
        Field currentKey = ActionTracker.class.getDeclaredField("currentKey");
        currentKey.setAccessible(true);
        currentKey.set(tracker.get(Welvilio.getActionService()), null);
        // The same for the call-relation service: a click whose end was dropped keeps its state
        // counted (later clicks of that listener open no action) and its node on the main thread.
        for (String name : new String[]{"actionRefCounts", "nodesByThread"}) {
            Field field = CallRelationManager.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(CallRelationManager.getInstance())).clear();
        }
        // It also keeps an earlier test's tap as its latest action, whose tree, its close dropped,
        // never arrives: a later test's requests would go beneath it.
        Field currentNode = CallRelationManager.class.getDeclaredField("currentNode");
        currentNode.setAccessible(true);
        currentNode.set(CallRelationManager.getInstance(), null);
        // Records an earlier test left are sent before the stand-in's store is emptied.
        DataCollector.getInstance().flush();
        Backend.start();
    }

    static CollectorHandlers.Collector collector() {
        return CollectorHandlers.collector(Backend.state());
    }

    /**
     * Flushes until the collector holds count records of kind (the agent's threads run on their
     * own; the clock moves on for the call-relation service's delayed close of a tree).
     */
    static List<CollectorHandlers.Record> received(String kind, int count) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            DataCollector.getInstance().flush();
            List<CollectorHandlers.Record> records = collector().of(kind);
            if (records.size() >= count || System.currentTimeMillis() > end) {
                assertEquals(kind + " records", count, records.size());
                return records;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static JsonObject info(CollectorHandlers.Record record) {
        return record.item.getAsJsonObject().getAsJsonObject("mEventInfo");
    }

    @Test
    public void appStartsTheAgentAndReportsLaunchAndPageView() {
        assertTrue(Welvilio.isStarted());
        assertEquals("galravo-android", AgentConfig.getInstance().appId);
        Robolectric.buildActivity(Activity.class).setup();

        CollectorHandlers.Record launch = received("launch", 1).get(0);
        assertEquals(Activity.class.getName(), info(launch).get("firstPage").getAsString());
        assertTrue(info(launch).get("launchTime").getAsLong() >= 0);
        assertTrue(info(launch).get("cold").getAsBoolean());
        assertEquals("galravo-android", launch.batchField("appId"));
        assertEquals(Activity.class.getName(), info(received("view", 1).get(0)).get("name").getAsString());
    }

    @Test
    public void clicksThroughTheHooksBecomeActionsAndTheThirdQuickOneIsRage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(activity);
        button.setText("Pay");
        button.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
            }
        });
        button.performClick();
        button.performClick();
        button.performClick();

        List<CollectorHandlers.Record> actions = received("action", 3);
        JsonObject last = info(actions.get(2));
        assertEquals(OnNonDoubleClickListener.class.getName(), last.get("mName").getAsString());
        assertTrue(last.get("mInfo").getAsString().startsWith("onClick"));
        assertEquals("Pay", last.getAsJsonObject("mControlInfo").get("text").getAsString());
        assertEquals(0, info(actions.get(0)).get("isRage").getAsInt());
        assertEquals(1, last.get("isRage").getAsInt());
    }

    @Test
    public void appHttpCallIsTracedWithStatusAndSize() throws Exception {
        byte[] body = new byte[3000];
        Backend.state().files().put("agent/report.bin", body);
        String url = Backend.server().fileUrl("agent/report.bin");
        File target = File.createTempFile("download", ".bin");

        assertTrue(new STHttpUtils(RuntimeEnvironment.getApplication()).downloadFile(target, url, null));

        JsonObject trace = received("network", 1).get(0).item.getAsJsonObject();
        assertEquals(url, trace.get("url").getAsString());
        assertEquals("GET", trace.get("method").getAsString());
        assertEquals(200, trace.get("statusCode").getAsInt());
        assertEquals(body.length, trace.get("responseBodySize").getAsLong());
    }

    @Test
    public void customSpanWithChildArrivesUnderTheUserSetAfterLogin() {
        ActivityController<LoginActivity> login = passwordLogin();
        LoginUi.click(login.get(), R.id.btn_login);
        LoginUi.waitForStarted(login.get());
        login.pause().stop().destroy();
        Span span = Welvilio.startSpan("submitOrder", "business");
        span.setTag("channel", "paper");
        span.startChild("upload", "io").finish();
        span.finish();
        CollectorHandlers.Record record = received("span", 1).get(0);
        assertEquals(StBase64Util.encodeToBase64("R" + Backend.USER), record.batchField("userId"));
        JsonObject root = info(record);
        assertEquals("submitOrder", root.get("name").getAsString());
        assertEquals(1, root.get("status").getAsInt());
        assertEquals("paper", root.getAsJsonArray("tagInfo").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("upload", root.getAsJsonArray("subSpan").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void extraInfoArrivesAsAUserChange() {
        Welvilio.setUserID(StBase64Util.encodeToBase64("R" + Backend.USER));
        Map<String, Object> extra = new HashMap<>();
        extra.put("branch", "Shanghai");
        Welvilio.setExtraInfo(extra);

        JsonObject change = info(received("userchange", 1).get(0));
        assertEquals("Shanghai", change.getAsJsonObject("info").get("branch").getAsString());
    }

    @Test
    public void reminderTapArrivesWithTheRequestItsListenerSentOnThePoolBeneathTheAction() {
        Ui.login();
        List<OrderHandlers.Order> audit = Backend.orders(OrderHandlers.WAIT2AUDIT);
        RecyclerView list = auditList(audit);
        int pos = 0;
        while (audit.get(pos).reminded) {
            pos++;
        }
        tapReminder(list, audit, pos);

        JsonObject action = received("action", 1).get(0).item.getAsJsonObject();
        assertEquals("催单", action.getAsJsonObject("mEventInfo").getAsJsonObject("mControlInfo").get("text").getAsString());
        assertBeneath(action, "order/insertReminder");
        for (CollectorHandlers.Record flat : collector().of("network")) {
            assertFalse("the request only beneath its action", flat.item.toString().contains("insertReminder"));
        }
    }

    @Test
    public void reminderTapWhoseRequestBeginsBeforeTheTapEndsHasItBeneathAndTheNextTapArrivesWhole() throws Exception {
        Ui.login();
        List<OrderHandlers.Order> audit = Backend.orders(OrderHandlers.WAIT2AUDIT);
        // two orders to remind
        for (OrderHandlers.Order order : audit) {
            order.reminded = false;
        }
        RecyclerView list = auditList(audit);
        // The first tap ends only once the request its listener sent on the pool has reached the stand-in.
        BaseAiOrderListAdapter adapter = (BaseAiOrderListAdapter) list.getAdapter();
        Field field = BaseAiOrderListAdapter.class.getDeclaredField("itemOperationListener");
        field.setAccessible(true);
        BaseAiOrderListAdapter.ItemOperationListener app = (BaseAiOrderListAdapter.ItemOperationListener) field.get(adapter);
        adapter.setItemOperationListener(new BaseAiOrderListAdapter.ItemOperationListener() {
            @Override
            public void onItemReminderClick(int pos) {
                app.onItemReminderClick(pos);
                for (long end = System.currentTimeMillis() + 5000; !audit.get(pos).reminded && System.currentTimeMillis() < end; ) {
                    Ui.sleep(10);
                }
            }
        });
        for (int pos = 0; pos < 2; pos++) {
            tapReminder(list, audit, pos);
            adapter.setItemOperationListener(app);
        }

        for (CollectorHandlers.Record record : received("action", 2)) {
            assertBeneath(record.item.getAsJsonObject(), "order/insertReminder");
        }
    }

    @Test
    public void loginTapWhoseRequestsEndOneAfterAnotherArrivesOnceWithThemBeneath() throws Exception {
        ActivityController<LoginActivity> login = passwordLogin();
        // The tap ends once its version check has reached the stand-in, which answers it only when
        // the tap's action is in; the clock stands still until the login has started the home screen.
        String check = "system/app/version/update";
        BackendServer.Handler answer = Backend.server().handler(check);
        CountDownLatch reached = new CountDownLatch(1);
        CountDownLatch answerNow = new CountDownLatch(1);
        Backend.server().open(check, call -> {
            reached.countDown();
            answerNow.await(20, TimeUnit.SECONDS);
            return answer.handle(call);
        });
        try {
            View button = login.get().findViewById(R.id.btn_login);
            OnNonDoubleClickListener app = (OnNonDoubleClickListener) shadowOf(button).getOnClickListener();
            button.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    app.onNonDoubleClick(v);
                    try {
                        assertTrue(reached.await(20, TimeUnit.SECONDS));
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
            Ui.click(button);
            shadowOf(Welvilio.getActionService().getLooper()).idle();
            shadowOf(DataCenterService.getInstance().getLooper()).idle();
        } finally {
            answerNow.countDown();
            Backend.server().open(check, answer);
        }
        assertTrue(Ui.idleUntil(() -> shadowOf(login.get()).peekNextStartedActivity() != null, 20_000));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(DataCenterService.getInstance().getLooper()).idle();

        List<CollectorHandlers.Record> actions = received("action", 2);
        JsonObject tap = actions.get(1).item.getAsJsonObject();
        assertEquals("登录", tap.getAsJsonObject("mEventInfo").getAsJsonObject("mControlInfo").get("text").getAsString());
        assertBeneath(tap, check, "auth/login");
    }

    /** The login screen from a clean session, on password login with the seeded user typed in. */
    private static ActivityController<LoginActivity> passwordLogin() {
        LoginUi.clearSession();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginUi.settle();
        LoginUi.click(login.get(), R.id.tvCodeTypeLogin);
        LoginUi.type(login.get(), R.id.et_usr, Backend.USER);
        LoginUi.type(login.get(), R.id.et_pwd, Backend.PASSWORD);
        return login;
    }

    /** The wait-to-audit list, once it holds the orders. */
    private static RecyclerView auditList(List<OrderHandlers.Order> audit) {
        AiOrderListWait2AuditActivity activity = Robolectric.buildActivity(AiOrderListWait2AuditActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Ui.waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > audit.size());
        return list;
    }

    /** Taps 催单 on the order at pos and waits until the stand-in has stored the reminder. */
    private static void tapReminder(RecyclerView list, List<OrderHandlers.Order> audit, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        Ui.click(list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tv_reminder));
        OrderHandlers.Order order = audit.get(pos);
        Ui.waitUntil("the reminder stored", () -> order.reminded);
    }

    /** The action carries the requests to these API paths beneath it, in this order, under its own id. */
    private static void assertBeneath(JsonObject action, String... paths) {
        assertNotNull("events beneath the action", action.getAsJsonArray("mRelatedEvents"));
        for (int i = 0; i < paths.length; i++) {
            JsonObject request = action.getAsJsonArray("mRelatedEvents").get(i).getAsJsonObject().getAsJsonObject("mEventInfo");
            assertEquals(Backend.baseUrl() + paths[i], request.get("url").getAsString());
            assertEquals(action.get("uuid").getAsString(), request.get("mActionId").getAsString());
        }
    }

    @Test
    public void callRelationServiceRunsFromTheAgentsStart() {
        DataCenterService service = DataCenterService.getInstance();
        assertNotNull("its thread", service.getLooper());
        assertTrue(ServiceManager.getInstance().getServices().contains(service));
    }

    @Test
    public void recordsAreKeptWhileTheCollectorIsDownAndSentLater() {
        collector().down = true;
        Welvilio.startSpan("whileDown", "business").finish();
        // queued once the call-relation service answers that no tree takes it
        Ui.waitUntil("the span queued", () -> DataCollector.getInstance().pendingCount() > 0);

        assertFalse(DataCollector.getInstance().flush());
        assertTrue(DataCollector.getInstance().pendingCount() > 0);
        assertTrue(new File(AgentConfig.getInstance().getDataDir(), "pending.json").isFile());
        assertTrue(collector().rejected > 0);
        assertTrue(collector().of("span").isEmpty());

        collector().down = false;
        CollectorHandlers.Record record = received("span", 1).get(0);
        assertEquals("whileDown", info(record).get("name").getAsString());
        assertEquals(0, DataCollector.getInstance().pendingCount());
        assertFalse(new File(AgentConfig.getInstance().getDataDir(), "pending.json").exists());
    }

    @Test
    public void pendingRecordsOfAnEarlierRunAreLoadedAndSent() throws Exception {
        File pending = new File(AgentConfig.getInstance().getDataDir(), "pending.json");
        java.nio.file.Files.write(pending.toPath(),
                "{\"span\":[{\"mEventType\":\"span\",\"mEventInfo\":{\"name\":\"fromLastRun\"}}]}".getBytes("UTF-8"));

        DataCollector.getInstance().loadPending();

        assertEquals("fromLastRun", info(received("span", 1).get(0)).get("name").getAsString());
        assertNotNull(collector());
    }
}
