/*
 * Test stand-in for Android's "AndroidKeyStore" security provider, which Robolectric lacks: the
 * app's encrypted settings (EncryptedSettingsFactory: a security-crypto MasterKey and Tink) create
 * and read their AES key through it. Keys are plain AES keys kept in memory for the JVM's life.
 * Robolectric installs it before it creates each test's application (HRTekApplication, whose
 * startSdk opens the encrypted settings): Installer is a Robolectric plugin, listed in
 * META-INF/services.
 */
package ru.vk.vkdoc

import android.security.keystore.KeyGenParameterSpec
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Registers a provider named "AndroidKeyStore" whose key store and AES key generator share one
 * alias map. Generating a key with a KeyGenParameterSpec puts it into the map under the spec's
 * alias, and the key store reads, lists and deletes entries in that same map. So a key made
 * through KeyGenerator is later found by KeyStore.getKey under its alias. install must run before
 * any code asks for the provider. It registers the provider once per JVM, so the map and its keys
 * carry over from one test to the next.
 */
object FakeAndroidKeyStore {
    /**
     * Shared by every Store and Generator instance the provider creates. ConcurrentHashMap makes
     * each single read, write or removal thread-safe.
     */
    private val keys = ConcurrentHashMap<String, SecretKey>()

    fun install() {
        // The check by name means repeated setups in one JVM register one provider only.
        // addProvider appends it at the lowest preference, so its AES generator is reached when
        // "AndroidKeyStore" is named, or when no earlier provider offers AES.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(KeyStoreProvider())
    }

    class Installer : TestEnvironmentLifecyclePlugin {
        override fun onSetupApplicationState() {
            install()
        }
    }

    private class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "test stand-in for the Android keystore") {
        init {
            // The provider instantiates these classes by reflection from their class names. That
            // is why Store and Generator are public classes with no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored. An unknown alias yields null rather than an exception.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation date is stored. A present alias reports the time of the call, and an absent
         * one reports null.
         */
        override fun engineGetCreationDate(alias: String): Date? = keys[alias]?.let { Date() }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // A key that is not a SecretKey fails here with ClassCastException. A second key under
            // the same alias replaces the first.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Enumerates a copied list of the aliases, so entries added or removed while a caller
         * walks it do not change the walk.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        /**
         * Every entry is a key entry, so this matches containsAlias. The certificate queries
         * around it always report none.
         */
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Load and store do nothing because the map is the whole store. KeyStore.load must still
         * be called before the other KeyStore methods work, and this lets that call succeed.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class Generator : KeyGeneratorSpi() {
        /**
         * Set only by an init with a KeyGenParameterSpec. While it is null, generated keys are
         * returned but not kept in the map.
         */
        private var alias: String? = null
        /**
         * In bits: the default 256 gives a 32-byte key. It keeps the value from the latest init of
         * this instance.
         */
        private var size = 256

        override fun engineInit(random: SecureRandom?) {}
        /**
         * Parameters of any other type are ignored, leaving alias and size unchanged. A spec whose
         * keySize is not positive keeps the current size.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            (params as? KeyGenParameterSpec)?.let {
                alias = it.keystoreAlias
                if (it.keySize > 0) size = it.keySize
            }
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }

        override fun engineGenerateKey(): SecretKey {
            // Each call draws new random bytes. Generating again under the same alias therefore
            // replaces the stored key with a different one.
            val key = SecretKeySpec(ByteArray(size / 8).also { SecureRandom().nextBytes(it) }, "AES")
            alias?.let { keys[it] = key }
            return key
        }
    }
}
