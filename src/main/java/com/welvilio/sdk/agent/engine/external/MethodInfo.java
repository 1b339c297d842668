package com.welvilio.sdk.agent.engine.external;

import android.content.res.Resources;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.welvilio.sdk.action.ActionService;
import com.welvilio.sdk.action2.MethodData;
import com.welvilio.sdk.agent.Welvilio;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Click trace hooks: onClickEventEnter and onClickEventEnd bracket a click listener. Each
 * becomes a MethodData (entry, then exit) for the agent's ActionService, which turns the pair
 * into an action event; the exit also asks it to queue its actions for the collector.
 */
public class MethodInfo {
    /** The ActionService message codes for a click record and for a flush. */
    private static final int MSG_TRACK_DATA = 1;
    private static final int MSG_FLUSH = 7;
    /** The method type ActionHelper's rage-click check takes as a click. */
    private static final int CLICK_METHOD_TYPE = 5;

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
        OPEN.get().push(data);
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
