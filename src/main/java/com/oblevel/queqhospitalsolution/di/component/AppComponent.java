/*
 * Component contract with one injection entry point that receives the App instance.
 */
package com.oblevel.queqhospitalsolution.di.component;

import com.oblevel.queqhospitalsolution.App;

public interface AppComponent {
    void inject(App application);
}
