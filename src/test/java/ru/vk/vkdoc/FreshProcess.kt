/*
 * Robolectric runs every test in one JVM, while the app expects a new process for each start: its
 * objects in ru.vk.doc.redux.koin keep what they first resolve from Koin for the process's life.
 * Plugin, a Robolectric plugin listed in META-INF/services, runs before each test's application is
 * created: it stops a Koin that an earlier test left running, and has those objects resolve again
 * from the Koin that the new application starts, as a new process would. AppLaunch's restarts do
 * the same. Like Android's runtime in a new process, it also sets the default uncaught-exception
 * handler (here the plain JVM's report to System.err), which the app's crash handler hands on to.
 */
package ru.vk.vkdoc

import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import ru.vk.doc.redux.koin.AppStoreComponent
import ru.vk.doc.redux.koin.MainStoreComponent
import ru.vk.doc.redux.koin.SettingsHelperComponent
import ru.vk.doc.redux.koin.WorkCalendarComponent

object FreshProcess {
    val runtimeHandler = Thread.UncaughtExceptionHandler { thread, throwable ->
        System.err.print("Exception in thread \"${thread.name}\" ")
        throwable.printStackTrace()
    }

    fun forgetResolvedObjects() {
        val unresolved = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)
        listOf(AppStoreComponent, MainStoreComponent, SettingsHelperComponent, WorkCalendarComponent).forEach { holder ->
            holder.javaClass.declaredFields.filter { it.name.endsWith("\$delegate") }.forEach { field ->
                val property = field.name.removeSuffix("\$delegate")
                val type = holder.javaClass.getDeclaredMethod("get" + property.replaceFirstChar { it.uppercase() }).returnType.kotlin
                val lazy = field.apply { isAccessible = true }.get(holder)
                val resolve: () -> Any = { GlobalContext.get().get(type) }
                lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, resolve)
                lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, unresolved)
            }
        }
    }

    class Plugin : TestEnvironmentLifecyclePlugin {
        override fun onSetupApplicationState() {
            stopKoin()
            forgetResolvedObjects()
            Thread.setDefaultUncaughtExceptionHandler(runtimeHandler)
        }
    }
}
