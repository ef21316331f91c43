package net.braberia.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The older scanner's reading of a code from a picture, through the served ZXing core. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarCodeReaderTest {

    private static Bitmap image(BitMatrix m) {
        Bitmap b = Bitmap.createBitmap(m.getWidth() + 40, m.getHeight() + 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) if (m.get(x, y)) b.setPixel(x + 20, y + 20, Color.BLACK);
        }
        return b;
    }

    @Test
    public void readsTheIsbnBarcodeAndTheQrCodeOfAPicture() throws Exception {
        BarCodeReader reader = new BarCodeReader();
        Result isbn = reader.read(null, image(new EAN13Writer().encode("9787107000010", BarcodeFormat.EAN_13, 400, 160)),
                null, 0, 0, 0);
        assertEquals("9787107000010", isbn.getText());
        Result qr = reader.read(null, image(new QRCodeWriter().encode("book:101", BarcodeFormat.QR_CODE, 300, 300)),
                null, 0, 0, 0);
        assertEquals("book:101", qr.getText());
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertNull(reader.read(null, blank, null, 0, 0, 0));
    }
}
