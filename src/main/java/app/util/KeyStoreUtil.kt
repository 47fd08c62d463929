/*
 * Keeps a 16-character random string in private shared preferences, stored only in AES-GCM
 * encrypted form under a key held in the Android keystore. getEncryptionKey is the entry point: it
 * takes the stored Base64 value from memory or preferences and decrypts it, or on first use
 * generates a string, encrypts it, writes it and returns the plain text. encrypt and decrypt share
 * one keystore alias, and decrypt reads the IV from the front of the same byte layout that encrypt
 * writes.
 */
package app.util

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.core.content.edit
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlin.random.asKotlinRandom

object KeyStoreUtil {


    private fun encrypt(str: String): String {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val keyAlias = "MMKV_ENC_KEY"

        // Generate key if it doesn't exist in AndroidKeyStore
        if (keyStore.containsAlias(keyAlias).not()) {
            // The key is created only when no entry exists under the alias; the keystore keeps it,
            // so later calls reuse it. It allows only GCM with no padding, matching the cipher
            // string used below.
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(128) // 128-bit key
                .build()
            keyGenerator.init(keyGenParameterSpec)
            keyGenerator.generateKey()
        }

        val key = keyStore.getKey(keyAlias, null) as? SecretKey
        if (key == null) {
            // Without a key the value is returned unchanged
            LogUtils.e("KeyStoreUtil", "SecretKey is null for alias: $keyAlias")
            return str
        }

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // No IV is passed to init, so the cipher supplies one; reading it here is what lets
        // decrypt rebuild the same GCM parameters.
        val iv = cipher.iv
        val ciphertext = cipher.doFinal(str.toByteArray())
        // The layout is IV followed by ciphertext with its 128-bit tag; for the 16-character key
        // that is 12 + 16 + 16 = 44 bytes, or 60 Base64 characters.
        return Base64.encodeToString(iv + ciphertext, Base64.NO_WRAP) // Combine IV and encrypted key
    }


    private fun decrypt(str: String): String {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val keyAlias = "MMKV_ENC_KEY"
        val key = keyStore.getKey(keyAlias, null) as? SecretKey
        if (key == null) {
            // Without a key the value is returned unchanged
            LogUtils.e("KeyStoreUtil", "SecretKey is null for alias: $keyAlias")
            return str
        }

        // The split assumes the first 12 bytes are the IV written by encrypt; the rest, tag
        // included, goes to doFinal, which checks the tag and throws if the data or key does not
        // match.
        val combined = Base64.decode(str, Base64.NO_WRAP)
        val iv = combined.copyOfRange(0, 12) // GCM IV is typically 12 bytes
        val encryptedData = combined.copyOfRange(12, combined.size)

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val spec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.DECRYPT_MODE, key, spec)
        return String(cipher.doFinal(encryptedData))
    }

    private fun generateRandomString(length: Int): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom().asKotlinRandom()
        return buildString {
            for (i in 1..length) {
                append(chars.random(random))
            }
        }
    }


    /**
     * Holds the encrypted Base64 form, not the plain key, so each call still decrypts through the
     * keystore.
     */
    private var cachedKey: String? = null

    fun getEncryptionKey(context: Context): String {
        // Return cached key if available
        cachedKey?.let {
            return decrypt(it)
        }

        val prefs = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE)

        // Check in SharedPreferences
        return prefs.getString("encrypted_key", null)?.let {
            cachedKey = it // Cache the key
            decrypt(it)
        } ?: run {
            // Generate and store if not found
            val keyToStore = generateRandomString(16)
            val encryptedKey = encrypt(keyToStore)
            // Only the encrypted form is written; the plain string goes back to this caller and is
            // rebuilt by decrypt on later calls.
            prefs.edit { putString("encrypted_key", encryptedKey) }
            cachedKey = encryptedKey // Cache the key
            keyToStore
        }
    }
}
