/*
 * Builds the root path once, when the class loads, by adding a fixed folder name to the external
 * storage directory.
 */
package com.oblevel.queqhospitalsolution.auth;

import android.os.Environment;

public final class AppStorage {

    private static final String rootDirectory =
            Environment.getExternalStorageDirectory() + "/QueQ_Self_Service";

    public static final String getRootDirectory() {
        return rootDirectory;
    }
}
