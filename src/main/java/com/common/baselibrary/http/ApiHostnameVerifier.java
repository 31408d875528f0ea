package com.common.baselibrary.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Whatever ApiManager.ApiHostnameVerifier returns decides the handshake. False makes the TLS connection
 * fail.
 */
public final class ApiHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return new ApiManager.ApiHostnameVerifier().verify(hostname, session);
    }
}
