package com.oblevel.queqhospitalsolution.di.module;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application so injected code gets the application context, not an activity.
 */
public class AppModule {
    private final Application application;

    /**
     * Package-private: only this package's providers read it.
     */
    Context getApplication() {
        return this.application;
    }

    public AppModule(Application application) {
        this.application = application;
    }
}
