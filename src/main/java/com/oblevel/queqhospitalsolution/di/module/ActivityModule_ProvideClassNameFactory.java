/*
 * Wraps ActivityModule.provideClassName as a Factory<String>, which takes the activity from the
 * given provider on each get() and hands it to the module.
 */
package com.oblevel.queqhospitalsolution.di.module;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideClassNameFactory implements Factory<String> {
  private final ActivityModule module;

  /**
   * Source of the activity argument, resolved on every get() and not at construction.
   */
  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_ProvideClassNameFactory(ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public String get() {
    // The activity is fetched first and its name computed after; a null name fails the check with
    // the message given.
    return Preconditions.checkNotNull(module.provideClassName(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ActivityModule module, Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_ProvideClassNameFactory(module, activityProvider);
  }

  /** Proxies {@link ActivityModule#provideClassName(AppCompatActivity)}. */
  public static String proxyProvideClassName(ActivityModule instance, AppCompatActivity activity) {
    // Skips both the provider and the null check, since the caller supplies the activity.
    return instance.provideClassName(activity);
  }
}
