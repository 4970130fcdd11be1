package com.d2d.driver.push

import android.content.Intent
import com.d2d.driver.PendingBookingSoundService
import com.d2done.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State

@RunWith(RobolectricTestRunner::class)
class PushServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    @Test
    fun bookingSoundPlaysOnStartSoundAndStopsOnStopSound() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600, 0) }
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        val service = Robolectric.buildService(PendingBookingSoundService::class.java).create().get()

        service.onStartCommand(Intent("startSound"), 0, 1)
        assertEquals(R.raw.booking_dispatching, players.single().sourceResId)
        assertEquals(State.STARTED, players.single().state)

        service.onStartCommand(Intent("stopSound"), 0, 2)
        assertEquals(State.END, players[0].state)
        assertEquals(State.STOPPED, players[1].state)
    }
}
