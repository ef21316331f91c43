/*
 * Chooses the server host used for requests and web pages, and tells whether a URL or host belongs
 * to the app's domains. Three static values decide the host: an override server string wins when
 * non-null; otherwise a flag set by changeServer switches every host accessor and replaceUrl to
 * the alternate host; otherwise the primary host is used. modify rewrites cookies to match
 * whichever host is current, and the page helpers append fixed paths to host().
 */
package com.taltetia.common.config;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

import okhttp3.Cookie;

public class HttpConfig {

    private static final String DOMAIN = "textbook.example";
    private static final String HOST_NO_PROTOCOL = "handler." + DOMAIN;
    public static final String HOST = "http://" + HOST_NO_PROTOCOL;
    private static final String HOSTS = "https://" + HOST_NO_PROTOCOL;

    private static final String ALTER_DOMAIN = "mirror-pics.example";
    private static final String ALTER_HOST_NO_PROTOCOL = "handler.mirror-pics-alt.example";
    private static final String ALTER_HOST = "http://" + ALTER_HOST_NO_PROTOCOL;
    private static final String ALTER_HOSTS = "https://" + ALTER_HOST_NO_PROTOCOL;

    /**
     * Only changeServer sets this, and no method here clears it, so the switch holds for the rest
     * of the process.
     */
    private static boolean mAlterServer;

    /**
     * A server that a run or a test points the app at (for example the stand-in on this machine,
     * "http://127.0.0.1:8099"), read from the system property o5wang.server or set before the
     * first request; null keeps the coded hosts.
     */
    private static String sServer = System.getProperty("o5wang.server");

    public static void setServer(String url) {
        sServer = url;
    }

    public static void changeServer() {
        mAlterServer = true;
    }

    /**
     * Exact match against the two request hosts only, unlike domainMatch, which also accepts
     * subdomains.
     */
    public static boolean appDomains(String host) {
        return TextUtils.equals(host, HOST_NO_PROTOCOL) || TextUtils.equals(host, ALTER_HOST_NO_PROTOCOL);
    }

    public static boolean belong(String url) {
        return domainMatch(url);
    }

    public static boolean domainMatch(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return hostInDomain(host, DOMAIN) || hostInDomain(host, ALTER_DOMAIN);
    }

    private static boolean hostInDomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    public static String host() {
        if (sServer != null) return sServer;
        return mAlterServer ? ALTER_HOST : HOST;
    }

    public static String hostNOProtocal() {
        if (sServer != null) return Uri.parse(sServer).getHost();
        return mAlterServer ? ALTER_HOST_NO_PROTOCOL : HOST_NO_PROTOCOL;
    }

    /**
     * Like host() but with https; an override is returned unchanged whatever its scheme.
     */
    public static String hosts() {
        if (sServer != null) return sServer;
        return mAlterServer ? ALTER_HOSTS : HOSTS;
    }

    /**
     * Rebuilds the cookie for the current server host, keeping its other attributes.
     */
    public static Cookie modify(Cookie cookie) {
        // A cookie already scoped to the current host is returned as is; otherwise a copy is built
        // with the domain replaced.
        String host = hostNOProtocal();
        if (TextUtils.equals(host, cookie.domain())) {
            return cookie;
        }

        Cookie.Builder builder = new Cookie.Builder().
                name(cookie.name()).
                path(cookie.path()).
                value(cookie.value()).
                domain(host);
        // Expiry is copied only for persistent cookies, so session cookies stay session cookies;
        // hostOnlyDomain keeps host-only scope on the new host.
        if (cookie.persistent()) builder.expiresAt(cookie.expiresAt());
        if (cookie.hostOnly()) builder.hostOnlyDomain(host);
        if (cookie.httpOnly()) builder.httpOnly();
        if (cookie.secure()) builder.secure();

        return builder.build();

    }

    public static boolean serverChanged() {
        return mAlterServer;
    }

    /**
     * Rewrites only when the alternate flag is set; the override server is not applied here.
     */
    public static String replaceUrl(String url) {
        if (mAlterServer) {
            return url.replace(HOST_NO_PROTOCOL, ALTER_HOST_NO_PROTOCOL);
        }

        return url;
    }

    /**
     * Swaps primary and alternate hosts in either direction regardless of the flag; the primary
     * host is checked first, and a URL containing neither is returned unchanged.
     */
    public static String anotherUrl(String url) {
        if (url.contains(HOST_NO_PROTOCOL)) {
            return url.replace(HOST_NO_PROTOCOL, ALTER_HOST_NO_PROTOCOL);
        }

        if (url.contains(ALTER_HOST_NO_PROTOCOL)) {
            return url.replace(ALTER_HOST_NO_PROTOCOL, HOST_NO_PROTOCOL);
        }

        return url;
    }

    /**
     * Page URLs follow host(), so they use the override or alternate host when one applies.
     */
    public static String privacyAgreement() {
        return host() + "/about/zyjl_privacy/";
    }

    public static String privacyAgreementChild() {
        return host() + "/about/zyjl_privacy_child/";
    }

    public static String thirdPartInfoList() {
        return host() + "/about/third_party/";
    }

    public static String userAgreement() {
        return host() + "/about/user/";
    }

    public static String removeUser() {
        return host() + "/about/remove_user/";
    }

    public static String eveningNurseryCardUserAgreement() {
        return host() + "/about/agreement_cards/";
    }
}
