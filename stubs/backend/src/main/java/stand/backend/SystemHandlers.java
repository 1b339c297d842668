// Backend stand-in: SMS codes, password reset and app version info with its APK (system/*).
package stand.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class SystemHandlers {
    private SystemHandlers() {
    }

    static void register(BackendServer s) {
        s.open("system/send/sms", SystemHandlers::sendSms);
        s.open("system/reset/password", SystemHandlers::resetPassword);
        s.open("system/app/version/update", SystemHandlers::versionUpdate);
    }

    /** The published app version: its name, APK (stored as a file) and the APK's MD5. */
    public static final class Versions {
        private final BackendState state;
        public String versionName;
        public String description;
        public String apkKey;
        public String apkMd5;

        Versions(BackendState state) {
            this.state = state;
            publish("1.0.0", defaultApk("1.0.0"), "当前版本");
        }

        /** Publishes a version; the app offers an update when it is newer than its own. */
        public synchronized void publish(String versionName, byte[] apk, String description) {
            this.versionName = versionName;
            this.description = description;
            this.apkKey = "apk/hualife-" + versionName + ".apk";
            this.apkMd5 = md5(apk);
            try {
                state.files().put(apkKey, apk);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public String apkUrl() {
            return state.server().fileUrl(apkKey);
        }
    }

    public static Versions versions(BackendState state) {
        return state.area(Versions.class, () -> new Versions(state));
    }

    /** A small APK-shaped zip for a version (a manifest entry naming it). */
    public static byte[] defaultApk(String versionName) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\nApp-Version: " + versionName + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** {phoneNum, type (1 activation, 2 password reset), userAccount} */
    static Reply sendSms(Call c) {
        String phone = c.str("phoneNum").trim();
        long type = c.num("type", -1);
        String account = c.str("userAccount").trim();
        if (phone.isEmpty()) {
            return Reply.fail(1001, "手机号不能为空");
        }
        User user = account.isEmpty() ? c.state().userByPhone(phone) : c.state().user(account);
        if (user == null || !user.phone.equals(phone)) {
            return Reply.fail(1007, "工号与手机号不匹配");
        }
        if (type == 1) {
            if (user.activated) {
                return Reply.fail(1008, "账号已激活，请直接登录");
            }
            c.state().issueSms(phone, AuthHandlers.SMS_ACTIVATE);
        } else if (type == 2) {
            if (!user.activated) {
                return Reply.fail(1003, "账号未激活，请先激活账号");
            }
            c.state().issueSms(phone, AuthHandlers.SMS_RESET);
        } else {
            return Reply.fail(1009, "短信类型错误");
        }
        return Reply.ok();
    }

    /** {username, phoneNum, validateCode, password, deviceNum} */
    static Reply resetPassword(Call c) {
        User user = c.state().user(c.str("username").trim());
        String phone = c.str("phoneNum").trim();
        if (user == null || !user.phone.equals(phone)) {
            return Reply.fail(1007, "工号与手机号不匹配");
        }
        if (!c.state().checkSms(phone, AuthHandlers.SMS_RESET, c.str("validateCode").trim())) {
            return Reply.fail(1006, "短信验证码错误或已过期");
        }
        String password = c.str("password");
        if (password.isEmpty()) {
            return Reply.fail(1001, "密码不能为空");
        }
        if (password.equals(user.password)) {
            return Reply.fail(1010, "新密码不能与原密码相同");
        }
        user.password = password;
        user.reset = 0;
        return Reply.ok();
    }

    /** {deviceType, deviceId} -> {versionName, fileUrl, fileMd5, description} */
    static Reply versionUpdate(Call c) {
        Versions v = versions(c.state());
        return Reply.ok(Json.obj("versionName", v.versionName, "fileUrl", v.apkUrl(), "fileMd5", v.apkMd5,
                "description", v.description));
    }
}
