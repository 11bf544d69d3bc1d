/*
 * Builds LoginViewModel for the graph by resolving two providers, the activity and the
 * ViewModelFactory, and passing both to ActivityModule.provideLoginViewModel. Nothing is cached in
 * this class: each get() resolves both dependencies and calls the module again. Reuse of one view
 * model comes from the ViewModelStore lookup inside the module method.
 */
package com.oblevel.queqhospitalsolution.di.module;

import android.support.v7.app.AppCompatActivity;

import com.oblevel.queqhospitalsolution.viewmodel.LoginViewModel;
import com.oblevel.queqhospitalsolution.viewmodel.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideLoginViewModelFactory implements Factory<LoginViewModel> {
  private final ActivityModule module;

  /**
   * Supplies the activity whose ViewModelStore holds the view model.
   */
  private final Provider<AppCompatActivity> appCompatActivityProvider;

  /**
   * Supplies the factory used when the store has no LoginViewModel yet.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ActivityModule_ProvideLoginViewModelFactory(ActivityModule module, Provider<AppCompatActivity> appCompatActivityProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.module = module;
    this.appCompatActivityProvider = appCompatActivityProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Arguments resolve left to right, activity then factory; a null result from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideLoginViewModel(appCompatActivityProvider.get(), viewModelFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginViewModel> create(ActivityModule module, Provider<AppCompatActivity> appCompatActivityProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ActivityModule_ProvideLoginViewModelFactory(module, appCompatActivityProvider, viewModelFactoryProvider);
  }

  /** Proxies {@link ActivityModule#provideLoginViewModel(AppCompatActivity, ViewModelFactory)}. */
  public static LoginViewModel proxyProvideLoginViewModel(ActivityModule instance, AppCompatActivity activity, ViewModelFactory viewModelFactory) {
    // Direct call for callers that already hold both arguments; no providers or null check are
    // involved.
    return instance.provideLoginViewModel(activity, viewModelFactory);
  }
}
