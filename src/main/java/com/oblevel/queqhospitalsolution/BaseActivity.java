package com.oblevel.queqhospitalsolution;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.c_2;
import com.oblevel.queqhospitalsolution.language.LanguageStorage;
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

public class BaseActivity extends AppCompatActivity {

  /**
   * Looked up only once, on first use, then reused for the life of this activity.
   */
  private final Lazy crashlyticsLazy = LazyKt.lazy(CrashlyticsProvider.INSTANCE);

  private c_2 getCrashlytics() {
    return (c_2) crashlyticsLazy.getValue();
  }

  /**
   * Passes the app version and the logged-in session values to the c_2 instance on every activity
   * creation.
   */
  private void reportSessionInfo() {
    c_2.a().c(true);

    final String versionName;
    // Looking up this app's own package is expected to succeed. If it fails, NameNotFoundException
    // is rethrown unwrapped and ends onCreate.
    try {
      versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      getCrashlytics().e(versionName);

      getCrashlytics().d("Hospital", AppEnvironment.INSTANCE.getUserLogin().getHospital_name());
      // Example: environment code 8 and version "2.1" give "PRODUCTION  2.1", with two spaces
      // between them.
      getCrashlytics().d("Version", getEnvironmentName() + "  " + versionName);
      getCrashlytics().d("User Login", AppEnvironment.INSTANCE.getUsername());
      getCrashlytics().d("User Token", AppEnvironment.INSTANCE.getUserLogin().getUser_token());
      getCrashlytics().d("Parameter", AppEnvironment.INSTANCE.getUserLogin().getParameter());
    } catch (PackageManager.NameNotFoundException e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Maps 8, 18 and 36 to PRODUCTION, DEMO and DEV. Any other code gives an empty string.
   */
  public String getEnvironmentName() {
    final int environmentCode = AppEnvironment.INSTANCE.getEnvironmentCode();
    String envSDP = "";
    if(environmentCode == 8) {
      envSDP = "PRODUCTION";
    }
    if(environmentCode == 18) {
      envSDP = "DEMO";
    }
    if(environmentCode == 36) {
      envSDP = "DEV";
    }

    return envSDP;
  }

  public final void setDefaultLanguage() {
    final String language = AppEnvironment.INSTANCE.getLanguageCode();
    Locale selectedLanguage;
    // A null code throws NullPointerException from the switch. Any unlisted code falls back to
    // Thai, the same as "th".
    switch (language) {
      case "ja":
        selectedLanguage = new Locale("ja", Locale.JAPAN.getCountry());
        break;
      case "en":
        // Locale.ENGLISH has no country, so this yields a plain "en" locale.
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
    // Changes this activity's Resources in place, so only resources loaded after this call use the
    // new locale.
    activityRes.updateConfiguration(activityConf, activityRes.getDisplayMetrics());

    Log.d("setDefaultLanguage", new LanguageStorage().readLanguage());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs right after super.onCreate, so a subclass that inflates views after calling super
    // already gets the chosen locale.
    setDefaultLanguage();
    reportSessionInfo();
  }

  // Rethrows a checked exception unchanged, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
