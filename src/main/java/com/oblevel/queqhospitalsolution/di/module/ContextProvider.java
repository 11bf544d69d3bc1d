/*
 * Dagger factory that returns the AppModule's Application as a Context; get() asks the module on
 * every call, and DaggerAppComponent wraps it in DoubleCheck to cache the result.
 */
package com.oblevel.queqhospitalsolution.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {

    private final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    public static ContextProvider create(AppModule module) {
        return new ContextProvider(module);
    }

    public static Context provideContext(AppModule module) {
        Context context = module.getApplication();
        // A module built with a null Application fails here with a NullPointerException carrying
        // this message.
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }


    @Override
    public Context get() {
        return provideContext(module);
    }

}
