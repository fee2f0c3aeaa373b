/*
 * Shrinks the part of a background bitmap lying behind a view to one eighth of its size, tints it,
 * blurs it and sets the result as that view's background. applyBlurBackground prepares the small
 * bitmap and hands it to blur. blur runs a horizontal sliding-window pass over every row into
 * separate red, green and blue arrays, then a vertical pass over every column back into the pixel
 * array, so its cost drops with the one-eighth downscale.
 */
package app.weather.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;

public final class BlurUtils {
    public static void applyBlurBackground(Bitmap bgBitmap, View containerView, Context ctx) {
        int bitmapWidth = bgBitmap.getWidth();
        int bitmapHeight = bgBitmap.getHeight();
        // Example: a 1080 by 1920 source gives a 135 by 240 result; the int casts drop any
        // fraction.
        float scaledX = bitmapWidth / 8.0F;
        Bitmap blurResult = Bitmap.createBitmap(
                (int) scaledX, (int) (bitmapHeight / 8.0F), Bitmap.Config.ARGB_8888);
        Canvas canvasObj = new Canvas(blurResult);
        // Translating before scaling maps source point p to (p - viewOrigin) / 8, so the small
        // bitmap starts at the view's own position within the source.
        canvasObj.translate(-containerView.getLeft() / 8.0F, -containerView.getTop() / 8.0F);
        canvasObj.scale(0.125F, 0.125F);
        Paint paintObj = new Paint();
        paintObj.setFlags(2);
        canvasObj.drawBitmap(bgBitmap, 0.0F, 0.0F, paintObj);
        // The tint is painted over the scaled wallpaper before blurring, so it is blurred along
        // with it.
        canvasObj.drawColor(855638016);
        // blur changes this bitmap in place and returns the same object; radius 10 on the
        // downscaled image spans about 80 source pixels.
        blurResult = blur(blurResult, (int) 10.0F);
        // setBackground exists from API 16; older releases take setBackgroundDrawable with the
        // same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            containerView.setBackground(new BitmapDrawable(ctx.getResources(), blurResult));
        } else {
            containerView.setBackgroundDrawable(
                    new BitmapDrawable(ctx.getResources(), blurResult));
        }
    }

    /** A stack blur of the bitmap in place; a radius below 1 gives null. */
    public static Bitmap blur(Bitmap blurResult, int blurRadius) {
        if (blurRadius >= 1) {
            int imgWidth = blurResult.getWidth();
            int imgHeight = blurResult.getHeight();
            int totalPixels = imgWidth * imgHeight;
            int[] colorArray = new int[totalPixels];
            // colorArray is read once here and also receives the final pixels, so each pixel keeps
            // its original alpha byte.
            blurResult.getPixels(colorArray, 0, imgWidth, 0, 0, imgWidth, imgHeight);
            int minX = imgWidth - 1;
            int minY = imgHeight - 1;
            // The window spans 2r+1 pixels; with r = 10 that is 21 cells.
            int kernelSize = (blurRadius << 1) + 1;
            int[] redArray = new int[totalPixels];
            int[] greenArray = new int[totalPixels];
            int[] blueArray = new int[totalPixels];
            int[] clampArray = new int[Math.max(imgWidth, imgHeight)];
            // lookupRadius equals r+1, and the triangular weights 1, 2, ..., r+1, ..., 2, 1 add up
            // to (r+1)^2, which is 121 for r = 10.
            int lookupRadius = kernelSize + 1 >> 1;
            int lookupRadiusSq = lookupRadius * lookupRadius;
            // lookupTable[s] = s / (r+1)^2 turns a weighted channel sum into its average without a
            // division per pixel; the largest possible sum, 255 * 121 for r = 10, stays below the
            // table size of 121 * 256.
            int[] lookupTable = new int[lookupRadiusSq * 256];
            for (int li = 0; li < lookupRadiusSq * 256; li++) {
                lookupTable[li] = li / lookupRadiusSq;
            }
            // buffer is a circular stack of the window's red, green and blue values, shared by all
            // rows; the priming loop refills every cell at the start of each row.
            int[][] buffer = new int[kernelSize][3];
            int radius = blurRadius + 1;
            int pixelIndex = 0;
            for (int rowIter = 0; rowIter < imgHeight; rowIter++) {
                int nextSumR = 0;
                int nextSumG = 0;
                int nextSumB = 0;
                int tempSumR = 0;
                int tempSumG = 0;
                int tempSumB = 0;
                int outputSumR = 0;
                int outputSumG = 0;
                int outputSumB = 0;
                // Primes the window for one row: cell x in -r..r takes the pixel at x clamped to
                // 0..width-1, so the left edge repeats the first pixel. outputSum collects the
                // left half with the centre, tempSum the right half, and nextSum the weighted
                // total.
                for (int x = -blurRadius; x <= blurRadius; x++) {
                    int argb = colorArray[Math.min(minX, Math.max(x, 0)) + pixelIndex];
                    int[] foo = buffer[x + blurRadius];
                    foo[0] = (argb & 0xFF0000) >> 16;
                    foo[1] = (argb & 0xFF00) >> 8;
                    foo[2] = argb & 0xFF;
                    int rbs = radius - Math.abs(x);
                    nextSumR += foo[0] * rbs;
                    nextSumG += foo[1] * rbs;
                    nextSumB += foo[2] * rbs;
                    if (x > 0) {
                        tempSumR += foo[0];
                        tempSumG += foo[1];
                        tempSumB += foo[2];
                    } else {
                        outputSumR += foo[0];
                        outputSumG += foo[1];
                        outputSumB += foo[2];
                    }
                }
                int nextStackIdx = blurRadius;
                for (int x = 0; x < imgWidth; x++) {
                    // nextSum is the weighted sum for pixel x; the steps below slide the window
                    // one pixel right by dropping the left half's total, replacing the oldest cell
                    // with the pixel r+1 to the right and adding the right half's new total.
                    redArray[pixelIndex] = lookupTable[nextSumR];
                    greenArray[pixelIndex] = lookupTable[nextSumG];
                    blueArray[pixelIndex] = lookupTable[nextSumB];
                    nextSumR -= outputSumR;
                    nextSumG -= outputSumG;
                    nextSumB -= outputSumB;
                    int[] stackCell = buffer[(nextStackIdx - blurRadius + kernelSize) % kernelSize];
                    outputSumR -= stackCell[0];
                    outputSumG -= stackCell[1];
                    outputSumB -= stackCell[2];
                    if (rowIter == 0) {
                        // The column offsets min(x+r+1, width-1) are the same for every row, so
                        // they are filled on row 0 and reused; the vertical pass later overwrites
                        // this array with row offsets.
                        clampArray[x] = Math.min(x + blurRadius + 1, minX);
                    }
                    int newPixel = colorArray[clampArray[x] + (rowIter * imgWidth)];
                    stackCell[0] = (newPixel & 0xFF0000) >> 16;
                    stackCell[1] = (newPixel & 0xFF00) >> 8;
                    stackCell[2] = newPixel & 0xFF;
                    tempSumR += stackCell[0];
                    tempSumG += stackCell[1];
                    tempSumB += stackCell[2];
                    nextSumR += tempSumR;
                    nextSumG += tempSumG;
                    nextSumB += tempSumB;
                    // Advancing the stack pointer moves the new centre cell from the incoming
                    // total to the outgoing one.
                    nextStackIdx = (nextStackIdx + 1) % kernelSize;
                    int[] outStack = buffer[nextStackIdx % kernelSize];
                    outputSumR += outStack[0];
                    outputSumG += outStack[1];
                    outputSumB += outStack[2];
                    tempSumR -= outStack[0];
                    tempSumG -= outStack[1];
                    tempSumB -= outStack[2];
                    pixelIndex++;
                }
            }
            // Vertical pass: the same sliding window runs down each column over the horizontally
            // blurred channels. Negative yp is clamped to row 0, and yp stops growing at the last
            // row, so both the top and bottom edges repeat their border pixel.
            for (int x = 0; x < imgWidth; x++) {
                int[][] stack = new int[kernelSize][3];
                int sumR = 0;
                int sumG = 0;
                int sumB = 0;
                int sumInR = 0;
                int sumInG = 0;
                int sumInB = 0;
                int sumOutR = 0;
                int sumOutG = 0;
                int sumOutB = 0;
                int yp = -blurRadius * imgWidth;
                for (int y = -blurRadius; y <= blurRadius; y++) {
                    int rgbIdx = Math.max(0, yp) + x;
                    int[] stackCell = stack[y + blurRadius];
                    stackCell[0] = redArray[rgbIdx];
                    stackCell[1] = greenArray[rgbIdx];
                    stackCell[2] = blueArray[rgbIdx];
                    int rbs = radius - Math.abs(y);
                    sumR += redArray[rgbIdx] * rbs;
                    sumG += greenArray[rgbIdx] * rbs;
                    sumB += blueArray[rgbIdx] * rbs;
                    if (y > 0) {
                        sumInR += stackCell[0];
                        sumInG += stackCell[1];
                        sumInB += stackCell[2];
                    } else {
                        sumOutR += stackCell[0];
                        sumOutG += stackCell[1];
                        sumOutB += stackCell[2];
                    }
                    if (y < minY) {
                        yp += imgWidth;
                    }
                }
                int currentIdx = x;
                int stackPtr2 = blurRadius;
                for (int y = 0; y < imgHeight; y++) {
                    // Keeps the source alpha byte and replaces red, green and blue with the
                    // averages from the lookup table.
                    colorArray[currentIdx] =
                            (colorArray[currentIdx] & 0xFF000000)
                            | (lookupTable[sumR] << 16)
                            | (lookupTable[sumG] << 8)
                            | lookupTable[sumB];
                    sumR -= sumOutR;
                    sumG -= sumOutG;
                    sumB -= sumOutB;
                    int[] stackCell2 = stack[(stackPtr2 - blurRadius + kernelSize) % kernelSize];
                    sumOutR -= stackCell2[0];
                    sumOutG -= stackCell2[1];
                    sumOutB -= stackCell2[2];
                    if (x == 0) {
                        // On column 0 the array is refilled with row start offsets min(y+r+1,
                        // height-1) * width, which every later column reuses.
                        clampArray[y] = Math.min(y + radius, minY) * imgWidth;
                    }
                    int rgbIdx2 = clampArray[y] + x;
                    stackCell2[0] = redArray[rgbIdx2];
                    stackCell2[1] = greenArray[rgbIdx2];
                    stackCell2[2] = blueArray[rgbIdx2];
                    sumInR += redArray[rgbIdx2];
                    sumInG += greenArray[rgbIdx2];
                    sumInB += blueArray[rgbIdx2];
                    sumR += sumInR;
                    sumG += sumInG;
                    sumB += sumInB;
                    stackPtr2 = (stackPtr2 + 1) % kernelSize;
                    int[] stackCell3 = stack[stackPtr2];
                    sumOutR += stackCell3[0];
                    sumOutG += stackCell3[1];
                    sumOutB += stackCell3[2];
                    sumInR -= stackCell3[0];
                    sumInG -= stackCell3[1];
                    sumInB -= stackCell3[2];
                    currentIdx += imgWidth;
                }
            }
            // Writing back needs a mutable bitmap; the one that applyBlurBackground creates with
            // createBitmap is mutable.
            blurResult.setPixels(colorArray, 0, imgWidth, 0, 0, imgWidth, imgHeight);
        } else {
            blurResult = null;
        }
        return blurResult;
    }
}
