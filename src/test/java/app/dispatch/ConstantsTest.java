/*
 * Drives the remote config flow of Constants under Robolectric. A local HTTP server answers the
 * config request, and the test checks the request throttle, what lands in the damixgg_pref
 * preferences and the cache, the popup timing and the launcher start counter. tearDown stops the
 * server and clears the config server property and the request body, so each test starts without
 * them.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jallevia.launcher.Launcher;
import com.sun.net.httpserver.HttpServer;
import com.taboola.android.utils.NetworkHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        System.clearProperty(NetworkHelper.CONFIG_SERVER);
        Constants.requestJson = "";
    }

    @Test
    public void requestConfigFetchesAtMostEveryTwelveHoursAndSavesIt() throws Exception {
        // The answer's pkg_name is this app's package so that isPackageMatch holds; every other
        // field is read back below from preferences or getConfig.
        String answer = "{\"pkg_name\":\"" + context.getPackageName() + "\",\"ad_our_recents_show\":0,"
                + "\"each_ad_req_interval_d30s\":45,\"trans_t_link\":\"https://example.org/a/b\","
                + "\"conf_version\":3,\"da_mix\":\"mix-body\"}";
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port on the loopback address; the URL below reads the
        // chosen port back from getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config", exchange -> {
            hits.incrementAndGet();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(NetworkHelper.CONFIG_SERVER, "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
        Constants.requestJson = "{\"pkg\":\"" + context.getPackageName() + "\"}";

        // The second call follows at once, well inside the twelve-hour window, so only one hit is
        // expected. The checks right after it rely on the fetch and the save having finished when
        // requestConfig returns.
        Constants.requestConfig(context);
        Constants.requestConfig(context);

        assertEquals(1, hits.get());
        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        assertEquals(0, prefs.getInt("ad_our_recents_show", 1));
        assertEquals("https://example.org/a/b", prefs.getString("trans_t_link", ""));
        assertEquals(3, prefs.getInt("conf_version", 0));
        assertEquals(45, Constants.getAdRequestInterval(context));
        assertTrue(Constants.isPackageMatch(context));
        Constants.loadCache(context);
        assertEquals("mix-body", Constants.getConfig(context));
    }

    @Test
    public void aFailedFetchIsRetriedNextTime() {
        // With no config server property and an empty request object, the fetch is expected to
        // fail and leave last_req_times unwritten, so the throttle does not block the next
        // attempt.
        Constants.requestJson = "{}";
        Constants.requestConfig(context);
        assertEquals(-1L, context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).getLong("last_req_times", -1L));
    }

    @Test
    public void popupsWaitForTheNewUserGraceAndThenTheInterval() {
        assertFalse(Constants.shouldShowPopup(context));

        // An install time two minutes back is enough to pass the new-user grace here. Recording a
        // popup then makes the next check wait for the interval.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("key_current_version_install_time", System.currentTimeMillis() - 2 * 60_000L).commit();
        assertTrue(Constants.shouldShowPopup(context));

        Constants.recordPopupShowTime(context);
        assertFalse(Constants.shouldShowPopup(context));
    }

    @Test
    public void eachLauncherStartIsCounted() {
        // Each setup creates a new Launcher and runs its onCreate, so two setups must leave
        // launcher_oncreate at 2 in the default preferences.
        Robolectric.buildActivity(Launcher.class).setup();
        Robolectric.buildActivity(Launcher.class).setup();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(context).getInt("launcher_oncreate", 0));
    }
}
