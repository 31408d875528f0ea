/*
 * Builds a Retrofit proxy for RetrofitAPIRequest and keeps it cached. The proxy sits on an OkHttp
 * client that has fixed timeouts, an ApiRequestInterceptor bound to the server address, and TLS
 * set up from the platform's default trust manager. ApiManager cannot be instantiated, so all
 * access goes through its companion. Holder caches one client and one proxy for the address it
 * read last, and rebuilds both when the address setting changes. downloadClient is a separate
 * client with longer timeouts, and createRetrofit lets a caller pair any client with the same base
 * URL and factories.
 */
package com.common.baselibrary.http

import androidx.annotation.NonNull
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.common.baselibrary.http.CallAdapter.CallAdapterFactory
import com.common.baselibrary.http.converter.PlusGsonConverterFactory
import com.common.baselibrary.http.interceptor.ApiRequestInterceptor
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier
import retrofit2.Retrofit

class ApiManager private constructor() {
    init {
        // The private constructor blocks normal construction, and this throw also stops
        // construction through reflection.
        throw UnsupportedOperationException("util class cant be instantiation")
    }

    companion object {
        private const val BASE_URL = "https://203.0.113.10:8001"

        // The server address comes from the setting "p2plus.api.baseUrl" (a system property, e.g.
        // the local account stand-in on loopback); BASE_URL is only the fallback when it is unset.
        private val baseUrl: String
            get() = System.getProperty("p2plus.api.baseUrl", BASE_URL)
        /**
         * These values are milliseconds, so 15000 means 15 seconds each.
         */
        private const val API_CONNECTION_TIMEOUT = 15000
        private const val API_READ_TIMEOUT = 15000
        private const val API_WRITE_TIMEOUT = 15000
        /**
         * Downloads get 120 seconds to connect and write and 150 seconds to read.
         */
        private const val DOWNLOAD_CONNECTION_TIMEOUT = 120000
        private const val DOWNLOAD_READ_TIMEOUT = 150000
        private const val DOWNLOAD_WRITE_TIMEOUT = 120000

        /** 获取retrofit实例 */
        @JvmStatic
        @NonNull
        fun getInstance(): RetrofitAPIRequest {
            // The first call builds the proxy. Later calls reuse it unless the address setting has
            // changed since then.
            return Holder.instance
        }

        @JvmStatic
        fun createRetrofit(okHttpClient: OkHttpClient): RetrofitAPIRequest {
            // Each call builds a new proxy that is not cached, using the address setting as it is
            // at that moment.
            return getRetrofit(okHttpClient)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun cancelAll() {
            // This cancels queued and running calls only on Holder's current client. Calls made
            // through createRetrofit clients, downloadClient, or a client replaced after an
            // address change are not affected.
            Holder.client.dispatcher.cancelAll()
        }

        @JvmStatic
        val okhttpClient: OkHttpClient
            get() {
                // Each read of this property builds a new client, and nothing is cached here.
                val builder = OkHttpClient.Builder()
                builder.connectTimeout(API_CONNECTION_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                builder.readTimeout(API_READ_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                builder.writeTimeout(API_WRITE_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                builder.retryOnConnectionFailure(true)
                val addInterceptor =
                    ApiRequestInterceptor(baseUrl)
                builder.addInterceptor(addInterceptor)
                try {
                    val factory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    // Passing a null KeyStore makes the factory use the platform's default trusted
                    // certificates.
                    factory.init(null as KeyStore?)
                    val trustManagers = factory.trustManagers
                    // This throws IllegalStateException unless there is exactly one
                    // X509TrustManager. The catch below then leaves the TLS settings at OkHttp's
                    // defaults, while the timeouts and interceptor stay in place.
                    check(
                        !(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager
                                )
                    ) { "Unexpected default trust managers:" + trustManagers.contentToString() }
                    val trustManager = trustManagers[0] as X509TrustManager
                    val sslContext = SSLContext.getInstance("SSL")
                    sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                    builder.sslSocketFactory(sslContext.socketFactory, trustManager)
                    builder.hostnameVerifier(ApiHostnameVerifier())
                } catch (e: Exception) {
                    LogUtils.d("OkHttp ====================")
                }
                return builder.build()
            }

        @JvmStatic
        val downloadClient: OkHttpClient
            get() {
                // This client has no interceptor and no custom TLS, so it relies on OkHttp's
                // defaults.
                val builder = OkHttpClient.Builder()
                builder.connectTimeout(DOWNLOAD_CONNECTION_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                builder.readTimeout(DOWNLOAD_READ_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                builder.writeTimeout(DOWNLOAD_WRITE_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                return builder.build()
            }

        // Builds the RetrofitAPIRequest proxy against BASE_URL
        private fun getRetrofit(okHttpClient: OkHttpClient): RetrofitAPIRequest {
            // Retrofit wants the base URL to end in "/"; the relative paths resolve against it
            return Retrofit.Builder()
                .baseUrl("$baseUrl/")
                .client(okHttpClient)
                .addCallAdapterFactory(CallAdapterFactory())
                .addConverterFactory(PlusGsonConverterFactory.create(GsonUtils.getGson()))
                .build()
                .create(RetrofitAPIRequest::class.java)
        }

    }

    object Holder {
        private lateinit var CLIENT: OkHttpClient
        private lateinit var INSTANCE: RetrofitAPIRequest
        /**
         * Holds the address the cached pair was built for. It stays null until the first build.
         */
        private var builtFor: String? = null

        // Built for the server the setting names, and again if the setting changes
        @Synchronized
        private fun forCurrentServer() {
            // @Synchronized locks Holder, so the check and the rebuild happen together and two
            // threads cannot both build at once.
            if (builtFor != baseUrl) {
                builtFor = baseUrl
                // okhttpClient returns a fresh client, so each distinct address gets exactly one
                // client and one proxy here.
                CLIENT = okhttpClient
                INSTANCE = createRetrofit(CLIENT)
            }
        }

        /** 获取client实例 */
        @JvmStatic
        val client: OkHttpClient
            get() {
                forCurrentServer()
                return CLIENT
            }

        @JvmStatic
        val instance: RetrofitAPIRequest
            get() {
                forCurrentServer()
                return INSTANCE
            }
    }

    class ApiHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String, session: SSLSession): Boolean {
            // Returns true only when the hostname matches the names in the session's certificate.
            return OkHostnameVerifier.verify(hostname, session)
        }
    }
}
