package com.oblevel.queqhospitalsolution.storage.prefs;

import c.d.a.g_2;

import com.oblevel.queqhospitalsolution.data.model.Login;
import com.oblevel.queqhospitalsolution.data.model.ResponseLogin;

import g.q.b.d_2;

/**
 * Persisted settings. Each getter supplies a default when nothing is stored yet.
 */
public final class AppEnvironment {
    public static final AppEnvironment INSTANCE = new AppEnvironment();

    public final String getLanguageCode() {
        Object value =  c.d.a.g_2.c("LANG_CODE", "th");
        d_2.c(value, "Hawk.get(LANG_CODE, \"th\")");
        return (String)value;
    }

    public final void setLanguageCode( String value) {
        d_2.d(value, "value");

        g_2.e("LANG_CODE", value);
    }


    public final String getLanguageName() {
        Object value = g_2.c("LANG_NAME", "ภาษาไทย");
        d_2.c(value, "Hawk.get(LANG_NAME, \"ภาษาไทย\")");
        return (String)value;
    }


    public final void setLanguageName( String value) {
        d_2.d(value, "value");

        g_2.e("LANG_NAME", value);
    }

    /**
     * Defaults to 8, the server-type code that ApiConfig maps to its default Authen host.
     */
    public final int getServerType() {
        Object value = g_2.c("SERVER_TYPE_KEY", 8);
        d_2.c(value, "Hawk.get(SERVER_TYPE_KEY, PRODUCTION)");

        // Stored as a number; a value of another type fails this cast.
        return ((Number)value).intValue();
    }


    public final void setServerType(int serverType) {

        g_2.e("SERVER_TYPE_KEY", serverType);
    }

    /**
     * With no stored login this returns a Login whose fields are all empty. ApiConfig then takes
     * the zone-link branch of getBaseUrl.
     */
    public final Login getUserLogin() {
        Object value =  g_2.c("USER_LOGIN", new Login("", "", "", "", "", "", "", "", "","","",""));
        d_2.c(value, "Hawk.get(USER_LOGIN, Log\u2026     \"\", \"\",\"\",\"\",\"\",\"\"))");
        return (Login)value;
    }


    public final void setUserLogin( Login value) {
        d_2.d(value, "value");

        g_2.e("USER_LOGIN", value);
    }



    public final String getUsername() {
        Object value =  g_2.c(ResponseLogin.USER_NAME_LOGIN_KEY, "");
        d_2.c(value, "Hawk.get(USER_NAME_LOGIN_KEY, \"\")");
        return (String)value;
    }


    public final void setUsername( String value) {
        d_2.d(value, "value");

        g_2.e(ResponseLogin.USER_NAME_LOGIN_KEY, value);
    }



    private AppEnvironment() {

    }
}
