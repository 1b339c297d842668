// Backend stand-in: one HTTP answer; API answers carry {"code","msg","result"} as the app's result classes parse.
package stand.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private int status;
    private final String contentType;
    private final byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** code 0 with a result (a JsonElement, a map, a list or a bean). */
    public static Reply ok(Object result) {
        JsonObject o = envelope(0, "success");
        o.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        return json(o);
    }

    /** code 0 with no result. */
    public static Reply ok() {
        return json(envelope(0, "success"));
    }

    /** A failure the app shows: a non-zero code and its message (2909 is the login timeout). */
    public static Reply fail(long code, String msg) {
        return json(envelope(code, msg));
    }

    public static Reply json(JsonElement body) {
        return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    public static Reply xml(int status, String xml) {
        return new Reply(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply status(int status, Reply reply) {
        reply.status = status;
        return reply;
    }

    private static JsonObject envelope(long code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public int status() {
        return status;
    }

    public String contentType() {
        return contentType;
    }

    public byte[] body() {
        return body;
    }

    public Map<String, String> headers() {
        return headers;
    }

    /** The body as text (for tests reading an answer). */
    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
