/*
 * Builds Settings stored in EncryptedSharedPreferences, with keys encrypted by AES256-SIV and
 * values by AES256-GCM under a keystore master key. The key spec is made once in init and reused
 * by every create call. If opening the encrypted file fails, create logs the error, deletes that
 * preferences file and opens it again empty, so stored values are lost instead of the app failing;
 * an error on the second attempt reaches the caller.
 */
package ru.vk.doc.utils

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings

import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier

import java.security.KeyStore
import java.security.KeyStoreException

class EncryptedSettingsFactory(private val context: Context) : Settings.Factory {

    /**
     * Shared by both the first attempt and the retry in create, so each opens the file with the
     * same key alias and parameters.
     */
    private val spec: KeyGenParameterSpec

    init {
        try {
            // Loads the default-type keystore, and a KeyStoreException here is ignored so that
            // init goes on to build the spec.
            KeyStore.getInstance(KeyStore.getDefaultType()).load(null)
        } catch (_: KeyStoreException) {}

        // A 256-bit AES key in GCM mode with no padding, as GCM requires, under the default
        // master-key alias, so the same alias is used on every launch.
        spec = KeyGenParameterSpec.Builder(
            MasterKey.DEFAULT_MASTER_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()
    }

    override fun create(name: String?): Settings {
        // A null name falls back to one fixed file name, so all callers that pass no name share
        // one file.
        val prefsName = name ?: "USER_DATABASE_NAME"

        return try {
            val mainKey = MasterKey.Builder(context)
                .setKeyGenParameterSpec(spec)
                .build()

            val prefs = EncryptedSharedPreferences.create(
                context,
                prefsName,
                mainKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )

            SharedPreferencesSettings(prefs)
        } catch (e: Exception) {
            // The exception is logged before its file is deleted, so the failure still shows up
            // even though the recovery hides it from the caller.
            Napier.log(LogLevel.ERROR, "SecurePrefs", e, "Failed to initialize EncryptedSharedPreferences")

            // Drop the unreadable preferences file and create it anew
            context.deleteSharedPreferences(prefsName)

            // The retry builds a new key object from the same spec and the same alias.
            val masterKey = MasterKey.Builder(context)
                .setKeyGenParameterSpec(spec)
                .build()

            val prefs = EncryptedSharedPreferences.create(
                context,
                prefsName,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )

            SharedPreferencesSettings(prefs)
        }
    }
}
