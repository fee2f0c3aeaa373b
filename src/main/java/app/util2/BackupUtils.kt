/*
 * Copies the launcher's database (with its -shm and -wal files) and every shared preference file
 * into a named folder under the backup root, and restoreData copies such a folder back over the
 * live files. Both paths send each file through transmitDataOne, and backupData first prunes the
 * oldest backup. The remaining functions are standalone helpers: a multi-user id set kept in
 * LauncherPrefs, a drag angle, a palette text color chooser ranked by scoreSwatch, a JPEG reader
 * that feeds getExifRotation, MediaStore URI tests, step alignment and Result.Failure helpers.
 */
package app.util2

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.Color
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.palette.graphics.Palette as Palette2
import androidx.palette.graphics.Palette.Swatch
import app.util.ColorLuminance
import colors.ColorUtils2
import com.android.billingclient.api.QuietCloser
import com.android.billingclient.api.x_2
import com.model.x.launcher.R
import com.jallevia.launcher.util.FileUtil
import prefs.LauncherPrefs
import result.Result
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan

/**
 * Pruning happens only when the backup root holds exactly 10 entries, so with 11 or more nothing
 * is removed. The loop moves the entry with the smallest lastModified into slot 0, and that entry
 * is deleted recursively. The files are then copied into the folder named by fileName.
 */
@Throws(IOException::class)
fun backupData(activity: Activity, fileName: String) {
    val backupDir = FileUtil.getBaseBackupPath() + "/"
    var fileList = File(backupDir).listFiles()
    if (fileList != null) {
        if (fileList.size == 10) {
            //目录下有10个文件
            for (i in 1 until 10) {
                // Overwriting fileList[0] only changes this local array, not the directory.
                if (fileList[0].lastModified() > fileList[i].lastModified()) {
                    //比较出最早创建的目录
                    fileList[0] = fileList[i]
                }
            }
            //删除最早创建的目录
            deleteDirectory(fileList[0].path)
        }
    }

    val dataPath = FileUtil.DATA_LAUNCHER_PATH

    val dbNamePath = "$dataPath${activity.packageName}/databases/launcher.db"
    val backupDBFile = File(dbNamePath)

    val sharedPrefPath = "$dataPath${activity.packageName}/shared_prefs/"

    val backupNameAppAppPath = "$sharedPrefPath"
    val sharedpreferences = File(backupNameAppAppPath).listFiles()


    // The main database copy has no try, so an IOException here aborts the backup before any
    // preference file is copied and before the toast.
    transmitDataOne(backupDBFile, fileName)

    // These companion files may be absent, so any exception while copying them is swallowed and
    // the backup continues.
    try {
        val shmFile = File("$dataPath${activity.packageName}/databases/launcher.db-shm")
        transmitDataOne(shmFile, fileName)
    } catch (e: Exception) {

    }

    try {
        val walFile = File("$dataPath${activity.packageName}/databases/launcher.db-wal")
        transmitDataOne(walFile, fileName)
    } catch (e: Exception) {

    }


    // Each preference file keeps its own name, so a later backup with the same fileName overwrites
    // the earlier copies.
    for (i in sharedpreferences!!.indices) {
        transmitDataOne(sharedpreferences[i], fileName)
    }
    Toast.makeText(activity, activity.getString(R.string.pref_success), Toast.LENGTH_SHORT).show()
}

//遍历指定目录，保存到同应用的指定目录下
@Throws(IOException::class)
private fun transmitDataOne(backupFile: File, fileName: String) {
    // Builds <backup root>/<fileName>/<original name>; for example fileName "b1" with launcher.db
    // gives root/b1/launcher.db.
    val newBackupFile = File(FileUtil.getBaseBackupPath() + "/" + fileName + "/", backupFile.name)
    transmitDataOne(backupFile, newBackupFile)
}

/**
 * Copies backupFile byte for byte into newBackupFile, creating missing parent directories and
 * truncating any existing target; a missing source throws from FileInputStream.
 */
@Throws(IOException::class)
private fun transmitDataOne(backupFile: File, newBackupFile: File) {
    try {
        if (!newBackupFile.parentFile.exists()) {
            //创建目录
            newBackupFile.parentFile.mkdirs()
        }
        // Errors from mkdirs or createNewFile are only printed; if the target still cannot be
        // created, the FileOutputStream below raises the error instead.
        newBackupFile.createNewFile()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    FileInputStream(backupFile).use { inputStream ->
    FileOutputStream(newBackupFile).use { outputStream ->
    val buf = ByteArray(1024 * 256)
    // Copies in 256 KiB chunks until read returns -1 at end of stream.
    var ret: Int
    // use closes both streams, also when the copy fails.
    while (inputStream.read(buf).also { ret = it } > 0) {
        outputStream.write(buf, 0, ret)
    }
    outputStream.flush()
    } }
}

//删除文件夹
fun deleteDirectory(dirPath: String) {
    // The directory is emptied first because File.delete removes only empty directories; any
    // exception is printed and swallowed, so callers get no failure signal.
    try {
        deleteAllFile(dirPath) //删除目录下所有文件
        val filePath = dirPath
        val myFilePath = File(filePath)
        if (myFilePath.exists()) {
            myFilePath.delete() //删除文件夹
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

//删除指定文件夹下所有文件
//param path 文件夹完整绝对路径
private fun deleteAllFile(path: String) {
    // Deletes a plain file directly; for a directory it deletes its files and recurses into
    // subdirectories, leaving the directory at path itself for deleteDirectory to remove.
    val file = File(path)
    if (!file.exists()) {
        return  //如果文件不存在，删除个鬼
    }

    if (file.isFile) {
        file.delete()
    } else if (file.isDirectory) {
        val tempFiles = file.list()
        var f: File
        for (i in tempFiles!!.indices) {
            // Avoids a doubled separator when path already ends with one.
            f = if (path.endsWith(File.separator)) {
                File(path + tempFiles[i])
            } else {
                File(path + File.separator.toString() + tempFiles[i])
            }
            if (f.isFile) {
                f.delete()
            }
            if (f.isDirectory) { //如果是文件夹，递归删除
                // The second pass inside deleteDirectory finds the child already empty and then
                // removes the child directory itself.
                deleteAllFile("$path/${tempFiles[i]}")
                deleteDirectory("$path/${tempFiles[i]}")
            }
        }
    }
}

/**
 * Routes each file of the backup folder by name: launcher.db, launcher.db-wal and launcher.db-shm
 * go back to the databases directory, and every other file is written into shared_prefs under its
 * own name. If backupPath cannot be listed, the !! throws NullPointerException before anything is
 * copied.
 */
@Throws(IOException::class)
fun restoreData(context: Context, backupPath: File) {
    val backupNameAppAppPath = backupPath.listFiles()

    val dataPath = FileUtil.DATA_LAUNCHER_PATH
    val dbNamePath = "$dataPath${context.packageName}/databases/launcher.db"
    val backupNameAppDBPath = "$dataPath${context.packageName}/shared_prefs/"
    val wallDBFile = File("$dataPath${context.packageName}/databases/launcher.db-wal")
    val shmDBFile = File("$dataPath${context.packageName}/databases/launcher.db-shm")

    val dbFile = File(dbNamePath)

    for (i in backupNameAppAppPath!!.indices) {
        if (backupNameAppAppPath[i].name == "launcher.db") {
            transmitDataOne(
                backupNameAppAppPath[i],
                dbFile
            )
        } else if (backupNameAppAppPath[i].name == "launcher.db-wal") {
            transmitDataOne(
                backupNameAppAppPath[i],
                wallDBFile
            )
        } else if (backupNameAppAppPath[i].name == "launcher.db-shm") {
            transmitDataOne(
                backupNameAppAppPath[i],
                shmDBFile
            )
        } else {
            val newBackupFile = File(backupNameAppDBPath + backupNameAppAppPath[i].name)
            transmitDataOne(backupNameAppAppPath[i], newBackupFile)
        }
    }

    Toast.makeText(context, context.getString(R.string.pref_success), Toast.LENGTH_SHORT).show()
}




/**
 * Ids are stored as decimal strings, so id 42 is looked up as "42".
 */
fun checkMutliUser(context: Context, id: Long): Boolean {

    return LauncherPrefs.getInstance(context).multiUsers.contains("" + id)
}

fun saveMutliUser(context: Context, id: Long) {
    // Copying into a new HashSet leaves the set returned by multiUsers unchanged; adding an id
    // that is already present changes nothing.
    val set =  HashSet<String>(LauncherPrefs.getInstance(context).multiUsers)
    set.add("" + id)
    LauncherPrefs.getInstance(context).setMultiUsers(set)
}

fun removeMultiUser(context: Context, id: Long) {
    // Removing an absent id leaves the contents as they are but still writes the set back.
    val set =  HashSet<String>(LauncherPrefs.getInstance(context).multiUsers)
    set.remove("" + id)
    LauncherPrefs.getInstance(context).setMultiUsers(set)
}

/**
 * Returns degrees measured from the direction of decreasing y, passing +x at 90, +y at 180 and -x
 * at 270. For example, dx=5 and dy=5 give atan(1)=45, and the dy>0 branch turns this into 135;
 * dx=-5 and dy=-5 give 315.
 */
fun angleOf(x1: Float, y1: Float, x2: Float, y2: Float) : Float {
    val dx = x2 - x1
    val dy = y2 - y1

    // A near-zero dy is a horizontal move: 90 to the right, 270 to the left, 0 for no move.
    if (abs(dy) > 0.000001) {
        // Using the absolute ratio keeps the angle in 0..90; the branches below move it into its
        // quadrant, and dy<0 with dx>=0 keeps it unchanged.
        val atan = atan((abs(dx) / abs(dy)).toDouble())

        var degree = (atan * 180f / PI).toFloat()
        if (dy > 0 && dx >= 0) {
            degree = 180 - degree
        } else if (dy > 0 && dx < 0) {
            degree += 180
        } else if (dy < 0 && dx < 0) {
            degree = 360 - degree
        }
        return degree
    }

    return if (dx > 0) 90F else if (dx < 0) 270F else 0F
}

/**
 * HSL index 1 is saturation and index 2 is lightness, both in 0..1; for example s=0.1 and l=0.9
 * count as near white.
 */
private fun isNearWhite(hsl: FloatArray): Boolean {
    return hsl[1] < 0.25f && hsl[2] >= 0.75f
}

/* Picks a text color from the palette that contrasts with the dark background. */
fun pickTextColor(palette: Palette2): Int {
    // Keeps the best swatch whose contrast against the fixed background -13619152 exceeds 2.2,
    // then raises its contrast to 4.5 if needed. An empty palette, or one where no swatch
    // qualifies, ends at the fallback.
    val swatches = palette.swatches
    var bestSwatch: Swatch? = null
    for (i in swatches.indices) {
        val swatch = swatches[i]
        var foreground = swatch.rgb
        // The background constant's alpha is checked on every pass; any alpha below 255 aborts
        // with IllegalArgumentException.
        if (Color.alpha(-13619152) != 255) {
            throw IllegalArgumentException("background can not be translucent")
        }
        // Source-over compositing gives each channel as bg*bgAlpha*(1-fgAlpha) + fg*fgAlpha; for
        // example, fgAlpha 0.5 over an opaque background averages the two channels, and the result
        // alpha becomes 255.
        if (Color.alpha(foreground) < 255) {
            // Composite the translucent color over the background
            val fgAlpha = Color.alpha(foreground) / 255f
            val bgAlpha = Color.alpha(-13619152) / 255f
            val fgInverse = 1f - fgAlpha
            val red = Color.red(-13619152) * bgAlpha * fgInverse + Color.red(foreground) * fgAlpha
            val green = Color.green(-13619152) * bgAlpha * fgInverse + Color.green(foreground) * fgAlpha
            val blue = bgAlpha * Color.blue(-13619152) * fgInverse + fgAlpha * Color.blue(foreground)
            foreground = Color.argb(
                ((bgAlpha * fgInverse + fgAlpha) * 255f).toInt(),
                red.toInt(),
                green.toInt(),
                blue.toInt()
            )
        }
        // Adding 0.05 to both relative luminances forms the WCAG ratio (L1+0.05)/(L2+0.05), which
        // ranges from 1 to 21; a ratio of 2.2 or less skips the swatch.
        val foregroundLuminance = ColorLuminance.calculateLuminance(foreground) + 0.05
        val backgroundLuminance = ColorLuminance.calculateLuminance(-13619152) + 0.05
        if (Math.max(foregroundLuminance, backgroundLuminance) /
            Math.min(foregroundLuminance, backgroundLuminance) <= 2.2f) {
            continue
        }
        // A candidate replaces the current best when there is none yet, when it is not near white
        // but the best is, or when it scores higher. A near-white swatch never displaces a
        // non-near-white best, so near-white swatches win only while nothing else has been chosen.
        if ( bestSwatch == null ||
            isNearWhite(bestSwatch.hsl) && !isNearWhite(swatch.hsl) ||
            (isNearWhite(bestSwatch.hsl) || !isNearWhite(swatch.hsl)) &&
            scoreSwatch(bestSwatch) < scoreSwatch(swatch)
        ) {
            bestSwatch = swatch;
        }
    }

    if (bestSwatch != null) {
        var rgb = bestSwatch.rgb
        // Only a best swatch below the 4.5 ratio is altered; otherwise its rgb is returned as it
        // is.
        if (ColorUtils2.calculateContrast(rgb, -13619152) < 4.5f) {
            // Adjust color tone to meet 4.5 contrast ratio
            val lab = DoubleArray(3)
            ColorUtils2.colorToLab(rgb, lab)
            // When constant -1 contrasts more with the background than -16777216, the result lies
            // between the original lightness and 100; otherwise it lies between 0 and the
            // original. The Lab a and b channels stay fixed.
            val whiteContrastsMore = ColorUtils2.calculateContrast(-1, -13619152) >
                    ColorUtils2.calculateContrast(-16777216, -13619152)
            var low = 0.0
            var high: Double
            if (whiteContrastsMore) {
                low = 100.0
                high = lab[0]
            } else {
                high = lab[0]
            }
            val labA = lab[1]
            val labB = lab[2]
            // Binary search on the lightness
            var step = 0
            // low is the end treated as passing and high the end treated as failing, and each step
            // halves the gap. For example, L=40 with low=100 tests 70 first. After 15 steps the
            // gap is below 0.002, so low is the passing color nearest the original lightness.
            while (step < 15 && abs(high - low) > 1e-05) {
                val mid = (low + high) / 2.0
                if (ColorUtils2.calculateContrast(ColorUtils2.labToColor(mid, labA, labB), -13619152) > 4.5) {
                    low = mid
                } else {
                    high = mid
                }
                step++
            }
            rgb = ColorUtils2.labToColor(low, labA, labB)
        }
        return rgb
    }
    // Fallback color when no swatch clears the 2.2 threshold.
    return -526345;
}

//计算评分的序列值
fun scoreSwatch(swatch: Swatch): Int {
    // When hue is in 43..45, saturation in 0.9..1 and lightness in 0.55..0.65 (all bounds
    // inclusive), the population times 0.8 is passed to x_2.t. Every other swatch scores its raw
    // population.
    val hsl = swatch.hsl
    val inHueRange = hsl[0] in 43.0f..45.0f
    val inSatRange = hsl[1] in 0.9f..1.0f
    val inLightnessRange = hsl[2] in 0.55f..0.65f
    return if (inHueRange && inSatRange && inLightnessRange) {
        x_2.t(swatch.population * 0.8f)
    } else {
        swatch.population
    }
}

/**
 * Reads the JPEG header and copies each APP1 segment into a minimal temporary JPEG, so that
 * ExifInterface can read the orientation without the image data. Non-JPEG input gives 0. The
 * finally block passes imageStream to QuietCloser and deletes the temp file on every exit.
 */
fun readJpegOrientation(context: Context, imageStream: BufferedInputStream): Int {
    var orientation = 0
    var tempJpgFile: File? = null
    var tempDOS: DataOutputStream? = null
    try {
        val inputStream = DataInputStream(imageStream)
        // -0x28 as a short equals 0xFFD8, the start-of-image marker; any other value returns 0
        // before a temp file exists.
        if (inputStream.readShort() != (-0x28).toShort()) {
            return 0
        }

        var buffer = inputStream.readShort()
        var cursorPos = 2 + 2
        // The walk continues while the marker, read as a signed short, lies in -0x20..-0x11
        // (0xFFE0..0xFFEF) and fewer than 0x20000 bytes are counted; cursorPos starts at 4 for the
        // two markers already read.
        while (buffer in -0x20..-0x11 && cursorPos < 0x20000) {
            // The length field counts its own two bytes, so 16 means 14 payload bytes.
            val size = inputStream.readUnsignedShort()
            if (size < 2) {
                throw IOException("Invalid header size")
            }

            cursorPos += size
            // A segment holding only its length has no payload, so the next marker follows
            // immediately.
            if (size == 2) {
                buffer = inputStream.readShort()
                cursorPos += 2
                continue
            }

            if (buffer == 0xFFE1.toShort()) {
                // Copy the APP1 segments into one temporary JPEG
                if (tempDOS == null) {
                    tempJpgFile = File.createTempFile("ExifOrientation", ".jpg", context.cacheDir)
                    tempDOS = DataOutputStream(FileOutputStream(tempJpgFile))
                    // The temp file starts with its own start-of-image marker.
                    tempDOS.writeShort(0xFFD8.toShort().toInt())
                }
                tempDOS.writeShort(buffer.toInt())
                tempDOS.writeShort(size)
                val buff = ByteArray(size - 2)
                // readFully waits for the whole segment, since one read may return fewer bytes.
                inputStream.readFully(buff)
                tempDOS.write(buff)
            } else {
                // Skip the other headers
                inputStream.skip((size - 2).toLong())
            }

            buffer = inputStream.readShort()
            cursorPos += 2
        }

        // Finish writing the temporary file.
        if (tempDOS != null) {
            // Closing here flushes the bytes before ExifInterface reads the file.
            tempDOS.writeShort(0xFFDA.toShort().toInt()) // Create an SOS (FFDA) segment header in the temp file.
            tempDOS.writeShort(0x0002)  // Empty SOS header (2 bytes)
            tempDOS.writeShort(0xFFD9.toShort().toInt()) // Write EOI marker at end (FFD9)
            tempDOS.close()
            orientation = getExifRotation(tempJpgFile!!.absolutePath)
        }
        return orientation
    } catch (e : IOException) {
        // Any orientation already found is kept; otherwise this is 0.
        return orientation
    } finally {
        QuietCloser.close(imageStream)
        QuietCloser.close(tempDOS)
        tempJpgFile?.delete()
    }
}

/**
 * Maps the EXIF orientation tag to 0, 90, 180 or 270; undefined and mirrored values, and an
 * unreadable file, all give 0.
 */
fun getExifRotation(imgPath: String): Int {
    try {
        val exif: ExifInterface = ExifInterface(imgPath)
        val res = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED)

        var rotation = 0
        when (res) {
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                rotation= 180
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                rotation = 270
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                rotation = 90
            }
            else -> {
                rotation = 0
            }
        }
        return rotation
    } catch (e: IOException) {
        return 0;
    }
}

/**
 * A MediaStore content URI counts as video when any path segment equals "video", for example
 * external/video/media/12; otherwise it counts as an image.
 */
fun isImageUri(uri: Uri?): Boolean {
    return isMediaUri(uri) && !uri!!.pathSegments.contains("video")
}

fun isVideoUri(uri: Uri?): Boolean {
    return isMediaUri(uri) && uri!!.pathSegments.contains("video")
}

fun isMediaUri(uri: Uri?): Boolean {
    return (uri != null
            && ContentResolver.SCHEME_CONTENT == uri.scheme
            && MediaStore.AUTHORITY == uri.authority)
}

/**
 * Moves maxValue toward this so that their distance is a multiple of step. For step>0 and
 * this<maxValue it gives the largest value not above maxValue, for example 3.alignToStep(20, 5)
 * gives 18. For step<0 and this>maxValue it gives the smallest value not below it, for example
 * 10.alignToStep(1, -4) gives 2.
 */
fun Int.alignToStep(maxValue: Int, step: Int): Int {
    var maxValue = maxValue
    if (step > 0) {
        if (this < maxValue) {
            var stepRemainder: Int = maxValue % step
            // Kotlin % keeps the dividend's sign, so negative remainders are shifted into
            // 0..step-1.
            if (stepRemainder < 0) {
                stepRemainder += step
            }
            var oldRemainder: Int = this % step
            if (oldRemainder < 0) {
                oldRemainder += step
            }
            var correction = stepRemainder - oldRemainder
            correction %= step
            if (correction < 0) correction += step
            maxValue -= correction
        }
    } else if (step < 0) {
        // With a negative step, -step is the positive modulus, and the correction (this -
        // maxValue) mod -step is added instead of subtracted.
        if (this > maxValue) {
            var stepRemainder: Int = -step
            stepRemainder = this % stepRemainder
            if (stepRemainder < 0) stepRemainder += -step
            var oldRemainder: Int = -step
            oldRemainder = maxValue % oldRemainder
            if (oldRemainder < 0) oldRemainder += -step
            var correction = stepRemainder - oldRemainder
            correction %= -step
            if (correction < 0) correction += -step
            maxValue += correction
        }
    } else {
        throw IllegalArgumentException("Step is zero.")
    }

    // When this is already at or past maxValue in the step's direction, maxValue comes back
    // unchanged.
    return maxValue
}

/**
 * Throws the exception if the result is a failure.
 */
fun throwOnFailure(exception: Any?) {
    // Takes any value and throws only for a Result.Failure, rethrowing its wrapped exception;
    // other values and null pass silently.
    if (exception is Result.Failure) throw exception.exception
}

/**
 * Wraps the exception into a failure result.
 */
fun createFailure(exception: Throwable) : Result.Failure =
    Result.Failure(exception)
