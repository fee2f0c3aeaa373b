package iconshape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.taboola.android.utils.IconScaleNormalizer;

/**
 * Draws icons into the chosen shape.
 */
public class IconShapeHelper {
    /**
     * One outline shared by all helpers, guarded by the class lock.
     */
    private static String sShape;
    private static Path sPath;

    private final int mSize;

    public IconShapeHelper(Context context, int size) {
        // Non-positive size falls back to 48 dp: 144 pixels at density 3.
        mSize = size > 0 ? size : Math.round(48 * context.getResources().getDisplayMetrics().density);
    }

    /** Forgets the shape's outline, so the next icon takes the shape chosen now. */
    public static synchronized void resetShape() {
        sShape = null;
        sPath = null;
    }

    /** The outline of the shape in a square of the given size. */
    public static synchronized Path getShapePath(String shape, int size) {
        // Rebuilt only after resetShape or when the shape name changes; shape must not be null.
        if (sPath == null || !shape.equals(sShape)) {
            sShape = shape;
            sPath = outline(shape, size);
        }
        return sPath;
    }

    /** The outline of the shape in a square of side s (not cached). */
    public static Path outline(String shape, float s) {
        Path path = new Path();
        RectF r = new RectF(0, 0, s, s);
        switch (shape) {
            case "circle":
                path.addOval(r, Path.Direction.CW);
                break;
            case "square":
                path.addRect(r, Path.Direction.CW);
                break;
            case "square_small_corner":
                path.addRoundRect(r, s * 0.1f, s * 0.1f, Path.Direction.CW);
                break;
            case "round_square":
                path.addRoundRect(r, s * 0.22f, s * 0.22f, Path.Direction.CW);
                break;
            case "teardrop":
                // Radii go top-left, top-right, bottom-right, bottom-left: all round except a 0.1
                // s bottom-right corner.
                path.addRoundRect(r, new float[]{s / 2, s / 2, s / 2, s / 2, s * 0.1f, s * 0.1f, s / 2, s / 2}, Path.Direction.CW);
                break;
            case "heart":
                path.moveTo(s / 2, s * 0.95f);
                path.cubicTo(-s * 0.2f, s * 0.45f, s * 0.2f, -s * 0.15f, s / 2, s * 0.25f);
                path.cubicTo(s * 0.8f, -s * 0.15f, s * 1.2f, s * 0.45f, s / 2, s * 0.95f);
                path.close();
                break;
            case "star":
                // Ten corners alternating radius s / 2 and s / 4.5 make a five-pointed star; s =
                // 90 gives 45 and 20.
                polygon(path, 10, s, s / 4.5f);
                break;
            case "hexagon":
            case "hive":
                polygon(path, 6, s, s / 2);
                break;
            case "octagon":
            case "stamp":
                polygon(path, 8, s, s / 2);
                break;
            case "round_pentagon":
                polygon(path, 5, s, s / 2);
                break;
            case "lemon":
            case "amber":
                path.addOval(new RectF(0, s * 0.1f, s, s * 0.9f), Path.Direction.CW);
                break;
            case "round_rectangle":
                path.addRoundRect(new RectF(s * 0.1f, 0, s * 0.9f, s), s * 0.3f, s * 0.3f, Path.Direction.CW);
                break;
            case "shape5":
                // Top-left and bottom-right corners at 0.4 s, the other two at 0.1 s.
                path.addRoundRect(r, new float[]{s * 0.4f, s * 0.4f, s * 0.1f, s * 0.1f, s * 0.4f, s * 0.4f, s * 0.1f, s * 0.1f}, Path.Direction.CW);
                break;
            default:
                // Reached by numbered names other than shape5, which has its own case: shape6
                // gives 8 corners.
                if (shape.matches("shape\\d+")) {
                    // The numbered shapes are polygons of two more sides than their number.
                    polygon(path, Integer.parseInt(shape.substring(5)) + 2, s, s / 2);
                } else {
                    // Any other name, "" included, gets a rounded square of radius 0.3 s.
                    path.addRoundRect(r, s * 0.3f, s * 0.3f, Path.Direction.CW);
                }
                break;
        }
        return path;
    }

    /**
     * A polygon of n corners in a square of side s, the first at the top: the even corners touch
     * the square, the odd ones lie at the inner radius (s / 2 for a regular polygon).
     */
    private static void polygon(Path path, int n, float s, float inner) {
        for (int i = 0; i < n; i++) {
            // Minus PI / 2 puts corner 0 at the top; with y growing downward the corners run
            // clockwise.
            double angle = 2 * Math.PI / n * i - Math.PI / 2;
            float radius = i % 2 == 0 ? s / 2 : inner;
            // Example: n = 6, s = 100: corner 0 at (50, 0), corner 1 at about (93.3, 25).
            float x = (float) (s / 2 + radius * Math.cos(angle));
            float y = (float) (s / 2 + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    /** The source icon, normalised and scaled, cut to the configured shape. */
    public Bitmap createIcon(String packageName, String className, Bitmap source, IconShapeConfig config,
            IconScaleNormalizer normalizer, float scale, int flags) {
        Bitmap icon = Bitmap.createBitmap(mSize, mSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The shape goes down first as the mask; SRC_IN then draws the source only inside it.
        canvas.drawPath(getShapePath(config.shape, mSize), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Example: mSize 144, scale 1.0, getScale 0.8: size 180, offset -18, so the source
        // overhangs and the shape crops it.
        float size = mSize * scale / normalizer.getScale(source);
        float offset = (mSize - size) / 2;
        canvas.drawBitmap(source, null, new RectF(offset, offset, offset + size, offset + size), paint);
        return icon;
    }
}
