/*
 * Sends HTTP requests over HttpURLConnection and returns the response body as a string, or null
 * when the request fails. The parameter-based GET and form POST variants all funnel into
 * sendRequest, which turns a parameter map into an encoded query through buildQuery and, when
 * asked, appends a digest from buildSignature computed over the sorted raw parameters. post sends
 * a ready byte body with extra headers for key, timestamp, context and config, and
 * resolveRedirects follows redirects by hand to judge whether a URL resolves. Each request opens
 * its own connection and releases it in a finally block, so no connection state is shared between
 * calls.
 */
package com.xiaomi.onetrack.net;

import android.text.TextUtils;

import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.crypto.DigestUtil;
import com.xiaomi.onetrack.crypto.KeyManager;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import ijiami_1011.s.s.s;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class HttpHelper {
    private static String LOG_TAG = s.d(new byte[]{}, "");
    /**
     * The connect and read limits (10 s and 15 s) are written as literals in each request method
     * rather than read from these constants, so changing them here alone changes no request.
     */
    public static final int CONNECT_TIMEOUT_MS = 10000;
    public static final String HEADER_CONTEXT_INFO;
    public static final String HEADER_CONFIG;
    public static final String HEADER_FLAG;
    public static final String HEADER_TIMESTAMP;
    public static final String HEADER_KEY;
    private static final String METHOD_GET = s.d(new byte[]{}, "");
    private static final String METHOD_POST = s.d(new byte[]{}, "");
    public static final int READ_TIMEOUT_MS = 15000;
    /**
     * Matches the literal 3 that resolveRedirects compares redirectCount against.
     */
    private static final int MAX_REDIRECTS = 3;
    private static final String PARAM_SEPARATOR = s.d(new byte[]{}, "");
    private static final String KEY_VALUE_SEPARATOR = s.d(new byte[]{}, "");
    private static final String CHARSET = s.d(new byte[]{}, "");
    private static final String SIGN_SUFFIX = s.d(new byte[]{}, "");

    static {
        HEADER_KEY = s.d(new byte[]{}, "");
        HEADER_TIMESTAMP = s.d(new byte[]{}, "");
        HEADER_CONTEXT_INFO = s.d(new byte[]{}, "");
        HEADER_CONFIG = s.d(new byte[]{}, "");
        HEADER_FLAG = s.d(new byte[]{}, "");
    }

    /**
     * Static-only utility; the private constructor keeps it from being instantiated.
     */
    private HttpHelper() {
    }

    /**
     * Plain GET with no parameters and no signature.
     */
    public static String get(String url) {
        return getWithParams(url, null, false);
    }

    /**
     * Shared path for the parameter-based GET and POST calls. Any exception, including the
     * IOException that HttpURLConnection throws from getInputStream for error statuses, is logged
     * and turned into a null result, and the streams and connection are released in finally
     * whatever happens.
     */
    private static String sendRequest(String method, String url, Map<String, String> params, boolean needSignature) {
        HttpURLConnection conn = null;
        OutputStream outStream = null;
        InputStream is = null;
        try {
            String paramsStr;
            // A null map sends no parameters at all, so no signature is added even when
            // needSignature is true.
            if (params == null) {
                paramsStr = null;
            } else {
                paramsStr = buildQuery(params, needSignature);
            }
            // GET carries the parameters in the URL, POST sends them as the body
            String urlStr = url;
            if (METHOD_GET.equals(method) && paramsStr != null) {
                urlStr = url + s.d(new byte[]{10, 21}, "") + paramsStr;
            }
            conn = (HttpURLConnection) new URL(urlStr).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            if (METHOD_GET.equals(method)) {
                conn.setRequestMethod(METHOD_GET);
            } else if (METHOD_POST.equals(method) && paramsStr != null) {
                conn.setRequestMethod(METHOD_POST);
                conn.setRequestProperty(s.d(new byte[]{122, 89, 87, 69, 4, 13, 21, 73, 50, 27, 65, 0}, ""), s.d(new byte[]{82, 17, 72, 9, 11, 6, 0, 16, 15, 13, 95, 74, 75, 76, 79, 18, 21, 72, 7, 11, 20, 15, 28, 16, 65, 13, 93, 11, 1, 10, 5, 1, 2}, ""));
                conn.setDoOutput(true);
                // The query is encoded with the same charset used for URL-encoding and for
                // decoding the reply.
                byte[] encodeBytes = paramsStr.getBytes(CHARSET);
                outStream = conn.getOutputStream();
                outStream.write(encodeBytes, 0, encodeBytes.length);
                outStream.flush();
            }
            // Reading the status sends the request; the code is only logged, and the body is read
            // whatever its value.
            int responseCode = conn.getResponseCode();
            is = conn.getInputStream();
            byte[] responseData = IoUtils.toByteArray(is);
            Logger2.debug(LOG_TAG, String.format(s.d(new byte[]{}, ""), url, Integer.valueOf(responseCode)));
            return new String(responseData, CHARSET);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, s.d(new byte[]{124, 71, 18, 21, 52, 22, 8, 8, 21, 66, 97, 42, 103, 103, 70, -127, -39, -24, -123, -40, -58, -121, -115, -25, -47, -117, -34}, ""), e);
            return null;
        } finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(outStream);
            IoUtils.disconnect(conn);
        }
    }

    /**
     * The two-argument form signs the parameters by default.
     */
    public static String getWithParams(String url, Map<String, String> params) {
        return getWithParams(url, params, true);
    }

    public static String getWithParams(String url, Map<String, String> params, boolean needSignature) {
        return sendRequest(METHOD_GET, url, params, needSignature);
    }

    /**
     * Sends a prebuilt body with the shared key, the current time in milliseconds, request context
     * and config as headers. Only IOException is caught, so a runtime exception, such as one from
     * a null json array, reaches the caller instead of yielding null.
     */
    public static String post(String url, byte[] json) {
        HttpURLConnection conn = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            Logger2.debug(LOG_TAG, s.d(new byte[]{}, "") + url + s.d(new byte[]{}, "") + json.length);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod(METHOD_POST);
            conn.setRequestProperty(s.d(new byte[]{}, ""), s.d(new byte[]{}, ""));
            // The key array needs at least two entries, or an ArrayIndexOutOfBoundsException
            // escapes, since it is not an IOException.
            String token = KeyManager.getInstance().getKeys()[1];
            conn.setRequestProperty(HEADER_KEY, token);
            conn.setRequestProperty(HEADER_TIMESTAMP, Long.toString(System.currentTimeMillis()));
            conn.setRequestProperty(HEADER_CONTEXT_INFO, RequestInfo.build(AppContext.getContext()).toString());
            conn.setRequestProperty(HEADER_CONFIG, AppContext.getConfig());
            conn.setRequestProperty(HEADER_FLAG, s.d(new byte[]{}, ""));
            Logger2.debug(LOG_TAG, s.d(new byte[]{}, "") + token);
            out = conn.getOutputStream();
            out.write(json, 0, json.length);
            out.flush();
            int responseCode = conn.getResponseCode();
            in = conn.getInputStream();
            byte[] responseData = IoUtils.toByteArray(in);
            Logger2.debug(LOG_TAG, String.format(s.d(new byte[]{}, ""), url, Integer.valueOf(responseCode)));
            return new String(responseData, CHARSET);
        } catch (IOException e) {
            Logger2.error(LOG_TAG, String.format(s.d(new byte[]{}, ""), url, e.getMessage()));
            return null;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            IoUtils.disconnect(conn);
        }
    }

    /**
     * Sorts the keys so the digest does not depend on map order, concatenates each non-empty key
     * with its raw, unencoded value, appends a fixed suffix and digests the result. For {b=2, a=1}
     * the input is "a1b2" followed by the suffix. A null value appends the text "null", and a null
     * map digests the suffix alone.
     */
    public static String buildSignature(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            ArrayList<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    sb.append(key);
                    sb.append(params.get(key));
                }
            }
        }
        sb.append(SIGN_SUFFIX);
        return DigestUtil.digest(sb.toString());
    }

    /**
     * Builds key=value pairs in the map's own iteration order, URL-encoding both sides and
     * skipping empty keys; separators go only between pairs. The signature pair comes last, and
     * buildSignature applies the same empty-key filter to the same map.
     */
    private static String buildQuery(Map<String, String> params, boolean needSignature) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())) {
                    if (sb.length() > 0) {
                        sb.append(PARAM_SEPARATOR);
                    }
                    sb.append(URLEncoder.encode(entry.getKey(), CHARSET));
                    sb.append(KEY_VALUE_SEPARATOR);
                    sb.append(URLEncoder.encode(entry.getValue() == null ? s.d(new byte[]{}, "") : entry.getValue(), CHARSET));
                }
            }
            if (needSignature) {
                String sp = buildSignature(params);
                if (sb.length() > 0) {
                    sb.append(PARAM_SEPARATOR);
                }
                sb.append(URLEncoder.encode(s.d(new byte[]{}, ""), CHARSET));
                sb.append(KEY_VALUE_SEPARATOR);
                sb.append(URLEncoder.encode(sp, CHARSET));
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            Logger2.error(LOG_TAG, s.d(new byte[]{}, ""));
            return sb.toString();
        }
    }

    public static String postWithParams(String url, Map<String, String> params) {
        return postWithParams(url, params, true);
    }

    /**
     * Sends the parameters as a form-encoded body, signed unless needSignature is false.
     */
    public static String postWithParams(String url, Map<String, String> params, boolean needSignature) {
        return sendRequest(METHOD_POST, url, params, needSignature);
    }

    /**
     * Follows up to three redirects by hand and reports whether the URL resolves. It returns true
     * for an empty URL, for a final status outside 5xx, when yet another redirect would be needed,
     * or for a ProtocolException whose message contains a specific text. It returns false for 5xx
     * and for other exceptions.
     */
    public static boolean resolveRedirects(String shortUrl) {
        if (TextUtils.isEmpty(shortUrl)) {
            Logger2.debug(LOG_TAG, s.d(new byte[]{}, ""));
            return true;
        }
        int responseCode = 0;
        int redirectCount = 0;
        HttpURLConnection conn = null;
        try {
            while (true) {
                // Trace: the original URL answers 302 and the three followed locations also
                // redirect, so redirectCount reaches 3 here and true is returned without a fourth
                // hop.
                if (redirectCount >= 3) {
                    Logger2.debug(LOG_TAG, s.d(new byte[]{}, ""));
                    return true;
                }
                String location = shortUrl;
                // redirects are followed by hand, reading the target from the previous response
                if (responseCode / 100 == 3) {
                    redirectCount++;
                    location = conn.getHeaderField(s.d(new byte[]{}, ""));
                    Logger2.debug(LOG_TAG, s.d(new byte[]{}, "") + location);
                }
                conn = (HttpURLConnection) new URL(location).openConnection();
                // Automatic following is turned off so each hop's status and location can be seen
                // and counted.
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod(METHOD_GET);
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                responseCode = conn.getResponseCode();
                Logger2.debug(LOG_TAG, s.d(new byte[]{}, "") + location + s.d(new byte[]{}, "") + responseCode);
                shortUrl = location;
                if (responseCode / 100 == 3) {
                    continue;
                }
                // server errors count as failure, any other final response as success
                return responseCode / 100 != 5;
            }
        } catch (ProtocolException ae) {
            // Only a ProtocolException whose message holds that text counts as success; an empty
            // message or any other text means failure.
            if (TextUtils.isEmpty(ae.getMessage()) || !ae.getMessage().contains(s.d(new byte[]{}, ""))) {
                return false;
            }
            Logger2.debug(LOG_TAG, s.d(new byte[]{}, ""));
            return true;
        } catch (Exception e) {
            Logger2.error(LOG_TAG, s.d(new byte[]{}, "") + e.getMessage());
            return false;
        } finally {
            // Disconnect errors are swallowed so they cannot replace the value already being
            // returned.
            try {
                IoUtils.disconnect(conn);
            } catch (Exception ignored) {
            }
        }
    }
}
