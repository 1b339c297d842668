package com.welvilio.sdk.core;

import com.welvilio.sdk.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends the agent's data to the collector over HTTP. */
public class Uploader {
    private static final int TIMEOUT_MS = 5000;

    /** The boundary the agent's multipart payloads are built with. */
    public static final String MULTIPART_BOUNDARY = "session_replay_data";

    /**
     * Posts a multipart payload, with uuid as its request id (the same on every retry). Returns
     * the response body, or null when the collector answered with an error status.
     */
    public byte[] upload(byte[] payload, String url, String uuid) throws IOException {
        return post(url + (url.contains("?") ? "&" : "?") + "requestId=" + uuid,
                "multipart/form-data; boundary=" + MULTIPART_BOUNDARY, payload);
    }

    /** Posts a JSON text; returns the response body, or null on an error status. */
    public byte[] postJson(String url, String json) throws IOException {
        return post(url, "application/json; charset=utf-8", json.getBytes("UTF-8"));
    }

    public byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            return readResponse(connection);
        } finally {
            connection.disconnect();
        }
    }

    private byte[] post(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", contentType);
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            return readResponse(connection);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readResponse(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            return FileUtils.readAll(in);
        }
    }
}
