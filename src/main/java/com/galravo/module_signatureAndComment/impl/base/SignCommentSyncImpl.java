/*
 * Builds the address of the web signing and comment page. SignCommentBuilder collects the order,
 * role, scene, font size, optional remote room credentials, theme colours and extra keys. buildUrl
 * then joins them in insertion order as key=value pairs after the base URL. The base URL comes
 * from the environment when the builder is created and can be replaced. Colours are read from app
 * resources and written as percent-encoded hex.
 */
package com.galravo.module_signatureAndComment.impl.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.galravo.ai.R;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.rtc2.entity.RemoteRoomInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SignCommentSyncImpl {

    /**
     * Sent as the sdkAppId query value whenever remote parameters are built.
     */
    private static final int sdkAppId = 0;

    static String resolveBaseUrl() {
        return getBaseUrl();
    }

    /**
     * A null info gives an empty map, so buildUrl adds no room keys even in remote mode.
     */
    public static Map<String, String> buildRemoteParams(RemoteRoomInfo info) {
        Map<String, String> params = new HashMap<>();
        if (info != null) {
            params.put("roomId", String.valueOf(info.getRoomId()));
            params.put("userId", info.getUserId());
            params.put("userSig", info.getUserSig());
            params.put("sdkAppId", String.valueOf(sdkAppId));
        }
        return params;
    }

    /**
     * Rebuilt on every buildUrl call; as a HashMap, it gives the colour keys no fixed order.
     */
    private static Map<String, String> buildUiParams() {
        Map<String, String> params = new HashMap<>();
        params.put("mainColor", colorToStr(R.color.main_theme_color));
        params.put("lightColor", colorToStr(com.galravo.app.R.color.color_sign_light));
        params.put("color", colorToStr(R.color.white));
        params.put("bgColor", colorToStr(com.galravo.app.R.color.view_color_f6));
        params.put("borderColor", colorToStr(R.color.white));
        MainApplication.getGlobalConfig().getCustomInputInformationType();
        return params;
    }

    /**
     * Uses the application instance as the context for resolving the colour.
     */
    public static String colorToStr(@ColorRes int colorId) {
        return colorToStr(MainApplication.getInstance(), colorId);
    }

    /**
     * The online environment selects the production page path and any other environment the test
     * path. Both end in "#/", so the appended query sits inside the hash fragment.
     */
    private static String getBaseUrl() {
        if (EnvironmentHelper.isOnline()) {
            return "https://sales.portal.example/idrs/signature/index.html#/";
        }
        return "https://sales.portal.example/idrs/signature-t/index.html#/";
    }

    /**
     * Reads the comment words-per-line setting from global config and turns it into a string.
     */
    private static String getLineCount() {
        return String.valueOf(MainApplication.getGlobalConfig().getIndependentDevelopmentCommentWordsNumberEachLine());
    }

    /**
     * The colour is masked to RGB, and "#" is percent-encoded so it doesn't cut the query short.
     * For example, white gives "%23ffffff". The hex is zero-padded to six digits, so 0x0000ff gives "%230000ff".
     */
    public static String colorToStr(Context context, @ColorRes int colorId) {
        return URLEncoder.encode("#") + String.format("%06x", ContextCompat.getColor(context, colorId) & 0xffffff);
    }

    /**
     * Setters return the builder for chaining and only store values; nothing is assembled until
     * buildUrl.
     */
    public static class SignCommentBuilder {
        private final String orderId; // 订单编号
        private final Map<String,String> params = new LinkedHashMap<>();
        private final Map<String,String> otherParams = new LinkedHashMap<>();
        private int fontSize = 100;
        /**
         * Resolved when the builder is constructed, so a later environment change does not affect
         * an existing builder.
         */
        private String baseUrl = resolveBaseUrl();
        /**
         * Changes to "player" when setRemote is called.
         */
        private String role = "recorder"; // recorder player
        private String scene = "situSign";
        /**
         * Null until setCopy, and buildUrl adds lineCount only when it is non-empty.
         */
        private String lineCount;
        private boolean remote;
        private RemoteRoomInfo info;

        public SignCommentBuilder(final String orderId) {
            this.orderId = orderId;
        }

        /**
         * Keys go out in first-insertion order: anything setCopy added, then role, scene, orderId,
         * lineCount, fontSize, room keys, colours, and finally the extra keys. Because otherParams
         * are merged last, an extra key with an existing name replaces that value in its earlier
         * position. For orderId "A1" with the defaults, the result starts
         * "?role=recorder&scene=situSign&orderId=A1&fontSize=100&".
         */
        public String buildUrl() {
            params.put("role", role);
            params.put("scene", scene);
            params.put("orderId", orderId);
            if(!TextUtils.isEmpty(lineCount)){
                params.put("lineCount", lineCount);
            }
            params.put("fontSize", String.valueOf(fontSize));
            StringBuilder sb = new StringBuilder();
            if(remote){
                params.putAll(buildRemoteParams(info));
            }
            params.putAll(buildUiParams());
            if(!otherParams.isEmpty()){
                params.putAll(otherParams);
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) sb.append("&");
                // Values are appended as stored; only the colour values carry encoding.
                sb.append(entry.getKey()).append("=").append(entry.getValue());
            }
            return baseUrl + "?" + sb;
        }

        /**
         * A null map is ignored, and a later call overwrites an earlier value for the same key.
         */
        public SignCommentBuilder builderOther(Map<String,String> other){
            if(other != null){
                otherParams.putAll(other);
            }
            return this;
        }

        /**
         * A null or empty argument keeps the environment default.
         */
        public SignCommentBuilder setBaseUrl(String baseUrl) {
            if(!TextUtils.isEmpty(baseUrl)){
                this.baseUrl = baseUrl;
            }
            return this;
        }

        /**
         * resultBgColor goes into params at once, so it comes before role in the query.
         */
        public SignCommentBuilder setCopy() {
            this.lineCount = getLineCount();
            params.put("resultBgColor",colorToStr(R.color.white));
            return this;
        }

        public SignCommentBuilder setFontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        /**
         * A null info still switches the role to player, but it adds no room keys.
         */
        public SignCommentBuilder setRemote(RemoteRoomInfo info) {
            this.role = "player";
            this.remote = true;
            this.info = info;
            return this;
        }

        /**
         * A null or empty argument keeps "situSign".
         */
        public SignCommentBuilder setScene(String scene) {
            if(!TextUtils.isEmpty(scene)){
                this.scene = scene;
            }
            return this;
        }
    }
}
