// Backend stand-in: OCR of card pictures (identity/ocr/*), answered from the card data registered for each picture.
package stand.backend;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

public final class OcrHandlers {
    public static final int FRONT = 1;
    public static final int BACK = 2;
    public static final int LICENSE = 0;
    /** Most fingerprint bits two pictures of the same card side may differ in. */
    static final int MAX_DISTANCE = 8;

    private OcrHandlers() {
    }

    static void register(BackendServer s) {
        s.post("identity/ocr/idCard/v2", OcrHandlers::idCardV2);
        s.post("identity/ocr/id-card", OcrHandlers::idCard);
        s.post("identity/ocr/license", OcrHandlers::license);
    }

    /** A picture the OCR knows: its side and what is printed on it. */
    public static final class Entry {
        public final int side;
        public final JsonObject data;
        final byte[] sha256;
        final Long fingerprint;

        Entry(int side, JsonObject data, byte[] picture) {
            this.side = side;
            this.data = data;
            this.sha256 = sha256(picture);
            this.fingerprint = Images.fingerprint(picture);
        }
    }

    /** The card pictures the OCR recognises, seeded with the seeded salesman's ID card and licence. */
    public static final class Cards {
        public final List<Entry> entries = new ArrayList<>();
        private final BackendState state;

        Cards(BackendState state) {
            this.state = state;
            User u = state.user(BackendState.SEED_USER);
            registerIdCard(seedPicture(FRONT), seedPicture(BACK), u.name, "男", "汉", "1990-03-07",
                    "北京市朝阳区建国路1号", u.idCardNo, "北京市公安局朝阳分局", "2016.05.01-2036.05.01");
            register(seedPicture(LICENSE), LICENSE, Json.obj("licenseId", CertHandlers.SEED_LICENSE_NO));
        }

        /** Registers one picture: side FRONT/BACK/LICENSE and the fields read from it. */
        public synchronized void register(byte[] picture, int side, JsonObject data) {
            entries.add(new Entry(side, data, picture));
        }

        /** Registers both sides of an ID card. validDate reads "yyyy.MM.dd-yyyy.MM.dd" or "...-长期". */
        public synchronized void registerIdCard(byte[] front, byte[] back, String name, String gender, String nation,
                                                String birthday, String address, String cardId, String agency, String validDate) {
            register(front, FRONT, Json.obj("name", name, "gender", gender, "nation", nation, "birthday", birthday,
                    "address", address, "cardId", cardId));
            register(back, BACK, Json.obj("signingAuthority", agency, "validDate", validDate));
        }

        /** The entry for a picture: the same bytes, else the nearest fingerprint within reach; null if unknown. */
        public synchronized Entry recognise(byte[] picture) {
            byte[] sha = sha256(picture);
            for (Entry e : entries) {
                if (Arrays.equals(e.sha256, sha)) {
                    return e;
                }
            }
            Long fp = Images.fingerprint(picture);
            if (fp == null) {
                return null;
            }
            Entry best = null;
            int bestDistance = MAX_DISTANCE + 1;
            for (Entry e : entries) {
                if (e.fingerprint != null && Images.distance(e.fingerprint, fp) < bestDistance) {
                    best = e;
                    bestDistance = Images.distance(e.fingerprint, fp);
                }
            }
            return best;
        }
    }

    public static Cards cards(BackendState state) {
        return state.area(Cards.class, () -> new Cards(state));
    }

    /** The seeded salesman's card pictures (PNG): FRONT, BACK or LICENSE. */
    public static byte[] seedPicture(int side) {
        return Images.cardPicture(7001 + side, 856, 540);
    }

    static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    /** {imageContent: Base64 picture, type: 1 front / 2 back} -> {code, msg, idCardOcrV2DetailVO:{idCardResultVO}} */
    static Reply idCardV2(Call c) {
        byte[] picture = decode(c.str("imageContent"));
        long type = c.num("type", 0);
        if (picture.length == 0) {
            return Reply.ok(Json.obj("code", 1, "msg", "图片不能为空"));
        }
        if (type != FRONT && type != BACK) {
            return Reply.ok(Json.obj("code", 1, "msg", "证件面类型错误"));
        }
        Entry e = cards(c.state()).recognise(picture);
        if (e == null || e.side == LICENSE) {
            return Reply.ok(Json.obj("code", 2, "msg", "未识别到身份证信息，请重新拍摄"));
        }
        if (e.side != type) {
            return Reply.ok(Json.obj("code", 3, "msg", type == FRONT ? "请拍摄身份证人像面" : "请拍摄身份证国徽面"));
        }
        return Reply.ok(Json.obj("code", 0, "msg", "success",
                "idCardOcrV2DetailVO", Json.obj("idCardResultVO", e.data.deepCopy())));
    }

    /** {imageContent, identityType} -> {cardFront:{..}} or {cardBack:{agency, validDate}} */
    static Reply idCard(Call c) {
        Entry e = cards(c.state()).recognise(decode(c.str("imageContent")));
        if (e == null || e.side == LICENSE) {
            return Reply.fail(1501, "未识别到身份证信息，请重新拍摄");
        }
        if (e.side == FRONT) {
            return Reply.ok(Json.obj("cardFront", e.data.deepCopy()));
        }
        return Reply.ok(Json.obj("cardBack", Json.obj("agency", Json.str(e.data, "signingAuthority"),
                "validDate", Json.str(e.data, "validDate"))));
    }

    /** {licenseContent} -> {code, msg, licenseOcrDetailVO:{licenseId}} */
    static Reply license(Call c) {
        Entry e = cards(c.state()).recognise(decode(c.str("licenseContent")));
        if (e == null || e.side != LICENSE) {
            return Reply.ok(Json.obj("code", 2, "msg", "未识别到执业证信息，请重新拍摄"));
        }
        return Reply.ok(Json.obj("code", 0, "msg", "success", "licenseOcrDetailVO", e.data.deepCopy()));
    }
}
