package com.oblevel.queqhospitalsolution;

import com.oblevel.queqhospitalsolution.di.component.AppComponent;
import com.oblevel.queqhospitalsolution.di.component.DaggerAppComponent;
import com.oblevel.queqhospitalsolution.di.module.AppModule;

/**
 * Builds the component before inject, which needs it. AppInjector can later replace the field.
 */
public class App extends b.o.b_2 {

    AppComponent component;

  @Override
  public void onCreate() {
    super.onCreate();
    c.d.a.g_2.d(this).a();
    c.c.a.a_2.a(this);
    // Built before inject on the next step, since inject is called on this component.
    component =
            DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .build();
    component.inject(this);
  }
}
