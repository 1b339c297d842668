// Backend stand-in: local recording: order files, speech (languages, preview, reply words, TTS zip),
// the recording script, AI model and ASR packages, face pairing, frame detection, privacy page, card pop info.
package stand.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class RecordHandlers {
    /** Model types served by order/download/packageZip (amt). */
    public static final int[] MODEL_TYPES = {1, 2};
    /** face-pair: a face image whose base64 starts with this is reported as a different person. */
    public static final String FACE_MISMATCH_PREFIX = "bWlzbWF0Y2";

    private RecordHandlers() {
    }

    static void register(BackendServer s) {
        s.post("order/agent/file/list", RecordHandlers::fileList);
        s.post("order/querySpeechOrgConfig", c -> Reply.ok(Json.arr(
                Json.obj("language", "普通话", "voice", "xiaoyan"),
                Json.obj("language", "粤语", "voice", "xiaomei"))));
        s.post("order/generateSpeech", RecordHandlers::generateSpeech);
        s.post("order/speechReplyConfig", c -> Reply.ok(Json.obj(
                "understand", "明白、了解、清楚", "agree", "同意、可以", "yes", "是、是的、对",
                "confirm", "确认、确定", "know", "知道、知道了")));
        // The AI module posts without the login token.
        s.open("order/download/packageZip", RecordHandlers::modelList);
        s.post("order/download/asrZip", RecordHandlers::asrZip);
        s.post("order/phase/content/v3", RecordHandlers::phaseContent);
        // The remote room asks for the same phases (with remote=1, source=1).
        s.post("order/phase/fileAndContent/all", RecordHandlers::phaseContent);
        s.post("order/tts/v3", RecordHandlers::ttsZip);
        s.post("order/face-pair", RecordHandlers::facePair);
        s.post("auth/frameDetection", c -> Reply.ok(Json.obj(
                "detectionOn", true, "detectionDuration", 5, "detectionPassRate", 0.6)));
        s.post("order/privacy/agreement", c -> Reply.ok("file:///android_asset/privacyPage.html"));
        s.post("certCheck/queryAll", RecordHandlers::popInformation);
        s.post("order/insertSpeechErrorLog", c -> Reply.ok());
    }

    /** What the recording area serves; tests may change it. */
    public static final class Record {
        /** MD5 the model list announces per model type; null means the MD5 of the stored zip. */
        public final Map<Integer, String> announcedModelMd5 = new LinkedHashMap<>();
        /** available flag per model type, as the app reads it: 1 expired, 2 to 4 unusable, any other (0 unless set) usable. */
        public final Map<Integer, Integer> modelAvailable = new LinkedHashMap<>();
        /** Phases of the script: {type, title, ttsContent, answer[, JSON of further phase fields]}. */
        public final List<String[]> phases = new ArrayList<>();
        /** face-pair's verdict when set; null decides by FACE_MISMATCH_PREFIX. */
        public Boolean samePerson;

        Record() {
            phases.add(new String[]{"2", "风险提示", "尊敬的客户，本次投保将进行录音录像。", ""});
            phases.add(new String[]{"1", "投保确认", "请问您是否同意本次录音录像？", "是/否"});
        }
    }

    public static Record record(BackendState state) {
        return state.area(Record.class, Record::new);
    }

    private static long orderId(Call c) {
        return c.num("orderRecordId", 0);
    }

    /** Stores bytes under key (once) and returns its download address. */
    private static String serve(Call c, String key, byte[] data) throws IOException {
        FileStore files = c.state().files();
        if (!files.exists(key)) {
            files.put(key, data);
        }
        return c.server().fileUrl(key);
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** {orderRecordId} -> [{fileName, fileSize, fileMd5, ossUrl}]: the order's clause PDF. */
    private static Reply fileList(Call c) throws IOException {
        long id = orderId(c);
        byte[] pdf = pdf("Order " + id + " insurance clause");
        String name = "clause_" + id + ".pdf";
        String url = serve(c, "record/" + id + "/" + name, pdf);
        return Reply.ok(Json.arr(Json.obj("fileName", name, "fileSize", String.valueOf(pdf.length),
                "fileMd5", md5(pdf), "ossUrl", url)));
    }

    /** {text, voice, rate} -> the address of a WAV with a tone as long as the text. */
    private static Reply generateSpeech(Call c) throws IOException {
        String text = c.str("text");
        int ms = Math.max(300, Math.min(5000, (text == null ? 0 : text.length()) * 60));
        byte[] wav = wav(ms, 440);
        return Reply.ok(serve(c, "record/speech/" + md5((text + "|" + c.str("voice") + "|" + c.num("rate", 100)).getBytes(StandardCharsets.UTF_8)) + ".wav", wav));
    }

    /** -> [{amt, amv, amu, amm, a}] for each model zip. */
    private static Reply modelList(Call c) throws IOException {
        Record r = record(c.state());
        JsonArray list = new JsonArray();
        for (int type : MODEL_TYPES) {
            byte[] zip = zip(models(type));
            String url = serve(c, "record/models/" + type + ".zip", zip);
            String md5 = r.announcedModelMd5.containsKey(type) ? r.announcedModelMd5.get(type) : md5(zip);
            list.add(Json.obj("amt", type, "amv", "1.0." + type, "amu", url, "amm", md5,
                    "a", r.modelAvailable.getOrDefault(type, 0)));
        }
        return Reply.ok(list);
    }

    /**
     * The model files a type's zip holds, named as the app's ModelType names them, each a text model
     * description the MNN stand-in (stubs/native/mnn) reads: type 1 the SSD detectors (300x300 RGB
     * input; boxes, classes, scores, count), type 2 the classifiers (RGB patches; probabilities).
     */
    private static Map<String, byte[]> models(int type) {
        Map<String, byte[]> models = new LinkedHashMap<>();
        String head = "# Model description read by the MNN stand-in (stubs/native/mnn). Not real weights.\n";
        if (type == 1) {
            for (String name : new String[]{"id_card", "head", "hand", "license", "doc", "face"}) {
                models.put(name + ".mnn", (head + "input normalized_input_image_tensor 1 3 300 300\n"
                        + "output TFLite_Detection_PostProcess 1 10 4\n"
                        + "output TFLite_Detection_PostProcess:1 1 10\n"
                        + "output TFLite_Detection_PostProcess:2 1 10\n"
                        + "output TFLite_Detection_PostProcess:3 1\n").getBytes(StandardCharsets.UTF_8));
            }
        } else {
            models.put("clearly.mnn", (head + "input input 1 3 64 64\noutput prob 1 2\n").getBytes(StandardCharsets.UTF_8));
            models.put("gesture.mnn", (head + "input input 1 3 128 128\noutput prob 1 2\n").getBytes(StandardCharsets.UTF_8));
        }
        return models;
    }

    /** -> the address of the offline ASR resource zip (resource/asr/mobvoi.zip holds the model). */
    private static Reply asrZip(Call c) throws IOException {
        byte[] model = zip(Map.of("mobvoi/readme.txt", "offline asr resource".getBytes(StandardCharsets.UTF_8)));
        byte[] zip = zip(Map.of("resource/asr/mobvoi.zip", model));
        return Reply.ok(serve(c, "record/asr/resource.zip", zip));
    }

    /** {orderRecordId, voice, recordingBeginTime} -> {bigPhaseList:[...]} (as the app's Video JSON). */
    private static Reply phaseContent(Call c) {
        long id = orderId(c);
        Record r = record(c.state());
        JsonArray little = new JsonArray();
        int n = 1;
        for (String[] p : r.phases) {
            JsonObject lp = Json.obj("littlePhaseType", Integer.parseInt(p[0]), "littlePhaseTitle", p[1],
                    "littlePhaseTtsContent", p[2], "littlePhaseAnswer", p[3], "littlePhaseNum", n,
                    "littlePhaseMp3Name", "1_" + n, "osbpId", "1", "oslpId", String.valueOf(10 + n),
                    "userRole", 1, "name", "李四", "idCard", "110101199001011237", "idCardType", 0);
            if (p.length > 4) {
                for (Map.Entry<String, com.google.gson.JsonElement> e : com.google.gson.JsonParser.parseString(p[4]).getAsJsonObject().entrySet()) {
                    lp.add(e.getKey(), e.getValue());
                }
            }
            little.add(lp);
            n++;
        }
        JsonObject big = Json.obj("bigPhaseName", "投保告知", "bigPhaseNum", 1, "osbpId", "1", "littlePhaseList", little);
        return Reply.ok(Json.obj("orderRecordId", id, "needTts", 1, "bigPhaseList", Json.arr(big)));
    }

    /** {orderRecordId, rate, voice, recordingBeginTime} -> a zip (raw bytes) of "<mp3Name>_<i>.wav". */
    private static Reply ttsZip(Call c) throws IOException {
        Record r = record(c.state());
        Map<String, byte[]> entries = new LinkedHashMap<>();
        for (int n = 1; n <= r.phases.size(); n++) {
            entries.put("1_" + n + "_0.wav", wav(800, 523));
        }
        return Reply.bytes(200, "application/zip", zip(entries));
    }

    /** {faceImageBase64, idCardImageBase64, ...} -> {verifyResult, similarity, rtn, msg}. */
    private static Reply facePair(Call c) {
        String face = c.str("faceImageBase64");
        String card = c.str("idCardImageBase64");
        if (face == null || face.isEmpty() || card == null || card.isEmpty()) {
            return Reply.fail(1001, "人脸或证件照片为空");
        }
        Boolean verdict = record(c.state()).samePerson;
        boolean same = verdict != null ? verdict : !face.startsWith(FACE_MISMATCH_PREFIX);
        return Reply.ok(Json.obj("verifyResult", same, "similarity", same ? "0.92" : "0.18", "rtn", 0,
                "msg", same ? "比对通过" : "非同一人", "globalRequestId", md5(face.getBytes(StandardCharsets.UTF_8))));
    }

    /** {obiId} -> the card pop-up information per role (empty lists: nothing to pop up). */
    private static Reply popInformation(Call c) {
        return Reply.ok(Json.obj("salesPeople", new JsonArray(), "applicants", new JsonArray(),
                "insureds", new JsonArray(), "guardians", new JsonArray()));
    }

    // ---- generated files

    static byte[] wav(int millis, int hz) {
        int rate = 16000;
        int samples = rate * millis / 1000;
        ByteBuffer bb = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        bb.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        bb.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            bb.putShort((short) (4000 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return bb.array();
    }

    static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bos)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                ZipEntry ze = new ZipEntry(e.getKey());
                ze.setTime(0);
                zos.putNextEntry(ze);
                zos.write(e.getValue());
                zos.closeEntry();
            }
        }
        return bos.toByteArray();
    }

    /** A one-page PDF showing the text. */
    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 40 780 Td (" + text.replace("(", "").replace(")", "") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        List<byte[]> objects = new ArrayList<>();
        for (String obj : objs) {
            objects.add(obj.getBytes(StandardCharsets.US_ASCII));
        }
        return pdf(objects);
    }

    /** A PDF whose pages are the pictures (JPEG, PNG) in order, each drawn on white and put in as a JPEG image. */
    static byte[] picturesPdf(List<byte[]> pictures) throws IOException {
        List<byte[]> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pictures.size(); i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>".getBytes(StandardCharsets.US_ASCII));
        objects.add(("<< /Type /Pages /Kids [" + kids + "] /Count " + pictures.size() + " >>").getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < pictures.size(); i++) {
            BufferedImage picture = ImageIO.read(new ByteArrayInputStream(pictures.get(i)));
            int w = picture.getWidth();
            int h = picture.getHeight();
            BufferedImage page = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            page.createGraphics().drawImage(picture, 0, 0, Color.WHITE, null);
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            ImageIO.write(page, "jpg", image);
            String content = "q " + w + " 0 0 " + h + " 0 0 cm /Im1 Do Q";
            objects.add(("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Contents " + (4 + 3 * i)
                    + " 0 R /Resources << /XObject << /Im1 " + (5 + 3 * i) + " 0 R >> >> >>").getBytes(StandardCharsets.US_ASCII));
            objects.add(("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream").getBytes(StandardCharsets.US_ASCII));
            ByteArrayOutputStream obj = new ByteArrayOutputStream();
            obj.write(("<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h + " /ColorSpace /DeviceRGB /BitsPerComponent 8"
                    + " /Filter /DCTDecode /Length " + image.size() + " >>\nstream\n").getBytes(StandardCharsets.US_ASCII));
            image.writeTo(obj);
            obj.write("\nendstream".getBytes(StandardCharsets.US_ASCII));
            objects.add(obj.toByteArray());
        }
        return pdf(objects);
    }

    /** A PDF of the objects, numbered from 1 (the catalog). */
    private static byte[] pdf(List<byte[]> objects) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            out.writeBytes((i + 1 + " 0 obj\n").getBytes(StandardCharsets.US_ASCII));
            out.writeBytes(objects.get(i));
            out.writeBytes("\nendobj\n".getBytes(StandardCharsets.US_ASCII));
        }
        StringBuilder sb = new StringBuilder();
        sb.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            sb.append(String.format("%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(out.size()).append("\n%%EOF\n");
        out.writeBytes(sb.toString().getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }
}
