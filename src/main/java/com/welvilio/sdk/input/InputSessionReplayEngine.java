package com.welvilio.sdk.input;

import android.view.View;
import android.view.Window;

import com.welvilio.sdk.agent.engine.network.cronet.ViewReference;
import com.welvilio.sdk.agent.engine.network.websocket.WindowReference;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands page, touch and keyboard events to the session replay services. */
public class InputSessionReplayEngine {
    private static final InputSessionReplayEngine INSTANCE = new InputSessionReplayEngine();

    public static InputSessionReplayEngine getInstance() {
        return INSTANCE;
    }

    private final List<ReplayDataCallback> services = new CopyOnWriteArrayList<>();

    public void registerService(ReplayDataCallback service) {
        if (service != null && !services.contains(service)) {
            services.add(service);
        }
    }

    public void unRegisterService(ReplayDataCallback service) {
        services.remove(service);
    }

    public void addEvent(ReplayEvent event) {
        for (ReplayDataCallback service : services) {
            service.onReplayData(event);
        }
    }

    /** A page (or a scrolled part of it) changed and is to be captured. */
    public void sendViewEvent(View view, Window window) {
        if (view == null) {
            return;
        }
        ReplayEvent event = new ReplayEvent();
        event.setEventType(ReplayEvent.EventType.VIEW.getValue());
        event.setViewReference(new ViewReference(view));
        event.setWindowReference(new WindowReference(window));
        addEvent(event);
    }

    public void recordKeyboardHidden(View view, Window window) {
        ReplayEvent event = new ReplayEvent();
        event.setEventType(ReplayEvent.EventType.KEYBOARD_HIDDEN.getValue());
        event.setViewReference(new ViewReference(view));
        event.setWindowReference(new WindowReference(window));
        addEvent(event);
    }
}
