package Utils;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.net.Uri;

public class ImageUtils {
    /**
     * The media store's album-art URI of that album.
     */
    public static String getImagePath(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId).toString();
    }

    /**
     * A new bitmap: the input shrunk to 1/scale of its size, then box-blurred over radius pixels,
     * first along the rows, then along the columns.
     */
    public static Bitmap fastblur(Bitmap bitmap, int scale, int radius) {
        int w = Math.max(1, bitmap.getWidth() / scale);
        int h = Math.max(1, bitmap.getHeight() / scale);
        Bitmap blurred = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pix = new int[w * h];
        blurred.getPixels(pix, 0, w, 0, 0, w, h);
        blurLines(pix, h, w, w, 1, radius);
        blurLines(pix, w, h, 1, w, radius);
        blurred.setPixels(pix, 0, w, 0, 0, w, h);
        return blurred;
    }

    /**
     * Averages each pixel of lines lines of len pixels with its neighbours up to radius away.
     * Lines start lineStep apart and their pixels are step apart in pix.
     */
    static void blurLines(int[] pix, int lines, int len, int lineStep, int step, int radius) {
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                line[i] = pix[l * lineStep + i * step];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    a += line[k] >>> 24;
                    r += (line[k] >> 16) & 0xff;
                    g += (line[k] >> 8) & 0xff;
                    b += line[k] & 0xff;
                }
                pix[l * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
