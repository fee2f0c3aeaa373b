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

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import ui.widget.WeatherWidget;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(WidgetWeatherActivity.WEATHER_SERVER);
        if (server != null) server.stop(0);
    }

    private void serve(String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/weather", exchange -> {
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
        for (int i = 0; i < 300 && status.getText().toString().equals(status.getContext().getString(R.string.weather_loading)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aWidgetsTapOpensTheWeatherWhoseRefreshUpdatesItAndIsCachedForTheNextStart() throws Exception {
        serve("{\"city\":\"CITY\",\"temp\":21,\"condition\":\"Sunny\",\"high\":24,\"low\":12}");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(8098, 5);
        info.spanX = 4;
        info.spanY = 2;
        launcher.addWidget(new PendingAddWidgetInfo(launcher, info));
        CellLayout page = launcher.mWorkspace.getPage(0);
        WeatherWidget widget = (WeatherWidget) page.getChildAt(page.getChildCount() - 1);
        assertEquals("--", ((TextView) widget.findViewById(R.id.weather_widget_temperature)).getText().toString());

        widget.performClick();
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        WidgetWeatherActivity screen = Robolectric.buildActivity(WidgetWeatherActivity.class, opened).setup().get();
        ((EditText) screen.findViewById(R.id.weather_city)).setText("Lisbon");
        screen.findViewById(R.id.weather_refresh).performClick();
        waitFor(screen.findViewById(R.id.weather_status));

        assertEquals("21°", ((TextView) widget.findViewById(R.id.weather_widget_temperature)).getText().toString());
        assertEquals("Lisbon", ((TextView) widget.findViewById(R.id.weather_widget_city)).getText().toString());
        server.stop(0);
        server = null;
        CellLayout again = Robolectric.buildActivity(Launcher.class).setup().get().mWorkspace.getPage(0);
        TextView cached = again.getChildAt(again.getChildCount() - 1).findViewById(R.id.weather_widget_condition);
        assertTrue(cached.getText().toString().startsWith("Sunny"));
    }

    @Test
    public void withoutAServiceOrWithABadAnswerTheWeatherStays() throws Exception {
        WidgetWeatherActivity screen = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        TextView status = screen.findViewById(R.id.weather_status);
        ((EditText) screen.findViewById(R.id.weather_city)).setText("Oslo");
        screen.findViewById(R.id.weather_refresh).performClick();
        assertEquals(screen.getString(R.string.weather_no_service), status.getText().toString());

        serve("{\"city\":\"CITY\"}");
        screen.findViewById(R.id.weather_refresh).performClick();
        waitFor(status);
        assertEquals(screen.getString(R.string.weather_unreachable), status.getText().toString());
        assertEquals(null, WidgetWeatherActivity.getWeatherData(WidgetWeatherActivity.getWeatherPrefs(screen)));
    }

    @Test
    public void theWeatherClockAsksForThePlacesWeatherOrShowsItUnknown() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        android.view.ViewGroup content = launcher.findViewById(android.R.id.content);
        com.weather.widget.LiuDigtalClock unknown = new com.weather.widget.LiuDigtalClock(launcher, null);
        content.addView(unknown);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((android.widget.ImageView) unknown.findViewById(R.id.liu_clock_icon)).getDrawable() != null);

        serve("{\"city\":\"CITY\",\"temp\":8,\"condition\":\"Rain\",\"high\":10,\"low\":4}");
        WidgetWeatherActivity.getWeatherPrefs(launcher).edit().putString("weather_city", "Oslo").commit();
        com.weather.widget.LiuDigtalClock clock = new com.weather.widget.LiuDigtalClock(launcher, null);
        content.addView(clock);
        TextView weather = clock.findViewById(R.id.liu_clock_weather);
        for (int i = 0; i < 300 && weather.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(weather.getText().toString().endsWith("8°"));
    }
}
