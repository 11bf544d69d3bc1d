/*
 * Hands each TLS hostname check to the default hostname verifier of HttpsURLConnection.
 */
package com.oblevel.queqhospitalsolution.data.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class PlatformHostnameVerifier implements HostnameVerifier {
    public static final PlatformHostnameVerifier INSTANCE = new PlatformHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The default is looked up on every call, so a later change to it applies to later checks.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
