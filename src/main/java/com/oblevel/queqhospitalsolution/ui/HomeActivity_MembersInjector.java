/*
 * Injects dependencies into an already-created HomeActivity by assigning five fields from five
 * providers. The static create method builds the injector from those providers. Each injectMembers
 * call then invokes every provider's get once, in a fixed order, and writes the results straight
 * into the activity's fields, so those fields must be non-private. Whether repeated injections
 * share instances depends on how each provider was bound, not on this class.
 */
package com.oblevel.queqhospitalsolution.ui;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.oblevel.queqhospitalsolution.viewmodel.HomeViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomeViewModel> viewModelProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<SimpleExoPlayer> mSimpleExoPlayerProvider;

  private final Provider<PlayerView> mPlayerViewProvider;

  private final Provider<DataSource.Factory> mDataSourceFactoryProvider;

  public HomeActivity_MembersInjector(
      Provider<HomeViewModel> viewModelProvider,
      Provider<Context> appContextProvider,
      Provider<SimpleExoPlayer> mSimpleExoPlayerProvider,
      Provider<PlayerView> mPlayerViewProvider,
      Provider<DataSource.Factory> mDataSourceFactoryProvider) {
    this.viewModelProvider = viewModelProvider;
    this.appContextProvider = appContextProvider;
    this.mSimpleExoPlayerProvider = mSimpleExoPlayerProvider;
    this.mPlayerViewProvider = mPlayerViewProvider;
    this.mDataSourceFactoryProvider = mDataSourceFactoryProvider;
  }

  /**
   * Convenience factory that returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<HomeViewModel> viewModelProvider,
      Provider<Context> appContextProvider,
      Provider<SimpleExoPlayer> mSimpleExoPlayerProvider,
      Provider<PlayerView> mPlayerViewProvider,
      Provider<DataSource.Factory> mDataSourceFactoryProvider) {
    return new HomeActivity_MembersInjector(
        viewModelProvider,
        appContextProvider,
        mSimpleExoPlayerProvider,
        mPlayerViewProvider,
        mDataSourceFactoryProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Fails fast with a clear message rather than a bare null dereference on the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows the constructor's provider order, so a provider that throws leaves all
    // later fields unset.
    instance.viewModel = viewModelProvider.get();
    instance.appContext = appContextProvider.get();
    instance.mSimpleExoPlayer = mSimpleExoPlayerProvider.get();
    instance.mPlayerView = mPlayerViewProvider.get();
    instance.mDataSourceFactory = mDataSourceFactoryProvider.get();
  }
}
