/*
 * Checks storage inside the Robolectric application. It covers the CryptoHelper round trip,
 * LanguageStorage writing and reading, AppEnvironment's defaults and stored values, and ApiConfig
 * choosing the Authen URL from the stored server type. All tests go through the AppEnvironment
 * singleton, and appEnvironmentGivesDefaultsThenStoredValues expects defaults at its start, so it
 * depends on storage being empty when it runs.
 */
package com.oblevel.queqhospitalsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.oblevel.queqhospitalsolution.auth.CryptoHelper;
import com.oblevel.queqhospitalsolution.data.model.Login;
import com.oblevel.queqhospitalsolution.di.module.ApiConfig;
import com.oblevel.queqhospitalsolution.language.LanguageStorage;
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;

/** Runs with App started as the manifest names it, so Hawk is initialised the way the app does it. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void cryptoHelperRoundTripsAndRefusesAWrongPassword() throws Exception {
        CryptoHelper crypto = new CryptoHelper();
        // The cipher text must differ from the plain text and decrypt back to it with the same
        // password.
        String cipher = crypto.encryptToBase64("secret", "station,pass,1,a,b");
        assertNotEquals("station,pass,1,a,b", cipher);
        assertEquals("station,pass,1,a,b", crypto.decryptBase64("secret", cipher));
        // A wrong password raises GeneralSecurityException instead of returning garbage text.
        assertThrows(GeneralSecurityException.class, () -> crypto.decryptBase64("other", cipher));
    }

    @Test
    public void languageStorageReadsWhatWasWrittenAndEnglishForNull() {
        LanguageStorage storage = new LanguageStorage();
        storage.writeLanguage("th");
        assertEquals("th", storage.readLanguage());
        // Writing null reads back as "en", while AppEnvironment's own default language code is
        // "th".
        storage.writeLanguage(null);
        assertEquals("en", storage.readLanguage());
    }

    @Test
    public void appEnvironmentGivesDefaultsThenStoredValues() {
        AppEnvironment env = AppEnvironment.INSTANCE;
        assertEquals("th", env.getLanguageCode());
        // Before anything is stored, the server type is 8, and the login and user name are empty
        // rather than null.
        assertEquals(8, env.getServerType());
        assertEquals("", env.getUserLogin().getUser_token());
        assertEquals("", env.getUsername());

        env.setLanguageCode("en");
        env.setServerType(18);
        env.setUsername("nurse");
        // Login takes its fields by position; the fifth is user_token and the second
        // hospital_name, as the asserts below read them.
        env.setUserLogin(new Login("nurse", "Hospital", "Station", "Room", "tok", null, "1", "1", "z", "", "en", "p"));

        assertEquals("en", env.getLanguageCode());
        assertEquals(18, env.getServerType());
        assertEquals("nurse", env.getUsername());
        assertEquals("tok", env.getUserLogin().getUser_token());
        assertEquals("Hospital", env.getUserLogin().getHospital_name());
    }

    @Test
    public void storedServerTypePicksTheAuthenUrl() {
        // Each setServerType changes getAuthenUrl at once. Types 18 and 36 give two different
        // URLs, and type 5 gives a third.
        AppEnvironment.INSTANCE.setServerType(18);
        assertEquals("https://api6-uat.clinic.example/Hospital20_V2/Authen/", ApiConfig.INSTANCE.getAuthenUrl());
        AppEnvironment.INSTANCE.setServerType(36);
        assertEquals("https://api6-sit.clinic.example/ClinicHospital20_V2/Authen/", ApiConfig.INSTANCE.getAuthenUrl());
        AppEnvironment.INSTANCE.setServerType(5);
        assertEquals("https://api6.clinic.example/Hospital20_V2/Authen/", ApiConfig.INSTANCE.getAuthenUrl());
    }
}
