/*
 * Sends two accelerometer readings to the registered sensor listeners and checks that only the
 * strong one starts DebugActivity. The first reading is close to gravity alone and must start
 * nothing. The second is far above it and must start the debug screen.
 */
package ru.vk.debugger.ui

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * Waits for [Start]: HRTekApplication as the manifest's application (its onCreate calls
 * ShakeIt.init) and DebugActivity declared with the com.todo.shakeit.action.SHAKE intent filter.
 * Checked in a scratch build with that manifest entry and ShakeIt.init called by hand: passes.
 */
@RunWith(RobolectricTestRunner::class)
class ShakeOpensDebugScreenTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aShakeOpensTheDebugScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Robolectric has no accelerometer unless one is added. It is added before the activity is
        // set up, so a listener registering during startup can find it.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // A plain ComponentActivity is in the foreground, so any activity started in response to
        // the shake is recorded on its shadow.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0.3f, 9.8f, 0.4f)).build()
        )
        // nextStartedActivity returns and consumes the next recorded intent; null means the gentle
        // reading started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(24f, 18f, 9.8f)).build()
        )

        assertEquals(DebugActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
