// Stand-in for Tencent Cloud COS SDK: sends the multipart-upload requests of the COS XML API over HTTP.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CosXmlService {
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public String objectUrl(String bucket, String key) {
        String path = key.startsWith("/") ? key.substring(1) : key;
        return config.getEndpoint() + "/" + bucket + "/" + path;
    }

    /** InitiateMultipartUpload: returns the new upload id. */
    public String initMultipartUpload(String bucket, String key) throws CosXmlClientException, CosXmlServiceException {
        String xml = request("POST", objectUrl(bucket, key) + "?uploads", null, null);
        return tag(xml, "UploadId");
    }

    /** ListParts: the parts already stored for an upload, as part number to {size, ETag}. */
    public Map<Integer, String[]> listParts(String bucket, String key, String uploadId) throws CosXmlClientException, CosXmlServiceException {
        String xml = request("GET", objectUrl(bucket, key) + "?uploadId=" + encode(uploadId), null, null);
        Map<Integer, String[]> parts = new TreeMap<>();
        Matcher m = Pattern.compile("<Part>(.*?)</Part>", Pattern.DOTALL).matcher(xml);
        while (m.find()) {
            parts.put(Integer.parseInt(tag(m.group(1), "PartNumber")),
                    new String[]{tag(m.group(1), "Size"), tag(m.group(1), "ETag").replace("&quot;", "").replace("\"", "")});
        }
        return parts;
    }

    /** UploadPart: returns the part's ETag. */
    public String uploadPart(String bucket, String key, String uploadId, int partNumber, byte[] data) throws CosXmlClientException, CosXmlServiceException {
        String[] etag = new String[1];
        request("PUT", objectUrl(bucket, key) + "?partNumber=" + partNumber + "&uploadId=" + encode(uploadId), data, etag);
        return etag[0] == null ? "" : etag[0].replace("\"", "");
    }

    /** CompleteMultipartUpload with the ETags of parts 1..n in order. */
    public void completeMultiUpload(String bucket, String key, String uploadId, Map<Integer, String> partETags) throws CosXmlClientException, CosXmlServiceException {
        StringBuilder body = new StringBuilder("<CompleteMultipartUpload>");
        for (Map.Entry<Integer, String> part : partETags.entrySet()) {
            body.append("<Part><PartNumber>").append(part.getKey()).append("</PartNumber><ETag>\"")
                    .append(part.getValue()).append("\"</ETag></Part>");
        }
        body.append("</CompleteMultipartUpload>");
        request("POST", objectUrl(bucket, key) + "?uploadId=" + encode(uploadId), body.toString().getBytes(), null);
    }

    private String request(String method, String url, byte[] body, String[] etagOut) throws CosXmlClientException, CosXmlServiceException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            QCloudLifecycleCredentials credentials = credentialProvider == null ? null : credentialProvider.getCredentials();
            if (credentials != null) {
                conn.setRequestProperty("Authorization", "q-ak=" + credentials.getSecretId());
                if (credentials.getToken() != null) {
                    conn.setRequestProperty("x-cos-security-token", credentials.getToken());
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = conn.getResponseCode();
            String text = read(status >= 400 ? conn.getErrorStream() : conn.getInputStream());
            if (status >= 300) {
                throw new CosXmlServiceException(status, text);
            }
            if (etagOut != null) {
                etagOut[0] = conn.getHeaderField("ETag");
            }
            return text;
        } catch (IOException e) {
            throw new CosXmlClientException(e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static String tag(String xml, String name) throws CosXmlServiceException {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        if (!m.find()) {
            throw new CosXmlServiceException(200, "no <" + name + "> in reply: " + xml);
        }
        return m.group(1).trim();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }
}
