/*
 * Builds QueueRepository by taking each of its six dependencies from a Provider and passing them
 * to its constructor. The three ApiService providers share one type, so only their position keeps
 * dev, demo and production apart. create() and the constructor take the same arguments in the same
 * order.
 */
package com.oblevel.queqhospitalsolution.data.repository;

import android.content.Context;

import com.oblevel.queqhospitalsolution.data.local.AppPreferences;
import com.oblevel.queqhospitalsolution.data.network.ApiService;
import com.oblevel.queqhospitalsolution.di.module.URLRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueueRepository_Factory implements Factory<QueueRepository> {
  private final Provider<ApiService> apiServiceDevProvider;

  private final Provider<ApiService> apiServiceTestProvider;

  private final Provider<ApiService> apiServiceProductionProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<URLRequest> urlRequestProvider;

  public QueueRepository_Factory(
      Provider<ApiService> apiServiceDevProvider,
      Provider<ApiService> apiServiceTestProvider,
      Provider<ApiService> apiServiceProductionProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<URLRequest> urlRequestProvider) {
    this.apiServiceDevProvider = apiServiceDevProvider;
    this.apiServiceTestProvider = apiServiceTestProvider;
    this.apiServiceProductionProvider = apiServiceProductionProvider;
    this.contextProvider = contextProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.urlRequestProvider = urlRequestProvider;
  }

  @Override
  public QueueRepository get() {
    // Each get() call asks every provider again and builds a new QueueRepository, so this factory
    // itself never reuses an instance. The argument order must match the QueueRepository
    // constructor exactly. Swapping two ApiService providers would still compile but would send
    // requests to the wrong server.
    return new QueueRepository(apiServiceDevProvider.get(), apiServiceTestProvider.get(), apiServiceProductionProvider.get(), contextProvider.get(), appPreferencesProvider.get(), urlRequestProvider.get());
  }

  public static Factory<QueueRepository> create(
      Provider<ApiService> apiServiceDevProvider,
      Provider<ApiService> apiServiceTestProvider,
      Provider<ApiService> apiServiceProductionProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<URLRequest> urlRequestProvider) {
    return new QueueRepository_Factory(apiServiceDevProvider, apiServiceTestProvider, apiServiceProductionProvider, contextProvider, appPreferencesProvider, urlRequestProvider);
  }
}
