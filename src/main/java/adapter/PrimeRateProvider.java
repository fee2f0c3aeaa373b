package adapter;

import android.app.Activity;

/**
 * Offers the rate-for-free dialog; true when it was shown.
 */
public interface PrimeRateProvider {
    /**
     * The activity is the one the dialog would be shown over.
     */
    boolean showPrimeRateDialog(Activity activity);
}
