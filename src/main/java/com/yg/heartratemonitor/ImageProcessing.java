/*
 * Measures how red a camera preview frame is. The frame bytes go through a per-pixel YUV-to-RGB
 * conversion, only the red byte of each pixel is summed, and the public method divides that sum by
 * the pixel count.
 */
package com.yg.heartratemonitor;

public abstract class ImageProcessing {
    // Converts each pixel of a YUV420SP frame to RGB and sums the red channel.
    private static int decodeYUV420SPtoRedSum(
            byte[] yuv420sp, int width, int height) {
        if (yuv420sp == null)
            return 0;
        final int frameSize = width * height;
        int sum = 0;
        for (int j = 0, yp = 0; j < height; j++) {
            // Chroma starts after the width*height luma bytes, with one row of interleaved V,U
            // pairs serving two luma rows (j >> 1).
            int uvp = frameSize + (j >> 1) * width, u = 0, v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & yuv420sp[yp]) - 16;
                if (y < 0) {
                    y = 0;
                }
                // A V,U pair is read on even columns only and reused for the next pixel.
                if ((i & 1) == 0) {
                    v = (0xff & yuv420sp[uvp++]) - 128;
                    u = (0xff & yuv420sp[uvp++]) - 128;
                }
                int y1192 = 1192 * y;
                int r = (y1192 + 1634 * v);
                int g = (y1192 - 833 * v - 400 * u);
                int b = (y1192 + 2066 * u);
                // Clamping to 0..262143 keeps each channel within 18 bits before it is packed.
                r = (r < 0) ? 0 : ((r > 262143) ? 262143 : r);
                g = (g < 0) ? 0 : ((g > 262143) ? 262143 : g);
                b = (b < 0) ? 0 : ((b > 262143) ? 262143 : b);
                // The top 8 of the 18 red bits land in bits 16..23; for r = 262143, (r << 6) &
                // 0xff0000 is 0xff0000, so red is 255.
                int pixel = 0xff000000 | ((r << 6) & 0xff0000)
                        | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
                int red = (pixel >> 16) & 0xff;
                sum += red;
            }
        }
        return sum;
    }
    public static int decodeYUV420SPtoRedAvg(
            byte[] yuv420sp, int width, int height) {
        if (yuv420sp == null)
            return 0;
        final int frameSize = width * height;
        int sum = decodeYUV420SPtoRedSum(yuv420sp, width, height);
        // Integer division gives the mean red value, 0..255, truncated.
        return (sum / frameSize);
    }
}
