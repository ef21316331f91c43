/*
 * STAND-IN for the camera device, which isn't here: the picture that the camera stand-ins (the camera cores of
 * net.pellazo and net.braberia, cameraview, the scanners) hand the app is the image file that a run supplies with
 * the system property o5wang.camera.image (a path; a test may set it with setImage), else a blank white picture.
 * A scanner reads the code in that picture through the served ZXing core.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;

public final class StandInCamera {

    public static final String PROPERTY = "o5wang.camera.image";

    private StandInCamera() {
    }

    /** Supplies the picture that the camera takes from now on (a path of an image file; null: a blank picture). */
    public static void setImage(String path) {
        if (path == null) System.clearProperty(PROPERTY);
        else System.setProperty(PROPERTY, path);
    }

    /** The picture in front of the camera: the supplied image, else a blank picture of the given size. */
    public static Bitmap picture(int width, int height) {
        String path = System.getProperty(PROPERTY, "");
        Bitmap b = null;
        if (!path.isEmpty()) {
            try {
                // read as bytes: the host's BitmapFactory.decodeFile reaches into JDK internals that it may not open
                byte[] data = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path));
                b = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (java.io.IOException e) {
                // no such picture: a blank one
            }
        }
        if (b != null) return b;
        b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        return b;
    }

    /** The picture as the JPEG bytes that a camera hands over. */
    public static byte[] jpeg(int width, int height) {
        Bitmap b = picture(width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        b.recycle();
        return out.toByteArray();
    }

    /** The barcode or QR code in the picture, read by ZXing, or null where there is none. */
    public static Result scan() {
        Bitmap b = picture(640, 480);
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))));
        } catch (Exception e) {
            return null;
        }
    }
}
