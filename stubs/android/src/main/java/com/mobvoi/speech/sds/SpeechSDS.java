// Stand-in for the Mobvoi SDS offline speech SDK (vendor AAR, not served): a plain engine that lets the code run.
package com.mobvoi.speech.sds;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SpeechSDS {

    private String baseDir;
    private boolean initialised;
    private final Map<String, Service> services = new HashMap<>();

    protected SpeechSDS() {
    }

    public static SpeechSDS makeInstance() {
        return new SpeechSDS();
    }

    /**
     * Initialises from the model directory; fails when MOBVOI_SDS_BASE_DIR is missing or no
     * directory.
     */
    public boolean init(Parameter param) {
        Parameter.Value dir = param.getParam("MOBVOI_SDS_BASE_DIR");
        if (dir == null || dir.asString() == null || !new File(dir.asString()).isDirectory()) {
            initialised = false;
            return false;
        }
        baseDir = dir.asString();
        initialised = true;
        return true;
    }

    public Parameter getParam(Parameter param) {
        Parameter reply = new Parameter("MOBVOI_SDS_GET_PARAM");
        if (initialised && param.hasParam("MOBVOI_SDS_AVAIL_SERVICES")) {
            StringVector names = new StringVector();
            names.add("MOBVOI_SDS_OFFLINE_ASR");
            reply.setParam("MOBVOI_SDS_AVAIL_SERVICES", names);
        }
        return reply;
    }

    public Service getService(String name) {
        if (!initialised) {
            return null;
        }
        Service service = services.get(name);
        if (service == null) {
            service = new Service(name);
            services.put(name, service);
        }
        return service;
    }

    public String getBaseDir() {
        return baseDir;
    }
}
