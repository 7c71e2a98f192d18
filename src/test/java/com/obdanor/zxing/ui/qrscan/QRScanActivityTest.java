/*
 * Checks QRScanActivity's static decode on a generated QR bitmap and on a blank one. The first
 * must yield the encoded text and the QR format; the second must yield no record.
 */
package com.obdanor.zxing.ui.qrscan;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obdanor.zxing.bingoogolapple.core.ScanRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Native graphics mode makes setPixel and the decoder work on real pixel data rather than on a
 * simulated bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRScanActivityTest {

    /**
     * Renders text as a 200x200 QR bitmap by copying each BitMatrix cell: set bits become black
     * pixels and the rest become white.
     */
    private static Bitmap qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void decodesCodeOfPictureAndNothingOfBlankOne() throws Exception {
        // blockingGet waits on decode's asynchronous result; the record carries both the decoded
        // text and the barcode format.
        ScanRecord record = QRScanActivity.decode(qrImage("https://shop.example/item/42")).blockingGet();
        assertEquals("https://shop.example/item/42", record.text);
        assertEquals(BarcodeFormat.QR_CODE, record.format);

        Bitmap blank = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // A plain white 50x50 image holds no code, so decode finishes without a record and
        // blockingGet gives null.
        assertNull(QRScanActivity.decode(blank).blockingGet());
    }
}
