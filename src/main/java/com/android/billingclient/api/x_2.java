package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import app.switches.AirplaneSwitch;
import app.switches.AutoSyncSwitch;
import app.switches.BluetoothSwitch;
import app.switches.BrightnessSwitch;
import app.switches.GpsSwitch;
import app.switches.NetworkSwitch;
import app.switchwidget.SwitchPermissionBase;
import iconshape.IconShapeConfig;

/**
 * The app's own helpers.
 */
public final class x_2 {

    /**
     * The app's Base64 RSA public key from the store console. None is part of this source, so no
     * purchase passes the check.
     */
    private static final String BASE64_PUBLIC_KEY = "";

    /** Turns icon shapes on or off. */
    public static void v(Activity activity, boolean enabled) {
        // Written with apply, in the background. u writes with commit, on this thread.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("pref_icon_shape_enable", enabled).apply();
    }

    /** Chooses the icon shape (see iconshape.IconShapeConfig). */
    public static void u(Activity activity, String shape) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pref_icon_shape", shape).commit();
    }

    /** The icon shape chosen. */
    public static IconShapeConfig e(Context context) {
        // Defaults to "squircle" when no shape has been chosen.
        return new IconShapeConfig(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_icon_shape", "squircle"));
    }

    /** The key of the shape, as the shape lists name it. */
    public static String x(IconShapeConfig config) {
        return config.shape;
    }

    /** Whether icons are drawn in the chosen shape. */
    public static boolean k(Activity activity) {
        // Off until v turns it on.
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_icon_shape_enable", false);
    }

    /** The switch tile of the key (see switchdata.WidgetKeyStore). */
    public static SwitchPermissionBase d(Activity activity, String key) {
        // key must not be null, since switching on a null String throws NullPointerException. Note
        // that "apn" gives the network switch.
        switch (key) {
            case "airplane":
                return new AirplaneSwitch(activity);
            case "autosync":
                return new AutoSyncSwitch(activity);
            case "bluetooth":
                return new BluetoothSwitch(activity);
            case "brightness":
                return new BrightnessSwitch(activity);
            case "gps":
                return new GpsSwitch(activity);
            case "apn":
                return new NetworkSwitch(activity);
            default:
                // Unknown keys throw IllegalArgumentException rather than returning null.
                throw new IllegalArgumentException("No switch " + key);
        }
    }

    /** Rounds to the nearest int. */
    /** Counts a use of a feature (event) for the app's statistics, which go to the log here. */
    public static void l(android.content.Context context, String event) {
        // Only logs, at info level; context is not used.
        android.util.Log.i("AppEvent", event);
    }

    /**
     * Halves round up, e.g. 2.5 gives 3 and -2.5 gives -2.
     */
    public static int t(float value) {
        return Math.round(value);
    }

    /**
     * Whether signature is the store's SHA1withRSA signature of signedData under the app's key.
     * A bad key throws IOException.
     */
    public static boolean z(String signedData, String signature) throws IOException {
        // Empty data, key or signature returns false without throwing.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(BASE64_PUBLIC_KEY) || TextUtils.isEmpty(signature)) {
            Log.w("x_2", "Purchase verification failed: missing data.");
            return false;
        }
        PublicKey key;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input. It is reported
            // like a bad key spec, as IOException.
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(BASE64_PUBLIC_KEY, Base64.DEFAULT)));
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is a fatal error, not a failed check.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            throw new IOException("Invalid key specification: " + e);
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The data is verified as its UTF-8 bytes, so it must have been signed in that
            // encoding.
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException | IllegalArgumentException e) {
            // A wrong signature, including one that isn't valid Base64, is a failed check rather
            // than an error.
            return false;
        }
    }
}
