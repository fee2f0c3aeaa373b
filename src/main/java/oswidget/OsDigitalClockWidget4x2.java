package oswidget;

import android.content.Context;

/**
 * The 4x2 digital clock widget: the time and the date at a larger size.
 */
public class OsDigitalClockWidget4x2 extends OsDigitalClockWidget {

    public OsDigitalClockWidget4x2(Context context) {
        super(context);
        // Called after super(), once the views exist: 60sp time and 21sp date.
        setTextScale(1.5f);
    }
}
