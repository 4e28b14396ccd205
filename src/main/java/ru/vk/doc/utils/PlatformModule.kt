/*
 * Android Koin setup. platformModule registers an encrypted Settings and a plain
 * SharedPreferences-backed Settings under separate qualifiers. startSdk builds a module holding
 * the Application as Context, a FileManager and the database, then passes that module,
 * platformModule and the caller's modules to initKoin.
 */
package ru.vk.doc.utils

import android.app.Application
import android.content.Context
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.vk.doc.db.getDatabase
import ru.vk.doc.utils.filemanager.FileManager
import ru.vk.doc.utils.filemanager.FileManagerInterface

val platformModule = module {
    single<Settings>(qualifier = named("encryptedSettings")) {
        EncryptedSettingsFactory(get<Context>()).create()
    } bind Settings::class
    single<SharedPreferencesSettings>(named("userSettingsName")) {
        SharedPreferencesSettings.Factory(get<Context>()).create("USER_DATABASE_NAME")
    } bind Settings::class
}

fun startSdk(
    app: Application,
    vararg modules: Module,
): KoinApplication {
    val list: ArrayList<Module> = arrayListOf(
        module {
            // The Settings factories in platformModule resolve Context through get, so this
            // definition must be in the same graph.
            single<Context> { app }

            single {
                FileManager(context = app)
            } bind FileManagerInterface::class

            single { getDatabase(app.applicationContext) }
        },
        platformModule,
    )
    // Caller modules are appended after the built-in module and platformModule.
    list.addAll(modules.filterNotNull())
    return initKoin(
        allModules = list,
    )
}
