/*
 * Sends HTTP requests through OkHttp and hands each result to a caller-supplied callback. config
 * must run first, because it builds the shared client and stores the base URL and parameters in
 * companion state; it then returns the one shared instance. Every later request reads that state,
 * so all callers share whatever configuration was set last. GET requests turn the parameters into
 * a query string and add a stored token header, while the no-body POST sends the same parameters
 * as a JSON body. The overload that takes a body uses its own client and address, and every call
 * is enqueued, so callbacks run on OkHttp's worker threads.
 */
package com.common.baselibrary.http

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import java.io.IOException
import java.net.URLEncoder
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class Api {
    companion object {
        /**
         * Reading this before config has run throws UninitializedPropertyAccessException, and the
         * same holds for okHttpClient.
         */
        private lateinit var requestUrl: String
        private var mparams: HashMap<String, Any>? = null
        private lateinit var okHttpClient: OkHttpClient
        @JvmField
        var api = Api()

        @JvmStatic
        fun config(
            context: Context,
            baseUrl: String,
            params: HashMap<String, Any>?
        ): Api {
            okHttpClient = OkHttpClient.Builder().build()
            requestUrl = baseUrl
            mparams = params
            return api
        }

        private fun getAppendUrl(requestUrl: String, map: HashMap<String, Any>?): String {
            var url = requestUrl
            if (map != null && !map.isEmpty()) {
                val stringBuffer = StringBuilder()
                for ((key, value) in map) {
                    // An empty builder marks the first pair, so only that pair gets "?" and every
                    // later pair gets "&".
                    if (StringUtils.isEmpty(stringBuffer.toString())) {
                        stringBuffer.append("?")
                    } else {
                        stringBuffer.append("&")
                    }
                    stringBuffer.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(value.toString(), "UTF-8"))
                }
                // The builder always starts with "?", so requestUrl is expected to carry no query
                // string of its own.
                url = url + stringBuffer.toString()
            }
            LogUtils.i("Request Url=$url")
            return url
        }
    }

    fun getRequest(context: Context, callback: TtitCallback ) {
        val sharedPreferences = context.getSharedPreferences("sp_ttit", Context.MODE_PRIVATE)
        // When no token is stored, an empty string is sent as the header value.
        val token = sharedPreferences.getString("token", "")
        val url = getAppendUrl(requestUrl, mparams)!!
        val builder = Request.Builder()
        builder.url(url)
        builder.addHeader("token", token!!)
        builder.method("GET", null)
        val request = builder.build()
        val call: Call = okHttpClient!!.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body into memory and closes it.
                val result = response.body!!.string()
                try {
                    // The parse result is discarded and only its error is printed, so onSuccess
                    // gets the raw text even when it is not JSON.
                    JSONObject(result)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // onResponse runs for any HTTP status, so error statuses also reach onSuccess.
                callback.onSuccess(result)
            }
        })
    }

    fun getWeatherIcon(context: Context, iconUrl: String, callback: WeatherIconCallBack) {
        val preferences = context.getSharedPreferences("sp_ttit", Context.MODE_PRIVATE)
        val token = preferences.getString("token", "")
        val builder = Request.Builder()
        // iconUrl is used exactly as given, without requestUrl or the stored parameters.
        builder.url(iconUrl)
        builder.addHeader("token", token!!)
        builder.method("GET", null)
        val request = builder.build()
        val call: Call = okHttpClient!!.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // The body's stream is passed on while still open, so the callback must read it
                // and close it.
                val result = response.body!!.byteStream()
                callback.onSuccess(result)
            }
        })
    }

    fun postRequest(callback: TtitCallback) {
        // The stored parameters become one JSON object. The token header is not sent on this path.
        val jsonParams = JSONObject(mparams).toString()
        var mediaType: MediaType? = null
        try {
            // If toMediaType throws, mediaType stays null and the body is sent without a content
            // type of its own.
            mediaType = "application/json;charset=utf-8".toMediaType()
        } catch (ignored: IllegalArgumentException) {
        }
        val body = jsonParams.toRequestBody(mediaType)
        val builder = Request.Builder()
        builder.url(requestUrl)
        builder.addHeader("contentType", "application/json;charset=UTF-8")
        builder.method("POST", body)
        val request = builder.build()
        val call: Call = okHttpClient!!.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = response.body!!.string()
                callback.onSuccess(result)
            }
        })
    }

    // Uploads the body with a dedicated client using 20 second timeouts
    fun postRequest(callback: TtitCallback, body: RequestBody) {
        // This overload uses neither requestUrl nor the shared client, so it works even if config
        // has not run. It builds a new client on every call.
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(20.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(20.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(20.toLong(), TimeUnit.SECONDS)
        val client = builder.build()
        val requestBuilder = Request.Builder()
        // The upload address comes from the setting "p2plus.feedback.uploadUrl" (a system property,
        // e.g. a local stand-in on loopback); the code's address is only the fallback.
        requestBuilder.url(System.getProperty("p2plus.feedback.uploadUrl", "http://api.example/server/evaluation/upload"))
        // The content type, if there is one, comes from the body the caller passes in.
        requestBuilder.method("POST", body)
        val call: Call = client.newCall(requestBuilder.build())
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = response.body!!.string()
                callback.onSuccess(result)
            }
        })
    }
}
