/*
 * Shows a rating prompt from a fixed layout and style, with a rate button and a later button. Each
 * button gets a handler object that reads this dialog's listener fields when clicked, so the
 * setters can be called after construction, as long as they run before the click. The later
 * handler also dismisses the dialog; the rate handler leaves it open.
 */
package app.launcher.suggest;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.model.x.launcher.R;

public final class PrimeRateDialog  extends Dialog {
    /**
     * Package-private so the two click handlers can read it; null is allowed and skips the
     * callback.
     */
    View.OnClickListener laterListener;
    View.OnClickListener rateListener;

    private TextView rateButton;
    private TextView titleText;
    private TextView messageText;

    public PrimeRateDialog(@NonNull Context context) {
        super(context, R.style.HoloLightAlert);

        setContentView(R.layout.prime_rate_dialog);
        LinearLayout background = findViewById(R.id.rate_background);
        rateButton = findViewById(R.id.rate);
        TextView laterButton = findViewById(R.id.latter);
        titleText = findViewById(R.id.rate_title);
        messageText = findViewById(R.id.rate_msg);

        rateButton.setOnClickListener(new RateClickListener(this));
        laterButton.setOnClickListener(new LaterClickListener(this));
    }

    public final void setLaterListener(View.OnClickListener laterListener) {
        this.laterListener = laterListener;
    }

    public final void setRateListener(View.OnClickListener rateListener) {
        this.rateListener = rateListener;
    }

    public final void setMessageText(String text) {
        if (messageText != null) {
            messageText.setText(text);
        }
    }

    public final void setTitleText(String text) {
        if (titleText != null) {
            titleText.setText(text);
        }
    }
}
