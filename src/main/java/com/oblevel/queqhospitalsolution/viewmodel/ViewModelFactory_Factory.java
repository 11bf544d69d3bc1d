/*
 * Builds ViewModelFactory instances for dependency injection from six providers. The constructor,
 * or the static create method, stores the providers. Each call to get asks every provider for its
 * current value and passes those values to a new ViewModelFactory. Nothing is kept between calls
 * unless a provider keeps it itself.
 */
package com.oblevel.queqhospitalsolution.viewmodel;

import android.content.Context;

import com.oblevel.queqhospitalsolution.data.local.AppPreferences;
import com.oblevel.queqhospitalsolution.data.network.ApiLoginService;
import com.oblevel.queqhospitalsolution.data.repository.QueueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * These three providers share one type, so only their position tells them apart: production,
   * demo, then development. That order must match in the constructor, in create and in the
   * ViewModelFactory arguments in get, because swapping two would still compile but hand over the
   * wrong service.
   */
  private final Provider<ApiLoginService> mApiLoginProductionProvider;

  private final Provider<ApiLoginService> mApiLoginDemoProvider;

  private final Provider<ApiLoginService> mApiLoginDevProvider;

  private final Provider<QueueRepository> queueRepositoryProvider;

  private final Provider<Context> contextProvider;

  public ViewModelFactory_Factory(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ApiLoginService> mApiLoginProductionProvider,
      Provider<ApiLoginService> mApiLoginDemoProvider,
      Provider<ApiLoginService> mApiLoginDevProvider,
      Provider<QueueRepository> queueRepositoryProvider,
      Provider<Context> contextProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.mApiLoginProductionProvider = mApiLoginProductionProvider;
    this.mApiLoginDemoProvider = mApiLoginDemoProvider;
    this.mApiLoginDevProvider = mApiLoginDevProvider;
    this.queueRepositoryProvider = queueRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new ViewModelFactory on every call, with arguments in the same order the providers
   * are stored.
   */
  @Override
  public ViewModelFactory get() {
    return new ViewModelFactory(
        appPreferencesProvider.get(),
        mApiLoginProductionProvider.get(),
        mApiLoginDemoProvider.get(),
        mApiLoginDevProvider.get(),
        queueRepositoryProvider.get(),
        contextProvider.get());
  }

  /**
   * Does the same as the constructor with these six providers, but returns the result typed as the
   * Factory interface.
   */
  public static Factory<ViewModelFactory> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ApiLoginService> mApiLoginProductionProvider,
      Provider<ApiLoginService> mApiLoginDemoProvider,
      Provider<ApiLoginService> mApiLoginDevProvider,
      Provider<QueueRepository> queueRepositoryProvider,
      Provider<Context> contextProvider) {
    return new ViewModelFactory_Factory(
        appPreferencesProvider,
        mApiLoginProductionProvider,
        mApiLoginDemoProvider,
        mApiLoginDevProvider,
        queueRepositoryProvider,
        contextProvider);
  }
}
