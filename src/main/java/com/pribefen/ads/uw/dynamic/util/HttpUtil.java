package com.pribefen.ads.uw.dynamic.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtil {

    private static final String TAG = "DynamicHttpUtil";
    private static final int CONNECT_TIMEOUT = 5000;
    private static final int READ_TIMEOUT = 10000;
    private static final int BUFFER_SIZE = 8192;

    private static void applyCommonHeaders(HttpURLConnection conn) {
        conn.setRequestProperty("accept", "*/*");
        conn.setRequestProperty("Connection", "close");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("apiVersion", "4.4");
        conn.setRequestProperty("sdkVersion", "29201");
    }

    /**
     * 同步 GET，适用于后台线程。
     */
    public static Response get(String urlString) {
        if (urlString == null || urlString.isEmpty()) {
            return new Response(-1, "");
        }

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urlString).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoInput(true);
            applyCommonHeaders(conn);

            int code = conn.getResponseCode();
            return new Response(code, readBody(conn));
        }catch (Throwable t){
            return new Response(-1, "");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 同步 POST，body 为 JSON 字符串，适用于后台线程。
     */
    public static Response post(String urlString, String body) {
        if (urlString == null || urlString.isEmpty()) {
            return new Response(-1, "");
        }

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urlString).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            applyCommonHeaders(conn);

            if (body != null && !body.isEmpty()) {
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(body.getBytes(StandardCharsets.UTF_8));
                    os.flush();
                }
            }

            int code = conn.getResponseCode();
            return new Response(code, readBody(conn));
        }catch (Throwable t){
            return new Response(-1, "");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readBody(HttpURLConnection conn) {
        InputStream is;
        try {
            is = conn.getInputStream();
        } catch (Throwable t) {
            is = conn.getErrorStream();
        }
        if (is == null) {
            return "";
        }
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toString("UTF-8");
        } catch (Throwable e) {
            return "";
        } finally {
            try {
                is.close();
            } catch (Throwable t) {
                // ignore
            }
        }
    }

    /**
     * HTTP 响应结果。
     */
    public static class Response {
        public final int code;
        public final String body;
        public final boolean success;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
            this.success = code >= 200 && code < 300;
        }
    }
}
