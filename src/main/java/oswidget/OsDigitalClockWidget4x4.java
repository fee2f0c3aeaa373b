package oswidget;

import android.content.Context;

/**
 * The 4x4 digital clock widget: the time and the date at a larger size.
 */
public class OsDigitalClockWidget4x4 extends OsDigitalClockWidget {

    public OsDigitalClockWidget4x4(Context context) {
        super(context);
        // Called after super(), once the views exist: 80sp time and 28sp date.
        setTextScale(2f);
    }
}
