/*
 * STAND-IN for the display surface behind a TextureView in the host (Robolectric's ShadowTextureView, which makes no
 * texture layer, so the surface never appears): at the first draw after the view is attached with a size, it makes
 * the view's SurfaceTexture and tells the view's listener that it is available, as a device's does, so that a video
 * player (cn.jzvd's JZTextureView, in com.taltetia.common.video.VideoPlayer) prepares there. Its picture is black: the
 * host's player decodes no frames (Robolectric draws a texture view as an opaque, unpainted layer).
 * Registered in robolectric.properties.
 */
package standin;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.ViewTreeObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(TextureView.class)
public class StandInTextureViewShadow extends ShadowTextureView {

    @RealObject
    private TextureView view;

    @Implementation
    protected void onAttachedToWindow() {
        reflector(Attach.class, view).onAttachedToWindow();
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view.isAttachedToWindow() && (view.getWidth() == 0 || view.getHeight() == 0)) return true;
                observer.removeOnPreDrawListener(this);
                if (view.isAttachedToWindow() && view.getSurfaceTexture() == null) {
                    SurfaceTexture surface = new SurfaceTexture(false);
                    surface.setDefaultBufferSize(view.getWidth(), view.getHeight());
                    view.setSurfaceTexture(surface);
                    TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
                    if (listener != null) listener.onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
                }
                return true;
            }
        });
    }

    @Implementation
    protected void draw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
    }

    @ForType(TextureView.class)
    interface Attach {
        @Direct
        void onAttachedToWindow();
    }
}
