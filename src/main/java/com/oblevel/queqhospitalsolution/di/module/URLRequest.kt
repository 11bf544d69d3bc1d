/*
 * Builds the base URL for the self-service API from two stored values: the numeric server type and
 * the zone_links field of the saved login response. getServerName maps the server type to one of
 * three zone names. getEndpointSelfService then uses that name to pick either zone_links plus the
 * zone's relative path or the zone's fixed full URL.
 */
package com.oblevel.queqhospitalsolution.di.module

import com.oblevel.queqhospitalsolution.data.local.AppPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class URLRequest @Inject constructor(private val appPreferences: AppPreferences) {

    /**
     * Each zone has a full fallback URL and a relative path that gets appended to zone_links.
     */
    companion object {

        // zone Demo
        const val API_SERVER_URL_DEMO = "https://api6-uat.service.example/Hospital20_V2/"
        const val API_SERVER_URL_DEMO_V2 = "Hospital20_V2/"
        // zone Development
        const val API_SERVER_URL_DEV = "https://api6-sit.service.example/QueqHospital20_V2/"
        const val API_SERVER_URL_DEV_V2 = "QueqHospital20_V2/"
        // zone Production
        const val API_SERVER_URL_PRODUCTION = "https://api6.service.example/Hospital20_V2/"
        const val API_SERVER_URL_PRODUCTION_V2 = "Hospital20_V2/"
    }

    fun getEndpointSelfService(): String {
        val url: String
        val responseLogin = appPreferences.responseLogin
        val serverName = getServerName()
        url = when (serverName) {
            "DEMO" -> {
                // Plain concatenation adds no separator, so zone_links must end with its own
                // slash. An empty zone_links falls back to the fixed URL.
                if (responseLogin.zone_links.length > 0) {
                    responseLogin.zone_links + API_SERVER_URL_DEMO_V2
                } else {
                    API_SERVER_URL_DEMO
                }
            }
            "DEV" -> {
                if (responseLogin.zone_links.length > 0) {
                    responseLogin.zone_links + API_SERVER_URL_DEV_V2
                } else {
                    API_SERVER_URL_DEV
                }
            }
            "PRODUCTION" -> {
                if (responseLogin.zone_links.length > 0) {
                    responseLogin.zone_links + API_SERVER_URL_PRODUCTION_V2
                } else {
                    API_SERVER_URL_PRODUCTION
                }
            }
            else -> API_SERVER_URL_PRODUCTION
        }
        return url
    }

    private fun getServerName(): String {
        val serverType = appPreferences.serverType
        var server = "PRODUCTION"
        // Any other value, including an unset one, keeps the PRODUCTION default; for example, 36
        // yields "DEV".
        when (serverType) {
            18 -> server = "DEMO"
            36 -> server = "DEV"
            8 -> server = "PRODUCTION"
        }
        return server
    }

}
