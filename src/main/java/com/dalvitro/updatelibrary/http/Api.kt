/*
 * Sends HTTP requests through OkHttp to a URL and parameter map that config stores in companion
 * state, so config must run before either request method. A GET puts the parameters, URL-encoded,
 * into the query string and adds a token header. A POST sends the same parameters as a JSON body.
 * Both calls are asynchronous and pass the raw response text or the IOException to the
 * TtitCallback. Any HTTP response, including error status codes, reaches onSuccess.
 */
package com.dalvitro.updatelibrary.http

import android.util.Log
import com.common.baselibrary.http.TtitCallback
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder

class Api {
    private val TAG: String = "Api"

    companion object {
        /**
         * These are lateinit, so calling getRequest or postRequest before config throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var okHttpClient: OkHttpClient
        private lateinit var requestUrl: String
        private lateinit var mparams: HashMap<String, Any>
        /**
         * config returns this one shared instance, and every instance reads the same companion
         * fields.
         */
        val api = Api()

        @JvmStatic
        fun config(
            requestUrl: String,
            mparams: HashMap<String, Any>
        ): Api {
            // Each config call builds a new client with default settings and replaces the previous
            // one.
            val builder = OkHttpClient.Builder()
            okHttpClient = builder.build()


            Api.requestUrl = requestUrl
            Api.mparams = mparams

            return api
        }

        private fun getAppendUrl(url: String, urlParams: HashMap<String, Any>?): String {
            var url = url
            if (urlParams == null || urlParams.isEmpty()) {
                return url
            }
            val sb = StringBuilder()
            for ((key, value) in urlParams) {
                if (sb.toString().isEmpty()) {
                    sb.append("?")
                } else {
                    sb.append("&")
                }
                sb.append(URLEncoder.encode(key, "UTF-8")).append("=")
                    .append(URLEncoder.encode(value.toString(), "UTF-8"))
            }
            url = StringBuilder(url).append(sb.toString()).toString()
            return url
        }
    }

    fun getRequest(token: String, callback: TtitCallback) {
        var mRequestUrl = requestUrl
        // The parameters travel only in the query string, and the GET has no body.
        mRequestUrl = getAppendUrl(mRequestUrl, mparams)
        Log.i(TAG, "getRequest->$mRequestUrl")
        //Request对象
        val builder = Request.Builder()
        builder.url(mRequestUrl)
        builder.header("token", token)
        builder.method("GET", null)
        val request: Request = builder.build()
        //Call请求对象
        val call: Call = okHttpClient.newCall(request)
        //请求加入调度
        val okCallback: okhttp3.Callback = object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // OkHttp runs this on its own background thread, so the callback must not touch UI
                // directly.
                val string = response.body!!.string()
                callback.onSuccess(string)
            }
        }
        call.enqueue(okCallback)
    }

    //post请求
    fun postRequest(callback: TtitCallback) {
        //发送json数据
        val `object` = JSONObject(mparams)
        val context: String = `object`.toString()
        val requestBody = context.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        //创建请求方式对象request
        val builder = Request.Builder()
        builder.url(requestUrl)
        // The real Content-Type header comes from the request body's media type set above.
        builder.header("contentType", "application/json;charset=UTF-8")
        builder.method("POST", requestBody)
        val request: Request = builder.build()
        //Call请求对象
        val call: Call = okHttpClient.newCall(request)
        //请求加入调度
        val okCallback: okhttp3.Callback = object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val string = response.body!!.string()
                callback.onSuccess(string)
            }
        }
        call.enqueue(okCallback)
    }


}
