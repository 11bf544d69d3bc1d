package com.oblevel.queqhospitalsolution;

import com.google.firebase.crashlytics.c_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument factory for BaseActivity's lazy field. It holds no state, so one shared instance
 * serves all activities.
 */
final class CrashlyticsProvider extends Lambda implements Function0<c_2> {
  public static final CrashlyticsProvider INSTANCE = new CrashlyticsProvider();

  CrashlyticsProvider() {
    super(0);
  }

  @Override
  public final c_2 invoke() {
    return c_2.a();
  }
}
