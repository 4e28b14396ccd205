/*
 * An Android activity that adds nothing to AppCompatActivity's own behavior.
 */
package ru.vk.debugger.ui.crashreporter

import androidx.appcompat.app.AppCompatActivity

class CrashReporterActivity : AppCompatActivity()
