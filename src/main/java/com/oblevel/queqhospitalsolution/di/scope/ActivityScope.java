/*
 * Declares a runtime-retained javax.inject scope annotation that components can attach to
 * bindings.
 */
package com.oblevel.queqhospitalsolution.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
