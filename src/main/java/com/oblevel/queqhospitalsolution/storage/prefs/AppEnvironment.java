/*
 * Keeps app settings in Hawk storage: language code and name, server type, the logged-in user's
 * Login and the username. Each getter reads its key with a fallback, so stored values persist
 * between launches and a missing key yields a default rather than null. Hawk must be initialised
 * before any call. ApiConfig reads the login and server type from here to choose URLs.
 */
package com.oblevel.queqhospitalsolution.storage.prefs;

import com.orhanobut.hawk.Hawk;

import com.oblevel.queqhospitalsolution.data.model.Login;
import com.oblevel.queqhospitalsolution.data.model.ResponseLogin;

import kotlin.jvm.internal.Intrinsics;

public final class AppEnvironment {
    public static final AppEnvironment INSTANCE = new AppEnvironment();

    public final String getLanguageCode() {
        // Falls back to th when nothing is stored.
        Object value =  Hawk.get("LANG_CODE", "th");
        Intrinsics.checkNotNullExpressionValue(value, "Hawk.get(LANG_CODE, \"th\")");
        return (String)value;
    }

    /**
     * Code and name are stored under separate keys, so callers must set both to keep them
     * consistent.
     */
    public final void setLanguageCode( String value) {
        Intrinsics.checkNotNullParameter(value, "value");

        Hawk.put("LANG_CODE", value);
    }


    public final String getLanguageName() {
        Object value = Hawk.get("LANG_NAME", "ภาษาไทย");
        Intrinsics.checkNotNullExpressionValue(value, "Hawk.get(LANG_NAME, \"ภาษาไทย\")");
        return (String)value;
    }


    public final void setLanguageName( String value) {
        Intrinsics.checkNotNullParameter(value, "value");

        Hawk.put("LANG_NAME", value);
    }

    public final int getServerType() {
        // Defaults to 8, which ApiConfig.getAuthenUrl maps to the same URL as its default case.
        Object value = Hawk.get("SERVER_TYPE_KEY", 8);
        Intrinsics.checkNotNullExpressionValue(value, "Hawk.get(SERVER_TYPE_KEY, PRODUCTION)");

        // Read as a Number and narrowed, matching the int that setServerType boxes.
        return ((Number)value).intValue();
    }


    public final void setServerType(int serverType) {

        Hawk.put("SERVER_TYPE_KEY", serverType);
    }

    public final Login getUserLogin() {
        // The fallback is a Login of twelve empty strings rather than null, so callers such as
        // ApiConfig always get an object to read.
        Object value =  Hawk.get("USER_LOGIN", new Login("", "", "", "", "", "", "", "", "","","",""));
        Intrinsics.checkNotNullExpressionValue(value, "Hawk.get(USER_LOGIN, Log\u2026     \"\", \"\",\"\",\"\",\"\",\"\"))");
        return (Login)value;
    }


    public final void setUserLogin( Login value) {
        Intrinsics.checkNotNullParameter(value, "value");

        Hawk.put("USER_LOGIN", value);
    }



    public final String getUsername() {
        // The key constant comes from ResponseLogin, so code that uses that constant reads and
        // writes the same entry.
        Object value =  Hawk.get(ResponseLogin.USER_NAME_LOGIN_KEY, "");
        Intrinsics.checkNotNullExpressionValue(value, "Hawk.get(USER_NAME_LOGIN_KEY, \"\")");
        return (String)value;
    }


    public final void setUsername( String value) {
        Intrinsics.checkNotNullParameter(value, "value");

        Hawk.put(ResponseLogin.USER_NAME_LOGIN_KEY, value);
    }



    private AppEnvironment() {

    }
}
