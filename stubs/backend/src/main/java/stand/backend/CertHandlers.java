// Backend stand-in: certificates: the salesman's ID card and licence (query/*, upload/*) and each order's card list (certCheck/*).
package stand.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CertHandlers {
    public static final String SEED_LICENSE_NO = "02011100123456";

    private CertHandlers() {
    }

    static void register(BackendServer s) {
        s.post("query/certFile", CertHandlers::queryCertFile);
        s.post("query/salesLicense", CertHandlers::querySalesLicense);
        s.post("upload/certFile", CertHandlers::uploadCertFile);
        s.post("upload/salesLicense", CertHandlers::uploadSalesLicense);
        s.post("certCheck/query", CertHandlers::orderCards);
        s.post("certCheck/upload", CertHandlers::uploadOrderCards);
    }

    /** A stored certificate picture. */
    public static final class Cert {
        public final String key;
        public final int localOcrFlag;

        Cert(String key, int localOcrFlag) {
            this.key = key;
            this.localOcrFlag = localOcrFlag;
        }
    }

    /** One card picture an order needs (a person's ID card side). */
    public static final class OrderCard {
        public final String id;
        public final long obiId;
        public final int userRole;
        public String name;
        public String certNo;
        public final String certType = "0";
        /** 1 front (A), 2 back (B). */
        public final int localFileSide;
        /** The card's own picture id, given when the order's cards are first asked for; the app tells cards apart by it. */
        public final String imageId;
        /** The stored picture's key once uploaded, else null. */
        public String key;

        OrderCard(String id, String imageId, long obiId, int userRole, String name, String certNo, int localFileSide) {
            this.id = id;
            this.imageId = imageId;
            this.obiId = obiId;
            this.userRole = userRole;
            this.name = name;
            this.certNo = certNo;
            this.localFileSide = localFileSide;
        }
    }

    public static final class Certs {
        private final BackendState state;
        /** user -> certType ("1" ID front, "2" ID back, "3" other card, "0" licence) -> picture. */
        public final Map<String, Map<String, Cert>> byUser = new LinkedHashMap<>();
        public final Map<Long, List<OrderCard>> byOrder = new LinkedHashMap<>();

        Certs(BackendState state) {
            this.state = state;
            try {
                put(BackendState.SEED_USER, "1", OcrHandlers.seedPicture(OcrHandlers.FRONT), 1);
                put(BackendState.SEED_USER, "2", OcrHandlers.seedPicture(OcrHandlers.BACK), 1);
                put(BackendState.SEED_USER, "0", OcrHandlers.seedPicture(OcrHandlers.LICENSE), 1);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public synchronized Map<String, Cert> of(String user) {
            return byUser.computeIfAbsent(user, k -> new TreeMap<>());
        }

        /** Stores a certificate picture for a user. */
        public synchronized void put(String user, String certType, byte[] picture, int localOcrFlag) throws IOException {
            String key = "certs/" + user + "/" + certType + extension(picture);
            Cert old = of(user).get(certType);
            if (old != null) {
                state.files().delete(old.key);
            }
            state.files().put(key, picture);
            of(user).put(certType, new Cert(key, localOcrFlag));
        }

        /** Forgets a user's certificates (as if none were ever uploaded). */
        public synchronized void clear(String user) {
            for (Cert c : of(user).values()) {
                state.files().delete(c.key);
            }
            of(user).clear();
        }

        synchronized List<OrderCard> cardsFor(OrderHandlers.Order order, List<Integer> roles) {
            List<OrderCard> cards = byOrder.get(order.orderRecordId);
            if (cards == null) {
                cards = new ArrayList<>();
                String insured = Json.str(order.fields, "insuredName");
                String guardian = Json.str(order.fields, "guardianName");
                User salesman = state.user(order.owner);
                for (int role : roles) {
                    // As the app reads the roles: 1 the salesman (the order's owner), 2 the applicant
                    // (the customer), 3 the insured and 4 the guardian (the customer unless named).
                    String name = role == 1 ? (salesman == null ? order.owner : salesman.name)
                            : role == 3 && !insured.isEmpty() ? insured
                            : role == 4 && !guardian.isEmpty() ? guardian : order.customerName;
                    String certNo = role == 1 && salesman != null && !salesman.idCardNo.isEmpty() ? salesman.idCardNo
                            : BackendState.withCheckDigit(String.format("11010119800%d15%03d", Math.max(1, role % 10), order.orderRecordId % 1000));
                    for (int side = 1; side <= 2; side++) {
                        cards.add(new OrderCard(order.orderRecordId + "-" + role + "-" + side, state.newId(), order.orderRecordId, role, name, certNo, side));
                    }
                }
                byOrder.put(order.orderRecordId, cards);
            }
            return cards;
        }
    }

    public static Certs certs(BackendState state) {
        return state.area(Certs.class, () -> new Certs(state));
    }

    static String extension(byte[] picture) {
        if (picture.length > 3 && (picture[0] & 0xFF) == 0x89 && picture[1] == 'P') {
            return ".png";
        }
        return ".jpg";
    }

    private static JsonObject certResult(Call c) {
        User user = c.user();
        Map<String, Cert> mine = certs(c.state()).of(user.username);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Cert> e : mine.entrySet()) {
            list.add(Json.obj("certType", e.getKey(), "certUrl", c.server().fileUrl(e.getValue().key),
                    "localOcrFlag", e.getValue().localOcrFlag));
        }
        boolean complete = mine.containsKey("1") && mine.containsKey("2") && mine.containsKey("0");
        int identityType;
        try {
            identityType = Integer.parseInt(user.idCardType);
        } catch (NumberFormatException e) {
            identityType = 0;
        }
        return Json.obj("certFlag", complete ? 1 : 0, "identityType", identityType, "identityNo", user.idCardNo,
                "professionNo", mine.containsKey("0") && user.username.equals(BackendState.SEED_USER) ? SEED_LICENSE_NO : "",
                "certList", list);
    }

    /** {} -> {certFlag (1: ID card both sides and licence uploaded), identityType, identityNo, professionNo, certList:[{certType, certUrl, localOcrFlag}]} */
    static Reply queryCertFile(Call c) {
        return Reply.ok(certResult(c));
    }

    /** {} -> {ossUrl, localOcrFlag} of the licence ("" when none). */
    static Reply querySalesLicense(Call c) {
        Cert licence = certs(c.state()).of(c.user().username).get("0");
        return Reply.ok(Json.obj("ossUrl", licence == null ? "" : c.server().fileUrl(licence.key),
                "localOcrFlag", licence == null ? 0 : licence.localOcrFlag));
    }

    /** [{fileBase64, certType, localOcrFlag}] */
    static Reply uploadCertFile(Call c) throws IOException {
        JsonArray items = c.jsonArray();
        if (items.size() == 0) {
            return Reply.fail(1601, "请选择要上传的证件");
        }
        List<Object[]> checked = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String certType = Json.str(item, "certType");
            if (!certType.matches("[0-3]")) {
                return Reply.fail(1602, "证件类型错误");
            }
            byte[] picture = OcrHandlers.decode(Json.str(item, "fileBase64"));
            if (picture.length == 0) {
                return Reply.fail(1603, "证件图片为空");
            }
            checked.add(new Object[]{certType, picture, (int) Json.num(item, "localOcrFlag", 0)});
        }
        for (Object[] o : checked) {
            certs(c.state()).put(c.user().username, (String) o[0], (byte[]) o[1], (Integer) o[2]);
        }
        return Reply.ok();
    }

    /** {salesLicense: Base64 picture} */
    static Reply uploadSalesLicense(Call c) throws IOException {
        byte[] picture = OcrHandlers.decode(c.str("salesLicense"));
        if (picture.length == 0) {
            return Reply.fail(1603, "证件图片为空");
        }
        certs(c.state()).put(c.user().username, "0", picture, 0);
        return Reply.ok();
    }

    private static OrderHandlers.Order order(Call c) {
        OrderHandlers.Order o = OrderHandlers.orders(c.state()).get(c.num("obiId", -1));
        return o == null || o.deleted || !o.owner.equals(c.user().username) ? null : o;
    }

    /** {orderId, obiId, systemType, roleList} -> {certFlag (2: cards still to confirm, 1: all uploaded), appCertDetailList} */
    static Reply orderCards(Call c) {
        OrderHandlers.Order order = order(c);
        if (order == null || !order.orderId.equals(c.str("orderId"))) {
            return Reply.fail(1102, "订单不存在");
        }
        List<Integer> roles = new ArrayList<>();
        JsonElement roleList = c.jsonObject().get("roleList");
        if (roleList != null && roleList.isJsonArray()) {
            for (JsonElement r : roleList.getAsJsonArray()) {
                roles.add(r.getAsInt());
            }
        }
        // No roles (an on-site recording): the salesman and the customer.
        if (roles.isEmpty()) {
            roles.add(1);
            roles.add(2);
        }
        JsonArray list = new JsonArray();
        boolean allUploaded = true;
        for (OrderCard card : certs(c.state()).cardsFor(order, roles)) {
            if (!roles.contains(card.userRole)) {
                continue;
            }
            allUploaded &= card.key != null;
            list.add(Json.obj("id", card.id, "imageId", card.imageId, "obiId", card.obiId, "certNo", card.certNo,
                    "certType", card.certType, "userRole", card.userRole, "name", card.name,
                    "localFileSide", card.localFileSide, "cloudUrl", card.key == null ? "" : c.server().fileUrl(card.key)));
        }
        return Reply.ok(Json.obj("certFlag", allUploaded ? 1 : 2, "appCertDetailList", list));
    }

    /** {orderId, obiId, certUploadList:[{id, imageId, localOcrFlag, fileBase64, certNo, certType, name, localFileSide, userRole}]} */
    static Reply uploadOrderCards(Call c) throws IOException {
        OrderHandlers.Order order = order(c);
        if (order == null || !order.orderId.equals(c.str("orderId"))) {
            return Reply.fail(1102, "订单不存在");
        }
        List<OrderCard> cards = certs(c.state()).byOrder.get(order.orderRecordId);
        JsonElement list = c.jsonObject().get("certUploadList");
        if (cards == null || list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return Reply.fail(1601, "请选择要上传的证件");
        }
        List<Object[]> checked = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            OrderCard card = null;
            for (OrderCard oc : cards) {
                if (oc.id.equals(Json.str(item, "id"))) {
                    card = oc;
                }
            }
            if (card == null) {
                return Reply.fail(1604, "证件信息不存在");
            }
            byte[] picture = OcrHandlers.decode(Json.str(item, "fileBase64"));
            if (picture.length == 0) {
                return Reply.fail(1603, "证件图片为空");
            }
            checked.add(new Object[]{card, picture, item});
        }
        for (Object[] o : checked) {
            OrderCard card = (OrderCard) o[0];
            JsonObject item = (JsonObject) o[2];
            card.key = "certs/orders/" + order.orderRecordId + "/" + card.id + extension((byte[]) o[1]);
            c.state().files().put(card.key, (byte[]) o[1]);
            if (!Json.str(item, "certNo").isEmpty()) {
                card.certNo = Json.str(item, "certNo");
            }
            if (!Json.str(item, "name").isEmpty()) {
                card.name = Json.str(item, "name");
            }
        }
        return Reply.ok();
    }
}
