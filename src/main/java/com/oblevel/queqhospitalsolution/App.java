/*
 * Initialises Hawk storage and ThreeTenABP time-zone data, then builds the Dagger AppComponent
 * around an AppModule that holds this application and injects into it.
 */
package com.oblevel.queqhospitalsolution;

import com.oblevel.queqhospitalsolution.di.component.AppComponent;
import com.oblevel.queqhospitalsolution.di.component.DaggerAppComponent;
import com.oblevel.queqhospitalsolution.di.module.AppModule;

public class App extends androidx.multidex.MultiDexApplication {

    /**
     * Package-private so that AppInjector can replace the component after onCreate has built it.
     */
    AppComponent component;

  @Override
  public void onCreate() {
    super.onCreate();
    com.orhanobut.hawk.Hawk.init(this).build();
    com.jakewharton.threetenabp.AndroidThreeTen.init(this);
    component =
            DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .build();
    component.inject(this);
  }
}
