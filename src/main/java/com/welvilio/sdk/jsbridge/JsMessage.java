package com.welvilio.sdk.jsbridge;

/** A message a web page sent through the agent's JS bridge: a typed payload. */
public class JsMessage {

    public static class Payload {
        private final String type;
        private final String data;

        public Payload(String type, String data) {
            this.type = type;
            this.data = data;
        }

        public String getType() {
            return type;
        }

        public String getData() {
            return data;
        }
    }

    private final Payload payload;

    public JsMessage(Payload payload) {
        this.payload = payload;
    }

    public Payload getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return payload == null ? "JsMessage{}" : "JsMessage{" + payload.getType() + ": " + payload.getData() + '}';
    }
}
