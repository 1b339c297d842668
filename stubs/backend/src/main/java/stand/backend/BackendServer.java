// Backend stand-in: the app's HTTP API (both base URLs, ".../cl/") and its object storage, on this machine.
package stand.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The core: an HTTP server on 127.0.0.1, a router by path, the login check and the state.
 * API paths live under {@link #API_PREFIX}; each area registers its handlers in one line of
 * {@link #registerHandlers()}. Start alone with: {@code java -cp ... stand.backend.BackendServer [port] [dataDir]}.
 */
public final class BackendServer {
    public static final String API_PREFIX = "/cl/";

    /** A handler for one API path. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** A handler for a whole path prefix outside the API (files, object storage). */
    public interface RawHandler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean needsLogin;

        Route(Handler handler, boolean needsLogin) {
            this.handler = handler;
            this.needsLogin = needsLogin;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final BackendState state;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final List<String> rawPrefixes = new ArrayList<>();
    private final Map<String, RawHandler> rawRoutes = new ConcurrentHashMap<>();
    private final int objectStoragePort;
    private ObjectStorageServer objectStorage;

    private BackendServer(int port, int objectStoragePort, File dataDir) throws IOException {
        this.objectStoragePort = objectStoragePort;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        state = new BackendState(this, dataDir);
        registerHandlers();
        http.createContext("/", this::dispatch);
    }

    /** One line per area. Add a handler file and register it here. */
    private void registerHandlers() throws IOException {
        AuthHandlers.register(this);
        SystemHandlers.register(this);
        EventLogHandlers.register(this);
        OrderHandlers.register(this);
        UploadHandlers.register(this);
        ProductHandlers.register(this);
        CertHandlers.register(this);
        OcrHandlers.register(this);
        RemoteHandlers.register(this);
        CollectorHandlers.register(this);
        CreationHandlers.register(this);
        RecordHandlers.register(this);
    }

    /** Starts on free ports, keeping uploads under dataDir. */
    public static BackendServer start(File dataDir) throws IOException {
        return start(0, 0, dataDir);
    }

    /**
     * Starts the API on port and object storage on objectStoragePort (0 picks a free one),
     * keeping uploads under dataDir.
     */
    public static BackendServer start(int port, int objectStoragePort, File dataDir) throws IOException {
        if (!dataDir.isDirectory() && !dataDir.mkdirs()) {
            throw new IOException("cannot create " + dataDir);
        }
        BackendServer server = new BackendServer(port, objectStoragePort, dataDir);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        if (objectStorage != null) {
            objectStorage.stop();
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API base both of the app's base URLs point at, ending with a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API_PREFIX;
    }

    /** The object-storage endpoint handed out with STS credentials (buckets are path-style under it). */
    public String ossEndpoint() {
        return "http://127.0.0.1:" + objectStorage.port();
    }

    /** The address a stored file is downloaded from. */
    public String fileUrl(String key) {
        return "http://127.0.0.1:" + port() + UploadHandlers.FILES_PREFIX + key;
    }

    public BackendState state() {
        return state;
    }

    /** Registers an API path that needs a valid X-Auth-Token (else code 2909). */
    public void post(String path, Handler handler) {
        routes.put(path, new Route(handler, true));
    }

    /** Registers an API path that is open without login. */
    public void open(String path, Handler handler) {
        routes.put(path, new Route(handler, false));
    }

    /** The handler registered for an API path (a test may wrap it, e.g. to hold its answer). */
    public Handler handler(String path) {
        return routes.get(path).handler;
    }

    /** Serves the object-storage API (every path) on its own port; see {@link #ossEndpoint()}. */
    public void objectStorage(RawHandler handler) throws IOException {
        objectStorage = new ObjectStorageServer(this, objectStoragePort, handler);
    }

    /** Registers a handler for every path starting with prefix (outside the API); longest prefix wins. */
    public synchronized void raw(String prefix, RawHandler handler) {
        rawRoutes.put(prefix, handler);
        rawPrefixes.add(prefix);
        rawPrefixes.sort((a, b) -> b.length() - a.length());
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(this, exchange, readAll(exchange.getRequestBody()));
            reply = route(call);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(500, "server error: " + e);
        }
        send(exchange, reply);
    }

    private Reply route(Call call) throws Exception {
        String path = call.rawPath();
        if (path.startsWith(API_PREFIX)) {
            String apiPath = path.substring(API_PREFIX.length());
            call.setApiPath(apiPath);
            Route route = routes.get(apiPath);
            synchronized (state) {
                state.logRequest(call);
                if (route == null) {
                    return Reply.status(404, Reply.fail(404, "no such api: " + apiPath));
                }
                if (route.needsLogin) {
                    User user = state.userByToken(call.header("X-Auth-Token"));
                    if (user == null) {
                        return Reply.fail(2909, "登录超时，请重新登录");
                    }
                    call.setUser(user);
                } else {
                    call.setUser(state.userByToken(call.header("X-Auth-Token")));
                }
                return route.handler.handle(call);
            }
        }
        RawHandler raw = null;
        synchronized (this) {
            for (String prefix : rawPrefixes) {
                if (path.startsWith(prefix)) {
                    raw = rawRoutes.get(prefix);
                    break;
                }
            }
        }
        if (raw == null) {
            return Reply.status(404, Reply.fail(404, "not found: " + path));
        }
        synchronized (state) {
            state.logRequest(call);
            return raw.handle(call);
        }
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        for (Map.Entry<String, String> h : reply.headers().entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        byte[] body = reply.body();
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status(), head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * java stand.backend.BackendServer [port, default 8090] [data folder, default a temp folder]
     * [object-storage port, default port + 1]
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File dir = args.length > 1 ? new File(args[1]) : Files.createTempDirectory("backend-data").toFile();
        int ossPort = args.length > 2 ? Integer.parseInt(args[2]) : port == 0 ? 0 : port + 1;
        BackendServer server = start(port, ossPort, dir);
        System.out.println("backend stand-in: api " + server.baseUrl() + " , object storage " + server.ossEndpoint()
                + " , data " + dir.getAbsolutePath());
        System.out.println("seeded user: " + BackendState.SEED_USER + " / " + BackendState.SEED_PASSWORD);
        Thread.currentThread().join();
    }
}
