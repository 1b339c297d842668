package com.welvilio.sdk.action;

import android.os.Message;

import com.welvilio.sdk.base.BaseComponent;
import com.welvilio.sdk.base.LooperComponent;

/** Hands the messages of the action looper to ActionService.handleWork. */
public final class WorkerMode extends BaseComponent implements LooperComponent.Worker {

    static final class Holder {
        static final WorkerMode INSTANCE = new WorkerMode();

        private Holder() {
        }
    }

    @Override
    public void handleWork(LooperComponent<?> owner, Message message) {
        if (owner instanceof ActionService) {
            ((ActionService) owner).handleWork(message);
        }
    }
}
