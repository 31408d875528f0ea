/*
 * Generic callback: implementers must handle onSuccess, while onFail does nothing unless
 * overridden.
 */
package com.common.rootbaselibrary.callback;

public interface CommonCallback<T, V> {

    void onSuccess(T data);

    default void onFail(V error) {
        // 默认空实现，可根据需要在实现类里覆盖
    }
}
