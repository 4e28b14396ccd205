/*
 * Sets up the process when the app starts: it turns on logging, registers analytics and crash
 * providers under string keys, and starts the SDK with the app's Koin modules. It then takes the
 * AppStore from the root scope and may point the network client at a saved debug host. Only after
 * that does it start the store. From then on, process lifecycle events drive the store's
 * foreground and background state.
 */
package ru.vk.vkdoc

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.todo.shakeit.core.ShakeIt
import org.koin.android.ext.android.inject
import org.koin.core.annotation.KoinInternalApi
import ru.vk.debugger.crashreporter.CrashReporterExceptionHandler
import ru.vk.debugger.debugViewModelModule
import ru.vk.doc.Platform
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.redux.app.AppStore
import ru.vk.doc.redux.app.ApplicationState
import ru.vk.doc.utils.providers.Providers
import ru.vk.doc.utils.startSdk
import ru.vk.vkdoc.di.auth.authModule
import ru.vk.vkdoc.di.auth.unepModule
import ru.vk.vkdoc.di.main.mainModule
import ru.vk.vkdoc.utils.CrashlyticsLogProvider
import ru.vk.vkdoc.utils.MyTrackerAnalyticsProvider
import ru.vk.vkdoc.utils.SentryLogger

class HRTekApplication : Application(), LifecycleObserver {

  @OptIn(KoinInternalApi::class)
  override fun onCreate() {
    super.onCreate()
    Platform.setupLogging()
    // Each provider is registered under its own key before the SDK starts, so they are in place
    // before any module code runs.
    Providers.register(MyTrackerAnalyticsProvider(this), "MY_TRACKER")
    Providers.register(CrashlyticsLogProvider(), "CRASHLYTICS")
    Providers.register(SentryLogger(this), "SENTRY")
    ShakeIt.init(this)

    //register modules
    val modules = arrayOf(
      authModule,
      unepModule,
      mainModule,
      debugViewModelModule
    )
    // AppStore is fetched right from the root scope of the Koin instance that startSdk returns, so
    // it exists before startApp is called below.
    val appStore = startSdk(
      this,
      *modules
    ).koin.scopeRegistry.rootScope.get<AppStore>()
    Thread.setDefaultUncaughtExceptionHandler(CrashReporterExceptionHandler())

    // The Koin delegate is lazy and is first read in the check below. That read comes after
    // startSdk, so the lookup runs once the modules are loaded.
    val sharedPreferences: SharedPreferences by inject()

    // A debug build may keep a custom API host between launches
    if (sharedPreferences.getBoolean("debug_should_remember_host", false)) {
      // The host is applied only when the remember flag is true and a string is stored. A missing
      // key gives null and keeps the default URL.
      sharedPreferences.getString("debug_host", null)?.let { host ->
        NetworkClient.shared.changeAPIUrl(host)
      }
    }

    // The store starts only after the host override. Requests made during startup therefore
    // already use the chosen host.
    appStore.startApp()
    // ProcessLifecycleOwner reports the app as a whole, not single activities. ON_START maps to
    // Foreground and ON_STOP maps to Background, and all other events are ignored.
    ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
      when (event) {
        Lifecycle.Event.ON_STOP -> appStore.changAppState(ApplicationState.Background)
        Lifecycle.Event.ON_START -> appStore.changAppState(ApplicationState.Foreground)
        else -> {}
      }
    })
  }

  companion object {
    const val DEBUG_WEBIM = "debug_webim"
  }
}
