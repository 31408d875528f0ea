/*
 * Retrofit service interface for user-account and banner endpoints. Every method returns SCall, so
 * CallAdapterFactory adapts it and results reach a PlusCallback. Paths are relative and resolve
 * against the base URL of the Retrofit instance that creates this interface.
 */
package com.common.baselibrary.http;

import com.common.baselibrary.http.CallAdapter.SCall;
import com.common.baselibrary.http.requestbody.ChangeNicknameRequest;
import com.common.baselibrary.http.requestbody.ChangePasswordRq;
import com.common.baselibrary.http.requestbody.EmailRequest;
import com.common.baselibrary.http.requestbody.LoginOutRq;
import com.common.baselibrary.http.requestbody.LoginRequest;
import com.common.baselibrary.http.requestbody.RegisterRequest;
import com.common.baselibrary.http.requestbody.RetrieveRq;
import com.common.baselibrary.http.requestbody.UpdatePasswordRq;
import com.common.baselibrary.http.responsedata.BannersData;
import com.common.baselibrary.http.responsedata.BaseData;
import com.common.baselibrary.http.responsedata.LoginData;
import com.common.baselibrary.http.responsedata.RegisterData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface RetrofitAPIRequest {
    //登录
    @POST("user/login")
    SCall<LoginData> login(@Body LoginRequest loginRequest);

    //注册
    @POST("user/register")
    SCall<BaseData> registerAccount(@Body RegisterRequest registerRequest);

    //更新密码
    @POST("user/updatePassword")
    SCall<BaseData> updatePassword(@Body UpdatePasswordRq rq);

    //更新昵称
    @POST("user/updateUserName")
    SCall<BaseData> changeNickname(@Body ChangeNicknameRequest request);

    //验邮箱
    @POST("user/retrievePassword")
    SCall<RegisterData> retrievePassword(@Body RetrieveRq rq);

    //发送邮箱，接收验证码
    @PUT("user/preRegister")
    SCall<RegisterData> getEmailCode(@Body EmailRequest request);

    /**
     * 注销账号
     */
    @PUT("user/preWriteOff")
    SCall<RegisterData> getPreWriteCode();

    /**
     * 注销请求签名
     */
    @HTTP(method = "DELETE", path = "user/writeOff", hasBody = true)
    SCall<BaseData> writeOff(@Body LoginOutRq rq);

    //修改密码
    @POST("user/password")
    SCall<BaseData> changePassword(@Body ChangePasswordRq rq);

    //退出登录
    @POST("user/logout")
    SCall<BaseData> logout();

    //获取个人信息
    @GET("user/info")
    SCall<LoginData> userInfo();

    /**
     * 获取横幅数据
     */
    @GET("banner/get")
    SCall<BannersData> getBanner(@Query("dpi") String deviceResolution, @Query("area") String equipmentModel);
}
