package com.galravo.testutil;

import android.app.Application;
import android.os.Environment;
import android.provider.Settings;

import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.ServerConfig;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stand.backend.BackendServer;
import stand.backend.BackendState;
import stand.backend.CertHandlers;
import stand.backend.CollectorHandlers;
import stand.backend.EventLogHandlers;
import stand.backend.OcrHandlers;
import stand.backend.OrderHandlers;
import stand.backend.ProductHandlers;
import stand.backend.SystemHandlers;
import stand.backend.UploadHandlers;
import stand.backend.User;

/**
 * Starts the backend stand-in (stubs/backend) in this JVM on a free port, once, and points the
 * app at it: the system properties hualife.baseUrl and welvilio.configAddress (read by
 * MainApplication when the app starts) and, for an app already started, ServerConfig / BaseServiceImpl directly. Every start()
 * brings back the seeded data (user 13800000000 / password, orders, products, cards).
 * Call it from @BeforeClass (before the app starts) or @Before.
 */
public final class Backend {
    public static final String USER = BackendState.SEED_USER;
    public static final String PASSWORD = BackendState.SEED_PASSWORD;

    private static BackendServer server;
    private static File dataDir;

    private Backend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                dataDir = Files.createTempDirectory("backend-stand-in").toFile();
                dataDir.deleteOnExit();
                server = BackendServer.start(dataDir);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        } else {
            server.state().reset();
        }
        System.setProperty("hualife.baseUrl", server.baseUrl());
        System.setProperty("hualife.serviceUrl", server.baseUrl());
        System.setProperty("hualife.cosEndpoint", server.ossEndpoint());
        // The monitoring agent's collector (read by MainApplication when the app starts), named
        // localhost: the agent takes a request to its collector's host for its own traffic.
        System.setProperty("welvilio.configAddress", "http://localhost:" + server.port() + CollectorHandlers.PREFIX);
        // The key that opens the STS key id/secret the stand-in sends RSA-encrypted (auth/sts).
        System.setProperty("hualife.rsaPrivateKey", server.state().rsaPrivateKeyBase64());
        ServerConfig.setBaseUrl(server.baseUrl());
        BaseServiceImpl.setUrl(server.baseUrl());
        prepareDevice();
        return server;
    }

    /**
     * Mounts the emulated device's external storage (the app keeps its order files there) and
     * gives it an ANDROID_ID, as every phone has (Robolectric's has none, and the
     * request headers' device id is built from it). Needs the app started: start() does it when
     * called from @Before; a test that calls start() from @BeforeClass calls this first.
     */
    public static void prepareDevice() {
        Application app;
        try {
            app = RuntimeEnvironment.getApplication();
        } catch (RuntimeException e) {
            app = null;
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        if (app != null && Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e5d3c0ffee001");
        }
    }

    public static BackendServer server() {
        return server == null ? start() : server;
    }

    public static BackendState state() {
        return server().state();
    }

    public static String baseUrl() {
        return server().baseUrl();
    }

    // ---- what tests read back

    public static User user(String username) {
        return state().user(username);
    }

    /** The SMS code last sent (to any phone), or to one phone. */
    public static String lastSmsCode() {
        return state().lastSmsCode();
    }

    public static String lastSmsCode(String phone) {
        return state().lastSmsCode(phone);
    }

    /** The code drawn in the last captcha picture. */
    public static String lastCaptchaCode() {
        return state().lastCaptchaCode();
    }

    /** Requests received on an API path, e.g. "auth/login". */
    public static List<BackendState.Request> requests(String apiPath) {
        return state().requests(apiPath);
    }

    public static OrderHandlers.Orders orders() {
        return OrderHandlers.orders(state());
    }

    /** Orders of the seeded user with a status (OrderHandlers.WAIT2RECORD ...; 0 for all). */
    public static List<OrderHandlers.Order> orders(int status) {
        return orders().of(USER, status);
    }

    public static UploadHandlers.ObjectStore objectStore() {
        return UploadHandlers.store(state());
    }

    /** A stored file by key (e.g. "orders/1001/1/json.txt"), or null. */
    public static byte[] storedFile(String key) {
        return state().files().get(key);
    }

    public static SystemHandlers.Versions versions() {
        return SystemHandlers.versions(state());
    }

    public static EventLogHandlers.EventLog events() {
        return EventLogHandlers.events(state());
    }

    public static OcrHandlers.Cards ocrCards() {
        return OcrHandlers.cards(state());
    }

    public static CertHandlers.Certs certs() {
        return CertHandlers.certs(state());
    }

    public static ProductHandlers.Catalog catalog() {
        return ProductHandlers.catalog(state());
    }

    /** Ends every session: the next call with a token answers 2909 (login timeout). */
    public static void expireSessions() {
        state().expireSessions();
    }
}
