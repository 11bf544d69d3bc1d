/*
 * Declares a runtime-retained qualifier marking one of several same-typed injected bindings.
 */
package com.oblevel.queqhospitalsolution.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface LoginDemo {
}
