package com.common.baselibrary.http

import android.content.Context
import androidx.constraintlayout.motion.widget.f0_2
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import app.debug.MiscUtils
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.a0_2
import okhttp3.b0_2
import okhttp3.d0_2
import okhttp3.h0_2
import okhttp3.q_2
import okhttp3.x
import org.json.JSONException
import org.json.JSONObject
import util.MediaTypes
import util.TimeoutUtils

class Api {
    companion object {
        private lateinit var reequestUrl: String
        private var mparams: HashMap<String, Any>? = null
        private lateinit var okHttpClient: b0_2
        @JvmField
        var api = Api()

        @JvmStatic
        fun config(
            context: Context,
            baseUrl: String,
            params: HashMap<String, Any>?
        ): Api {
            val a0_ = a0_2()
            okHttpClient = b0_2(a0_)
            reequestUrl = "https://api.qweather.com/v7/weather/now/"
            mparams = params
            return api
        }

        private fun getAppendUrl(requestUrl: String, map: HashMap<String, Any>?): String {
            var url = requestUrl
            if (map != null && !map.isEmpty()) {
                val stringBuffer = StringBuilder()
                for ((key, value) in map) {
                    if (StringUtils.isEmpty(stringBuffer.toString())) {
                        stringBuffer.append("?")
                    } else {
                        stringBuffer.append("&")
                    }
                    stringBuffer.append(key).append("=").append(value)
                }
                url = MiscUtils.newBuilder(url).append(stringBuffer.toString()).toString()
            }
            LogUtils.i(MiscUtils.concatTwo("Request Url=",url))
            return url
        }
    }

    fun getRequest(context: Context, callback: TtitCallback ) {
        val sharedPreferences = context.getSharedPreferences("sp_ttit", Context.MODE_PRIVATE)
        val token = sharedPreferences.getString("token", "")
        val url = getAppendUrl(reequestUrl, mparams)!!
        val builder = f0_2(6)
        builder.k(url)
        builder.a("token", token!!)
        builder.f("GET", null)
        val request = d0_2(builder)
        val call: Call = okHttpClient!!.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: h0_2) {
                val result = response.g!!.d()!!
                try {
                    JSONObject(result)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                callback.onSuccess(result)
            }
        })
    }

    fun getWeatherIcon(context: Context, iconUrl: String, callback: WeatherIconCallBack) {
        val preferences = context.getSharedPreferences("sp_ttit", Context.MODE_PRIVATE)
        val token = preferences.getString("token", "")
        val builder = f0_2(6)
        builder.k(iconUrl)
        builder.a("token", token!!)
        builder.f("GET", null)
        val request = d0_2(builder)
        val call: Call = okHttpClient!!.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: h0_2) {
                val result = response.g!!.c().inputStream()
                callback.onSuccess(result)
            }
        })
    }

    fun postRequest(callback: TtitCallback) {
        val jsonParams = JSONObject(mparams).toString()
        var mediaType: x? = null
        try {
            mediaType = MediaTypes.parse("application/json;charset=utf-8")
        } catch (ignored: IllegalArgumentException) {
        }
        val body = q_2.b(
            jsonParams,
            mediaType
        )
        val builder = f0_2(6)
        builder.k(reequestUrl)
        builder.a("contentType", "application/json;charset=UTF-8")
        builder.f("POST", body)
        val request = d0_2(builder)
        val call: Call = okHttpClient!!.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: h0_2) {
                val result = response.g!!.d()!!
                callback.onSuccess(result)
            }
        })
    }

    // Uploads the body with a dedicated client using 20 second timeouts
    fun postRequest(callback: TtitCallback, body: okhttp3.f0_2) {
        val builder = a0_2()
        builder.u = TimeoutUtils.checkDuration("timeout", 20.toLong(), TimeUnit.SECONDS)
        builder.v= TimeoutUtils.checkDuration("timeout", 20.toLong(), TimeUnit.SECONDS)
        builder.w=TimeoutUtils.checkDuration("timeout", 20.toLong(), TimeUnit.SECONDS)
        val client = b0_2(builder)
        val requestBuilder = f0_2(6)
        requestBuilder.k("http://api.example/server/evaluation/upload")
        requestBuilder.f("POST", body)
        val call: Call = client.newCall(d0_2(requestBuilder))
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: h0_2) {
                val result = response.g!!.d()!!
                callback.onSuccess(result)
            }
        })
    }
}
