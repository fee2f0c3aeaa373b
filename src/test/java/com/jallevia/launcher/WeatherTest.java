/*
 * Robolectric tests for the weather feature: a palette darkness check, plus flows where a local
 * HTTP server answers weather requests, WidgetWeatherActivity refreshes a city, and the weather
 * views on the Launcher page, sidebar and clock widget show or cache the result. serve starts the
 * server and publishes its URL through the WidgetWeatherActivity.WEATHER_SERVER system property;
 * tearDown clears the property and stops any server still held in the field. Answers arrive in
 * real time, so the helpers alternate short real sleeps with main-looper idling until a status
 * leaves its loading text or a time budget runs out.
 */
package com.jallevia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jallevia.launcher.widget.PendingAddWidgetInfo;
import com.model.x.launcher.R;
import com.sun.net.httpserver.HttpServer;
import com.weather.widget.WidgetWeatherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import ui.widget.WeatherWidget;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    /**
     * Null when no server is running; tests that stop a server partway set this to null so
     * tearDown does not stop it again.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(WidgetWeatherActivity.WEATHER_SERVER);
        if (server != null) server.stop(0);
    }

    private void serve(String body) throws Exception {
        // Port 0 asks for any free port on the loopback address, and that port goes into the
        // published URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/weather", exchange -> {
            // The query is expected as "city=<name>", and that name replaces every "CITY" in the
            // canned body, so a request for Lisbon gets "city":"Lisbon".
            String city = exchange.getRequestURI().getQuery().replace("city=", "");
            byte[] answer = body.replace("CITY", city).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty(WidgetWeatherActivity.WEATHER_SERVER, "http://127.0.0.1:" + server.getAddress().getPort() + "/weather");
    }

    private static void waitFor(TextView status) throws InterruptedException {
        // Polls up to 300 rounds of 10 ms while the status still shows the loading text, giving up
        // after about 3 s of sleep.
        for (int i = 0; i < 300 && status.getText().toString().equals(status.getContext().getString(R.string.weather_loading)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static android.view.View add(Launcher launcher, int id, int spanX, int spanY) {
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(id, 5);
        info.spanX = spanX;
        info.spanY = spanY;
        launcher.addWidget(new PendingAddWidgetInfo(launcher, info));
        // Adds to the workspace's current page, not always page 0, and returns that page's last
        // child.
        CellLayout page = launcher.mWorkspace.getPage(launcher.mWorkspace.getCurrentItem());
        return page.getChildAt(page.getChildCount() - 1);
    }

    private static String temperature(android.view.View weatherView) {
        return ((TextView) weatherView.findViewById(R.id.weather_widget_temperature)).getText().toString();
    }

    private static void idle(long millis) throws InterruptedException {
        // Each round sleeps 5 ms of real time and advances the looper by 100 ms, so idle(1500)
        // runs 15 rounds.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    @Test
    public void aDarkWallpaperReadsAsDark() {
        app.weather.background.WallpaperPaletteCache cache = app.weather.background.WallpaperPaletteCache.getInstance();
        // Resetting before and after keeps a stored darkness result from deciding this check or
        // reaching other tests.
        cache.resetDarkCache();
        androidx.palette.graphics.Palette night = androidx.palette.graphics.Palette.from(java.util.Collections.singletonList(
                new androidx.palette.graphics.Palette.Swatch(android.graphics.Color.rgb(20, 20, 30), 100)));
        assertTrue(cache.isDarkPalette(night));
        cache.resetDarkCache();
    }

    @Test
    public void aRefreshFromOneWidgetReachesEveryWeatherViewWhenShownAgainAndIsCachedForTheNextStart() throws Exception {
        serve("{\"city\":\"CITY\",\"temp\":21,\"condition\":\"Sunny\",\"high\":24,\"low\":12}");
        RuntimeEnvironment.getApplication().getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", "weather_os14;").commit();
        org.robolectric.android.controller.ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = home.get();
        launcher.mWorkspace.getPage(1);
        launcher.mWorkspace.setCurrentItem(1);
        // The three widgets go onto page 1 in this order, which the reload at the end relies on
        // when it reads children at count minus 3 and minus 1.
        WeatherWidget tapped = (WeatherWidget) add(launcher, 8098, 4, 2);
        WeatherWidget other = (WeatherWidget) add(launcher, 8095, 4, 2);
        TextView clock = add(launcher, 8093, 4, 1).findViewById(R.id.liu_clock_weather);
        launcher.mSlidingMenu.showMenu();
        idle(1500);
        android.view.View sidebarCard = launcher.mSlidingMenu.getMenu().findViewById(R.id.weather_content);
        // Before any refresh, both the sidebar card and the untapped widget show "--".
        assertEquals("--", temperature(sidebarCard));
        launcher.mSlidingMenu.showContent();
        assertEquals("--", temperature(other));

        tapped.performClick();
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        // Home is paused and stopped while the weather screen opened by the tap runs, as it would
        // be behind another activity.
        home.pause().stop();
        WidgetWeatherActivity screen = Robolectric.buildActivity(WidgetWeatherActivity.class, opened).setup().get();
        ((EditText) screen.findViewById(R.id.weather_city)).setText("Lisbon");
        screen.findViewById(R.id.weather_refresh).performClick();
        waitFor(screen.findViewById(R.id.weather_status));
        // The tapped widget must already show the new temperature and city while home is stopped.
        assertEquals("21°", temperature(tapped));
        assertEquals("Lisbon", ((TextView) tapped.findViewById(R.id.weather_widget_city)).getText().toString());

        // The other widget, the clock and the sidebar card are expected to show 21° only after the
        // restart and resume.
        home.restart().start().resume();
        assertEquals("21°", temperature(other));
        assertTrue(clock.getText().toString().endsWith("21°"));
        launcher.mSlidingMenu.showMenu();
        assertEquals("21°", temperature(sidebarCard));

        // With the server gone, a fresh Launcher can get "Sunny" and 21° only from stored data.
        server.stop(0);
        server = null;
        CellLayout again = Robolectric.buildActivity(Launcher.class).setup().get().mWorkspace.getPage(1);
        TextView cached = again.getChildAt(again.getChildCount() - 3).findViewById(R.id.weather_widget_condition);
        assertTrue(cached.getText().toString().startsWith("Sunny"));
        TextView cachedClock = again.getChildAt(again.getChildCount() - 1).findViewById(R.id.liu_clock_weather);
        assertTrue(cachedClock.getText().toString().endsWith("21°"));
    }

    @Test
    public void withoutAServiceOrWithABadAnswerTheWeatherStaysAndAFailedRefreshKeepsTheCity() throws Exception {
        WidgetWeatherActivity screen = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        TextView status = screen.findViewById(R.id.weather_status);
        ((EditText) screen.findViewById(R.id.weather_city)).setText("Oslo");
        screen.findViewById(R.id.weather_refresh).performClick();
        // With no server property set, the refresh fails at once with the no-service status and no
        // wait.
        assertEquals(screen.getString(R.string.weather_no_service), status.getText().toString());

        // A body with no temp or condition is expected to count as unreachable and leave no
        // weather data stored.
        serve("{\"city\":\"CITY\"}");
        screen.findViewById(R.id.weather_refresh).performClick();
        waitFor(status);
        assertEquals(screen.getString(R.string.weather_unreachable), status.getText().toString());
        assertEquals(null, WidgetWeatherActivity.getWeatherData(WidgetWeatherActivity.getWeatherPrefs(screen)));
        server.stop(0);

        serve("{\"city\":\"CITY\",\"temp\":3,\"condition\":\"Snow\",\"high\":5,\"low\":-2}");
        screen.findViewById(R.id.weather_refresh).performClick();
        waitFor(status);
        server.stop(0);
        server = null;
        ((EditText) screen.findViewById(R.id.weather_city)).setText("Bergen");
        // The refresh for Bergen fails with no server, so the reopened screen must still show
        // Oslo, the last city that got an answer.
        screen.findViewById(R.id.weather_refresh).performClick();
        waitFor(status);
        WidgetWeatherActivity reopened = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        assertEquals("Oslo", ((EditText) reopened.findViewById(R.id.weather_city)).getText().toString());
        assertTrue(((TextView) reopened.findViewById(R.id.weather_now)).getText().toString().contains("Oslo"));
    }

    @Test
    public void theDigitClockWidgetAsksForThePlacesWeatherOrShowsItUnknownAndOpensTheWeather() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        android.view.View unknown = add(launcher, 8101, 4, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Even with no stored city, the widget sets an icon drawable.
        assertTrue(((android.widget.ImageView) unknown.findViewById(R.id.liu_clock_icon)).getDrawable() != null);

        serve("{\"city\":\"CITY\",\"temp\":8,\"condition\":\"Rain\",\"high\":10,\"low\":4}");
        // The city is stored before the clock is added; the loop then waits up to about 3 s for
        // text, which must end in 8°.
        WidgetWeatherActivity.getWeatherPrefs(launcher).edit().putString("weather_city", "Oslo").commit();
        android.view.View clock = add(launcher, 8093, 4, 1);
        TextView weather = clock.findViewById(R.id.liu_clock_weather);
        for (int i = 0; i < 300 && weather.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(weather.getText().toString().endsWith("8°"));
        ((android.view.ViewGroup) weather.getParent().getParent()).performClick();
        // The click goes to the weather text's grandparent and is expected to open the weather
        // activity.
        assertEquals(WidgetWeatherActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
