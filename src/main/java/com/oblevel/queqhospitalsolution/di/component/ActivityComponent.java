/*
 * Declares the activity-scoped dependency graph, which builds on AppComponent's exposed bindings
 * plus ActivityModule and ExoPlayerModule, and fills injectable fields of three activity types.
 */
package com.oblevel.queqhospitalsolution.di.component;

import com.oblevel.queqhospitalsolution.di.module.ActivityModule;
import com.oblevel.queqhospitalsolution.di.module.ExoPlayerModule;
import com.oblevel.queqhospitalsolution.di.scope.ActivityScope;
import com.oblevel.queqhospitalsolution.ui.HomeActivity;
import com.oblevel.queqhospitalsolution.ui.LoginActivity;
import com.oblevel.queqhospitalsolution.ui.QRScanByScannerActivity;

import dagger.Component;

/**
 * Activity scoped component.
 * AppComponent : To satisfy the component dependencies
 */

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, ExoPlayerModule.class})
public interface ActivityComponent {

    /**
     * Field injection
     */

    void inject(HomeActivity homeActivity);
    // Scoped objects are shared by every activity injected through one component instance, so one
    // instance per activity is needed for separate objects.
    void inject(LoginActivity loginActivity);
    void inject(QRScanByScannerActivity qrScanByScannerActivity);

}
