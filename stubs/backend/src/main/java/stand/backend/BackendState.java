// Backend stand-in: the in-memory state (users, sessions, SMS and captcha codes, request log) plus each area's data.
package stand.backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import javax.crypto.Cipher;

/**
 * All of the stand-in's state. Handlers run one at a time under this object's lock, so plain
 * collections do. Tests read it (and seed it) through the accessors; {@link #reset()} brings
 * back the seeded data.
 */
public final class BackendState {
    public static final String SEED_USER = "13800000000";
    public static final String SEED_PASSWORD = "password";
    public static final String SEED_NAME = "张三";
    /** Session lifetime; after it the API answers 2909. */
    static final long SESSION_MILLIS = 12L * 60 * 60 * 1000;
    static final long CODE_MILLIS = 5L * 60 * 1000;

    /** One logged request (for tests). */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path;
        }
    }

    private static final class Session {
        final String username;
        long expiresAt;

        Session(String username, long expiresAt) {
            this.username = username;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Code {
        final String value;
        final long expiresAt;

        Code(String value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    private final BackendServer server;
    private final File dataDir;
    private final FileStore files;
    final SecureRandom random = new SecureRandom();
    private KeyPair rsa;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Code> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsByPhone = new HashMap<>();
    private String lastSmsCode;
    private final Map<String, Code> captchas = new HashMap<>();
    private String lastCaptchaCode;
    private String lastCaptchaId;
    private final List<Request> requests = new ArrayList<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();

    BackendState(BackendServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
        this.files = new FileStore(new File(dataDir, "files"));
        seed();
    }

    public BackendServer server() {
        return server;
    }

    public File dataDir() {
        return dataDir;
    }

    public FileStore files() {
        return files;
    }

    /** Clears everything (stored files too) and seeds the default data again. */
    public synchronized void reset() {
        users.clear();
        sessions.clear();
        smsCodes.clear();
        lastSmsByPhone.clear();
        lastSmsCode = null;
        captchas.clear();
        lastCaptchaCode = null;
        lastCaptchaId = null;
        requests.clear();
        areas.clear();
        files.clear();
        seed();
    }

    private void seed() {
        User u = new User(SEED_USER, SEED_PASSWORD, SEED_USER, SEED_NAME);
        u.idCardNo = withCheckDigit("11010119900307123");
        u.organization = "北京分公司";
        u.subBranchName = "朝阳支公司";
        addUser(u);
        // Not yet activated: activation sets its password.
        User inactive = new User("A0000002", "", "13900000000", "李四");
        inactive.activated = false;
        inactive.idCardNo = withCheckDigit("31010419850612234");
        addUser(inactive);
        // Must reset the password after logging in.
        User mustReset = new User("A0000003", "init1357", "13700000000", "王五");
        mustReset.reset = 1;
        mustReset.idCardNo = withCheckDigit("44030519920415345");
        addUser(mustReset);
    }

    /** Appends the GB 11643 check digit to the first 17 digits of an ID number. */
    public static String withCheckDigit(String first17) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weights[i];
        }
        return first17 + checks.charAt(sum % 11);
    }

    /** The area's data object, made (and seeded by its constructor) on first use after a reset. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(Class<T> type, Supplier<T> make) {
        Object o = areas.get(type);
        if (o == null) {
            o = make.get();
            areas.put(type, o);
        }
        return (T) o;
    }

    // ---- users and sessions

    public synchronized void addUser(User user) {
        users.put(user.username, user);
    }

    public synchronized User user(String username) {
        return users.get(username);
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Opens a session and returns its token. */
    public synchronized String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(user.username, System.currentTimeMillis() + SESSION_MILLIS));
        return token;
    }

    public synchronized User userByToken(String token) {
        if (token == null) {
            return null;
        }
        Session s = sessions.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return users.get(s.username);
    }

    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    /** Ends every open session, so the next call with a token answers 2909 (login timeout). */
    public synchronized void expireSessions() {
        for (Session s : sessions.values()) {
            s.expiresAt = 0;
        }
    }

    /** The tokens of the open sessions. */
    public synchronized List<String> liveTokens() {
        List<String> live = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Session> e : sessions.entrySet()) {
            if (e.getValue().expiresAt >= now) {
                live.add(e.getKey());
            }
        }
        return live;
    }

    // ---- SMS and captcha codes

    /** Issues a 6-digit SMS code for phone and purpose (there is no phone: tests read it back). */
    public synchronized String issueSms(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + purpose, new Code(code, System.currentTimeMillis() + CODE_MILLIS));
        lastSmsByPhone.put(phone, code);
        lastSmsCode = code;
        return code;
    }

    /** Checks and, when right, uses up the code last sent to phone for purpose. */
    public synchronized boolean checkSms(String phone, String purpose, String code) {
        Code c = smsCodes.get(phone + "|" + purpose);
        if (c == null || c.expiresAt < System.currentTimeMillis() || !c.value.equals(code)) {
            return false;
        }
        smsCodes.remove(phone + "|" + purpose);
        return true;
    }

    /** The phone whose live code for purpose equals code (the SMS login sends the phone encrypted). */
    public synchronized String phoneForSms(String purpose, String code) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Code> e : smsCodes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("|" + purpose) && e.getValue().value.equals(code) && e.getValue().expiresAt >= now) {
                return key.substring(0, key.length() - purpose.length() - 1);
            }
        }
        return null;
    }

    public synchronized String lastSmsCode() {
        return lastSmsCode;
    }

    public synchronized String lastSmsCode(String phone) {
        return lastSmsByPhone.get(phone);
    }

    /** Issues a captcha and returns its id; the code is drawn into the image the handler sends. */
    public synchronized String issueCaptcha(String code) {
        String id = UUID.randomUUID().toString();
        captchas.put(id, new Code(code, System.currentTimeMillis() + CODE_MILLIS));
        lastCaptchaCode = code;
        lastCaptchaId = id;
        return id;
    }

    /** Checks a captcha answer (case-insensitive); each captcha can be tried once. */
    public synchronized boolean checkCaptcha(String id, String answer) {
        Code c = captchas.remove(id);
        return c != null && c.expiresAt >= System.currentTimeMillis() && c.value.equalsIgnoreCase(answer.trim());
    }

    public synchronized String lastCaptchaCode() {
        return lastCaptchaCode;
    }

    public synchronized String lastCaptchaId() {
        return lastCaptchaId;
    }

    // ---- request log

    synchronized void logRequest(Call call) {
        String body = call.body().length > 4096 ? "(" + call.body().length + " bytes)" : call.bodyText();
        requests.add(new Request(call.method(), call.rawPath(), Collections.unmodifiableMap(call.headers()), body));
    }

    /** Every request received since the last reset, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests to one API path (e.g. "auth/login"). */
    public synchronized List<Request> requests(String apiPath) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests) {
            if (r.path.equals(BackendServer.API_PREFIX + apiPath)) {
                out.add(r);
            }
        }
        return out;
    }

    // ---- RSA (STS keys are sent encrypted)

    /** The stand-in's RSA key pair, kept under the data folder so a restart keeps it. */
    public synchronized KeyPair rsaKeys() {
        if (rsa == null) {
            try {
                File keyFile = new File(dataDir, "rsa/private.pkcs8");
                KeyFactory kf = KeyFactory.getInstance("RSA");
                PrivateKey priv;
                if (keyFile.isFile()) {
                    priv = kf.generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(keyFile.toPath())));
                } else {
                    KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
                    gen.initialize(2048, random);
                    priv = gen.generateKeyPair().getPrivate();
                    keyFile.getParentFile().mkdirs();
                    Files.write(keyFile.toPath(), priv.getEncoded());
                }
                RSAPrivateCrtKey crt = (RSAPrivateCrtKey) priv;
                PublicKey pub = kf.generatePublic(new RSAPublicKeySpec(crt.getModulus(), crt.getPublicExponent()));
                rsa = new KeyPair(pub, priv);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return rsa;
    }

    /** The private key as NO_WRAP Base64 of its PKCS#8 encoding (what the app's RSAUtil.decrypt takes). */
    public String rsaPrivateKeyBase64() {
        return Base64.getEncoder().encodeToString(rsaKeys().getPrivate().getEncoded());
    }

    /** RSA/ECB/PKCS1Padding with the stand-in's public key, NO_WRAP Base64, as the app decrypts. */
    public String rsaEncrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsaKeys().getPublic());
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
