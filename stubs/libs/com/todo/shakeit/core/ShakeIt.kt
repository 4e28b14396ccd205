/*
 * Stand-in for the com.todo.shakeit library (not served by any registry). init listens to the
 * accelerometer while an activity of the app is in front; a shake (more than 2.7 g) opens the
 * activity that the app's manifest registers for ACTION_SHAKE, the debug screen.
 */
package com.todo.shakeit.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import kotlin.math.sqrt

object ShakeIt {
    const val ACTION_SHAKE = "com.todo.shakeit.action.SHAKE"
    private const val SHAKE_THRESHOLD_G = 2.7f

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            private var listener: SensorEventListener? = null

            override fun onActivityResumed(activity: Activity) {
                val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
                listener = ShakeListener(activity).also {
                    sensorManager.registerListener(it, accelerometer, SensorManager.SENSOR_DELAY_UI)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                listener?.let { sensorManager.unregisterListener(it) }
                listener = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private class ShakeListener(private val activity: Activity) : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val (x, y, z) = event.values
            val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
            if (gForce <= SHAKE_THRESHOLD_G) return
            val intent = Intent(ACTION_SHAKE).setPackage(activity.packageName)
            val target = activity.packageManager.resolveActivity(intent, 0)?.activityInfo ?: return
            if (target.name == activity.javaClass.name) return
            activity.startActivity(intent.setClassName(target.packageName, target.name))
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }
}
