/*
 * Stores five login values as one encrypted string in the app's files folder and reads that string
 * back. writeAuth joins the values with commas, encrypts them with CryptoHelper and writes the
 * Base64 text to user_auth.txt. readAuth returns the stored text unchanged, so callers must
 * decrypt it themselves with the same password string.
 */
package com.oblevel.queqhospitalsolution.auth

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream

class KeyProvider {
    fun readAuth(context: Context): String {
        return try {
            val file = File(context.filesDir, "user_auth.txt")
            // A missing or unreadable file is logged and gives an empty string instead of an
            // exception.
            file.inputStream().bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            Log.e("readFileAuth", "Not found file")
            ""
        }
    }

    fun writeAuth(username: String?, password: String?, outID: String?, blockURL: String?, idTokenURL: String?, context: Context?): Boolean {
        // If any argument is null, nothing is written and the method returns false.
        if (username != null && password != null && outID != null && blockURL != null && idTokenURL != null && context != null) {
            val data = "$username,$password,$outID,$blockURL,$idTokenURL"
            // Encrypt the data string before writing
            val encrypted = CryptoHelper().encryptToBase64("AUTH_FILE_KEY_PLACEHOLDER", data)
            try {
                // The credentials stay in the app's own files folder, which other apps cannot read.
                val dir = context.filesDir
                if (!dir.exists()) dir.mkdirs()
                val file = File(dir, "user_auth.txt")
                if (file.exists()) file.delete()
                FileOutputStream(file).apply {
                    write(encrypted.toByteArray(Charsets.UTF_8))
                    flush()
                    close()
                }
                return true
            } catch (e: Exception) {
                Log.e("writeFileAuth", "Can not write file")
            }
        }
        return false
    }
}
