/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key made by hashing a password with
 * SHA-256 and the same IV array on every call. encryptToBase64 and decryptBase64 each derive the
 * key and use a new Cipher, converting between UTF-8 text and Base64 with NO_WRAP. So one method's
 * output is the other's input when the password matches, and no cipher state is kept between
 * calls.
 */
package com.oblevel.queqhospitalsolution.auth

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CryptoHelper {
    private val transformation = "AES/CBC/PKCS7Padding"
    private val charsetName = "UTF-8"
    private val digestAlgorithm = "SHA-256"
    /**
     * Both directions read this one array, so text encrypted here can only be decrypted with these
     * same bytes.
     */
    private val iv = byteArrayOf(
        0x07, 0x02, 0x05, 0x00, 0x08, 0x09, 0x01, 0x09,
        0x08, 0x00, 0x03, 0x06, 0x01, 0x02, 0x02, 0x01
    )

    @Throws(GeneralSecurityException::class)
    private fun decryptBytes(key: SecretKeySpec, iv: ByteArray, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(transformation)
        val ivSpec = IvParameterSpec(iv)
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
        // When decrypting, doFinal removes the padding and checks it; a wrong password or damaged
        // ciphertext usually fails that check and throws a GeneralSecurityException subclass.
        return cipher.doFinal(data)
    }

    @Throws(GeneralSecurityException::class)
    private fun encryptBytes(key: SecretKeySpec, iv: ByteArray, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(transformation)
        val ivSpec = IvParameterSpec(iv)
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec)
        // Padding fills the plaintext up to a multiple of 16 bytes, so a 5-byte message becomes 16
        // bytes of ciphertext and a 16-byte message becomes 32.
        return cipher.doFinal(data)
    }

    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    private fun deriveKey(password: String): SecretKeySpec {
        val digest = MessageDigest.getInstance(digestAlgorithm)
        val bytes = password.toByteArray(Charset.forName(charsetName))
        digest.update(bytes, 0, bytes.size)
        val keyBytes = digest.digest()            // SHA-256 produces 32 bytes
        return SecretKeySpec(keyBytes, "AES")     // AES-256
    }

    /**
     * Decrypt a Base64-encoded AES ciphertext (CBC mode) with PKCS7 padding,
     * using the provided password (SHA-256 → AES-256 key) and fixed IV.
     */
    @Throws(GeneralSecurityException::class)
    fun decryptBase64(password: String, base64EncodedCipherText: String): String {
        try {
            val key = deriveKey(password)
            // Base64.decode throws IllegalArgumentException on malformed input, and this method
            // does not wrap it in a GeneralSecurityException.
            val cipherTextBytes = Base64.decode(base64EncodedCipherText, Base64.NO_WRAP)
            val plainTextBytes = decryptBytes(key, iv, cipherTextBytes)
            return String(plainTextBytes, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            throw GeneralSecurityException(e)
        }
    }

    /**
     * Encrypt a plaintext string with AES-256-CBC PKCS7 using the given password,
     * then return Base64-encoded ciphertext.
     */
    @Throws(GeneralSecurityException::class)
    fun encryptToBase64(password: String, message: String): String {
        try {
            val key = deriveKey(password)
            val plainBytes = message.toByteArray(Charset.forName(charsetName))
            val cipherBytes = encryptBytes(key, iv, plainBytes)
            // With NO_WRAP the result stays on one line, and 16 cipher bytes encode to 24
            // characters.
            return Base64.encodeToString(cipherBytes, Base64.NO_WRAP)
        } catch (e: UnsupportedEncodingException) {
            throw GeneralSecurityException(e)
        }
    }
}
