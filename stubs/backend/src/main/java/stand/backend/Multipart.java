// Backend stand-in: multipart/form-data and url-encoded form parsing.
package stand.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Multipart {
    /** One part: its field name, file name (null for a text field) and bytes. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final Map<String, String> headers;
        public final byte[] data;

        Part(String name, String filename, Map<String, String> headers, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.headers = headers;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private final List<Part> parts = new ArrayList<>();

    public List<Part> parts() {
        return parts;
    }

    public Part part(String name) {
        for (Part p : parts) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /** A text field's value, or "" when absent. */
    public String field(String name) {
        Part p = part(name);
        return p == null ? "" : p.text();
    }

    /** The file part under name, or null. */
    public Part file(String name) {
        Part p = part(name);
        return p != null && p.filename != null ? p : null;
    }

    static Multipart parse(String contentType, byte[] body) {
        Multipart m = new Multipart();
        if (contentType == null) {
            return m;
        }
        String lower = contentType.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> fields = new LinkedHashMap<>();
            Call.parseQuery(new String(body, StandardCharsets.UTF_8), fields);
            for (Map.Entry<String, String> e : fields.entrySet()) {
                m.parts.add(new Part(e.getKey(), null, new LinkedHashMap<>(), e.getValue().getBytes(StandardCharsets.UTF_8)));
            }
            return m;
        }
        String boundary = param(contentType, "boundary");
        if (!lower.startsWith("multipart/") || boundary == null) {
            return m;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipCrlf(body, start);
            byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int end = indexOf(body, next, start);
            if (end < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                break;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
            }
            byte[] data = new byte[end - (headerEnd + 4)];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            String disposition = headers.get("content-disposition");
            String name = disposition == null ? "" : param(disposition, "name");
            String filename = disposition == null ? null : param(disposition, "filename");
            m.parts.add(new Part(name == null ? "" : name, filename, headers, data));
            pos = end + 2;
        }
        return m;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') {
            return i + 2;
        }
        return i;
    }

    /** A parameter of a header value such as name="x" or boundary=y. */
    static String param(String headerValue, String name) {
        for (String piece : headerValue.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
