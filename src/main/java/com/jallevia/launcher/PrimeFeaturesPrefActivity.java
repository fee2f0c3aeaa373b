package com.jallevia.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The prime features screen: it shows the prime promo, where prime is bought.
 */
public class PrimeFeaturesPrefActivity extends Activity {

    /**
     * Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PrimeFeaturesPrefActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This forwards to PrimeActivityShow and finishes at once, so it never stays on the back
        // stack.
        startActivity(new Intent(this, PrimeActivityShow.class));
        finish();
    }
}
