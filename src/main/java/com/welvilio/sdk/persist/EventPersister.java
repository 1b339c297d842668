package com.welvilio.sdk.persist;

import com.google.gson.Gson;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.config.AgentConfig;
import com.welvilio.sdk.logging.AgentLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Appends events, one JSON line each, to the agent's event log in its data folder. */
public final class EventPersister {
    private static final String FILE_NAME = "events.log";
    private static final Gson GSON = new Gson();
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "BR-Persist-Thread");
        t.setDaemon(true);
        return t;
    });

    private EventPersister() {
    }

    public static synchronized void persist(EventBean eventBean) {
        File dir = AgentConfig.getInstance().getDataDir();
        if (eventBean == null || dir == null) {
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, FILE_NAME), true), StandardCharsets.UTF_8)) {
            writer.write(GSON.toJson(eventBean));
            writer.write('\n');
        } catch (Exception e) {
            AgentLogger.getInstance().warn("persist event failed: %s", e);
        }
    }

    public static void persistAsync(final EventBean eventBean) {
        WRITER.execute(new Runnable() {
            @Override
            public void run() {
                persist(eventBean);
            }
        });
    }
}
