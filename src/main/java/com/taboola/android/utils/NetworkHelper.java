package com.taboola.android.utils;

import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The app's own network helper.
 */
public final class NetworkHelper {

    /** The setting (a system property) that names the config server's address. */
    public static final String CONFIG_SERVER = "config.server.url";

    /** Whether the file exists. */
    public static boolean exists(String path) {
        // A null path gives false instead of throwing.
        return path != null && new java.io.File(path).exists();
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void delete(String path) {
        java.io.File file = new java.io.File(path);
        // listFiles is null for a plain file or an unreadable folder, so the recursion stops there
        // and only that entry itself is deleted.
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                delete(child.getPath());
            }
        }
        // Runs after the children because File.delete removes a folder only when it is empty. Its
        // boolean result is not checked.
        file.delete();
    }

    /**
     * Posts requestJson to the config server and returns its answer; each entry of headers goes as
     * a request header. Without a config server set, or on an HTTP error, it throws IOException.
     */
    public static String postConfigRequest(Bundle headers, String requestJson) throws IOException {
        // Read on every call, so a property set later applies to the next request.
        String address = System.getProperty(CONFIG_SERVER);
        if (address == null || address.isEmpty()) {
            throw new IOException("no config server set (" + CONFIG_SERVER + ")");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json");
            for (String key : headers.keySet()) {
                // String.valueOf sends a null value as the text "null".
                connection.setRequestProperty(key, String.valueOf(headers.get(key)));
            }
            // The body must be written and the stream closed before the response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(requestJson.getBytes(StandardCharsets.UTF_8));
            }
            // Only 200 passes; any other code, even another 2xx, throws.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("config server answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return util.RawResourceReader.readText(in);
            }
        } finally {
            // Runs on every path, including the throws above.
            connection.disconnect();
        }
    }
}
