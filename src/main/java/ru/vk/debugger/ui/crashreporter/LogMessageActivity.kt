/*
 * A second activity that also adds nothing beyond AppCompatActivity's behavior.
 */
package ru.vk.debugger.ui.crashreporter

import androidx.appcompat.app.AppCompatActivity

class LogMessageActivity : AppCompatActivity()
