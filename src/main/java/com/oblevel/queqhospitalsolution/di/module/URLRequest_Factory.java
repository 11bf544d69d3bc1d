/*
 * Supplies URLRequest instances for dependency injection. Each get() fetches an AppPreferences
 * from its provider and passes it to a new URLRequest, so nothing is cached here.
 */
package com.oblevel.queqhospitalsolution.di.module;

import com.oblevel.queqhospitalsolution.data.local.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class URLRequest_Factory implements Factory<URLRequest> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public URLRequest_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public URLRequest get() {
    return new URLRequest(appPreferencesProvider.get());
  }

  public static Factory<URLRequest> create(Provider<AppPreferences> appPreferencesProvider) {
    return new URLRequest_Factory(appPreferencesProvider);
  }
}
