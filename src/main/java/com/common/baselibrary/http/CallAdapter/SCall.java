package com.common.baselibrary.http.CallAdapter;

import java.io.IOException;

import retrofit2.Response;

/**
 * Retrofit-style call whose asynchronous path reports through PlusCallback.
 */
public interface SCall<T> extends Cloneable {
    /**
     * Throws ApiException for a non-2xx status instead of returning it.
     */
    Response execute()  throws IOException;

    void call(PlusCallback<T> callback);

    void cancel();

    boolean isExecuted();

    /**
     * Returns true if {@link #cancel()} has been called.
     */
    boolean isCanceled();
}
