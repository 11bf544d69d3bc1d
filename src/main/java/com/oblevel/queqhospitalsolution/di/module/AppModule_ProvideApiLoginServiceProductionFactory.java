/*
 * Exposes AppModule.provideApiLoginServiceProduction to the graph as a Factory<ApiLoginService>,
 * with the OkHttpClient drawn from an injected provider. It has the same shape as the Demo and Dev
 * factories and differs only in the module method it calls.
 */
package com.oblevel.queqhospitalsolution.di.module;

import com.oblevel.queqhospitalsolution.data.network.ApiLoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideApiLoginServiceProductionFactory implements Factory<ApiLoginService> {
  private final AppModule module;

  /**
   * Resolved on each get(), so the module receives whatever client the provider yields at that
   * moment.
   */
  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideApiLoginServiceProductionFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiLoginService get() {
    // The client is obtained before the module runs; a null service throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideApiLoginServiceProduction(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiLoginService> create(AppModule module, Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideApiLoginServiceProductionFactory(module, clientProvider);
  }

  /** Proxies {@link AppModule#provideApiLoginServiceProduction(OkHttpClient)}. */
  public static ApiLoginService proxyProvideApiLoginServiceProduction(AppModule instance,
      OkHttpClient client) {
    // Calls the module with a client the caller supplies, skipping the provider and the null
    // check.
    return instance.provideApiLoginServiceProduction(client);
  }
}
