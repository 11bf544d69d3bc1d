/*
 * Resolves server URLs from state stored in AppEnvironment: the hospital base URL from the saved
 * login and the Authen URL from the saved server type. Both are recomputed on every call, so they
 * follow the latest login or server-type change.
 */
package com.oblevel.queqhospitalsolution.di.module;

import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment;

public final class ApiConfig {

    public static final UrlResolver INSTANCE = new UrlResolver(null);


    public static final class UrlResolver {

        public final String getBaseUrl() {
            String  baseUrl;
            // With no stored login, AppEnvironment returns a Login built from empty strings; if
            // its zone_links is also empty, the result is only the Hospital20_V2/ suffix.
            String  zoneLinksApi = AppEnvironment.INSTANCE.getUserLogin().getZone_links_api();

            // Prefer the login's API zone link, otherwise derive it from the zone link
            if (zoneLinksApi != null && zoneLinksApi.length() > 0) {
                baseUrl = AppEnvironment.INSTANCE.getUserLogin().getZone_links_api();
            } else {
                // The suffix is appended directly, so zone_links must end with a slash for the
                // result to work as a Retrofit base URL.
                baseUrl = AppEnvironment.INSTANCE.getUserLogin().getZone_links() + "Hospital20_V2/";
            }
            return baseUrl;
        }

        public final String getAuthenUrl() {
            String  baseUrl;
            // Server types other than 8, 18 and 36 fall to the default, which gives the same URL
            // as 8.
            switch(AppEnvironment.INSTANCE.getServerType()) {
                case 8:
                    baseUrl = "https://api6.clinic.example/Hospital20_V2/Authen/";
                    break;
                case 18:
                    baseUrl =  "https://api6-uat.clinic.example/Hospital20_V2/Authen/";
                    break;
                case 36:
                    baseUrl = "https://api6-sit.clinic.example/ClinicHospital20_V2/Authen/";
                    break;
                default:
                    baseUrl = "https://api6.clinic.example/Hospital20_V2/Authen/";
            }

            return baseUrl;
        }

        private UrlResolver() {

        }

        /**
         * Public entry that delegates to the private constructor; the marker argument is ignored.
         */
        public UrlResolver(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

    }
}
