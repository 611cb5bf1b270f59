package com.lorvatec.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Reads the colours of a picture for the screen around it.
 */
public class ColorCaptureUtil {

    /**
     * The number of horizontal bands the picture is split into.
     */
    private static final int BANDS = 10;
    private final Handler handler;

    public ColorCaptureUtil(Handler handler) {
        this.handler = handler;
    }

    /**
     * Sends message 1 to the handler with an ArrayList&lt;Integer&gt; of the average colour of each
     * horizontal band of the bitmap, from top to bottom (so the last is the bottom edge's colour).
     */
    public void getBitmapColors(Bitmap bitmap) {
        ArrayList<Integer> colors = new ArrayList<>();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bands = Math.min(BANDS, height);
        int xStep = Math.max(1, width / 50);
        for (int band = 0; band < bands; band++) {
            int top = band * height / bands;
            int bottom = (band + 1) * height / bands;
            int yStep = Math.max(1, (bottom - top) / 10);
            long r = 0, g = 0, b = 0, n = 0;
            for (int y = top; y < bottom; y += yStep) {
                for (int x = 0; x < width; x += xStep) {
                    int pixel = bitmap.getPixel(x, y);
                    r += Color.red(pixel);
                    g += Color.green(pixel);
                    b += Color.blue(pixel);
                    n++;
                }
            }
            colors.add(Color.rgb((int) (r / n), (int) (g / n), (int) (b / n)));
        }
        handler.obtainMessage(1, colors).sendToTarget();
    }
}
