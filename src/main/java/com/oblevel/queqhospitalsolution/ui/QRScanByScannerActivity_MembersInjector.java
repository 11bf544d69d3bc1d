/*
 * Injects three media-playback dependencies into an existing QRScanByScannerActivity: a
 * SimpleExoPlayer, a PlayerView and a DataSource.Factory. create wraps the three providers. Each
 * injectMembers call fetches one value from each provider and writes it directly into the
 * activity's matching non-private field.
 */
package com.oblevel.queqhospitalsolution.ui;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRScanByScannerActivity_MembersInjector implements MembersInjector<QRScanByScannerActivity> {
  private final Provider<SimpleExoPlayer> mSimpleExoPlayerProvider;

  private final Provider<PlayerView> mPlayerViewProvider;

  private final Provider<DataSource.Factory> mDataSourceFactoryProvider;

  public QRScanByScannerActivity_MembersInjector(
      Provider<SimpleExoPlayer> mSimpleExoPlayerProvider,
      Provider<PlayerView> mPlayerViewProvider,
      Provider<DataSource.Factory> mDataSourceFactoryProvider) {
    this.mSimpleExoPlayerProvider = mSimpleExoPlayerProvider;
    this.mPlayerViewProvider = mPlayerViewProvider;
    this.mDataSourceFactoryProvider = mDataSourceFactoryProvider;
  }

  public static MembersInjector<QRScanByScannerActivity> create(
      Provider<SimpleExoPlayer> mSimpleExoPlayerProvider,
      Provider<PlayerView> mPlayerViewProvider,
      Provider<DataSource.Factory> mDataSourceFactoryProvider) {
    return new QRScanByScannerActivity_MembersInjector(
        mSimpleExoPlayerProvider, mPlayerViewProvider, mDataSourceFactoryProvider);
  }

  @Override
  public void injectMembers(QRScanByScannerActivity instance) {
    // A null instance throws a NullPointerException with an explicit message before any provider
    // is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order player, view, data-source factory, so a provider that throws
    // stops injection partway through.
    instance.mSimpleExoPlayer = mSimpleExoPlayerProvider.get();
    instance.mPlayerView = mPlayerViewProvider.get();
    instance.mDataSourceFactory = mDataSourceFactoryProvider.get();
  }
}
