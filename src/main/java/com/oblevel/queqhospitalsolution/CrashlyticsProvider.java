/*
 * Supplies FirebaseCrashlytics.getInstance() as a Kotlin zero-argument function, so that the
 * kotlin.Lazy in BaseActivity can call it on first access. INSTANCE is the single provider.
 */
package com.oblevel.queqhospitalsolution;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CrashlyticsProvider extends Lambda<FirebaseCrashlytics> implements Function0<FirebaseCrashlytics> {
  public static final CrashlyticsProvider INSTANCE = new CrashlyticsProvider();

  CrashlyticsProvider() {
    // Arity 0 matches Function0.
    super(0);
  }

  @Override
  public final FirebaseCrashlytics invoke() {
    return FirebaseCrashlytics.getInstance();
  }
}
