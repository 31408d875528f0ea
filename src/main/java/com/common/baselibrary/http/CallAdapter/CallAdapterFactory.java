/*
 * Retrofit call adapter that lets service methods return SCall<Foo> and delivers results through a
 * PlusCallback. get() accepts only parameterized SCall return types and wraps each Retrofit Call
 * in ExecutorCallbackCall. Callbacks are posted to the main thread unless the method carries
 * @SkipCallbackExecutor. An async call runs onStart, then onResponse or onFail, then onFinish, and
 * HTTP error bodies are parsed as JSON for a server code and message. The synchronous execute()
 * instead throws ApiException for non-2xx responses.
 */
package com.common.baselibrary.http.CallAdapter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.SkipCallbackExecutor;

public class CallAdapterFactory extends CallAdapter.Factory {

    @Nullable
    @Override
    public CallAdapter<?, ?> get(@NotNull Type returnType, @NotNull Annotation[] annotations, @NotNull Retrofit retrofit) {
        // Returning null lets Retrofit try its next registered adapter factory for other return
        // types.
        if (CallAdapter.Factory.getRawType(returnType) != SCall.class) {
            return null;
        }
        // A raw SCall with no type argument gives no body type to convert to, so it is rejected.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("XDCall return type must be parameterized as XDCall<Foo> or XDCall<? extends Foo>");
        }
        final Executor executor = isAnnotationPresent(annotations) ? null : new MainThreadExecutor();//如果方法加了@SkipCallbackExecutor注解，就不使用Executor，就在最初请求的线程回调给调用者

        // For SCall<? extends Foo> the upper bound Foo is used, and Retrofit picks its converter
        // for that type.
        final Type responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);//拿到泛型

        return new CallAdapter<Object, SCall<?>>() {
            @NotNull
            @Override
            public Type responseType() {
                return responseType;
            }

            @NotNull
            @Override
            public SCall<Object> adapt(@NotNull Call<Object> call) {
                // executor may be null, and then every callback runs without thread switching.
                return new ExecutorCallbackCall<>(executor, call);//定制自己的call
            }

        };
    }

    /**
     * 检查方法是否加了@SkipCallbackExecutor注解
     */
    private boolean isAnnotationPresent(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof SkipCallbackExecutor)
                return true;
        }
        return false;
    }

    public static final class ExecutorCallbackCall<T> implements SCall<T> {
        final Executor callbackExecutor;
        final Call<T> delegate;

        public ExecutorCallbackCall(Executor callbackExecutor, Call<T> delegate) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        @Override
        public Response execute() throws IOException {
            Response response = delegate.execute();
            // isSuccessful is true only for codes 200 to 299, so a 404 throws ApiException with
            // LOCAL_NETWORK_ERROR and the HTTP reason phrase.
            if (!response.raw().isSuccessful()) {
                throw new ApiException(ErrorCode.LOCAL_NETWORK_ERROR, response.raw().message(), new HttpException(response));
            }
            return response;
        }

        @Override
        public void call(@NotNull final PlusCallback<T> callback) {
            // onStart is posted to the same main-thread Handler before the request is enqueued, so
            // it always runs before the posted response or failure.
            if (callbackExecutor != null) {
                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                });
            } else {
                callback.onStart();
            }
            // With a null executor, onStart runs on the caller's thread but results arrive on the
            // thread that delivers Retrofit's callback.
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(@NotNull Call<T> call, @NotNull final Response<T> response) {
                    if (callbackExecutor != null) {
                        callbackExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                dispatchResponse(ExecutorCallbackCall.this, callback, response);
                            }
                        });
                    } else {
                        dispatchResponse(ExecutorCallbackCall.this, callback, response);
                    }
                }

                @Override
                public void onFailure(@NotNull Call<T> call, @NotNull final Throwable t) {
                    if (callbackExecutor != null) {
                        callbackExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                dispatchFailure(ExecutorCallbackCall.this, callback, t);
                            }
                        });
                    } else {
                        dispatchFailure(ExecutorCallbackCall.this, callback, t);
                    }
                }
            });
        }

        /**
         * Static hooks that forward to the instance parse methods of the given call.
         */
        public static <T> void dispatchResponse(ExecutorCallbackCall<T> call, PlusCallback<T> callback, Response<T> response) {
            call.parseResponse(callback, response);
        }

        public static <T> void dispatchFailure(ExecutorCallbackCall<T> call, PlusCallback<T> callback, Throwable t) {
            call.parseFailure(callback, t);
        }

        private void parseResponse(@NotNull PlusCallback<T> callback, @NotNull Response<T> response) {
            // A cancel that races a response still reports CANCELED rather than delivering data.
            if (delegate.isCanceled()) {
                callback.onFail(ErrorCode.CANCELED, new ApiException(ErrorCode.CANCELED, "Canceled"));
            } else {
                if (response.raw().isSuccessful()) {
                    callback.onResponse(response);
                } else {
                    try {
                        // Expects a body such as {"msg":"...","errno":100008}; errno becomes the
                        // onFail code, and ErrorMsgFactory maps 100008 to the password-error text.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        String msg = jsonObject.getString("msg");
                        int errno = jsonObject.getInt("errno");
                        //服务器的错误
                        callback.onFail(errno, new ApiException(errno, msg));
                    } catch (JSONException e) {
                        // A non-JSON body or a missing msg or errno key lands here as a generic
                        // FAIL.
                        e.printStackTrace();
                        callback.onFail(ErrorCode.FAIL, new HttpException(response));
                    } catch (IOException b) {
                        // Failure reading the error body also falls back to FAIL with the HTTP
                        // exception.
                        b.getMessage();
                        callback.onFail(ErrorCode.FAIL, new HttpException(response));
                    }
                }
            }
            // onFinish follows every outcome of this path, so ApiCallback's dialog is hidden even
            // on cancel.
            callback.onFinish();
        }

        private void parseFailure(@NotNull PlusCallback<T> callback, @NotNull Throwable t) {
            if (delegate.isCanceled()) {
                callback.onFail(ErrorCode.CANCELED, new ApiException(ErrorCode.CANCELED, "Canceled"));
            } else {
                // An ApiException keeps its own code, a timeout becomes CONNECT_TIMEOUT, and
                // anything else becomes FAIL.
                if (t instanceof ApiException) {
                    callback.onFail(((ApiException) t).errorCode, t);
                } else if (t instanceof SocketTimeoutException) {
                    callback.onFail(ErrorCode.CONNECT_TIMEOUT, t);
                } else {
                    callback.onFail(ErrorCode.FAIL, t);
                }
            }
            // As in parseResponse, onFinish closes every failure path.
            callback.onFinish();
        }

        @Override
        public void cancel() {
            // After this, any response or failure still delivered is reported as CANCELED by the
            // parse methods.
            delegate.cancel();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }
    }

    /**
     * Posts runnables to a Handler on the main looper, so they run on the UI thread in the order
     * posted.
     */
    public static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    }
}
