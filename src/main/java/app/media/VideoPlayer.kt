package app.media

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.File
import java.io.FileInputStream

class VideoPlayer(private val surfaceView: SurfaceView) : PlaybackControl {
    private var mediaPlayer: MediaPlayer? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var prepared = false

    fun pause() {
        mediaPlayer?.pause()
    }

    /**
     * The prepared flag set here is what lets setSpeed2 apply; looping is switched on after start.
     */
    private fun onPrepared(player: MediaPlayer) {
        player.start()
        prepared = true
        player.isLooping = true
    }

    override fun getDuration(): Int {
        // This reports 0 until prepare has created a player.
        return if (mediaPlayer != null) mediaPlayer!!.duration else 0
    }

    override fun getPosition(): Int {
        return if (mediaPlayer != null) mediaPlayer!!.currentPosition else 0
    }

    override fun seekTo(seekTo: Long) {
        // On API 26 and later the Long position goes through the helper; older versions truncate
        // it to Int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mediaPlayer != null) {
                ExactSeek.seekTo(mediaPlayer!!, seekTo)
            }
        } else {
            mediaPlayer?.seekTo(seekTo.toInt())
        }
    }

    override fun start() {
        mediaPlayer?.start()
    }

    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    // Only applied once the player has been prepared.
    fun setSpeed2(speed: Float) {
        // Speed changes are ignored before onPrepared runs, and failures from playbackParams are
        // only printed.
        if (mediaPlayer != null && prepared) {
            try {
                val playbackParams = mediaPlayer!!.playbackParams.setSpeed(speed)
                mediaPlayer!!.playbackParams = playbackParams
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Prepares asynchronously; playback starts looping once prepared.
    fun setDataSource(context: Context, path: String) {
        // The file is opened before the null check, but the source is set only once prepare has
        // created a player. The player keeps its own copy of the descriptor, so the file is closed.
        val fileObj = File(path)
        FileInputStream(fileObj).use { inputStream ->
        if (mediaPlayer != null) {
            mediaPlayer!!.setDataSource(inputStream.fd)
            mediaPlayer!!.prepareAsync()
            // The listener is attached after prepareAsync is called.
            mediaPlayer!!.setOnPreparedListener { onPrepared(it) }
        }
        }
    }

    fun getPlayer(): MediaPlayer? {
        return mediaPlayer
    }

    fun stopAndReset() {
        mediaPlayer?.stop()
        mediaPlayer?.reset()
    }

    /**
     * Each call releases the player and replaces it with a new one, and a holder kept from an
     * earlier surfaceChanged is attached straight away. The surface callback reaches the player
     * through getPlayer, so only the first call adds it.
     */
    fun prepare() {
        val first = mediaPlayer == null
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        val holder = surfaceView.holder
        if (surfaceHolder != null) {
            mediaPlayer!!.setDisplay(surfaceHolder)
        }
        if (first) holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // Each surface change reattaches the display and stores the holder for the next
                // prepare.
                getPlayer()!!.setDisplay(holder)
                setHolder(holder)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }
        })
    }

    fun setHolder(d: SurfaceHolder) {
        this.surfaceHolder = d
    }
}
