/*
 * Independent, stateless helpers that build strings, fill maps, register a receiver, do linear
 * float arithmetic, and map error code ordinals to HTTP/2 names and wire values.
 */
@file:JvmName("g_2")

package android.support.v4.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Messenger
import com.liveeffectlib.finger.FingerItem
import com.jallevia.launcher.Launcher
import com.jallevia.launcher.ShortcutInfo
import com.jallevia.launcher.util.LongArrayMap
import androidx.fragment.app.Fragment
import model.LauncherItem
import m.IntArrays

/**
 * Appends to the caller's builder, so any text already in it is kept: with sb holding "x", package
 * "p" and base ".b", the result is "xp.b".
 */
fun d(ctx: Context, sb: StringBuilder, base: String): String {
    sb.append(ctx.packageName)
    sb.append(base)
    return sb.toString()
}

fun e(fragment: Fragment, resId: Int, tag: String): String {
    return fragment.resources.getString(resId)
}

/**
 * For example, f("w", 3, "x", 4) gives "w3x4".
 */
fun f(prefix: String, a: Int, middle: String, b: Int): String {
    return StringBuilder(prefix).append(a).append(middle).append(b).toString()
}

fun g(s1: String, s2: String, s3: String, s4: String, s5: String): StringBuilder {
    return StringBuilder(s1).append(s2).append(s3).append(s4).append(s5)
}

fun h(w: Int, h: Int, name: String, bounds: IntArray, list: ArrayList<FingerItem>) {
    list.add(FingerItem(w, h, name, bounds))
}

/**
 * Each value comes before its key in the parameter list, and a repeated key keeps the last value
 * written, so k4 wins over k1 when they match.
 */
fun putFour(v1: Int, outMap: HashMap<String, Int>,
      k1: String, v2: Int,
      k2: String, v3: Int,
      k3: String, v4: Int,
      k4: String) {
    outMap[k1] = v1
    outMap[k2] = v2
    outMap[k3] = v3
    outMap[k4] = v4
}

fun p(action: String, launcher: Launcher, receiver: BroadcastReceiver) {
    launcher.registerReceiver(receiver, IntentFilter(action))
}

fun appendFour(sb: StringBuilder, a: String, b: String, c: String, d: String) {
    sb.append(a); sb.append(b); sb.append(c); sb.append(d)
}

fun _values(): IntArray {
    return IntArrays.range(11)
}

/**
 * Returns the HTTP/2 wire value for the error that s names for the same code, so 4 gives 3
 * (FLOW_CONTROL_ERROR) and 5 gives 7 (REFUSED_STREAM); other codes throw NullPointerException.
 */
fun a(errorCode: Int): Int {
    when (errorCode) {
        1 -> return 0
        2 -> return 1
        3 -> return 2
        4 -> return 3
        5 -> return 7
        6 -> return 8
        7 -> return 9
        8 -> return 10
        9 -> return 11
        10 -> return 12
        11 -> return 13
        else -> throw NullPointerException()
    }
}

/**
 * This is a linear remap: b(5, 1, 2, 10) is (5 - 1) * 2 + 10 = 18.
 */
fun b(v: Float, inMin: Float, scale: Float, offset: Float): Float {
    return (v - inMin) * scale + offset
}

/**
 * Math.round on a float rounds halves up, so c(1, 0.25, 2) rounds 2.5 to 3.
 */
fun c(a: Float, b: Float, c: Float): Int {
    return Math.round((a + b) * c)
}

// Null-safe toString calls whose results are discarded
fun j(intent: Intent?) { intent?.toString() }
fun k(rect: Rect?) { rect?.toString() }
fun m(sInfo: ShortcutInfo?) { sInfo?.toString() }
fun l(m: Messenger?) { m?.toString() }
fun n(map: LongArrayMap<*>?) { map?.toString() }
fun o(info: LauncherItem?) { info?.toString() }

/**
 * r(3, 4, 2, 1) is 3 * 4 / 2 + 1 = 7; a zero denom gives an infinite or NaN result instead of an
 * exception.
 */
fun r(numerator: Float, factor: Float, denom: Float, offset: Float): Float {
    return numerator * factor / denom + offset
}

/**
 * Codes outside 1 to 11 return the four-letter string "null", not a null reference.
 */
fun s(code: Int): String {
    when (code) {
        1 -> return "NO_ERROR"
        2 -> return "PROTOCOL_ERROR"
        3 -> return "INTERNAL_ERROR"
        4 -> return "FLOW_CONTROL_ERROR"
        5 -> return "REFUSED_STREAM"
        6 -> return "CANCEL"
        7 -> return "COMPRESSION_ERROR"
        8 -> return "CONNECT_ERROR"
        9 -> return "ENHANCE_YOUR_CALM"
        10 -> return "INADEQUATE_SECURITY"
        11 -> return "HTTP_1_1_REQUIRED"
        else -> return "null"
    }
}
