// Backend stand-in: the remote video room (scene, room info, user signatures, recording marks, the
// pages its phases show) and the signature/comment endpoints (status, sign, merged pictures).
package stand.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RemoteHandlers {
    /** selectScene while the order's remote recording is running, without forceCover. */
    public static final long CODE_RECORDING = 2908;
    public static final long CODE_NO_ROOM = 3001;
    public static final long CODE_BAD_PARAM = 1001;
    public static final long CODE_EMPTY_SIGNATURE = 5002;
    public static final long CODE_NOT_SIGNED = 5003;

    private RemoteHandlers() {
    }

    static void register(BackendServer s) {
        s.post("remote/app/selectScene", RemoteHandlers::selectScene);
        s.post("remote/agent/get/room-info", RemoteHandlers::roomInfo);
        s.post("remote/getUserSig", RemoteHandlers::userSig);
        s.post("remote/agent/join-room/success", c -> room(c) == null ? noRoom() : Reply.ok());
        s.post("remote/agent/alive", RemoteHandlers::alive);
        s.post("remote/record/begin", RemoteHandlers::recordBegin);
        s.post("remote/record/finish", c -> mark(c, Room.FINISHED));
        s.post("remote/agent/leave-room", c -> mark(c, Room.LEFT));
        s.post("order/generalPageValue", RemoteHandlers::pageValue);
        s.post("signature/status", RemoteHandlers::signStatus);
        s.post("signature/initSign", RemoteHandlers::signStatus);
        s.post("signature/sign", RemoteHandlers::sign);
        s.post("signature/mergePicture/custom", RemoteHandlers::mergePicture);
        s.post("signature/getMergePicture", RemoteHandlers::getMergePicture);
    }

    /** One remote session of an order. */
    public static final class Room {
        public static final String SELECTED = "selected";
        public static final String RECORDING = "recording";
        public static final String FINISHED = "finished";
        public static final String LEFT = "left";

        public final String orderRecordId;
        public final int rciId;
        public final int roomId;
        public final int scene;
        public final String agentUserId;
        public String state = SELECTED;

        Room(String orderRecordId, int rciId, int roomId, int scene, String agentUserId) {
            this.orderRecordId = orderRecordId;
            this.rciId = rciId;
            this.roomId = roomId;
            this.scene = scene;
            this.agentUserId = agentUserId;
        }
    }

    /** Rooms by order, and the signatures and merged pictures sent for each order. */
    public static final class Rooms {
        public final Map<String, Room> byOrder = new LinkedHashMap<>();
        /** key orderRecordId|userRole|signType → the signed picture (Base64). */
        public final Map<String, String> signatures = new LinkedHashMap<>();
        /** key orderRecordId|fileType → merged page keys in the file store. */
        public final Map<String, List<String>> merged = new LinkedHashMap<>();
        /** oslpId → the page the room last reported for that phase. */
        public final Map<String, Long> pageValues = new LinkedHashMap<>();
        private int nextRci = 1;
        private int nextRoomId = 880001;

        public synchronized Room byRci(int rciId) {
            for (Room r : byOrder.values()) {
                if (r.rciId == rciId) {
                    return r;
                }
            }
            return null;
        }

        public synchronized Room byRoomId(int roomId) {
            for (Room r : byOrder.values()) {
                if (r.roomId == roomId) {
                    return r;
                }
            }
            return null;
        }
    }

    public static Rooms rooms(BackendState state) {
        return state.area(Rooms.class, Rooms::new);
    }

    private static Reply noRoom() {
        return Reply.fail(CODE_NO_ROOM, "房间不存在，请重新选择双录场景");
    }

    private static Room room(Call c) {
        return rooms(c.state()).byRci((int) c.num("rciId", -1));
    }

    /** Scenes 2..5 (situation 0..3 + 2). A running recording of the order needs forceCover 1. */
    static Reply selectScene(Call c) {
        String order = c.str("orderRecordId");
        long scene = c.num("scene", -1);
        if (order.isEmpty() || scene < 2 || scene > 5) {
            return Reply.fail(CODE_BAD_PARAM, "参数错误");
        }
        Rooms rooms = rooms(c.state());
        synchronized (rooms) {
            Room old = rooms.byOrder.get(order);
            if (old != null && Room.RECORDING.equals(old.state) && c.num("forceCover", 0) != 1) {
                return Reply.fail(CODE_RECORDING, "订单正在双录录制中");
            }
            Room room = new Room(order, rooms.nextRci++, rooms.nextRoomId++, (int) scene, "agent_" + c.user().username);
            rooms.byOrder.put(order, room);
        }
        return Reply.ok();
    }

    static Reply roomInfo(Call c) {
        Room room = rooms(c.state()).byOrder.get(c.str("orderRecordId"));
        if (room == null) {
            return noRoom();
        }
        return Reply.ok(roomJson(c, room, room.agentUserId));
    }

    /** The temporary (sync-sign) user of a room. */
    static Reply userSig(Call c) {
        Room room = rooms(c.state()).byRoomId((int) c.num("roomId", -1));
        if (room == null || !room.orderRecordId.equals(c.str("orderRecordId"))) {
            return noRoom();
        }
        return Reply.ok(roomJson(c, room, "temp_" + room.rciId));
    }

    private static JsonObject roomJson(Call c, Room room, String userId) {
        return Json.obj("roomId", String.valueOf(room.roomId), "uniqueIdentifier", userId,
                "userSig", "sig-" + userId + "-" + room.roomId, "privateMapKey", "pmk-" + room.roomId,
                "rciId", room.rciId, "weChatUrl", c.server().fileUrl("remote/join/" + room.rciId));
    }

    /** force is true once the order's room was replaced (forced restart elsewhere). */
    static Reply alive(Call c) {
        Rooms rooms = rooms(c.state());
        Room room = rooms.byRci((int) c.num("rciId", -1));
        Room current = rooms.byOrder.get(c.str("orderRecordId"));
        return Reply.ok(Json.obj("force", room == null || current == null || current != room));
    }

    static Reply recordBegin(Call c) {
        Room room = room(c);
        if (room == null) {
            return noRoom();
        }
        room.state = Room.RECORDING;
        return Reply.ok(Json.obj("source", 1));
    }

    private static Reply mark(Call c, String state) {
        Room room = room(c);
        if (room == null) {
            return noRoom();
        }
        if (!Room.FINISHED.equals(room.state)) {
            room.state = state;
        }
        return Reply.ok();
    }

    /** Keeps the page a phase's document or card shows: {oslpId, currentPage}. */
    static Reply pageValue(Call c) {
        String oslpId = c.str("oslpId");
        long page = c.num("currentPage", -1);
        if (oslpId.isEmpty() || page < 1) {
            return Reply.fail(CODE_BAD_PARAM, "参数错误");
        }
        Rooms rooms = rooms(c.state());
        synchronized (rooms) {
            rooms.pageValues.put(oslpId, page);
        }
        return Reply.ok();
    }

    static Reply signStatus(Call c) {
        if (c.str("orderRecordId").isEmpty()) {
            return Reply.fail(CODE_BAD_PARAM, "参数错误");
        }
        return Reply.ok();
    }

    /** Stores the signature (signType 1) or the copied comment picture of one role. */
    static Reply sign(Call c) {
        String order = c.str("orderRecordId");
        String image = c.str("signImage").isEmpty() ? c.str("commentImage") : c.str("signImage");
        if (order.isEmpty()) {
            return Reply.fail(CODE_BAD_PARAM, "参数错误");
        }
        if (image.isEmpty() || decode(image) == null) {
            return Reply.fail(CODE_EMPTY_SIGNATURE, "签名图片为空");
        }
        Rooms rooms = rooms(c.state());
        synchronized (rooms) {
            rooms.signatures.put(order + "|" + c.num("userRole", 0) + "|" + c.num("signType", 0), image);
        }
        return Reply.ok(Json.obj("identity", c.num("userRole", 0)));
    }

    /** Adds the signed picture as the next merged page of the order's file; needs the role's signature first. */
    static Reply mergePicture(Call c) throws Exception {
        String order = c.str("orderRecordId");
        byte[] picture = decode(c.str("signImage"));
        if (picture == null) {
            return Reply.fail(CODE_EMPTY_SIGNATURE, "签名图片为空");
        }
        Rooms rooms = rooms(c.state());
        synchronized (rooms) {
            if (!rooms.signatures.containsKey(order + "|" + c.num("userRole", 0) + "|" + c.num("signType", 0))) {
                return Reply.fail(CODE_NOT_SIGNED, "未找到签名记录");
            }
            String prefix = "signature/merged/" + order + "/" + c.str("fileType") + "/";
            List<String> pages = rooms.merged.computeIfAbsent(order + "|" + c.str("fileType"), k -> new ArrayList<>());
            String key = prefix + (pages.size() + 1) + ".jpg";
            c.state().files().put(key, picture);
            pages.add(key);
        }
        return Reply.ok();
    }

    /**
     * The merged pages of a file: url + n + ".jpg" for n in 1..total, and pdfUrl a PDF of them in
     * order; total 0 (pdfUrl "") while none is merged.
     */
    static Reply getMergePicture(Call c) throws Exception {
        String order = c.str("orderRecordId");
        String fileType = c.str("fileType");
        Rooms rooms = rooms(c.state());
        List<byte[]> pictures = new ArrayList<>();
        synchronized (rooms) {
            for (String key : rooms.merged.getOrDefault(order + "|" + fileType, List.of())) {
                pictures.add(c.state().files().get(key));
            }
        }
        int total = pictures.size();
        String url = c.server().fileUrl("signature/merged/" + order + "/" + fileType + "/");
        String pdf = "signature/merged/" + order + "/" + fileType + ".pdf";
        if (total > 0) {
            c.state().files().put(pdf, RecordHandlers.picturesPdf(pictures));
        }
        return Reply.ok(Json.obj("url", url, "total", total, "pdfUrl", total == 0 ? "" : c.server().fileUrl(pdf),
                "title", c.str("fileName")));
    }

    private static byte[] decode(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        int comma = base64.indexOf(',');
        String body = base64.startsWith("data:") && comma > 0 ? base64.substring(comma + 1) : base64;
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(body);
            return bytes.length == 0 ? null : bytes;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
