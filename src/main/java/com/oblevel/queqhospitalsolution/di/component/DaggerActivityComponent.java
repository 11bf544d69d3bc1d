/*
 * Builds the activity-level object graph: the Builder collects ActivityModule, ExoPlayerModule and
 * AppComponent, build() checks that all three are present, and the constructor wires every
 * provider once in initialize(). Most bindings are wrapped so one instance is reused for the
 * component's lifetime, while the view-model factory is fetched from AppComponent on every
 * request. The inject methods hand each activity to a members injector that pulls its fields from
 * those providers. Two activities injected through the same component therefore share the same
 * context, player, player view and data source factory.
 */
package com.oblevel.queqhospitalsolution.di.component;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.oblevel.queqhospitalsolution.di.module.ActivityModule;
import com.oblevel.queqhospitalsolution.di.module.ActivityModule_ProvideAppCompatActivityFactory;
import com.oblevel.queqhospitalsolution.di.module.ActivityModule_ProvideHomeViewModelFactory;
import com.oblevel.queqhospitalsolution.di.module.ActivityModule_ProvideLoginViewModelFactory;
import com.oblevel.queqhospitalsolution.di.module.ExoPlayerModule;
import com.oblevel.queqhospitalsolution.di.module.ExoPlayerModule_ProvideActivityContextFactory;
import com.oblevel.queqhospitalsolution.di.module.ExoPlayerModule_ProvideDataSourceFactoryFactory;
import com.oblevel.queqhospitalsolution.di.module.ExoPlayerModule_ProvideSimpleExoPlayerFactory;
import com.oblevel.queqhospitalsolution.di.module.ExoPlayerModule_ProvideSimpleExoPlayerViewFactory;
import com.oblevel.queqhospitalsolution.di.module.ExoPlayerModule_ProvideTrackSelectionFactoryFactory;
import com.oblevel.queqhospitalsolution.di.module.ExoPlayerModule_ProvideTrackSelectorFactory;
import com.oblevel.queqhospitalsolution.ui.HomeActivity;
import com.oblevel.queqhospitalsolution.ui.HomeActivity_MembersInjector;
import com.oblevel.queqhospitalsolution.ui.LoginActivity;
import com.oblevel.queqhospitalsolution.ui.LoginActivity_MembersInjector;
import com.oblevel.queqhospitalsolution.ui.QRScanByScannerActivity;
import com.oblevel.queqhospitalsolution.ui.QRScanByScannerActivity_MembersInjector;
import com.oblevel.queqhospitalsolution.viewmodel.HomeViewModel;
import com.oblevel.queqhospitalsolution.viewmodel.LoginViewModel;
import com.oblevel.queqhospitalsolution.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Scoped provider of the host activity; both view-model providers are built from it.
   */
  private Provider<AppCompatActivity> provideAppCompatActivityProvider;

  /**
   * Unscoped: every get() asks AppComponent again rather than caching the result.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<HomeViewModel> provideHomeViewModelProvider;

  /**
   * One context instance feeds the player, the player view, the data source factory and
   * HomeActivity's own context field.
   */
  private Provider<Context> provideActivityContextProvider;

  private Provider<TrackSelection.Factory> provideTrackSelectionFactoryProvider;

  private Provider<TrackSelector> provideTrackSelectorProvider;

  /**
   * Shared by the HomeActivity and QRScanByScannerActivity injectors, so both receive the same
   * player when injected through this component.
   */
  private Provider<SimpleExoPlayer> provideSimpleExoPlayerProvider;

  private Provider<PlayerView> provideSimpleExoPlayerViewProvider;

  private Provider<DataSource.Factory> provideDataSourceFactoryProvider;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private Provider<LoginViewModel> provideLoginViewModelProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<QRScanByScannerActivity> qRScanByScannerActivityMembersInjector;

  /**
   * Private so instances come only from Builder.build(), which has already checked the three
   * inputs.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call receives the provider fields as they stand at that
   * moment, so a provider must be assigned before any later provider or injector that uses it. For
   * example, moving the track selector assignment below the player would hand the player factory a
   * null provider.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck.provider memoises the first get() result with double-checked locking, so the
    // module is asked for the activity only once per component.
    this.provideAppCompatActivityProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideAppCompatActivityFactory.create(builder.activityModule));

    // Bridges to the parent component; appComponent is copied from the builder when this factory
    // is created, so later changes to the builder do not reach it.
    this.viewModelFactoryProvider =
        new Factory<ViewModelFactory>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ViewModelFactory get() {
            // A null from viewModelFactory() fails fast here with NullPointerException instead of
            // surfacing later inside a view model provider.
            return Preconditions.checkNotNull(
                appComponent.viewModelFactory(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Repeated injection of HomeActivity through one component yields the same HomeViewModel,
    // built once from the scoped activity and the view-model factory.
    this.provideHomeViewModelProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideHomeViewModelFactory.create(
                builder.activityModule,
                this.provideAppCompatActivityProvider,
                this.viewModelFactoryProvider));

    // Scoped, so the player, player view and data source factory below all receive this one
    // context.
    this.provideActivityContextProvider =
        DoubleCheck.provider(
            ExoPlayerModule_ProvideActivityContextFactory.create(builder.exoPlayerModule));

    this.provideTrackSelectionFactoryProvider =
        DoubleCheck.provider(
            ExoPlayerModule_ProvideTrackSelectionFactoryFactory.create(builder.exoPlayerModule));

    // Uses the selection factory assigned just above, which is why that assignment comes first.
    this.provideTrackSelectorProvider =
        DoubleCheck.provider(
            ExoPlayerModule_ProvideTrackSelectorFactory.create(
                builder.exoPlayerModule, this.provideTrackSelectionFactoryProvider));

    // Needs both the context and the track selector, so it must follow both assignments.
    this.provideSimpleExoPlayerProvider =
        DoubleCheck.provider(
            ExoPlayerModule_ProvideSimpleExoPlayerFactory.create(
                builder.exoPlayerModule,
                this.provideActivityContextProvider,
                this.provideTrackSelectorProvider));

    this.provideSimpleExoPlayerViewProvider =
        DoubleCheck.provider(
            ExoPlayerModule_ProvideSimpleExoPlayerViewFactory.create(
                builder.exoPlayerModule, this.provideActivityContextProvider));

    this.provideDataSourceFactoryProvider =
        DoubleCheck.provider(
            ExoPlayerModule_ProvideDataSourceFactoryFactory.create(
                builder.exoPlayerModule, this.provideActivityContextProvider));

    // HomeActivity receives five dependencies: view model, context, player, player view and data
    // source factory.
    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(
            this.provideHomeViewModelProvider,
            this.provideActivityContextProvider,
            this.provideSimpleExoPlayerProvider,
            this.provideSimpleExoPlayerViewProvider,
            this.provideDataSourceFactoryProvider);

    // Same pattern as the home view model, sharing the scoped activity and the unscoped view-model
    // factory.
    this.provideLoginViewModelProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideLoginViewModelFactory.create(
                builder.activityModule,
                this.provideAppCompatActivityProvider,
                this.viewModelFactoryProvider));

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(this.provideLoginViewModelProvider);

    // The scanner activity gets only the playback trio, with no view model or context field.
    this.qRScanByScannerActivityMembersInjector =
        QRScanByScannerActivity_MembersInjector.create(
            this.provideSimpleExoPlayerProvider,
            this.provideSimpleExoPlayerViewProvider,
            this.provideDataSourceFactoryProvider);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    // Repeated calls reuse the scoped instances created on first use rather than building new
    // ones.
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(QRScanByScannerActivity qrScanByScannerActivity) {
    qRScanByScannerActivityMembersInjector.injectMembers(qrScanByScannerActivity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ExoPlayerModule exoPlayerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in field order, so only the first missing input is reported. Example: setting
     * only activityModule and appComponent makes build() throw IllegalStateException naming
     * ExoPlayerModule.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (exoPlayerModule == null) {
        throw new IllegalStateException(
            ExoPlayerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null immediately with NullPointerException; a second call replaces the module set
      // earlier.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder exoPlayerModule(ExoPlayerModule exoPlayerModule) {
      // Same null rule as activityModule; this module supplies the context and every playback
      // object.
      this.exoPlayerModule = Preconditions.checkNotNull(exoPlayerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Kept only for the view-model factory bridge, which calls viewModelFactory() on it at each
      // request.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
