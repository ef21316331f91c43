/*
 * STAND-IN for a WebView's frame in the host (Robolectric's ShadowWebView, whose provider never sets the frame it is
 * laid out in, so the view stays 0x0): the frame is set as View sets it, as the WebView provider does on a device, so
 * that a page snapshot (PixelCopy of the WebView's visible rect) finds it on screen. Registered in robolectric.properties.
 * A host that the code names and that a run points at the server stand-in (pointHosts, as HttpConfig's setting does for
 * the app's own hosts) loads from that server: the URL goes there with its path and query, and once the server has
 * answered the page, the web view's client hears it start and finish, as on a device.
 */
package standin;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(WebView.class)
public class StandInWebViewShadow extends ShadowWebView {

    /** The hosts pointed at a server: host → the server's URL (http://127.0.0.1:port). */
    private static final Map<String, String> HOSTS = new ConcurrentHashMap<>();

    @RealObject
    private WebView view;

    /** Points the hosts at the server: a page at one of them loads from it. */
    public static void pointHosts(String server, String... hosts) {
        for (String host : hosts) HOSTS.put(host, server);
    }

    @Implementation
    protected void loadUrl(String url, Map<String, String> headers) {
        Uri uri = Uri.parse(String.valueOf(url));
        String server = uri.getHost() == null ? null : HOSTS.get(uri.getHost());
        if (server == null) {
            super.loadUrl(url, headers);
            return;
        }
        String at = server + uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
        super.loadUrl(at, headers);
        WebViewClient client = getWebViewClient();
        if (client != null && served(at)) {
            new Handler(Looper.getMainLooper()).post(() -> {
                client.onPageStarted(view, at, null);
                client.onPageFinished(view, at);
            });
        }
    }

    private static boolean served(String url) {
        try {
            return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewFrame.class, view).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
