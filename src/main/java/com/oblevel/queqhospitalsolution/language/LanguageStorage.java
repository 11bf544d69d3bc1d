package com.oblevel.queqhospitalsolution.language;

import android.util.Log;

import com.oblevel.queqhospitalsolution.storage.AppStorage;

import g.p.a_2;
import g.p.b_2;
import g.t.c_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Persists the chosen UI language as a single text file, lang.txt, under the app storage
 * directory, so it survives restarts.
 */
public final class LanguageStorage {
    public final void writeLanguage(String language) {
        try {
            // Both branches recreate lang.txt from scratch; a null language stores "en" instead of
            // leaving the previous value in place.
            if (language != null) {
                File mFile = new File(AppStorage.getStoragePath());
                if (!mFile.exists()) {
                    mFile.mkdirs();
                }
                File newFile = new File(mFile, "lang.txt");
                // The old file is deleted before writing, so the content is only ever the latest
                // language with no leftover bytes.
                if (newFile.exists()) {
                    newFile.delete();
                }
                FileOutputStream fos = new FileOutputStream(newFile);
                Charset charset = g.t.c_2.a;

                byte[] bytes = language.getBytes(charset);

                fos.write(bytes);
                fos.flush();
                fos.close();

            } else {
                File mFile = new File(AppStorage.getStoragePath());
                if (!mFile.exists()) {
                    mFile.mkdirs();
                }
                File newFile = new File(mFile, "lang.txt");
                if (newFile.exists()) {
                    newFile.delete();
                }
                FileOutputStream fos = new FileOutputStream(newFile);
                Charset charset = c_2.a;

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
     * Returns the whole file content, or an empty string when the file is missing or unreadable,
     * so callers must treat "" as no saved language.
     */
    public final String readLanguage() {
        String str = "";
        try {
            File file = new File(AppStorage.getStoragePath(), "lang.txt");
            Charset charset = c_2.a;

            FileInputStream fileInputStream = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, charset);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String textReaded;
            try {
                textReaded = b_2.c(bufferedReader);
            } catch (Throwable e) {
                // Close the reader, keeping the original failure as the cause to report
                a_2.a(bufferedReader, e);
                throw e;
            }
            // On the success path the reader is closed with no pending failure before the text is
            // returned.
            a_2.a(bufferedReader, null);
            return textReaded;
        } catch (Exception e) {

            Log.e("readFileAuth", "Not found file");
            return str;
        }
    }
}
