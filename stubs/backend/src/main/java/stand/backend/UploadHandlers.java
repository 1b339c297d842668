// Backend stand-in: stored files (/files/...), object storage (the OSS API the Aliyun SDK speaks, path-style, on its own port) and its STS/COS credentials (auth/sts, auth/cosParams).
package stand.backend;

import com.google.gson.JsonArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UploadHandlers {
    public static final String FILES_PREFIX = "/files/";
    public static final String OSS_BUCKET = "hualife-video";
    public static final String COS_BUCKET = "hualife-cos";
    static final long CREDENTIAL_MILLIS = 60L * 60 * 1000;

    private UploadHandlers() {
    }

    static void register(BackendServer s) throws java.io.IOException {
        s.raw(FILES_PREFIX, UploadHandlers::file);
        s.objectStorage(UploadHandlers::object);
        s.post("auth/sts", UploadHandlers::sts);
        s.post("auth/cosParams", UploadHandlers::cosParams);
    }

    /** Object storage state: issued credentials, multipart uploads in progress, and a fault switch for tests. */
    public static final class ObjectStore {
        private final BackendState state;
        final Map<String, Long> tokens = new HashMap<>();
        final Map<String, Upload> uploads = new HashMap<>();
        /** The next this-many part uploads fail (HTTP 503), to try an upload that breaks off and resumes. */
        public int failNextParts;
        /** Count of part uploads received (failed ones too). */
        public int partRequests;

        ObjectStore(BackendState state) {
            this.state = state;
        }

        /** The stored object, or null. */
        public byte[] object(String bucket, String key) {
            return state.files().get("oss/" + bucket + "/" + key);
        }

        /** The keys stored in a bucket. */
        public List<String> keys(String bucket) {
            List<String> keys = new ArrayList<>();
            for (String k : state.files().keys("oss/" + bucket)) {
                keys.add(k.substring(("oss/" + bucket + "/").length()));
            }
            return keys;
        }

        /** Upload ids still open (initiated, neither completed nor aborted). */
        public List<String> openUploads() {
            return new ArrayList<>(uploads.keySet());
        }

        String issueToken() {
            String token = "ST." + state.newId();
            tokens.put(token, System.currentTimeMillis() + CREDENTIAL_MILLIS);
            return token;
        }

        boolean tokenValid(String token) {
            Long expires = token == null ? null : tokens.get(token);
            return expires != null && expires >= System.currentTimeMillis();
        }

        /** Ends all issued credentials (the next storage call answers 403). */
        public void expireCredentials() {
            tokens.replaceAll((k, v) -> 0L);
        }
    }

    static final class Upload {
        final String bucket;
        final String key;
        final TreeMap<Integer, String> partETags = new TreeMap<>();

        Upload(String bucket, String key) {
            this.bucket = bucket;
            this.key = key;
        }
    }

    public static ObjectStore store(BackendState state) {
        return state.area(ObjectStore.class, () -> new ObjectStore(state));
    }

    /**
     * The file-store key of an uploaded object a video URL names: an object key inside a bucket,
     * or a full URL ("http://host:port/bucket/key", or a bucket host's "https://bucket.host/key");
     * null when nothing is stored.
     */
    public static String objectKeyFor(BackendState state, String url) {
        String path = url;
        Matcher m = Pattern.compile("^[a-zA-Z]+://[^/]+(/.*)$").matcher(url);
        if (m.matches()) {
            path = m.group(1);
            String key = "oss" + path;
            if (state.files().exists(key)) {
                return key;
            }
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        for (String bucket : new String[]{OSS_BUCKET, COS_BUCKET}) {
            String key = "oss/" + bucket + "/" + path;
            if (state.files().exists(key)) {
                return key;
            }
        }
        String key = "oss/" + path;
        return state.files().exists(key) ? key : null;
    }

    /** GET /files/<key>: a stored file (APK, certificate pictures, submitted files). */
    static Reply file(Call c) {
        String key = c.rawPath().substring(FILES_PREFIX.length());
        byte[] data;
        try {
            data = c.state().files().get(key);
        } catch (IllegalArgumentException e) {
            data = null;
        }
        if (data == null || !(c.method().equals("GET") || c.method().equals("HEAD"))) {
            return Reply.bytes(404, "text/plain", ("no file " + key).getBytes());
        }
        return Reply.bytes(200, contentType(key), data);
    }

    static String contentType(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        } else if (k.endsWith(".jpg") || k.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (k.endsWith(".png")) {
            return "image/png";
        } else if (k.endsWith(".mp4")) {
            return "video/mp4";
        } else if (k.endsWith(".zip")) {
            return "application/zip";
        } else if (k.endsWith(".txt") || k.endsWith(".json")) {
            return "text/plain;charset=UTF-8";
        }
        return "application/octet-stream";
    }

    /** {videoUrlNums} -> STS credentials (key id and secret RSA-encrypted), bucket, endpoint and one object path per video. */
    static Reply sts(Call c) {
        long n = c.num("videoUrlNums", 0);
        if (n < 0 || n > 50) {
            return Reply.fail(1401, "视频数量错误");
        }
        ObjectStore store = store(c.state());
        String token = store.issueToken();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        JsonArray paths = new JsonArray();
        for (int i = 0; i < n; i++) {
            paths.add("video/" + c.user().username + "/" + day + "/" + c.state().newId() + ".mp4");
        }
        return Reply.ok(Json.obj(
                "accessKeyId", c.state().rsaEncrypt("STS." + c.state().newId().substring(0, 16)),
                "accessKeySecret", c.state().rsaEncrypt(c.state().newId()),
                "securityToken", token,
                "bucketName", OSS_BUCKET,
                "endpoint", c.server().ossEndpoint(),
                "expiration", iso(System.currentTimeMillis() + CREDENTIAL_MILLIS),
                "videoUrls", paths));
    }

    /** {orderNoList} -> COS credentials, region, bucket, endpoint and one object path per order. */
    static Reply cosParams(Call c) {
        com.google.gson.JsonElement list = c.jsonObject().get("orderNoList");
        if (list == null || !list.isJsonArray()) {
            return Reply.fail(1402, "订单号不能为空");
        }
        ObjectStore store = store(c.state());
        String token = store.issueToken();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        JsonArray paths = new JsonArray();
        for (com.google.gson.JsonElement orderNo : list.getAsJsonArray()) {
            paths.add("video/" + c.user().username + "/" + day + "/" + orderNo.getAsString() + "-" + c.state().newId().substring(0, 8) + ".mp4");
        }
        long now = System.currentTimeMillis() / 1000;
        return Reply.ok(Json.obj(
                "regionName", "ap-local",
                "bucketName", COS_BUCKET,
                "endpoint", c.server().ossEndpoint(),
                "tmpSecretId", "AKID" + c.state().newId().substring(0, 16),
                "tmpSecretKey", c.state().newId(),
                "sessionToken", token,
                "startTime", now,
                "expiredTime", now + CREDENTIAL_MILLIS / 1000,
                "videoUrls", paths));
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    // ---- object storage: /<bucket>/<key> (or bucket.<host>/<key>)

    static Reply object(Call c) throws IOException {
        ObjectStore store = store(c.state());
        String host = c.header("Host") == null ? "" : c.header("Host").replaceAll(":\\d+$", "");
        String path = c.rawPath().substring(1);
        String bucket;
        String key;
        if (!host.isEmpty() && !host.matches("[0-9.]+") && !host.equals("localhost") && host.contains(".")) {
            bucket = host.substring(0, host.indexOf('.'));
            key = path;
        } else {
            int slash = path.indexOf('/');
            bucket = slash < 0 ? path : path.substring(0, slash);
            key = slash < 0 ? "" : path.substring(slash + 1);
            if (!bucket.equals(OSS_BUCKET) && !bucket.equals(COS_BUCKET)) {
                // a custom-domain request names no bucket: the whole path is the key
                bucket = OSS_BUCKET;
                key = path;
            }
        }
        if (bucket.isEmpty() || key.isEmpty() || key.contains("..")) {
            return error(400, "InvalidObjectName", "bad object name " + c.rawPath());
        }
        String storeKey = "oss/" + bucket + "/" + key;
        String method = c.method();
        if (method.equals("GET") && !c.hasQuery("uploadId") || method.equals("HEAD")) {
            byte[] data = c.state().files().get(storeKey);
            if (data == null) {
                return error(404, "NoSuchKey", "The specified key does not exist.");
            }
            return withIds(Reply.bytes(200, contentType(key), data)).header("ETag", quote(md5Hex(data)))
                    .header("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(data)));
        }
        String token = c.header("x-oss-security-token") != null ? c.header("x-oss-security-token") : c.header("x-cos-security-token");
        if (!store.tokenValid(token)) {
            return error(403, "InvalidAccessKeyId", "The security token you provided is invalid or expired.");
        }
        if (method.equals("POST") && c.hasQuery("uploads")) {
            String uploadId = c.state().newId().toUpperCase(Locale.ROOT);
            store.uploads.put(uploadId, new Upload(bucket, key));
            return xml(200, "<InitiateMultipartUploadResult><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key)
                    + "</Key><UploadId>" + uploadId + "</UploadId></InitiateMultipartUploadResult>");
        }
        if (c.hasQuery("uploadId")) {
            Upload upload = store.uploads.get(c.query("uploadId"));
            if (upload == null || !upload.bucket.equals(bucket) || !upload.key.equals(key)) {
                return error(404, "NoSuchUpload", "The specified upload does not exist.");
            }
            String partsDir = "oss-parts/" + c.query("uploadId") + "/";
            if (method.equals("PUT")) {
                return uploadPart(c, store, upload, partsDir);
            } else if (method.equals("GET")) {
                StringBuilder sb = new StringBuilder("<ListPartsResult><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key)
                        + "</Key><UploadId>" + c.query("uploadId") + "</UploadId><PartNumberMarker>0</PartNumberMarker>"
                        + "<NextPartNumberMarker>" + (upload.partETags.isEmpty() ? 0 : upload.partETags.lastKey())
                        + "</NextPartNumberMarker><MaxParts>1000</MaxParts><IsTruncated>false</IsTruncated>");
                for (Map.Entry<Integer, String> p : upload.partETags.entrySet()) {
                    byte[] data = c.state().files().get(partsDir + p.getKey());
                    sb.append("<Part><PartNumber>").append(p.getKey()).append("</PartNumber><LastModified>")
                            .append(iso(System.currentTimeMillis())).append("</LastModified><ETag>")
                            .append(quote(p.getValue())).append("</ETag><Size>").append(data == null ? 0 : data.length)
                            .append("</Size></Part>");
                }
                return xml(200, sb.append("</ListPartsResult>").toString());
            } else if (method.equals("POST")) {
                return complete(c, store, upload, partsDir, storeKey);
            } else if (method.equals("DELETE")) {
                store.uploads.remove(c.query("uploadId"));
                for (String partKey : c.state().files().keys(partsDir)) {
                    c.state().files().delete(partKey);
                }
                return withIds(Reply.bytes(204, "application/xml", new byte[0]));
            }
        }
        if (method.equals("PUT")) {
            byte[] data = c.body();
            Reply bad = checkMd5(c, data);
            if (bad != null) {
                return bad;
            }
            c.state().files().put(storeKey, data);
            return withIds(Reply.bytes(200, "application/xml", new byte[0])).header("ETag", quote(md5Hex(data)))
                    .header("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(data)));
        }
        if (method.equals("DELETE")) {
            c.state().files().delete(storeKey);
            return withIds(Reply.bytes(204, "application/xml", new byte[0]));
        }
        return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
    }

    private static Reply uploadPart(Call c, ObjectStore store, Upload upload, String partsDir) throws IOException {
        store.partRequests++;
        if (store.failNextParts > 0) {
            store.failNextParts--;
            return error(503, "ServiceUnavailable", "Please reduce your request rate.");
        }
        int partNumber;
        try {
            partNumber = Integer.parseInt(c.query("partNumber"));
        } catch (Exception e) {
            partNumber = -1;
        }
        if (partNumber < 1 || partNumber > 10000) {
            return error(400, "InvalidArgument", "Part number must be an integer between 1 and 10000.");
        }
        byte[] data = c.body();
        Reply bad = checkMd5(c, data);
        if (bad != null) {
            return bad;
        }
        c.state().files().put(partsDir + partNumber, data);
        String etag = md5Hex(data).toUpperCase(Locale.ROOT);
        upload.partETags.put(partNumber, etag);
        return withIds(Reply.bytes(200, "application/xml", new byte[0])).header("ETag", quote(etag))
                .header("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(data)));
    }

    private static Reply complete(Call c, ObjectStore store, Upload upload, String partsDir, String storeKey) throws IOException {
        Matcher m = Pattern.compile("<Part>\\s*<PartNumber>(\\d+)</PartNumber>\\s*<ETag>([^<]*)</ETag>\\s*</Part>").matcher(c.bodyText());
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        int last = 0;
        int count = 0;
        while (m.find()) {
            int number = Integer.parseInt(m.group(1));
            String etag = m.group(2).replace("&quot;", "").replace("\"", "");
            String have = upload.partETags.get(number);
            if (number <= last || have == null || !have.equalsIgnoreCase(etag)) {
                return error(400, "InvalidPart", "One or more of the specified parts could not be found or the specified entity tag might not have matched the part's entity tag.");
            }
            whole.write(c.state().files().get(partsDir + number));
            last = number;
            count++;
        }
        if (count == 0) {
            return error(400, "MalformedXML", "The XML you provided was not well-formed.");
        }
        byte[] data = whole.toByteArray();
        c.state().files().put(storeKey, data);
        store.uploads.remove(c.query("uploadId"));
        for (String partKey : c.state().files().keys(partsDir)) {
            c.state().files().delete(partKey);
        }
        String etag = md5Hex(data).toUpperCase(Locale.ROOT) + "-" + count;
        return withIds(xml(200, "<CompleteMultipartUploadResult><Location>" + esc(c.server().ossEndpoint() + "/" + upload.bucket + "/" + upload.key)
                + "</Location><Bucket>" + esc(upload.bucket) + "</Bucket><Key>" + esc(upload.key) + "</Key><ETag>" + quote(etag)
                + "</ETag></CompleteMultipartUploadResult>")).header("ETag", quote(etag))
                .header("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(data)));
    }

    private static Reply checkMd5(Call c, byte[] data) {
        String sent = c.header("Content-MD5");
        if (sent != null && !sent.isEmpty()) {
            try {
                String mine = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(data));
                if (!mine.equals(sent.trim())) {
                    return error(400, "InvalidDigest", "The Content-MD5 you specified was invalid.");
                }
            } catch (Exception e) {
                return error(500, "InternalError", e.toString());
            }
        }
        return null;
    }

    private static Reply xml(int status, String body) {
        return withIds(Reply.xml(status, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body));
    }

    private static Reply error(int status, String code, String message) {
        String id = Long.toHexString(System.nanoTime()).toUpperCase(Locale.ROOT);
        return Reply.xml(status, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + esc(message)
                + "</Message><RequestId>" + id + "</RequestId><HostId>127.0.0.1</HostId></Error>").header("x-oss-request-id", id);
    }

    private static Reply withIds(Reply r) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return r.header("x-oss-request-id", Long.toHexString(System.nanoTime()).toUpperCase(Locale.ROOT))
                .header("Date", f.format(new Date()));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String quote(String s) {
        return "\"" + s + "\"";
    }

    static String md5Hex(byte[] data) {
        return SystemHandlers.md5(data);
    }

    private static final long[] CRC_TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long crc = i;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
            CRC_TABLE[i] = crc;
        }
    }

    /** CRC-64/XZ (ECMA-182), the checksum OSS reports in x-oss-hash-crc64ecma. */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc = CRC_TABLE[(int) ((crc ^ b) & 0xFF)] ^ (crc >>> 8);
        }
        return ~crc;
    }
}
