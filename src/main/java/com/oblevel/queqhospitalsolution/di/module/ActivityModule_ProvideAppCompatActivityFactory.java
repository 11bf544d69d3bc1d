/*
 * Adapts ActivityModule.provideAppCompatActivity to Dagger's Factory interface, so the graph can
 * ask for the activity on demand.
 */
package com.oblevel.queqhospitalsolution.di.module;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvideAppCompatActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    // Each call asks the module again; a null activity throws NullPointerException with the
    // message below instead of being passed on.
    return Preconditions.checkNotNull(module.provideAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppCompatActivity> create(ActivityModule module) {
    return new ActivityModule_ProvideAppCompatActivityFactory(module);
  }

  /** Proxies {@link ActivityModule#provideAppCompatActivity()}. */
  public static AppCompatActivity proxyProvideAppCompatActivity(ActivityModule instance) {
    // Calls the module directly, with no null check, unlike get().
    return instance.provideAppCompatActivity();
  }
}
