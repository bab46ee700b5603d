/*
 * Turns a ZXing BitMatrix into an ARGB_8888 Bitmap of the same size, painting set modules black
 * and clear ones white.
 */
package solvotor.pro.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.common.BitMatrix;

public class QRCodeUtils {

    public static Bitmap createQrBitmap(BitMatrix bitmatrix){

        int w = bitmatrix.getWidth();
        int h = bitmatrix.getHeight();
        int[] pixels = new int[w * h];

        for (int y = 0; y < h; y++) {
            // Pixels are stored row by row: in a 25-wide matrix, cell (3, 2) lands at 2*25+3 = 53.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = bitmatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        Bitmap qrBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        qrBitmap.setPixels(pixels, 0, w , 0, 0, w, h);

        return qrBitmap;
    }
}
