// Backend stand-in: orders (order/*, quality/audit/rejected/detail): created, listed by status with paging, counted, detailed, reminded, deleted, submitted.
package stand.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class OrderHandlers {
    /** The app's AiOrderStatus values. */
    public static final int WAIT2RECORD = 1;
    public static final int WAIT2AUDIT = 2;
    public static final int REJECTED = 3;
    public static final int COMPLETED = 4;
    public static final int REVOKED = 5;

    private OrderHandlers() {
    }

    static void register(BackendServer s) {
        s.post("order/list/count", OrderHandlers::count);
        s.post("order/list", OrderHandlers::list);
        s.post("order/delete", OrderHandlers::delete);
        s.post("order/insertReminder", OrderHandlers::remind);
        s.post("order/detail", OrderHandlers::detail);
        s.post("quality/audit/rejected/detail", OrderHandlers::rejectedDetail);
        s.post("order/submit", OrderHandlers::submit);
        s.post("order/or/code", OrderHandlers::orderInfo);
        s.post("order/or/code/v2", OrderHandlers::orderInfo);
        s.post("order/add", OrderHandlers::add);
        s.post("order/add/confirm", OrderHandlers::confirmAdd);
    }

    /** One order record. */
    public static final class Order {
        public final long orderRecordId;
        public final String owner;
        public String orderId;
        public String productName;
        public String customerName;
        public String createTime;
        public int status = WAIT2RECORD;
        public boolean reminded;
        public boolean deleted;
        /** Created while an order with the same number waits to record: active only once confirmed. */
        public boolean pending;
        public long replaces;
        /** Further order fields sent to the app as they are (systemSource, signWay, supportRemote ...). */
        public final JsonObject fields = new JsonObject();
        /** The detail sections ({title, content:[{title, content}]}), or null to build them. */
        public JsonArray details;
        public int qualityAuditAdvice;
        public final List<String[]> rejectReasons = new ArrayList<>();
        /** One entry per order/submit: the form fields and the keys the files were stored under. */
        public final List<JsonObject> submissions = new ArrayList<>();

        Order(long orderRecordId, String owner) {
            this.orderRecordId = orderRecordId;
            this.owner = owner;
        }

        boolean live() {
            return !deleted && !pending;
        }

        /** The order as the app's Order.json2Order reads it. */
        public JsonObject toJson() {
            JsonObject o = fields.deepCopy();
            o.addProperty("orderRecordId", orderRecordId);
            o.addProperty("orderId", orderId);
            o.addProperty("productName", productName);
            o.addProperty("customerName", customerName);
            o.addProperty("createTime", createTime);
            o.addProperty("status", status);
            o.addProperty("isOrderAvailable", status == WAIT2RECORD || status == REJECTED);
            o.addProperty("showReminder", status == WAIT2AUDIT);
            o.addProperty("isReminder", status == WAIT2AUDIT && !reminded);
            o.addProperty("reminderStatus", reminded);
            return o;
        }
    }

    /** All orders plus the order tasks that QR codes and electronic order numbers name. */
    public static final class Orders {
        private final BackendState state;
        private long nextId = 1001;
        private final Map<Long, Order> byId = new LinkedHashMap<>();
        private final Map<String, JsonObject> tasks = new LinkedHashMap<>();

        Orders(BackendState state) {
            this.state = state;
            seed();
        }

        private void seed() {
            String u = BackendState.SEED_USER;
            String[] customers = {"赵一", "钱二", "孙三", "李四", "周五", "吴六", "郑七", "王八", "冯九", "陈十", "褚十一"};
            for (int i = 0; i < customers.length; i++) {
                create(u, String.format("P2026%06d", i + 1), "康宁终身保险", customers[i], null);
            }
            Order audit1 = create(u, "P2026100001", "鑫享年金保险", "蒋一", null);
            audit1.status = WAIT2AUDIT;
            Order audit2 = create(u, "P2026100002", "鑫享年金保险", "沈二", null);
            audit2.status = WAIT2AUDIT;
            audit2.reminded = true;
            reject(create(u, "P2026200001", "康宁终身保险", "韩一", null).orderRecordId, false,
                    "投保人身份确认", "未出示身份证件", "风险提示", "未完整朗读风险提示");
            create(u, "P2026300001", "安康医疗保险", "杨一", null).status = COMPLETED;
            create(u, "P2026300002", "安康医疗保险", "朱二", null).status = COMPLETED;
            create(u, "P2026400001", "康宁终身保险", "秦一", null).status = REVOKED;

            addTask("E2026000001", "P2026500001", "福满堂两全保险", "许一");
            addTask("Q2026000002", "P2026500002", "安康医疗保险", "何二");
        }

        /** Creates a live order waiting to be recorded. */
        public synchronized Order create(String owner, String orderId, String productName, String customerName, JsonObject fields) {
            Order o = new Order(nextId++, owner);
            o.orderId = orderId;
            o.productName = productName;
            o.customerName = customerName;
            o.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - 60000L * (2000 - o.orderRecordId)));
            o.fields.addProperty("systemSource", "1");
            o.fields.addProperty("orderSource", "6");
            if (fields != null) {
                for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                    o.fields.add(e.getKey(), e.getValue().deepCopy());
                }
            }
            byId.put(o.orderRecordId, o);
            return o;
        }

        public synchronized Order get(long orderRecordId) {
            return byId.get(orderRecordId);
        }

        /** The owner's live orders (all statuses when status is 0), newest first. */
        public synchronized List<Order> of(String owner, int status) {
            List<Order> out = new ArrayList<>();
            for (Order o : byId.values()) {
                if (o.owner.equals(owner) && o.live() && (status == 0 || o.status == status)) {
                    out.add(0, o);
                }
            }
            return out;
        }

        /** Quality audit rejects the order; reasons come in pairs (big phase name, reason). */
        public synchronized void reject(long orderRecordId, boolean allPhases, String... phaseAndReason) {
            Order o = byId.get(orderRecordId);
            o.status = REJECTED;
            o.qualityAuditAdvice = allPhases ? 2 : 1;
            o.rejectReasons.clear();
            for (int i = 0; i + 1 < phaseAndReason.length; i += 2) {
                o.rejectReasons.add(new String[]{phaseAndReason[i], phaseAndReason[i + 1]});
            }
        }

        public synchronized void complete(long orderRecordId) {
            byId.get(orderRecordId).status = COMPLETED;
        }

        public synchronized void revoke(long orderRecordId) {
            byId.get(orderRecordId).status = REVOKED;
        }

        /**
         * Adds an order task that a QR code or electronic order number (code) names; order/or/code
         * answers its information and order/add creates the order from it.
         */
        public synchronized JsonObject addTask(String code, String orderId, String productName, String customerName) {
            JsonArray base = Json.arr(
                    Json.obj("title", "订单号", "content", orderId, "show", 1),
                    Json.obj("title", "产品名称", "content", productName, "show", 1),
                    Json.obj("title", "客户姓名", "content", customerName, "show", 1));
            JsonObject task = Json.obj("taskId", "T" + code, "code", code, "systemSource", "1", "orderSource", 6,
                    "orderId", orderId, "productName", productName, "customerName", customerName,
                    "orderDetails", Json.arr(Json.obj("title", "订单基本信息", "content", base)));
            tasks.put(code, task);
            return task;
        }

        synchronized JsonObject taskByCodeOrId(String code, String taskId) {
            if (tasks.containsKey(code)) {
                return tasks.get(code);
            }
            for (JsonObject t : tasks.values()) {
                if (!taskId.isEmpty() && Json.str(t, "taskId").equals(taskId)) {
                    return t;
                }
            }
            return null;
        }
    }

    public static Orders orders(BackendState state) {
        return state.area(Orders.class, () -> new Orders(state));
    }

    private static Set<Long> localIds(Call c) {
        Set<Long> ids = new HashSet<>();
        JsonElement list = c.jsonObject().get("wait2UploadOrderList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                try {
                    ids.add(e.getAsLong());
                } catch (Exception ignored) {
                    // not an id
                }
            }
        }
        return ids;
    }

    /**
     * {wait2UploadOrderList: ids the phone holds recorded but not uploaded}. Those orders are left
     * out of the wait-to-record count; the ones the server no longer wants recorded go back in
     * needDelList, and each known one gets its availability.
     */
    static Reply count(Call c) {
        Orders orders = orders(c.state());
        Set<Long> local = localIds(c);
        String owner = c.user().username;
        int wait2Record = 0;
        for (Order o : orders.of(owner, WAIT2RECORD)) {
            if (!local.contains(o.orderRecordId)) {
                wait2Record++;
            }
        }
        JsonArray needDel = new JsonArray();
        JsonArray available = new JsonArray();
        for (long id : local) {
            Order o = orders.get(id);
            if (o == null || !o.owner.equals(owner)) {
                continue;
            }
            if (o.deleted || o.status == WAIT2AUDIT || o.status == COMPLETED || o.status == REVOKED) {
                needDel.add(id);
            } else {
                available.add(Json.obj("orderRecordId", id, "available", o.status == WAIT2RECORD || o.status == REJECTED));
            }
        }
        return Reply.ok(Json.obj("wait2RecordCount", wait2Record,
                "wait2QualityAuditCount", orders.of(owner, WAIT2AUDIT).size(),
                "rejectedCount", orders.of(owner, REJECTED).size(),
                "completedCount", orders.of(owner, COMPLETED).size(),
                "cancelledCount", orders.of(owner, REVOKED).size(),
                "needDelList", needDel,
                "orderAvailableInfoList", available));
    }

    /** {name, page (from 1), listType, perPage, wait2UploadOrderList} -> {totalCount, orderList} */
    static Reply list(Call c) {
        int listType = (int) c.num("listType", 0);
        if (listType < WAIT2RECORD || listType > REVOKED) {
            return Reply.fail(1101, "订单类型错误");
        }
        long page = Math.max(1, c.num("page", 1));
        long perPage = Math.max(1, c.num("perPage", 10));
        String name = c.str("name").trim();
        Set<Long> local = localIds(c);
        List<Order> all = new ArrayList<>();
        for (Order o : orders(c.state()).of(c.user().username, listType)) {
            if (listType == WAIT2RECORD && local.contains(o.orderRecordId)) {
                continue;
            }
            if (!name.isEmpty() && !o.customerName.contains(name) && !o.orderId.contains(name)) {
                continue;
            }
            all.add(o);
        }
        JsonArray pageItems = new JsonArray();
        for (long i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            pageItems.add(all.get((int) i).toJson());
        }
        return Reply.ok(Json.obj("totalCount", all.size(), "orderList", pageItems));
    }

    private static Order owned(Call c, long id) {
        Order o = orders(c.state()).get(id);
        return o == null || !o.live() || !o.owner.equals(c.user().username) ? null : o;
    }

    /** {orderRecordId}: only an order waiting to be recorded can be deleted. */
    static Reply delete(Call c) {
        Order o = owned(c, c.num("orderRecordId", -1));
        if (o == null) {
            return Reply.fail(1102, "订单不存在");
        }
        if (o.status != WAIT2RECORD) {
            return Reply.fail(1104, "当前状态的订单不能删除");
        }
        o.deleted = true;
        return Reply.ok();
    }

    /** {orderRecordId}: reminds the auditors of an order waiting for audit, once. */
    static Reply remind(Call c) {
        Order o = owned(c, c.num("orderRecordId", -1));
        if (o == null) {
            return Reply.fail(1102, "订单不存在");
        }
        if (o.status != WAIT2AUDIT) {
            return Reply.fail(1105, "当前状态的订单不能提醒");
        }
        if (o.reminded) {
            return Reply.fail(1103, "已提醒过，请勿重复提醒");
        }
        o.reminded = true;
        return Reply.ok();
    }

    /** {orderRecordId} -> {orderDetails:[{title, content:[{title, content}]}]} */
    static Reply detail(Call c) {
        Order o = owned(c, c.num("orderRecordId", -1));
        if (o == null) {
            return Reply.fail(1102, "订单不存在");
        }
        JsonArray sections = o.details != null ? o.details.deepCopy() : Json.arr(Json.obj("title", "订单基本信息",
                "content", Json.arr(
                        Json.obj("title", "订单号", "content", o.orderId),
                        Json.obj("title", "产品名称", "content", o.productName),
                        Json.obj("title", "客户姓名", "content", o.customerName),
                        Json.obj("title", "创建时间", "content", o.createTime))));
        User user = c.user();
        sections.add(Json.obj("title", "销售人员信息", "content", Json.arr(
                Json.obj("title", "姓名", "content", user.name),
                Json.obj("title", "工号", "content", user.username),
                Json.obj("title", "所属机构", "content", user.organization))));
        return Reply.ok(Json.obj("orderRecordId", o.orderRecordId, "orderDetails", sections));
    }

    /** {orderRecordId} -> {qualityAuditAdvice (2: every phase), rejectReasonList:[{bigPhaseName, reason}]} */
    static Reply rejectedDetail(Call c) {
        Order o = owned(c, c.num("orderRecordId", -1));
        if (o == null) {
            return Reply.fail(1102, "订单不存在");
        }
        if (o.status != REJECTED) {
            return Reply.fail(1106, "订单未被驳回");
        }
        JsonArray reasons = new JsonArray();
        for (String[] r : o.rejectReasons) {
            reasons.add(Json.obj("bigPhaseName", r[0], "reason", r[1]));
        }
        return Reply.ok(Json.obj("qualityAuditAdvice", o.qualityAuditAdvice, "rejectReasonList", reasons));
    }

    /**
     * multipart: submitFlag (1, or 2 with rciId/aStartTime/bStartTime/videoDuration), videoUrl
     * (an object already in storage), files jsonData (the video's json.txt, naming the
     * orderRecordId) and imageData (the pictures' zip). The order then waits for audit.
     */
    static Reply submit(Call c) throws IOException {
        Multipart form = c.form();
        Multipart.Part json = form.file("jsonData");
        if (json == null) {
            return Reply.fail(1201, "缺少订单数据");
        }
        JsonElement idElement = Json.find(Json.tryParse(json.text()), "orderRecordId");
        long id;
        try {
            id = idElement == null ? -1 : idElement.getAsLong();
        } catch (Exception e) {
            id = -1;
        }
        Order o = owned(c, id);
        if (o == null) {
            return Reply.fail(1102, "订单不存在");
        }
        if (o.status == WAIT2AUDIT) {
            return Reply.fail(2918, "该订单已提交，请勿重复提交");
        }
        if (o.status != WAIT2RECORD && o.status != REJECTED) {
            return Reply.fail(1202, "当前状态的订单不能提交");
        }
        String flag = form.field("submitFlag").trim();
        if (!flag.equals("1") && !flag.equals("2")) {
            return Reply.fail(1203, "提交类型错误");
        }
        String videoUrl = form.field("videoUrl").trim();
        if (!videoUrl.isEmpty() && UploadHandlers.objectKeyFor(c.state(), videoUrl) == null) {
            return Reply.fail(1204, "视频文件不存在，请重新上传");
        }
        int n = o.submissions.size() + 1;
        String dir = "orders/" + o.orderRecordId + "/" + n + "/";
        JsonObject submission = new JsonObject();
        for (Multipart.Part p : form.parts()) {
            if (p.filename == null) {
                submission.addProperty(p.name, p.text());
            }
        }
        c.state().files().put(dir + "json.txt", json.data);
        submission.addProperty("jsonKey", dir + "json.txt");
        Multipart.Part images = form.file("imageData");
        if (images != null) {
            c.state().files().put(dir + "imageZip.zip", images.data);
            submission.addProperty("imageKey", dir + "imageZip.zip");
        }
        o.submissions.add(submission);
        o.status = WAIT2AUDIT;
        o.reminded = false;
        o.rejectReasons.clear();
        return Reply.ok();
    }

    /** {data: the QR text or electronic order number[, orderSource]} (or the task's keys) -> the task's order information. */
    static Reply orderInfo(Call c) {
        JsonObject body = c.jsonObject();
        String data = Json.str(body, "data").trim();
        JsonElement inner = Json.tryParse(data);
        String taskId = Json.str(body, "taskId");
        if (inner != null && inner.isJsonObject()) {
            taskId = Json.str(inner.getAsJsonObject(), "taskId");
            data = Json.str(inner.getAsJsonObject(), "code");
        }
        if (data.isEmpty() && taskId.isEmpty()) {
            return Reply.fail(1301, "订单号不能为空");
        }
        JsonObject task = orders(c.state()).taskByCodeOrId(data, taskId);
        if (task == null) {
            return Reply.fail(1302, "未查询到订单信息");
        }
        return Reply.ok(task);
    }

    /** The task information (as order/or/code gave it) -> the new order plus exist ("1": the number waits to record already). */
    static Reply add(Call c) {
        JsonObject body = c.jsonObject();
        Orders orders = orders(c.state());
        JsonObject task = orders.taskByCodeOrId(Json.str(body, "code"), Json.str(body, "taskId"));
        if (task == null) {
            return Reply.fail(1302, "未查询到订单信息");
        }
        JsonObject fields = Json.obj("systemSource", Json.str(task, "systemSource"), "orderSource", Json.str(task, "orderSource"),
                "taskId", Json.str(task, "taskId"));
        return createOrReplace(orders, c.user().username, Json.str(task, "orderId"), Json.str(task, "productName"),
                Json.str(task, "customerName"), fields, task.getAsJsonArray("orderDetails").deepCopy());
    }

    /**
     * A new order; where the number already waits to record, the new one is pending and replaces
     * it once confirmed. -> the new order plus exist ("1": the number waits to record already).
     */
    static Reply createOrReplace(Orders orders, String owner, String orderId, String product, String customer,
                                 JsonObject fields, JsonArray details) {
        Order existing = null;
        for (Order o : orders.of(owner, WAIT2RECORD)) {
            if (o.orderId.equals(orderId)) {
                existing = o;
            }
        }
        Order created = orders.create(owner, orderId, product, customer, fields);
        created.details = details;
        if (existing != null) {
            created.pending = true;
            created.replaces = existing.orderRecordId;
        }
        JsonObject result = created.toJson();
        result.addProperty("exist", existing != null ? "1" : "0");
        return Reply.ok(result);
    }

    /** {orderRecordId, cover}: 1 puts the new order in place of the one it repeats, 2 drops it. */
    static Reply confirmAdd(Call c) {
        Orders orders = orders(c.state());
        Order o = orders.get(c.num("orderRecordId", -1));
        if (o == null || !o.pending || !o.owner.equals(c.user().username)) {
            return Reply.fail(1102, "订单不存在");
        }
        long cover = c.num("cover", 0);
        if (cover == 1) {
            Order old = orders.get(o.replaces);
            if (old != null) {
                old.deleted = true;
            }
            o.pending = false;
        } else if (cover == 2) {
            o.deleted = true;
            o.pending = false;
        } else {
            return Reply.fail(1303, "操作类型错误");
        }
        return Reply.ok(o.toJson());
    }
}
