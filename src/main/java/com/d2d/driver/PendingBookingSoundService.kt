/*
 * Plays the booking dispatch sound as a started service, and the intent action decides what
 * happens: startSound plays the sound and stopSound silences it.
 */
package com.d2d.driver

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import com.d2done.driver.R

// This is the audio player
class PendingBookingSoundService : Service() {
    override fun onBind(intent: Intent?): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        player.stop()
    }

    private lateinit var player: MediaPlayer

    /**
     * Each start replaces the player: the old one is stopped and released, then a new one is
     * created, so stopSound ends earlier playback through this release while its new player never
     * plays.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // stop the previous player so its sound does not keep playing
        if (::player.isInitialized) {
            player.stop()
            player.release()
        }
        player = MediaPlayer.create(applicationContext, R.raw.booking_dispatching)
        intent?.action?.let {
            when (it) {
                "startSound" -> {
                    player.start()
                }
                "stopSound" -> {
                    player.stop()
                }
            }
        }

        return super.onStartCommand(intent, flags, startId)

    }


}
