/*
 * Observable Float for data binding that starts at 0f; get throws after set(null).
 */
package com.gartelor.commonlibrary.base.databind

import androidx.databinding.ObservableField

class FloatObservableField(value: Float= 0f) :
    ObservableField<Float>(value) {
    open override fun get(): Float {
        return super.get()!!
    }
}
