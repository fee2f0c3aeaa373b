/*
 * OmidSessionManager holds no ad session until it is activated. After activation it creates one
 * for a WebView, and finishing sets the field back to null.
 */
package app.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.webkit.WebView;

import com.iab.omid.library.taboola.adsession.AdSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OmidSessionManagerTest {

    @Test
    public void aSessionStartsOnlyOnceActivatedAndFinishes() {
        OmidSessionManager manager = new OmidSessionManager();
        WebView webView = new WebView(RuntimeEnvironment.getApplication());

        manager.startAdSession(webView);
        // Before activation, startAdSession leaves mAdSession null.
        assertNull(ReflectionHelpers.getField(manager, "mAdSession"));

        // The application context is placed in ContextHolder and activate is given null. Starting
        // again then yields a session that has an id.
        ContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
        manager.activate(null);
        manager.startAdSession(webView);
        AdSession session = ReflectionHelpers.getField(manager, "mAdSession");
        assertNotNull(session.getAdSessionId());

        manager.finishAdSession();
        assertNull(ReflectionHelpers.getField(manager, "mAdSession"));
    }
}
