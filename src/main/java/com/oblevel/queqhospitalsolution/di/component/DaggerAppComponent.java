/*
 * Implements AppComponent by wiring providers from an AppModule. Callers go builder(),
 * appModule(module), build(), then inject(app). The inject step only stores this component on the
 * app through AppInjector.
 */
package com.oblevel.queqhospitalsolution.di.component;

import android.content.Context;

import com.oblevel.queqhospitalsolution.App;
import com.oblevel.queqhospitalsolution.AppInjector;
import com.oblevel.queqhospitalsolution.di.module.AppModule;
import com.oblevel.queqhospitalsolution.di.module.ContextProvider;
import com.oblevel.queqhospitalsolution.viewmodel.FallbackViewModelFactoryProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Wrapped in DoubleCheck, so the application context is fetched from the module once and the
     * same instance is returned afterwards.
     */
    private Provider<Context> contextProvider;

    private DaggerAppComponent(AppModule appModule) {

        this.initialize(appModule);
    }

    public static DaggerAppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    private void initialize(final AppModule appModule) {
        this.contextProvider = DoubleCheck.provider(ContextProvider.create(appModule));
        DoubleCheck.provider(FallbackViewModelFactoryProvider.create(this.contextProvider));
    }

    private App injectApp(App app) {
        AppInjector.setComponent(app, this);
        return app;
    }

    @Override
    public void inject(App app) {
        this.injectApp(app);
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // A null module fails here with NullPointerException rather than at build.
            Preconditions.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException if appModule was never called.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            return new DaggerAppComponent(this.appModule);
        }
    }
}
