/*
 * Keeps a single shared instance that tracks the user's identity, queued user-change events, event
 * attributes and the current screen's view info, and hands out string keys that other code
 * attaches to events. getUserInfoKey, getEventAttributesKey and getViewInfoKey each map a UUID key
 * to a UserSession, AttributeSnapshot or EventViewInfoBean and call addReference on it.
 * releaseUserInfoKey, uploadAttributesKey and releaseViewInfo call reduceReference and, when their
 * flag is set, copy the entry into an upload map. getUserInfoBean, getEventAttributes and
 * getViewInfos drain those maps and drop entries whose reference count is zero, while
 * getPendingEvents drains the userchange events built by the extra-info methods and the JS bridge.
 * start registers for activity events, which drive the view info, and loads the attributes saved
 * in preferences.
 */
package com.welvilio.sdk.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.EventViewInfoBean;
import com.welvilio.sdk.agent.business.entity.UserInfoBean;
import com.welvilio.sdk.agent.business.entity.UserInfoChangeBean;
import com.welvilio.sdk.agent.engine.webview.JsDataCallback;
import com.welvilio.sdk.agent.engine.webview.WebViewService;
import com.welvilio.sdk.common.gson.Gson;
import com.welvilio.sdk.component.BaseComponent;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.config.AgentContext;
import com.welvilio.sdk.event.EventFilter;
import com.welvilio.sdk.jsbridge.JsMessage;
import com.welvilio.sdk.lifecycle.ActivityListener;
import com.welvilio.sdk.lifecycle.ActivityObserver;
import com.welvilio.sdk.log.AgentLogger;
import com.welvilio.sdk.page.ReplayEvent;
import com.welvilio.sdk.time.TimeUtils;
import com.welvilio.sdk.util.AppHelper;
import com.welvilio.sdk.util.IoUtils;
import com.welvilio.sdk.util.PreferenceUtils;
import com.welvilio.sdk.util.SafeHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Receives JS bridge messages through JsDataCallback and activity lifecycle events through
 * ActivityListener; nearly every method that touches shared state is synchronized on this
 * instance.
 */
public final class UserService extends BaseComponent implements JsDataCallback, ActivityListener {

    /**
     * Maps each key returned by getUserInfoKey to its session; getUserInfoBean removes sessions
     * whose reference count has fallen to zero.
     */
    private final Map<String, UserSession> userSessions;

    /**
     * User info waiting to be uploaded, keyed by session key; filled by releaseUserInfoKey and
     * getPendingUserInfoKey, emptied by getUserInfoBean.
     */
    private final Map<String, UserInfoBean> userInfoBeans;
    /**
     * Holds a frozen copy of eventAttributes per key; every change to the attributes makes a new
     * key, so events tagged earlier still resolve to the values they were created with.
     */
    private final Map<String, AttributeSnapshot> attributeSnapshots;
    /**
     * Attribute copies queued by uploadAttributesKey when isDisorder is true; handed out and
     * cleared by getEventAttributes.
     */
    private final Map<String, Map<String, Object>> uploadedAttributes;
    /**
     * View info per key, one entry per activity start; pruned by getViewInfos once an entry's
     * reference count is zero.
     */
    private final Map<String, EventViewInfoBean> viewInfos;
    /**
     * View info queued for upload, fed by releaseViewInfo and directly by
     * generateAndPutUploadJSViewInfo; emptied by getViewInfos.
     */
    private final Map<String, EventViewInfoBean> uploadViewInfos;
    /**
     * The live user id and extra info written by the setters; getUserInfo returns a copy, and
     * getUserInfoKey compares sessions against it.
     */
    private final UserInfoBean userInfo;
    /**
     * View info of the most recently started activity; updateViewInfo replaces it,
     * updateViewInfoTitle edits it in place.
     */
    private EventViewInfoBean currentViewInfo;
    /**
     * Queued userchange events; every producer refuses to add once the size reaches
     * MAX_CHANGE_COUNT, and getPendingEvents empties it.
     */
    private final ArrayList<EventBean> pendingEvents;
    /**
     * All current event attributes, persisted and in-memory alike; its size is what the
     * MAX_ATTRIBUTE_COUNT check counts.
     */
    private Map<String, Object> eventAttributes;
    /**
     * Only the attributes added with isLocal true (plus those loaded from preferences); this map,
     * not eventAttributes, is serialized to the "EventAttribute" preference.
     */
    private Map<String, Object> nativeAttributes;
    private final AgentConfig agentState;

    // constrain
    private static int MAX_KEY_LENGTH = 256;
    /**
     * Longer string values are cut to their first 512 characters, so a 600-character value keeps
     * characters 0 to 511.
     */
    private static int MAX_VALUE_LENGTH = 512;
    /**
     * Caps both the total number of event attributes and the entries taken from one
     * setUserExtraInfo map.
     */
    private static int MAX_ATTRIBUTE_COUNT = 64;
    /**
     * Upper bound on pendingEvents; once 200 events wait, new user changes are dropped until
     * getPendingEvents drains the queue.
     */
    private static int MAX_CHANGE_COUNT = 200;

    /**
     * Makes loadNativeAttributes read preferences only once; it is set even when the read fails,
     * so a failed read is not retried.
     */
    private boolean attributesLoaded;
    /**
     * Session that matches userInfo as of the last getUserInfoKey call; null until user id or
     * extra info has been set and a key requested.
     */
    private UserSession currentSession;
    /**
     * Key under which currentSession is stored in userSessions.
     */
    private volatile String userInfoKey;
    /**
     * Key of the first session that had a user id, held until getPendingUserInfoKey hands it out;
     * resetPendingUserInfoKey clears it so a later session can be captured.
     */
    private volatile String pendingUserInfoKey;
    /**
     * User id last seen by getPendingUserInfoKey; the pending key is returned only when a
     * different id arrives.
     */
    private volatile String lastUserId;
    /**
     * Key of the newest attribute snapshot, or "" when there are no attributes.
     */
    private volatile String eventAttributesKey;
    /**
     * Key of currentViewInfo in viewInfos; a new random key is made for each new view info.
     */
    private volatile String viewInfoKey;
    private UserInfoBean pendingUserInfo;
    /**
     * Set by onResume and onCreate, cleared after a view info is created, so only the first start
     * event after either one opens a new view info.
     */
    private boolean viewInfoUpdatable;
    private final String logTagPrefix;

    /**
     * Used only by the holder class; the created instance has no AgentContext.
     */
    private UserService() {
        this(null);
    }

    /**
     * Every map is a SafeHashMap, and agentState is the shared AgentConfig queried by the
     * isSdkStarted checks.
     */
    private UserService(AgentContext agentContext) {
        super(null);
        logTagPrefix = "User-";
        userSessions = new SafeHashMap<>();
        userInfoBeans = new SafeHashMap<>();
        attributeSnapshots = new SafeHashMap<>();
        uploadedAttributes = new SafeHashMap<>();
        viewInfos = new SafeHashMap<>();
        uploadViewInfos = new SafeHashMap<>();
        attributesLoaded = false;
        viewInfoUpdatable = true;
        userInfo = new UserInfoBean();
        currentViewInfo = new EventViewInfoBean();
        pendingEvents = new ArrayList<>();
        eventAttributes = new SafeHashMap<>();
        nativeAttributes = new SafeHashMap<>();
        agentState = AgentConfig.getInstance();
    }

    /**
     * The holder class is initialized on the first call, so the instance is built lazily, and the
     * JVM's class-initialization rule guarantees it is built once.
     */
    public static UserService getInstance() {
        return UserService.SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final UserService INSTANCE = new UserService();
    }

    @Override
    public final boolean start() {
        if (!started) {
            logLifecycle(logTagPrefix, TraceLogEvent.STARTING);
            started = true;
            ActivityObserver.getInstance().addListener(this);
            loadNativeAttributes();
            logLifecycle(logTagPrefix, TraceLogEvent.STARTED);
        } else {
            logLifecycle(logTagPrefix, TraceLogEvent.ALREADY_STARTED);
        }
        return true;
    }

    @Override
    public final boolean stop() {
        if (started) {
            logLifecycle(logTagPrefix, TraceLogEvent.STOPPING);
            started = false;
        } else {
            logger.info("UserService no need stoped!");
        }
        logLifecycle(logTagPrefix, TraceLogEvent.STOPPED);
        return true;
    }

    /**
     * Builds the key as a name-based UUID of name, view title and referrer URL concatenated, so
     * the same three values always yield the same key and overwrite the same upload entry. The
     * bean goes straight into uploadViewInfos with no reference counting and is never placed in
     * viewInfos.
     */
    public final synchronized String generateAndPutUploadJSViewInfo(EventViewInfoBean eventViewInfoBean) {
        if (eventViewInfoBean == null) {
            return null;
        }
        try {
            String md5 = eventViewInfoBean.name + eventViewInfoBean.viewTitle + eventViewInfoBean.referrerUrl;
            if (md5 == null) {
                return null;
            }

            // Null fields concatenate as the text "null", so name "A", title "B" and a null
            // referrer hash the string "ABnull"; getBytes uses the platform default charset.
            String uuidStr = UUID.nameUUIDFromBytes(md5.getBytes()).toString();
            uploadViewInfos.put(uuidStr, eventViewInfoBean);
            return uuidStr;
        } catch (Throwable throwable) {
            logger.error("UseService generateAndPutUploadJSViewInfo error ", throwable);
            return null;
        }
    }

    /**
     * Runs on resume; an empty title changes nothing. With no view key yet it creates a fresh view
     * info and key; otherwise it edits currentViewInfo in place, and since viewInfos holds that
     * same object, the entry under viewInfoKey also gets the new title and name.
     */
    private synchronized void updateViewInfoTitle(String name, String title) {
        AgentLogger.getInstance().debug("UseService updateViewInfoTitle current key = %s ", viewInfoKey);
        try {
            if (TextUtils.isEmpty(title)) {
                AgentLogger.getInstance().debug("UseService updateViewInfoTitle key =%s ,title =%s", viewInfoKey, title);
                return;
            }

            if (TextUtils.isEmpty(viewInfoKey)) {
                currentViewInfo = new EventViewInfoBean();
                currentViewInfo.name = name;
                currentViewInfo.viewTitle = title;
                viewInfoKey = UUID.randomUUID().toString();
                viewInfos.put(viewInfoKey, currentViewInfo);
            } else {
                EventViewInfoBean infoBean = currentViewInfo;
                if (infoBean != null) {
                    infoBean.viewTitle = title;
                    infoBean.name = name;
                } else {
                    AgentLogger.getInstance().warn("updateViewInfoTitle get infoBean is null!");
                }
            }
        } catch (Throwable throwable) {
            AgentLogger.getInstance().error("updateViewInfoTitle error ", throwable);
        }
    }

    /**
     * When the WebView service is not ready, registers as a pending callback; otherwise it
     * registers directly, so JS data reaches onJsDataCallback either way.
     */
    public final void checkRegisterWebService() {
        try {
            if (!WebViewService.getInstance().isReady()) {
                WebViewService.getInstance().addPendingCallback(this);
            } else {
                WebViewService.getInstance().addCallback(this);
            }
        } catch (Throwable throwable) {
            AgentLogger.getInstance().error("UseService checkRegisterWebService error ", throwable);
        }
    }

    @Override
    public final synchronized void onJsDataCallback(JsMessage jsData) {
        AgentLogger.getInstance().debug("UseService onJsDataCallback data = %s", jsData);
        if (jsData == null || jsData.getPayload() == null) {
            return;
        }
        try {
            if (!agentState.isSdkStarted()) {
                AgentLogger.getInstance().debug("UseService onJsDataCallback sdk not started");
                return;
            }

            if (pendingEvents.size() >= MAX_CHANGE_COUNT) {
                AgentLogger.getInstance().debug("UseService onJsDataCallback size out 200! data = %s", jsData);
                return;
            }

            if (Objects.equals(jsData.getPayload()
                                .getType(),
                    "userchange")) {
                List<EventBean> js = EventFilter.parseEvents(jsData.getPayload()
                        .getData(),
                    "userchange");
                for (EventBean eventBean : js) {
                    if (eventBean != null) {
                        String contentPackage = "";
                        if (eventBean.eviForJs != null) {
                            // Goes through getInstance, which returns this same object, so the JS
                            // view info lands in this instance's upload map; contentPackage stays
                            // "" when the event carries no view info.
                            contentPackage = getInstance().generateAndPutUploadJSViewInfo(eventBean.eviForJs);
                            AgentLogger.getInstance()
                                .debug("UserService onJsDataCallback evi = %s",
                                    eventBean.eviForJs);
                        } else {
                            AgentLogger.getInstance().debug("UserService onJsDataCallback evi is null");
                        }
                        // The cast requires the parser to give userchange events a
                        // UserInfoChangeBean; any other type throws, the outer catch logs it, and
                        // the remaining events of the message are dropped.
                        UserInfoChangeBean mEventInfo = (UserInfoChangeBean) eventBean.mEventInfo;
                        // An event without a user id borrows the current one; if neither exists it
                        // is skipped. For example, userId "" with current id "u1" is queued as
                        // "u1".
                        if (TextUtils.isEmpty(mEventInfo.userId)) {
                            if (TextUtils.isEmpty(getUserId())) {
                                continue;
                            } else {
                                mEventInfo.userId = getUserId();
                            }
                        }
                        eventBean.setEventTime(TimeUtils.currentTime());
                        eventBean.mStateIndex = EventBean.getStateIndexImpl(contentPackage);
                        eventBean.fillTraceData();
                        eventBean.mEventType = "userchange";
                        pendingEvents.add(eventBean);
                    }
                }
            }
        } catch (Throwable throwable) {
            AgentLogger.getInstance().error("UseService onJsDataCallback error ", throwable);
        }
    }

    /**
     * An empty name leaves the current view info and key unchanged. Otherwise a new object and a
     * new random key replace them, so keys handed out earlier keep pointing at the old object
     * until released and pruned.
     */
    private synchronized void updateViewInfo(String name) {
        AgentLogger.getInstance().debug("UseService updateAttributesKey current key = %s ", viewInfoKey);
        try {
            if (TextUtils.isEmpty(name)) {
                AgentLogger.getInstance().debug("UseService updateViewInfo name is null");
                return;
            }
            currentViewInfo = new EventViewInfoBean();
            currentViewInfo.name = name;
            viewInfoKey = UUID.randomUUID().toString();
            viewInfos.put(viewInfoKey, currentViewInfo);
        } catch (Throwable throwable) {
            AgentLogger.getInstance().error("updateAttributesKey error ", throwable);
        }
    }

    @Override
    public final void onActivityEvent(String event, Activity activity, Bundle bundle) {
        if (activity == null) {
            return;
        }
        switch (event) {
            // There is no break: onCreate forces the flag on and falls into the start case, so a
            // newly created activity always gets its own view info. Trace for activity A: onCreate
            // makes view info for A and clears the flag, onStart then does nothing, and onResume
            // sets the title and raises the flag again.
            case "onCreate":
                if (!viewInfoUpdatable) {
                    viewInfoUpdatable = true;
                }
            case "onStart":
            case "onReStart":
                // Only the first start or restart after a resume or create opens new view info;
                // the flag stays off until the next onResume.
                if (viewInfoUpdatable) {
                    updateViewInfo(activity.getClass()
                        .getName());
                    viewInfoUpdatable = false;
                }
                break;
            case "onResume":
                // The title is stored in ReplayEvent under the activity class name before it is
                // applied to the current view info.
                String title = ReplayEvent.getActivityTitle(activity);
                ReplayEvent.putActivityTitle(activity.getClass()
                    .getName(), title);
                updateViewInfoTitle(activity.getClass()
                    .getName(), title);
                // Raising the flag here makes the next onStart or onReStart, of this or another
                // activity, create a new view info.
                viewInfoUpdatable = true;
                break;
        }
    }

    /**
     * Lets cachePendingUserInfo capture the next session that has a user id.
     */
    public final void resetPendingUserInfoKey() {
        pendingUserInfoKey = null;
    }

    /**
     * Returns the pending key at most once per new user id: a non-empty id different from
     * lastUserId, while a pending key exists, is recorded and queues the pending info for upload.
     * Calling again with the same id returns null, and without a pending key lastUserId is not
     * updated.
     */
    public final String getPendingUserInfoKey(String userId
    ) {
        if (!IoUtils.isEmpty(userId)) {
            if (!userId.equals(lastUserId)) {
                if (pendingUserInfoKey == null) {
                    return null;
                }
                lastUserId = userId;
                userInfoBeans.put(pendingUserInfoKey, pendingUserInfo);
                return pendingUserInfoKey;
            }
        }
        return null;
    }

    /**
     * Captures only while nothing is pending and the session has a user id. It reads userInfoKey,
     * so the caller must store the session's key in userInfoKey before calling, as getUserInfoKey
     * does.
     */
    private void cachePendingUserInfo(UserInfoBean w) {
        if (pendingUserInfoKey == null) {
            if (w.userId != null) {
                pendingUserInfoKey = userInfoKey;
                pendingUserInfo = w;
            }
        }
    }

    /**
     * Null when neither field is set; otherwise a new bean carrying both fields, so callers cannot
     * change the live userInfo through it.
     */
    public final synchronized UserInfoBean getUserInfo() {
        if (userInfo.userId == null && userInfo.extraInfo == null) {
            return null;
        }
        UserInfoBean UserInfoBean = new UserInfoBean();
        UserInfoBean.userId = userInfo.userId;
        UserInfoBean.extraInfo = userInfo.extraInfo;
        return UserInfoBean;
    }

    private synchronized String getUserId() {
        return userInfo.userId;
    }

    /**
     * Values IoUtils.isEmpty treats as empty are ignored, so this setter cannot clear the user id.
     */
    public final synchronized void setUserId(String userId
    ) {
        if (IoUtils.isEmpty(userId)) {
            return;
        }
        userInfo.userId = userId;
    }

    private synchronized String getExtraInfo() {
        return userInfo.extraInfo;
    }

    /**
     * Like setUserId, an empty value is ignored and the previous extra info stays.
     */
    public final synchronized void setExtraInfo(String extraInfo
    ) {
        if (IoUtils.isEmpty(extraInfo)) {
            return;
        }
        userInfo.extraInfo = extraInfo;
    }

    /**
     * Queues one userchange event for a single key. It requires a started SDK, a current user id,
     * room in the queue and a key of 1 to 256 characters. Numbers are kept as they are, empty
     * strings are dropped, and other values become their toString text, truncated to 512
     * characters; a null value throws at toString, which the catch logs, so nothing is queued.
     */
    public final synchronized void addUserExtraInfo(String key, Object value) {
        try {
            if (!agentState.isSdkStarted()) {
                AgentLogger.getInstance().debug("UseService addUserExtraInfo sdk not started");
                return;
            }
            if (TextUtils.isEmpty(getUserId())) {
                AgentLogger.getInstance()
                    .debug("UseService addUserExtraInfo UserId is illegal ,UserId = null ");
                return;
            }
            if (pendingEvents.size() >= MAX_CHANGE_COUNT) {
                AgentLogger.getInstance()
                    .debug("UseService addUserExtraInfo userInfoChanges size out 200! key = %s , value =%s", key, value);
                return;
            }
            if (TextUtils.isEmpty(key) || key.length() > MAX_KEY_LENGTH) {
                return;
            }
            Map<String, Object> extraMap = new HashMap<>();
            if (value instanceof Number) {
                extraMap.put(key, (Number) value);
            } else if (value instanceof String) {
                String valueStr = (String) value;
                if (TextUtils.isEmpty(valueStr)) {
                    return;
                }
                extraMap.put(key, valueStr.length() > MAX_VALUE_LENGTH ? valueStr.substring(0, MAX_VALUE_LENGTH) :
                    valueStr);
            } else {
                String valueStr = value.toString();
                extraMap.put(key, valueStr.length() > MAX_VALUE_LENGTH ? valueStr.substring(0, MAX_VALUE_LENGTH) :
                    valueStr);
            }
            UserInfoChangeBean mEventInfo = new UserInfoChangeBean();
            mEventInfo.userId = userInfo.userId;
            // The four operation codes set in this file are 1 for setUserExtraInfo, 2 for add, 3
            // for remove and 4 for increase.
            mEventInfo.extraInfo = 2;
            mEventInfo.info = extraMap;
            addUserInfoChangeEvent(mEventInfo);
        } catch (Throwable throwable) {
            AgentLogger.getInstance().error("UseService addUserExtraInfo extraInfo error ", throwable);
        }
    }

    /**
     * Same guards as addUserExtraInfo, but the number is stored unchanged, without a null or range
     * check.
     */
    public final synchronized void increaseUserExtraInfo(String key, Number number) {
        try {
            if (!agentState.isSdkStarted()) {
                AgentLogger.getInstance().debug("UseService increaseUserExtraInfo sdk not started");
                return;
            }
            if (TextUtils.isEmpty(getUserId())) {
                AgentLogger.getInstance()
                    .debug("UseService increaseUserExtraInfo UserId is illegal ,UserId = null ");
                return;
            }
            if (pendingEvents.size() >= MAX_CHANGE_COUNT) {
                AgentLogger.getInstance().debug("UseService increaseUserExtraInfo userInfoChanges size out 200! key = %s", key);
                return;
            }
            if (TextUtils.isEmpty(key) || key.length() > MAX_KEY_LENGTH) {
                return;
            }
            Map<String, Object> extraMap = new HashMap<>();
            extraMap.put(key, number);
            UserInfoChangeBean mEventInfo = new UserInfoChangeBean();
            mEventInfo.userId = userInfo.userId;
            mEventInfo.extraInfo = 4;
            mEventInfo.info = extraMap;
            addUserInfoChangeEvent(mEventInfo);
        } catch (Throwable throwable) {
            AgentLogger.getInstance()
                .error("UseService increaseUserExtraInfo extraInfo error ", throwable);
        }
    }

    /**
     * The key is queued with "" as its value, because the operation code 3 carries the meaning
     * rather than the value.
     */
    public final synchronized void removeUserExtraInfo(String key) {
        try {
            if (!agentState.isSdkStarted()) {
                AgentLogger.getInstance().debug("UseService removeUserExtraInfo sdk not started");
                return;
            }

            if (TextUtils.isEmpty(getUserId())) {
                AgentLogger.getInstance()
                    .debug("UseService removeUserExtraInfo UserId is illegal ,UserId = null ");
                return;
            }
            if (pendingEvents.size() >= MAX_CHANGE_COUNT) {
                AgentLogger.getInstance()
                    .debug("UseService removeUserExtraInfo userInfoChanges size out 200! key = %s", key);
                return;
            }
            if (TextUtils.isEmpty(key) || key.length() > MAX_KEY_LENGTH) {
                return;
            }
            UserInfoChangeBean mEventInfo = new UserInfoChangeBean();
            mEventInfo.userId = userInfo.userId;
            mEventInfo.extraInfo = 3;
            Map<String, Object> extraMap = new HashMap<>();
            extraMap.put(key, "");
            mEventInfo.info = extraMap;
            addUserInfoChangeEvent(mEventInfo);

        } catch (Throwable throwable) {
            AgentLogger.getInstance()
                .error("UseService removeUserExtraInfo extraInfo error ", throwable);
        }
    }

    /**
     * Unlike the single-key methods, keys must also pass IoUtils.isValidKey. Null values and empty
     * strings are skipped, and at most MAX_ATTRIBUTE_COUNT accepted entries are kept in iteration
     * order; skipped entries do not count. With 70 valid entries, the first 64 are queued as one
     * event with code 1, and when none survive nothing is queued.
     */
    public final synchronized void setUserExtraInfo(Map<String, Object
            > extraInfo
    ) {
        if (!agentState.isSdkStarted()) {
            AgentLogger.getInstance().debug("UseService setUserExtraInfo sdk not started");
            return;
        }
        if (TextUtils.isEmpty(getUserId())) {
            AgentLogger.getInstance()
                .debug("UseService setUserExtraInfo UserId is illegal ,UserId = null ");

            return;
        }
        try {
            if (pendingEvents.size() >= MAX_CHANGE_COUNT) {
                AgentLogger.getInstance()
                    .debug("UseService setUserExtraInfo userInfoChanges size out 200! extraInfoCopy = %s", extraInfo);
                return;
            }
            if (extraInfo == null || extraInfo.size() == 0) {
                return;
            }
            Map<String, Object> safeMap = new SafeHashMap<>();
            AgentLogger.getInstance()
                .debug("UseService setUserExtraInfo extraInfo size %d", extraInfo.size());
            for (Map.Entry<String, Object> stringObjectEntry : extraInfo.entrySet()) {
                if (safeMap.size() >= MAX_ATTRIBUTE_COUNT) {
                    break;
                }
                if (TextUtils.isEmpty(stringObjectEntry.getKey()) || stringObjectEntry.getKey()
                    .length() > MAX_KEY_LENGTH) {
                    AgentLogger.getInstance()
                        .debug("UseService setUserExtraInfo key length out 256 or is null %s",
                            stringObjectEntry
                                .getKey());
                    continue;
                }
                if (!IoUtils.isValidKey(stringObjectEntry.getKey())) {
                    AgentLogger.getInstance()
                        .debug("UseService setUserExtraInfo key not Matches  %s",
                            stringObjectEntry
                                .getKey());
                    continue;
                }
                Object value = stringObjectEntry.getValue();
                if (value == null) {
                    AgentLogger.getInstance()
                        .debug("UseService setUserExtraInfo value is null,key = %s", stringObjectEntry.getKey());
                    continue;
                }
                if (value instanceof Number) {
                    safeMap.put(stringObjectEntry.getKey(), (Number) stringObjectEntry.getValue());
                } else if (value instanceof String) {
                    String valueStr = (String) stringObjectEntry.getValue();
                    if (!TextUtils.isEmpty(valueStr)) {
                        valueStr = valueStr.length() > MAX_VALUE_LENGTH ? valueStr.substring(0, MAX_VALUE_LENGTH) :
                            valueStr;
                        safeMap.put(stringObjectEntry.getKey(), valueStr);
                    }
                } else {
                    String valueStr = stringObjectEntry
                        .getValue()
                        .toString();
                    valueStr = valueStr.length() > MAX_VALUE_LENGTH ? valueStr.substring(0, MAX_VALUE_LENGTH) :
                        valueStr;
                    safeMap.put(stringObjectEntry.getKey(), valueStr);
                }
            }

            if (safeMap.size() == 0) {
                return;
            }

            UserInfoChangeBean mEventInfo = new UserInfoChangeBean();
            mEventInfo.userId = userInfo.userId;
            mEventInfo.extraInfo = 1;
            mEventInfo.info = safeMap;
            addUserInfoChangeEvent(mEventInfo);
        } catch (Throwable throwable) {
            AgentLogger.getInstance()
                .error("UseService setUserExtraInfo extraInfo error ", throwable);
        }
    }

    /**
     * Callers have already checked the queue cap. The state index comes from the event's own
     * getStateIndex, unlike JS events, which derive it from a view-info key.
     */
    private synchronized void addUserInfoChangeEvent(UserInfoChangeBean mEventInfo) {
        try {
            EventBean eventBean = new EventBean();
            eventBean.mEventType = "userchange";
            eventBean.mEventInfo = mEventInfo;
            eventBean.setEventTime(TimeUtils.currentTime());
            eventBean.mStateIndex = eventBean.getStateIndex();
            eventBean.fillTraceData();
            pendingEvents.add(eventBean);
        } catch (Throwable throwable) {
            AgentLogger.getInstance().error("UseService addUserInfoBeans error ", throwable);
        }
    }

    /**
     * Hands out a copy and empties the queue, so each event is delivered once; null means nothing
     * is waiting.
     */
    public final synchronized List<EventBean> getPendingEvents() {
        try {
            if (pendingEvents.size() == 0) {
                return null;
            }

            List<EventBean> eventBeanList = new ArrayList<>();
            eventBeanList.addAll(pendingEvents);
            pendingEvents.clear();
            return eventBeanList;
        } catch (Throwable throwable) {
            AgentLogger.getInstance().error("UseService getUserInfoChangeEventList error ", throwable);
            return null;
        }
    }

    /**
     * Loads saved attributes first, so the size check also counts them. retain is 64 minus the
     * current count; at 64 attributes even a replacement of an existing key is refused. An
     * accepted value goes into eventAttributes, and with isLocal also into nativeAttributes, whose
     * whole JSON is rewritten to preferences before a new snapshot key is made.
     */
    public final synchronized void addEventAttribute(String key, Object value, boolean isLocal) {
        if (!agentState.isSdkStarted()) {
            AgentLogger.getInstance().debug("UseService addEventAttributes(String key, Object value, boolean isLocal) sdk not started");
            return;
        }
        loadNativeAttributes();
        try {
            if (IoUtils.isEmpty(key) || key.length() > MAX_KEY_LENGTH) {
                AgentLogger.getInstance()
                    .debug("UseService addEventAttributes format is illegal ,key = %s,value = %s", key, value);
                return;
            }
            if (value == null) {
                AgentLogger.getInstance().debug("UseService addEventAttributes format is illegal ,key = %s,value = %s", key, value);
                return;
            }
            // For example, 60 attributes leave retain 4, so the value is accepted; 64 leave 0 and
            // the call returns.
            int retain = MAX_ATTRIBUTE_COUNT - eventAttributes.size();
            if (retain <= 0) {
                AgentLogger.getInstance().debug("UseService setAttributes simple enable size %d", retain);
                return;
            }
            Map<String, Object> safeMap = new SafeHashMap<>();
            if (value instanceof Number) {
                safeMap.put(key, (Number) value);
            } else if (value instanceof String) {
                String valueStr = (String) value;
                if (TextUtils.isEmpty(valueStr)) {
                    return;
                }
                valueStr = valueStr.length() > MAX_VALUE_LENGTH ? valueStr.substring(0, MAX_VALUE_LENGTH) : valueStr;
                safeMap.put(key, valueStr);
            } else {
                String valueStr = value.toString();
                if (TextUtils.isEmpty(valueStr)) {
                    return;
                }
                valueStr = valueStr.length() > MAX_VALUE_LENGTH ? valueStr.substring(0, MAX_VALUE_LENGTH) : valueStr;
                safeMap.put(key, valueStr);
            }
            eventAttributes.putAll(safeMap);
            if (isLocal) {
                nativeAttributes.putAll(safeMap);
                PreferenceUtils.putString(AppHelper.getContext(),
                    "configuration",
                    "EventAttribute",
                    Gson.getGson()
                        .toJson(nativeAttributes));
            }
            updateEventAttributesKey();
        } catch (Throwable throwable) {
            AgentLogger.getInstance().error("UseService addEventAttributes simple error ", throwable);
        }
    }

    /**
     * Same rules as addEventAttribute, applied per entry with the isValidKey check added. At most
     * retain entries are accepted, so with 60 existing attributes only the first 4 valid entries
     * are taken, even if some overwrite keys that already exist. Nothing changes, and no new key
     * is made, when no entry survives.
     */
    public final synchronized void addEventAttributes2(Map<String, Object> attributes, boolean isLocal) {
        if (!agentState.isSdkStarted()) {
            AgentLogger.getInstance()
                .debug("UseService addEventAttributes(Map<String, Object> attributes, boolean isLocal) sdk not started");
            return;
        }
        loadNativeAttributes();
        try {
            if (attributes == null || attributes.size() == 0) {
                return;
            }
            int retain = MAX_ATTRIBUTE_COUNT - eventAttributes.size();
            if (retain <= 0) {
                AgentLogger.getInstance().debug("UseService setAttributes extraInfo enable size %d", retain);
                return;
            }
            Map<String, Object> safeMap = new SafeHashMap<>();
            AgentLogger.getInstance()
                .debug("UseService addEventAttributes extraInfo size %d", attributes.size());
            for (Map.Entry<String, Object> attributeEntry : attributes.entrySet()) {
                if (safeMap.size() >= retain) {
                    break;
                }
                if (TextUtils.isEmpty(attributeEntry.getKey()) || attributeEntry.getKey()
                    .length() > MAX_KEY_LENGTH) {
                    AgentLogger.getInstance()
                        .debug("UseService addEventAttributes key length out 256 or is null %s",
                            attributeEntry
                                .getKey());
                    continue;
                }
                if (!IoUtils.isValidKey(attributeEntry.getKey())) {
                    AgentLogger.getInstance()
                        .debug("UseService addEventAttributes key not Matches  %s",
                            attributeEntry
                                .getKey());
                    continue;
                }
                Object value = attributeEntry.getValue();
                if (value == null) {
                    AgentLogger.getInstance()
                        .debug("UseService addEventAttributes value is null,key = %s",
                            attributeEntry.getKey());
                    continue;
                }
                if (value instanceof Number) {
                    safeMap.put(attributeEntry.getKey(), (Number) attributeEntry.getValue());
                } else if (value instanceof String) {
                    String valueStr = (String) attributeEntry.getValue();
                    if (!TextUtils.isEmpty(valueStr)) {
                        valueStr = valueStr.length() > MAX_VALUE_LENGTH ? valueStr.substring(0, MAX_VALUE_LENGTH) :
                            valueStr;
                        safeMap.put(attributeEntry.getKey(), valueStr);
                    }
                } else {
                    String valueStr = attributeEntry
                        .getValue()
                        .toString();
                    if (!TextUtils.isEmpty(valueStr)) {
                        valueStr = valueStr.length() > MAX_VALUE_LENGTH ? valueStr.substring(0, MAX_VALUE_LENGTH) :
                            valueStr;
                        safeMap.put(attributeEntry.getKey(), valueStr);
                    }
                }
            }
            if (safeMap.size() == 0) {
                return;
            }

            eventAttributes.putAll(safeMap);
            if (isLocal) {
                nativeAttributes.putAll(safeMap);
                PreferenceUtils.putString(AppHelper.getContext(),
                    "configuration",
                    "EventAttribute",
                    Gson.getGson()
                        .toJson(nativeAttributes));
            }
            updateEventAttributesKey();
        } catch (Throwable throwable) {
            AgentLogger.getInstance().error("UseService addEventAttributes error ", throwable);
        }
    }

    /**
     * Each valid key is removed from both maps. Preferences are rewritten and a new snapshot key
     * made only when eventAttributes shrank. A null keys array throws in the loop and is caught
     * after any earlier removals have already happened.
     */
    public final synchronized void removeAttributes(String[] keys) {
        if (!agentState.isSdkStarted()) {
            AgentLogger.getInstance().debug("UseService removeAttributes sdk not started");
            return;
        }
        loadNativeAttributes();
        if (eventAttributes.isEmpty()) {
            return;
        }
        try {
            int previousCount = eventAttributes.size();
            for (String key : keys) {
                if (IoUtils.isEmpty(key) || key.length() > MAX_KEY_LENGTH) {
                    AgentLogger.getInstance().debug("UseService removeAttributes format is illegal ,key = %s", key);
                    continue;
                }
                if (!IoUtils.isValidKey(key)) {
                    AgentLogger.getInstance().debug("UseService removeAttributes key not Matches  %s", key);
                    continue;
                }
                if (eventAttributes.containsKey(key)) {
                    eventAttributes.remove(key);
                    AgentLogger.getInstance().debug("UseService removeAttributes key remove ,key = %s", key);
                } else {
                    AgentLogger.getInstance().debug("UseService removeAttributes key  is not has ,key = %s", key);
                }
                if (nativeAttributes.containsKey(key)) {
                    nativeAttributes.remove(key);
                    AgentLogger.getInstance()
                        .debug("UseService removeAttributes native key remove ,key = %s", key);
                } else {
                    AgentLogger.getInstance().debug("UseService removeAttributes native key is not has ,key = %s", key);
                }
            }
            if (previousCount != eventAttributes.size()) {
                PreferenceUtils.putString(AppHelper.getContext(),
                    "configuration",
                    "EventAttribute",
                    Gson.getGson()
                        .toJson(nativeAttributes));

                updateEventAttributesKey();
            }
        } catch (Throwable throwable) {
            AgentLogger.getInstance().error("UseService removeAttributes error ", throwable);
        }
    }

    /**
     * Clears both maps and the saved JSON. updateEventAttributesKey always runs, and with no
     * attributes left it sets the key to "".
     */
    public final synchronized void removeAllAttributes() {
        if (!agentState.isSdkStarted()) {
            AgentLogger.getInstance().debug("UseService removeAllAttributes sdk not started");
            return;
        }
        loadNativeAttributes();
        try {
            if (!eventAttributes.isEmpty()) {
                eventAttributes.clear();
                nativeAttributes.clear();
                PreferenceUtils.putString(AppHelper.getContext(),
                    "configuration",
                    "EventAttribute",
                    Gson.getGson()
                        .toJson(nativeAttributes));
            }
            updateEventAttributesKey();
        } catch (Throwable throwable) {
            AgentLogger.getInstance().error("UseService removeAllAttributes error ", throwable);
        }
    }

    /**
     * Reads the "EventAttribute" JSON once and merges it into both maps, then snapshots the result
     * under a fresh key so events can be tagged with the loaded values before any later change. It
     * runs from start and before each attribute change.
     */
    private synchronized void loadNativeAttributes() {
        if (!attributesLoaded) {
            try {
                String jsonAttributes = PreferenceUtils.getString(AppHelper.getContext(), "configuration", "EventAttribute");
                if (!TextUtils.isEmpty(jsonAttributes)) {
                    Map<String, Object> attributeMap = Gson.getGson()
                        .fromJson(jsonAttributes,
                            LinkedHashMap.class);
                    eventAttributes.putAll(attributeMap);
                    nativeAttributes.putAll(attributeMap);
                    if (!eventAttributes.isEmpty()) {
                        AttributeSnapshot attributeSnapshot = new AttributeSnapshot();
                        attributeSnapshot.attributes = new SafeHashMap<>(eventAttributes);
                        eventAttributesKey = UUID.randomUUID()
                            .toString();
                        attributeSnapshots.put(eventAttributesKey, attributeSnapshot);
                    }
                }
            } catch (Throwable throwable) {
                AgentLogger.getInstance().error("UseService readNativeAttributes error ", throwable);
            }
            attributesLoaded = true;
        }
    }

    /**
     * Not synchronized itself, but every caller in this file is. Each call stores a new copy under
     * a new UUID and leaves older snapshots in place until they are unreferenced and pruned; with
     * no attributes it only sets the key to "".
     */
    private void updateEventAttributesKey() {
        try {
            if (eventAttributes.isEmpty()) {
                eventAttributesKey = "";
                return;
            }

            AgentLogger.getInstance().debug("UseService updateAttributesKey current key = %s ", eventAttributesKey);

            AttributeSnapshot attributeSnapShot = new AttributeSnapshot();
            attributeSnapShot.attributes = new SafeHashMap<>(eventAttributes);
            eventAttributesKey = UUID.randomUUID()
                .toString();
            attributeSnapshots.put(eventAttributesKey, attributeSnapShot);
        } catch (Throwable throwable) {
            AgentLogger.getInstance().error("UseService updateAttributesKey error ", throwable);
        }
    }

    /**
     * Returns the key of a session matching the current userInfo and adds one reference to it.
     * With no session and no info it returns "". When the setters have changed userInfo since the
     * last call, it searches the stored sessions for an equal one, compared through
     * UserInfoBean.equals, and reuses that key; otherwise it creates a new key and session. Trace:
     * user "u1" gives K1, "u2" gives K2, and setting "u1" again reuses K1 if K1 has not been
     * pruned.
     */
    public final synchronized String getUserInfoKey() {
        try {
            // The first session is created here and counted like the later path at the bottom of
            // the method.
            if (currentSession == null && (userInfo.userId != null || userInfo.extraInfo != null)) {
                currentSession = new UserSession(userInfo.userId, userInfo.extraInfo);
                currentSession.addReference();
                userInfoKey = UUID.randomUUID()
                    .toString();
                cachePendingUserInfo(currentSession.getUserInfo());
                userSessions.put(userInfoKey, currentSession);
            } else {
                if (currentSession == null) {
                    logger.info("User-" +
                        "tName=" + Thread.currentThread()
                        .getName() + " getUserInfoKey2:" + userInfoKey);
                    return "";
                }

                if (!currentSession
                    .getUserInfo()
                    .equals(userInfo)) {
                    java.lang.String realKey = userInfoKey;
                    for (java.lang.String key : userSessions.keySet()) {
                        UserSession thisSession = userSessions.get(key);
                        if (thisSession != null) {
                            if (thisSession
                                .getUserInfo()
                                .equals(userInfo)) {
                                logger.info("User- repeat user info Key:" + userInfoKey);

                                realKey = key;
                                break;
                            }
                        }
                    }
                    // no other session holds the current user info: start a new one
                    if (!IoUtils.isEmpty(realKey) && realKey.equals(userInfoKey)) {
                        realKey = UUID.randomUUID()
                            .toString();
                        userInfoKey = realKey;
                        currentSession = new UserSession(userInfo.userId, userInfo.extraInfo);
                    } else {
                        userInfoKey = realKey;
                        currentSession = userSessions.get(realKey);
                    }
                }
                // Guards the reference and store steps below against a missing key or session.
                if (userInfoKey == null || currentSession == null) {
                    return userInfoKey;
                }
                currentSession.addReference();
                // Putting the session back also restores it when getUserInfoBean pruned the
                // current session at zero references.
                userSessions.put(userInfoKey, currentSession);
                cachePendingUserInfo(currentSession.getUserInfo());
            }
        } catch (Exception exception) {
            logger.error("User-", exception);
        }
        return userInfoKey;
    }

    /**
     * Unknown or empty keys are ignored. Otherwise one reference is dropped, and when sign is true
     * the session's info is queued for upload under the same key.
     */
    public final synchronized void releaseUserInfoKey(String key, boolean sign) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        UserSession userInfos = userSessions.get(key);
        if (userInfos == null) {
            return;
        }
        userInfos.reduceReference();
        if (sign) {
            UserInfoBean infoBean = userInfos.getUserInfo();
            if (infoBean != null) {
                userInfoBeans.put(key, infoBean);
            }
        }
    }

    /**
     * Returns a copy of the queued user info and clears the queue. It prunes sessions at zero
     * references on every call, even when it then returns null because nothing was queued.
     */
    public final synchronized Map<String, UserInfoBean> getUserInfoBean() {
        Map<String, UserInfoBean> userInfoBeansCopy = new SafeHashMap<>(userInfoBeans);
        userInfoBeans.clear();

        Iterator<Map.Entry<String, UserSession>> iterator = userSessions.entrySet()
            .iterator();
        while (iterator.hasNext()) {
            if (iterator.next()
                .getValue()
                .getReferenceCount() == 0) {
                iterator.remove();
            }
        }
        if (userInfoBeansCopy.size() == 0) {
            return null;
        }
        logger.info("UseService getUserInfoBean:%s", userInfoBeansCopy);
        return userInfoBeansCopy;
    }

    /**
     * Returns "" when there are no attributes. Otherwise it adds a reference to the snapshot of
     * the current key, rebuilding it from eventAttributes if it was pruned; the rebuilt copy
     * matches because every change to eventAttributes made in this file also renews the key.
     */
    public final synchronized String getEventAttributesKey() {
        try {
            if (eventAttributes.isEmpty()) {
                return "";
            }

            AttributeSnapshot attributeSnapShot = attributeSnapshots.get(eventAttributesKey);
            if (attributeSnapShot == null) {
                attributeSnapShot = new AttributeSnapshot();
                attributeSnapShot.attributes = new SafeHashMap<>(eventAttributes);
                attributeSnapShot.addReference();
                attributeSnapshots.put(eventAttributesKey, attributeSnapShot);
            } else {
                attributeSnapShot.addReference();
            }
        } catch (Exception e) {
            logger.error("UseService getEventAttributesKey error ", e);
        }
        return eventAttributesKey;
    }

    /**
     * Drops one reference from the named snapshot and, when isDisorder is true, queues a copy of
     * its attributes for getEventAttributes. Unknown keys and empty snapshots are ignored without
     * changing any count.
     */
    public final synchronized void uploadAttributesKey(String key, boolean isDisorder) {
        try {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            AttributeSnapshot attributeSnapShot = attributeSnapshots.get(key);
            if (attributeSnapShot == null || attributeSnapShot.attributes.isEmpty()) {
                AgentLogger.getInstance().debug("UseService uploadAttributesKey attributes is null");
                return;
            }
            attributeSnapShot.reduceReference();
            if (isDisorder) {
                Map<String, Object> attributes = new HashMap<>(attributeSnapShot.attributes);
                uploadedAttributes.put(key, attributes);
            }
        } catch (Throwable throwable) {
            AgentLogger.getInstance().error("UseService uploadAttributesKey error ", throwable);
        }
    }

    /**
     * Hands out and clears the queued copies, then prunes snapshots at zero references. When
     * nothing is queued it returns null before pruning, so unreferenced snapshots stay until an
     * upload is queued.
     */
    public final synchronized Map<String, Map<String, Object>> getEventAttributes() {
        try {
            if (uploadedAttributes.size() == 0) {
                return null;
            }
            Map<String, Map<String, Object>> attributesCopy = new SafeHashMap<>(uploadedAttributes);
            uploadedAttributes.clear();

            Iterator<Map.Entry<String, AttributeSnapshot>> iterator = attributeSnapshots.entrySet()
                .iterator();
            while (iterator.hasNext()) {
                if (iterator.next()
                    .getValue()
                    .getReferenceCount() == 0) {
                    iterator.remove();
                }
            }
            return attributesCopy;
        } catch (Throwable throwable) {
            AgentLogger.getInstance().error("UseService getEventAttributes error ", throwable);
            return null;
        }
    }

    /**
     * Returns "" while the current view info has no name, as with the initial empty bean.
     * Otherwise it adds a reference and puts the view info back under its key if pruning removed
     * it.
     */
    public final synchronized String getViewInfoKey() {
        try {
            if (TextUtils.isEmpty(currentViewInfo.name)) {
                return "";
            }
            currentViewInfo.addReference();
            if (!viewInfos.containsKey(viewInfoKey)){

                viewInfos.put(viewInfoKey,currentViewInfo);
            }
        } catch (Exception e) {
            logger.error("UseService getViewInfoKey error ", e);
        }
        return viewInfoKey;
    }

    /**
     * Unknown or empty keys are ignored; otherwise one reference is dropped, and with isUpload the
     * view info is queued under the same key.
     */
    public final synchronized void releaseViewInfo(String key, boolean isUpload) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        EventViewInfoBean infoBean = viewInfos.get(key);
        if (infoBean == null) {
            return;
        }
        infoBean.reduceReference();
        if (isUpload) {
            uploadViewInfos.put(key, infoBean);
        }
    }

    /**
     * Hands out and clears the upload queue, then prunes view infos at zero references; when
     * nothing is queued it returns null without pruning.
     */
    public final synchronized Map<String, EventViewInfoBean> getViewInfos() {
        try {
            if (uploadViewInfos.size() == 0) {
                return null;
            }
            Map<String, EventViewInfoBean> infosTemp = new SafeHashMap<>(uploadViewInfos);
            uploadViewInfos.clear();

            Iterator<Map.Entry<String, EventViewInfoBean>> iterator = viewInfos.entrySet()
                .iterator();
            while (iterator.hasNext()) {
                EventViewInfoBean infoBean = iterator.next()
                    .getValue();
                if (infoBean.getReferenceCount() == 0) {
                    iterator.remove();
                }
            }
            AgentLogger.getInstance()
                .debug("getViewInfos mapTemp = %s ", infosTemp);
            return infosTemp;
        } catch (Throwable throwable) {
            AgentLogger.getInstance().error("getViewInfos error ", throwable);
        }
        return null;
    }
}
