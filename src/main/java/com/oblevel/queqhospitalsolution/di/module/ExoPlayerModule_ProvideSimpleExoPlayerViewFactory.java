/*
 * Wraps ExoPlayerModule.provideSimpleExoPlayerView as a Factory<PlayerView>, taking the Context
 * from a provider on each get(). The view comes back with its controls off and with no player
 * attached.
 */
package com.oblevel.queqhospitalsolution.di.module;

import android.content.Context;

import com.google.android.exoplayer2.ui.PlayerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExoPlayerModule_ProvideSimpleExoPlayerViewFactory implements Factory<PlayerView> {
  private final ExoPlayerModule module;

  /**
   * Supplies the Context the view is inflated with, resolved on every get().
   */
  private final Provider<Context> contextProvider;

  public ExoPlayerModule_ProvideSimpleExoPlayerViewFactory(ExoPlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerView get() {
    // A new view is created on each call; a null view throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideSimpleExoPlayerView(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayerView> create(ExoPlayerModule module,
      Provider<Context> contextProvider) {
    return new ExoPlayerModule_ProvideSimpleExoPlayerViewFactory(module, contextProvider);
  }

  /** Proxies {@link ExoPlayerModule#provideSimpleExoPlayerView(Context)}. */
  public static PlayerView proxyProvideSimpleExoPlayerView(ExoPlayerModule instance,
      Context context) {
    // Direct call with a context the caller supplies, without the provider or the null check.
    return instance.provideSimpleExoPlayerView(context);
  }
}
