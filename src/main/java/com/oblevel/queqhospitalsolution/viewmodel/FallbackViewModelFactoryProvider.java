/*
 * A Dagger Factory whose get call builds a new FallbackViewModelFactory from whatever Context its
 * Provider supplies at that moment. create wraps a Provider in this factory, and newInstance
 * builds the product directly without one.
 */
package com.oblevel.queqhospitalsolution.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FallbackViewModelFactoryProvider implements Factory<FallbackViewModelFactory> {
    private final Provider<Context> contextProvider;

    public FallbackViewModelFactoryProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static FallbackViewModelFactoryProvider create(Provider<Context> contextProvider) {
        return new FallbackViewModelFactoryProvider(contextProvider);
    }

    public static FallbackViewModelFactory newInstance(Context context) {
        return new FallbackViewModelFactory(context);
    }

    @Override
    public FallbackViewModelFactory get() {
        return newInstance(this.contextProvider.get());
    }
}
