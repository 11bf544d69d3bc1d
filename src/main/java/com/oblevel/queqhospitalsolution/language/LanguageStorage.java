/*
 * Stores one language code as UTF-8 text in lang.txt under the directory returned by
 * AppStorage.getRootDirectory, and reads it back. writeLanguage and readLanguage share only that
 * file path. A read before any write finds no file and returns an empty string.
 */
package com.oblevel.queqhospitalsolution.language;

import android.util.Log;

import com.oblevel.queqhospitalsolution.auth.AppStorage;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class LanguageStorage {
    /**
     * Both branches create the directory if it is missing and delete any old file before writing,
     * so the file holds only the new code. A null argument stores "en". Any exception is only
     * logged under the "writeFileAuth" tag, and the method still returns normally.
     */
    public final void writeLanguage(String language) {
        try {
            if (language != null) {
                File dir = new File(AppStorage.getRootDirectory());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, "lang.txt");
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fos = new FileOutputStream(file);
                Charset charset = Charsets.UTF_8;

                // The bytes are written raw with no trailing newline, so readLanguage gets back
                // exactly the string that was passed in.
                byte[] bytes = language.getBytes(charset);

                fos.write(bytes);
                fos.flush();
                fos.close();

            } else {
                File dir = new File(AppStorage.getRootDirectory());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, "lang.txt");
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fos = new FileOutputStream(file);
                Charset charset = Charsets.UTF_8;

                // No language given: fall back to English
                String str = "en";
                byte[] bytes = str.getBytes(charset);

                fos.write(bytes);
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            Log.e("writeFileAuth", "Can not write file : " + e);
        }
    }

    /**
     * Returns the whole file content as one string through Kotlin's readText. A missing or
     * unreadable file is logged and becomes the empty string in str instead of an exception.
     */
    public final String readLanguage() {
        String str = "";
        try {
            File file = new File(AppStorage.getRootDirectory(), "lang.txt");
            Charset charset = Charsets.UTF_8;

            FileInputStream fileInputStream = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, charset);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String text;
            try {
                text = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable e) {
                // Close the reader, keeping the original failure as the cause to report
                CloseableKt.closeFinally(bufferedReader, e);
                throw e;
            }
            // On success the reader, with the streams it wraps, is closed with no pending failure
            // before the text is returned.
            CloseableKt.closeFinally(bufferedReader, null);
            return text;
        } catch (Exception e) {

            Log.e("readFileAuth", "Not found file");
            return str;
        }
    }
}
