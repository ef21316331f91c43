/*
 * STAND-IN for a WebView's frame in the host (Robolectric's ShadowWebView, whose provider never sets the frame it is
 * laid out in, so the view stays 0x0): the frame is set as View sets it, as the WebView provider does on a device, so
 * that a page snapshot (PixelCopy of the WebView's visible rect) finds it on screen. Registered in robolectric.properties.
 */
package standin;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(WebView.class)
public class StandInWebViewShadow extends ShadowWebView {

    @RealObject
    private WebView view;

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
