/*
 * Builds the production OkHttpClient by handing an EndpointInterceptor, taken from its provider,
 * to OkHttpClientModule.provideProductionClient. The module and the provider are fixed at
 * construction, and the client is built again on every get() call.
 */
package com.oblevel.queqhospitalsolution.data.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientModule_ProvideProductionClientFactory implements Factory<OkHttpClient> {
  private final OkHttpClientModule module;

  private final Provider<EndpointInterceptor> endpointInterceptorProvider;

  public OkHttpClientModule_ProvideProductionClientFactory(OkHttpClientModule module,
      Provider<EndpointInterceptor> endpointInterceptorProvider) {
    this.module = module;
    this.endpointInterceptorProvider = endpointInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor provider is asked again on every call. Preconditions.checkNotNull throws a
    // NullPointerException with this message if the module returns null instead of a client.
    return Preconditions.checkNotNull(
        module.provideProductionClient(endpointInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(OkHttpClientModule module,
      Provider<EndpointInterceptor> endpointInterceptorProvider) {
    return new OkHttpClientModule_ProvideProductionClientFactory(
        module, endpointInterceptorProvider);
  }
}
