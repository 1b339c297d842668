// Backend stand-in: one parsed HTTP request (path, query, headers, body as JSON, form or multipart).
package stand.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    private final BackendServer server;
    private final String method;
    private final String rawPath;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final byte[] body;
    private String apiPath;
    private User user;
    private JsonElement json;
    private Multipart multipart;

    Call(BackendServer server, HttpExchange exchange, byte[] body) {
        this.server = server;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.rawPath = exchange.getRequestURI().getRawPath() == null ? "/" : decode(exchange.getRequestURI().getRawPath());
        this.body = body;
        parseQuery(exchange.getRequestURI().getRawQuery(), query);
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) {
                headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
        }
    }

    /** A request read by the object-storage server (headers already lower-cased). */
    Call(BackendServer server, String method, String rawPath, String rawQuery, Map<String, String> headers, byte[] body) {
        this.server = server;
        this.method = method.toUpperCase();
        this.rawPath = decode(rawPath);
        this.body = body;
        parseQuery(rawQuery, query);
        this.headers.putAll(headers);
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                into.put(decode(pair), "");
            } else {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public BackendServer server() {
        return server;
    }

    public BackendState state() {
        return server.state();
    }

    public String method() {
        return method;
    }

    /** The decoded path as sent, e.g. /cl/auth/login or /bucket/key. */
    public String rawPath() {
        return rawPath;
    }

    /** The path under the API prefix, e.g. auth/login; null outside the API. */
    public String path() {
        return apiPath;
    }

    void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    /** The logged-in user (from X-Auth-Token); never null on login-only routes. */
    public User user() {
        return user;
    }

    void setUser(User user) {
        this.user = user;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public Map<String, String> headers() {
        return headers;
    }

    public Map<String, String> query() {
        return query;
    }

    public boolean hasQuery(String name) {
        return query.containsKey(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    public byte[] body() {
        return body;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as JSON; an empty body reads as an empty object. */
    public JsonElement json() {
        if (json == null) {
            String text = bodyText().trim();
            json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        }
        return json;
    }

    public JsonObject jsonObject() {
        JsonElement e = json();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public JsonArray jsonArray() {
        JsonElement e = json();
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A string field of the JSON body (numbers as text), or "" when absent. */
    public String str(String name) {
        return Json.str(jsonObject(), name);
    }

    public long num(String name, long def) {
        return Json.num(jsonObject(), name, def);
    }

    /** multipart/form-data or application/x-www-form-urlencoded body. */
    public Multipart form() {
        if (multipart == null) {
            multipart = Multipart.parse(header("Content-Type"), body);
        }
        return multipart;
    }
}
