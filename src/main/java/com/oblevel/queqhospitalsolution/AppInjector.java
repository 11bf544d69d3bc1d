/*
 * Overwrites the given App's component field with the supplied one, replacing whatever
 * App.onCreate had built.
 */
package com.oblevel.queqhospitalsolution;

import com.oblevel.queqhospitalsolution.di.component.AppComponent;

public final class AppInjector {
    public static void setComponent(App app, AppComponent component) {
        app.component = component;
    }
}
