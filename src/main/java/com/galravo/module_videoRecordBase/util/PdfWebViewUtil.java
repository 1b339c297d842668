/*
 * Builds the query-string URL that opens a web PDF reader page for an order, optionally with
 * remote room credentials. The outer class holds a base URL and offers three entry points that
 * differ only in role and room data: recorder with room data, player with room data, or no room
 * data. Each one creates a fresh Builder, which gathers parameters in insertion order and joins
 * them onto the base URL. A base URL set through setBaseUrl only takes effect for later build
 * calls, and only when it is non-empty.
 */
package com.galravo.module_videoRecordBase.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.galravo.ai.R;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.Order;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.rtc2.entity.RemoteRoomInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PdfWebViewUtil {

    /**
     * Sent as the sdkAppId query value alongside every set of room credentials built below.
     */
    private static final int sdkAppId = 1600086456;


    private final StBaseActivity activity;

    private String baseUrl;
    private final boolean remote;

    public PdfWebViewUtil(StBaseActivity activity, boolean remote) {
        this.activity = activity;
        this.remote = remote;
    }

    /**
     * A null room gives an empty map, so the URL then carries no room keys at all. Values go in
     * unencoded, and a HashMap leaves the order of these four keys within the query unfixed.
     */
    public static Map<String, String> buildRemoteParams(RemoteRoomInfo item) {
        Map<String, String> args = new HashMap<>();
        if (item != null) {
            args.put("roomId", String.valueOf(item.getRoomId()));
            args.put("userId", item.getUserId());
            args.put("userSig", item.getUserSig());
            args.put("sdkAppId", String.valueOf(sdkAppId));
        }
        return args;
    }

    /**
     * Colour values come from colorToStr and already carry an encoded '#'. The align=right entry
     * is added only when the global config's custom input information type equals 9.
     */
    private static Map<String, String> buildUiParams() {
        Map<String, String> args = new HashMap<>();
        args.put("mainColor", colorToStr(R.color.main_theme_color));
        args.put("color", colorToStr(R.color.white));
        args.put("resultBgColor", colorToStr(R.color.white));
        args.put("resultHolderColor", colorToStr(com.galravo.app.R.color.color5));
        if (MainApplication.getGlobalConfig().getCustomInputInformationType() == 9) {
            args.put("align", "right");
        }
        return args;
    }

    /**
     * Marks the page as the recorder side, so role=recorder is sent together with the room
     * credentials.
     */
    public String buildLocalRemote(Order order, RemoteRoomInfo item, String pdst) {
        Builder builder = new Builder(String.valueOf(order.getOrderRecordId()));
        builder
                .setLocalRemote(item)
                .setBaseUrl(baseUrl)
                .setUrls(pdst);
        return builder.buildUrl();
    }


    /**
     * Same as buildLocalRemote, except the role becomes player.
     */
    public String buildRemote(Order order, RemoteRoomInfo item, String pdst) {
        Builder builder = new Builder(String.valueOf(order.getOrderRecordId()));
        builder
                .setRemote(item)
                .setBaseUrl(baseUrl)
                .setUrls(pdst);
        return builder.buildUrl();
    }

    /**
     * Without setLocalRemote or setRemote, remote stays false, so only the role (recorder by
     * default), the reader keys, the UI colours and any extras are sent.
     */
    public String buildUrl(Order order, String pdst) {
        Builder builder = new Builder(String.valueOf(order.getOrderRecordId()));
        builder
                .setBaseUrl(baseUrl)
                .setUrls(pdst);
        return builder.buildUrl();
    }

    /**
     * Read at call time by the build methods, so a change only affects URLs built afterwards.
     * Passing null or an empty string leaves the Builder on its default base URL.
     */
    public void setBaseUrl(String url) {
        baseUrl = url;
    }


    /**
     * Collects reader settings through chained setters; buildUrl turns them into one URL. setUrls
     * must be called first, because URLEncoder.encode throws a NullPointerException on a null
     * string.
     */
    public static class Builder {
        private RemoteRoomInfo info;
        /**
         * LinkedHashMap keeps keys in first-insertion order. A later put on an existing key
         * replaces its value but does not move its position in the query.
         */
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, String> otherParams = new LinkedHashMap<>();
        private final String orderId;
        private final String scene = "pdfReader";
        private int minPage = 9999;
        private boolean remote;
        private int stayTime = 5;
        private boolean prefetch = true;
        private String urls;
        /**
         * Evaluated for each new Builder. It is replaced only when setBaseUrl receives a non-empty
         * string.
         */
        private String baseUrl = defaultBaseUrl();

        private String role = "recorder";

        public Builder(String orderId) {
            this.orderId = orderId;
        }

        /**
         * The query order is role, scene, orderId, urls, minPage, stayTime, prefetch, then room
         * keys, UI keys and extras. With order id 42 and defaults, it begins
         * "role=recorder&scene=pdfReader&orderId=42&urls=...&minPage=9999&stayTime=5&prefetch=true".
         */
        public String buildUrl() {
            params.put("role", role);
            params.put("scene", scene);
            params.put("orderId", orderId);
            // urls is the only value encoded here. Every other value is appended exactly as given,
            // so callers of builderOther must pre-encode special characters.
            params.put("urls", URLEncoder.encode(urls));

            params.put("minPage", String.valueOf(minPage));
            params.put("stayTime", String.valueOf(stayTime));
            params.put("prefetch", String.valueOf(prefetch));


            StringBuilder param = new StringBuilder();
            // Set only by setLocalRemote or setRemote. info may still be null, in which case
            // buildRemoteParams adds nothing.
            if (remote) {
                Map<String, String> map = buildRemoteParams(info);
                params.putAll(map);
            }

            Map<String, String> uiP = buildUiParams();
            params.putAll(uiP);

            // Extras are merged last, so an extra with the same key as a built-in parameter
            // overrides its value, e.g. "minPage" from builderOther wins over setMinPage.
            if (!otherParams.isEmpty()) {
                params.putAll(otherParams);
            }
            // Writes '&' before every pair except the first, giving "k1=v1&k2=v2". A single '?'
            // then joins the query to baseUrl.
            for (Map.Entry<String, String> entry :
                    params.entrySet()) {
                if (param.length() > 0) {
                    param.append("&");
                }
                param.append(entry.getKey());
                param.append("=");
                param.append(entry.getValue());
            }
            return baseUrl + "?" + param;
        }

        /**
         * A null map is ignored. When several calls use the same key, the later value wins.
         */
        public Builder builderOther(Map<String, String> args) {
            if (args != null) {
                otherParams.putAll(args);
            }
            return this;
        }

        public Builder setBaseUrl(String url) {
            if (!TextUtils.isEmpty(url)) {
                baseUrl = url;
            }
            return this;
        }

        /**
         * Both remote setters overwrite role, remote and info, so whichever is called last decides
         * the role.
         */
        public Builder setLocalRemote(RemoteRoomInfo info) {
            role = "recorder";
            this.remote = true;
            this.info = info;
            return this;
        }

        public Builder setMinPage(int minPage) {
            this.minPage = minPage;
            return this;
        }


        public Builder setPreloadPage(boolean prefetch) {
            this.prefetch = prefetch;
            return this;
        }

        public Builder setRemote(RemoteRoomInfo info) {
            role = "player";
            this.remote = true;
            this.info = info;
            return this;
        }

        public Builder setStayTime(int stayTime) {
            this.stayTime = stayTime;
            return this;
        }


        public Builder setUrls(String urls) {
            this.urls = urls;
            return this;
        }

    }

    /**
     * Resolves the colour through the application instance, so it works without an activity
     * context.
     */
    public static String colorToStr(@ColorRes int color) {
        return colorToStr(MainApplication.getInstance(), color);
    }

    public static String colorToStr(Context context, @ColorRes int color) {
        // Alpha is masked off and hex digits are zero-padded to six: 0xFF1E90FF gives "%231e90ff",
        // while 0xFF0000FF gives "%230000ff".
        String value1 = URLEncoder.encode("#");
        String value2 = String.format("%06x", ContextCompat.getColor(context, color) & 0xffffff);
        return value1 + value2;
    }

    static String defaultBaseUrl() {
        return getBaseUrl();
    }

    private static String getBaseUrl() {
        return "";
    }
}
