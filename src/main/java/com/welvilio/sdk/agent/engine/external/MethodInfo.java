package com.welvilio.sdk.agent.engine.external;

import android.content.res.Resources;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.welvilio.sdk.action.ActionService;
import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.callrelation.DataCenterService;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

/**
 * Click trace hooks: onClickEventEnter and onClickEventEnd bracket a click listener. Each
 * becomes a MethodData (entry, then exit) for the agent's ActionService, which turns the pair
 * into an action event; the exit also asks it to queue its actions for the collector. The pair
 * also opens and closes the click's action in the call-relation service (what the listener sends
 * goes beneath it); its id is the action's id.
 */
public class MethodInfo {
    /** The ActionService message codes for a click record and for a flush. */
    private static final int MSG_TRACK_DATA = 1;
    private static final int MSG_FLUSH = 7;
    /** The method type ActionHelper's rage-click check takes as a click. */
    private static final int CLICK_METHOD_TYPE = 5;
    /** The source type the call-relation service takes as a triggered action. */
    private static final int TRIGGER_ACTION_SOURCE = 5;

    private static final ThreadLocal<Deque<MethodData>> OPEN = new ThreadLocal<Deque<MethodData>>() {
        @Override
        protected Deque<MethodData> initialValue() {
            return new ArrayDeque<>();
        }
    };

    public static void onClickEventEnter(View view, Object owner) {
        ActionService service = Welvilio.getActionService();
        if (service == null) {
            return;
        }
        MethodData data = new MethodData();
        data.setMethodName("onClick");
        data.setMethodType(CLICK_METHOD_TYPE);
        data.setPhase(0);
        Class<?> ownerClass = owner instanceof Class ? (Class<?>) owner : owner == null ? null : owner.getClass();
        data.setActivityName(ownerClass == null ? null : ownerClass.getName());
        data.setTypeDescription(ownerClass == null ? null : ownerClass.getName());
        if (view != null) {
            data.setClassName(view.getClass().getName());
            data.setViewName(view.getClass().getSimpleName());
            data.setViewHashCode(System.identityHashCode(view));
            data.setResourceId(view.getId());
            data.setStringId(resourceName(view));
            data.setViewId(data.getStringId());
            if (view instanceof TextView && ((TextView) view).getText() != null) {
                data.setText(((TextView) view).getText().toString());
            }
        }
        data.setUuid(UUID.randomUUID().toString());
        data.setActionId(data.getUuid());
        data.setSourceType(TRIGGER_ACTION_SOURCE);
        data.setStateKey(data.getKey());
        OPEN.get().push(data);
        DataCenterService.getInstance().handle(data);
        service.sendMessage(Message.obtain(service, MSG_TRACK_DATA, data));
    }

    public static void onClickEventEnd() {
        ActionService service = Welvilio.getActionService();
        Deque<MethodData> open = OPEN.get();
        if (service == null || open.isEmpty()) {
            return;
        }
        MethodData entry = open.pop();
        MethodData exit = new MethodData();
        exit.setMethodName(entry.getMethodName());
        exit.setMethodType(entry.getMethodType());
        exit.setActivityName(entry.getActivityName());
        exit.setViewHashCode(entry.getViewHashCode());
        exit.setPhase(1);
        exit.setUuid(entry.getUuid());
        exit.setActionId(entry.getActionId());
        exit.setSourceType(TRIGGER_ACTION_SOURCE);
        exit.setStateKey(entry.getStateKey());
        DataCenterService.getInstance().handle(exit);
        service.sendMessage(Message.obtain(service, MSG_TRACK_DATA, exit));
        service.sendMessage(Message.obtain(service, MSG_FLUSH));
    }

    private static String resourceName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
