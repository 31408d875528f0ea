package com.common.baselibrary.http

import androidx.annotation.NonNull
import androidx.transition.w_2
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.common.baselibrary.http.CallAdapter.CallAdapterFactory
import com.common.baselibrary.http.converter.PlusGsonConverterFactory
import com.common.baselibrary.http.interceptor.ApiRequestInterceptor
import java.lang.reflect.Proxy
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.a0_2
import okhttp3.b0_2
import okhttp3.internal.connection.i_2
import okhttp3.internal.connection.k_2
import okhttp3.t_2
import retrofit2.b_2
import retrofit2.i0_2
import retrofit2.n0_2
import retrofit2.o0
import retrofit2.p_2
import util.TimeoutUtils

class ApiManager private constructor() {
    init {
        throw UnsupportedOperationException("util class cant be instantiation")
    }

    companion object {
        private const val BASE_URL = "https://203.0.113.10:8001"
        private const val API_CONNECTION_TIMEOUT = 15000
        private const val API_READ_TIMEOUT = 15000
        private const val API_WRITE_TIMEOUT = 15000
        private const val DOWNLOAD_CONNECTION_TIMEOUT = 120000
        private const val DOWNLOAD_READ_TIMEOUT = 150000
        private const val DOWNLOAD_WRITE_TIMEOUT = 120000

        /** 获取retrofit实例 */
        @JvmStatic
        @NonNull
        fun getInstance(): RetrofitAPIRequest {
            return Holder.instance
        }

        @JvmStatic
        fun createRetrofit(okHttpClient: b0_2): RetrofitAPIRequest {
            return getRetrofit(okHttpClient)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun cancelAll() {
            val dispatcher: w_2 = Holder.client.a
            synchronized(dispatcher) {
                for (call in dispatcher.b as ArrayDeque<i_2>) {
                    call.c.cancel()
                }
                for (call in dispatcher.c as ArrayDeque<i_2>) {
                    call.c.cancel()
                }
                for (call in dispatcher.d as ArrayDeque<k_2>) {
                    call.cancel()
                }
            }
        }

        // Accepts every client and server certificate
        private fun getTrustManager(): Array<TrustManager> = arrayOf(
            object : X509TrustManager {
                override fun checkClientTrusted(
                    chain: Array<X509Certificate>,
                    authType: String
                ) {
                }

                override fun checkServerTrusted(
                    chain: Array<X509Certificate>,
                    authType: String
                ) {
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return arrayOf()
                }
            }
        )

        @JvmStatic
        val okhttpClient: b0_2
            get() {
                val builder = a0_2()
                builder.u = TimeoutUtils.checkDuration(
                    "timeout",
                    API_CONNECTION_TIMEOUT.toLong(),
                    TimeUnit.MILLISECONDS
                )
                builder.v = TimeoutUtils.checkDuration(
                    "timeout",
                    API_READ_TIMEOUT.toLong(),
                    TimeUnit.MILLISECONDS
                )
                builder.w = TimeoutUtils.checkDuration(
                    "timeout",
                    API_WRITE_TIMEOUT.toLong(),
                    TimeUnit.MILLISECONDS
                )
                builder.f = true
                val addInterceptor =
                    ApiRequestInterceptor(BASE_URL)
                builder.d.add(addInterceptor)
                try {
                    val factory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    factory.init(null as KeyStore?)
                    val trustManagers = factory.trustManagers
                    check(
                        !(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager
                                )
                    ) { "Unexpected default trust managers:" + trustManagers.contentToString() }
                    val trustManager = trustManagers[0] as X509TrustManager
                    val sslContext = SSLContext.getInstance("SSL")
                    sslContext.init(null, getTrustManager(), SecureRandom())
                    builder.a(sslContext.socketFactory, trustManager)
                    val verifier = ApiHostnameVerifier()
                    if (verifier != builder.r) {
                        builder.x = null
                    }
                    builder.r = verifier
                } catch (e: Exception) {
                    LogUtils.d("OkHttp ====================")
                }
                return b0_2(builder)
            }

        @JvmStatic
        val downloadClient: b0_2
            get() {
                val builder = a0_2()
                builder.u = TimeoutUtils.checkDuration(
                    "timeout",
                    DOWNLOAD_CONNECTION_TIMEOUT.toLong(),
                    TimeUnit.MILLISECONDS
                )
                builder.v= TimeoutUtils.checkDuration(
                    "timeout",
                    DOWNLOAD_READ_TIMEOUT.toLong(),
                    TimeUnit.MILLISECONDS
                )
                builder.w= TimeoutUtils.checkDuration(
                    "timeout",
                    DOWNLOAD_WRITE_TIMEOUT.toLong(),
                    TimeUnit.MILLISECONDS
                )
                return b0_2(builder)
            }

        // Builds the RetrofitAPIRequest proxy against BASE_URL
        private fun getRetrofit(okHttpClient: b0_2): RetrofitAPIRequest {
            val platform = i0_2.a
            val converterFactories = ArrayList<Any?>()
            val callAdapterFactories = ArrayList<Any?>()
            val urlBuilder = t_2()
            urlBuilder.c(null, BASE_URL)
            val baseUrl = urlBuilder.a()
            val pathSegments = baseUrl.f
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
            }
            p_2.b(okHttpClient, "client == null")
            callAdapterFactories.add(CallAdapterFactory())
            val factory = PlusGsonConverterFactory.create(GsonUtils.getGson())
            p_2.b(factory, "factory == null")
            converterFactories.add(factory)
            val executor = platform.b()
            val allCallAdapterFactories = ArrayList<Any?>(callAdapterFactories)
            allCallAdapterFactories.addAll(platform.a(executor))
            val capacity = platform.d() + (converterFactories.size + 1)
            val allConverterFactories = ArrayList<Any?>(capacity)
            val builtInConverters = b_2()
            builtInConverters.a = true
            allConverterFactories.add(builtInConverters)
            allConverterFactories.addAll(converterFactories)
            allConverterFactories.addAll(platform.c())
            val converters = Collections.unmodifiableList(allConverterFactories)
            val callAdapters = Collections.unmodifiableList(allCallAdapterFactories)
            val retrofit = o0(okHttpClient, baseUrl, converters, callAdapters, executor)
            if (!RetrofitAPIRequest::class.java.isInterface) {
                throw IllegalArgumentException("API declarations must be interfaces.")
            }
            if (RetrofitAPIRequest::class.java.interfaces.size > 0) {
                throw IllegalArgumentException("API interfaces must not extend other interfaces.")
            }
            return Proxy.newProxyInstance(
                RetrofitAPIRequest::class.java.classLoader,
                arrayOf<Class<*>>(RetrofitAPIRequest::class.java),
                n0_2(retrofit)
            ) as RetrofitAPIRequest
        }

    }

    object Holder {
        private val CLIENT = okhttpClient
        private val INSTANCE = createRetrofit(okhttpClient)

        /** 获取client实例 */
        @JvmStatic
        val client: b0_2
            get() {
                return CLIENT
            }

        @JvmStatic
        val instance: RetrofitAPIRequest
            get() {
                return INSTANCE
            }
    }

    private class ApiHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String, session: SSLSession): Boolean {
            return true
        }
    }
}
