/*
 * Base activity that, each time it is created, applies the stored language to its resources and
 * then sends version, environment and session values to Firebase Crashlytics as custom keys. These
 * values are read from the AppEnvironment singleton. updateLanguage first copies any language
 * saved by LanguageStorage into that singleton. Crashlytics is reached both directly and through a
 * lazy holder that CrashlyticsProvider fills.
 */
package com.oblevel.queqhospitalsolution;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.oblevel.queqhospitalsolution.language.LanguageStorage;
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

public class BaseActivity extends AppCompatActivity {

  /**
   * Resolved on the first getCrashlytics call and reused after that.
   */
  private final Lazy<FirebaseCrashlytics> crashlyticsLazy = LazyKt.lazy(CrashlyticsProvider.INSTANCE);

  private FirebaseCrashlytics getCrashlytics() {
    return crashlyticsLazy.getValue();
  }

  /**
   * Passes the app version and the logged-in session values, all but the token itself, to the FirebaseCrashlytics
   * instance on every activity creation.
   */
  private void reportSessionInfo() {
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

    final String versionName;
    try {
      versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      getCrashlytics().setUserId(versionName);

      getCrashlytics().setCustomKey("Hospital", AppEnvironment.INSTANCE.getUserLogin().getHospital_name());
      // Two spaces join the parts. Server type 8 with version 2.1 gives "PRODUCTION  2.1", and an
      // unmapped type gives "  2.1".
      getCrashlytics().setCustomKey("Version", getEnvironmentName() + "  " + versionName);
      getCrashlytics().setCustomKey("User Login", AppEnvironment.INSTANCE.getUsername());
      // The token is a secret, so the report says only whether the session holds one.
      getCrashlytics().setCustomKey("User Token", TextUtils.isEmpty(AppEnvironment.INSTANCE.getUserLogin().getUser_token()) ? "none" : "set");
      getCrashlytics().setCustomKey("Parameter", AppEnvironment.INSTANCE.getUserLogin().getParameter());
    } catch (PackageManager.NameNotFoundException e) {
      // NameNotFoundException is a checked exception, so it is rethrown unwrapped to let onCreate
      // fail with it.
      throw sneakyThrow(e);
    }
  }

  /**
   * Each if is tested in turn; any code other than 8, 18 or 36 leaves the empty string.
   */
  public String getEnvironmentName() {
    final int environmentCode = AppEnvironment.INSTANCE.getServerType();
    String environmentName = "";
    if(environmentCode == 8) {
      environmentName = "PRODUCTION";
    }
    if(environmentCode == 18) {
      environmentName = "DEMO";
    }
    if(environmentCode == 36) {
      environmentName = "DEV";
    }

    return environmentName;
  }

  public final void setDefaultLanguage() {
    final String language = AppEnvironment.INSTANCE.getLanguageCode();
    Locale selectedLanguage;
    // A null language code makes this switch throw NullPointerException. An unlisted code such as
    // "fr" falls to Thai, the same as "th".
    switch (language) {
      case "ja":
        selectedLanguage = new Locale("ja", Locale.JAPAN.getCountry());
        break;
      case "en":
        // Locale.ENGLISH has an empty country, so this gives plain "en", while Taiwan adds "TW".
        selectedLanguage = new Locale("en", Locale.ENGLISH.getCountry());
        break;
      case "zh-Hant":
        selectedLanguage = new Locale("zh", Locale.TAIWAN.getCountry());
        break;
      case "lo":
        selectedLanguage = new Locale("lo", "");
        break;
      case "th":
        selectedLanguage = new Locale("th", "");
        break;
      default:
        selectedLanguage = new Locale("th", "");
    }
    Resources activityRes = getResources();
    Configuration activityConf = activityRes.getConfiguration();
    activityConf.setLocale(selectedLanguage);
    // Changes this activity's Resources in place, so strings looked up afterwards use the chosen
    // locale.
    activityRes.updateConfiguration(activityConf, activityRes.getDisplayMetrics());

    Log.d("setDefaultLanguage", new LanguageStorage().readLanguage());
  }

  /**
   * Takes the language stored in lang.txt, when it holds one, as the language code and applies it.
   */
  protected final void updateLanguage() {
    final String storedLanguage = new LanguageStorage().readLanguage();
    // An empty stored value keeps the current code. readLanguage must not return null, because
    // isEmpty is called on its result directly.
    if (!storedLanguage.isEmpty()) {
      AppEnvironment.INSTANCE.setLanguageCode(storedLanguage);
    }
    setDefaultLanguage();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A subclass that calls super.onCreate before setContentView therefore inflates its layout in
    // the chosen language.
    setDefaultLanguage();
    reportSessionInfo();
  }

  // Rethrows a checked exception unchanged, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException, so callers need no throws clause. The erased cast checks
    // nothing, and the return type only lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
