package oswidget;

import android.content.Context;

/**
 * The digit clock widget (8093, 8101): the time in large digits above the date.
 */
public class OsDigitClockWidget extends OsDigitalClockWidget {

    public OsDigitClockWidget(Context context) {
        super(context);
        setTextScale(1.25f);
    }
}
