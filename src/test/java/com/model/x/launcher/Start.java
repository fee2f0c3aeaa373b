/*
 * Runs as a JUnit test so that Robolectric supplies the Android runtime. It builds an intent from
 * system properties, creates and resumes the named activity, then renders the activity's decor
 * view into a bitmap at a fixed size. printTexts then walks the same view tree the screenshot was
 * drawn from.
 */
package com.model.x.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command: starts one activity of the app the way Android would, writes a screenshot of
 * its window to target/screens/NAME.png and prints the texts that the window shows.
 * <pre>mvn -q test -Dtest=Start -Dstart.activity=com.jallevia.launcher.Launcher -Dstart.extras=key=value,n=3</pre>
 * Extras: a value that reads as an int or as true/false is put as one, any other as a String.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "");
        // An unset or empty property falls back to the launcher activity.
        if (name.isEmpty()) name = "com.jallevia.launcher.Launcher";
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            // Skips pairs with no '=' or with an empty key; an unset property splits into one
            // empty string, so no extras are added.
            if (eq <= 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            // At most nine digits always fits an int, so parseInt cannot overflow: n=3 becomes the
            // int 3, while a ten-digit value stays a String.
            if (value.matches("-?\\d{1,9}")) intent.putExtra(key, Integer.parseInt(value));
            else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        // Class.forName throws for an unknown name; the cast to an Activity class is unchecked.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();

        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels equals the configured 360 by 640 dp at xhdpi, where one dp is two
        // pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory and named by the activity's simple name, e.g.
        // Launcher.png.
        File file = new File("target/screens/" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("started " + name + (activity.isFinishing() ? " (finished)" : "")
                + ", screenshot " + file.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // INVISIBLE and GONE views are skipped together with their whole subtree; texts print
        // depth first in child order, and empty ones are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("text: " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
