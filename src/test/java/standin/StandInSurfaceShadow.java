/*
 * STAND-IN for the display surface behind a SurfaceView in the host (Robolectric's ShadowSurfaceView, whose surface
 * never appears): once the view is attached its surface is created and sized, as on a device, so that a camera
 * preview (com.draravik.camera.CameraPreview) opens the camera there, and the holder hands out a valid Surface from
 * then on, as a device's does (a video player, com.fenledex.jj.act.PlaybackActivity, checks it before it starts).
 * Registered in robolectric.properties.
 */
package standin;

import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

@Implements(SurfaceView.class)
public class StandInSurfaceShadow extends ShadowSurfaceView {

    @RealObject
    private SurfaceView view;

    private final Holder holder = new Holder();

    /** The fake holder, with the surface that the view's creation makes (none before): a buffer queue of its size. */
    static class Holder extends FakeSurfaceHolder {
        ImageReader buffers;

        @Override
        public Surface getSurface() {
            return buffers == null ? null : buffers.getSurface();
        }
    }

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    @Override
    @Implementation
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (holder.buffers == null) {
                holder.buffers = ImageReader.newInstance(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                        PixelFormat.RGBA_8888, 2);
            }
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1));
        });
    }
}
