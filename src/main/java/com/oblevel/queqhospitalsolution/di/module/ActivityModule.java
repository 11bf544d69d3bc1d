/*
 * Supplies per-activity objects to the dependency graph: the activity given at construction, its
 * simple class name, and the home and login view models. Both view-model methods look up through
 * ViewModelProviders keyed on the same activity and use the injected ViewModelFactory. The lookup
 * returns the instance already held in that activity's ViewModelStore when there is one, so
 * repeated calls yield one view model per activity.
 */
package com.oblevel.queqhospitalsolution.di.module;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.app.AppCompatActivity;

import com.oblevel.queqhospitalsolution.di.qualifier.ClassName;
import com.oblevel.queqhospitalsolution.di.scope.ActivityScope;
import com.oblevel.queqhospitalsolution.viewmodel.HomeViewModel;
import com.oblevel.queqhospitalsolution.viewmodel.LoginViewModel;
import com.oblevel.queqhospitalsolution.viewmodel.ViewModelFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    /**
     * Returned as the AppCompatActivity binding; the other methods get the activity through their
     * parameters rather than reading this field.
     */
    private AppCompatActivity mActivity;

    public ActivityModule(AppCompatActivity appCompatActivity) {
        this.mActivity = appCompatActivity;
    }

    @Provides @ActivityScope
    AppCompatActivity provideAppCompatActivity() {
        return mActivity;
    }

    @Provides @ActivityScope @ClassName
    String provideClassName(AppCompatActivity activity) {
        // getSimpleName drops the package, so a class a.b.MainActivity gives "MainActivity".
        return activity.getClass().getSimpleName();
    }

    @Provides
    @ActivityScope
    HomeViewModel provideHomeViewModel(AppCompatActivity activity, ViewModelFactory viewModelFactory){
        return ViewModelProviders.of(activity, viewModelFactory).get(HomeViewModel.class);
    }

    @Provides
    @ActivityScope
    LoginViewModel provideLoginViewModel(AppCompatActivity activity, ViewModelFactory viewModelFactory){
        return ViewModelProviders.of(activity, viewModelFactory).get(LoginViewModel.class);
    }
}
