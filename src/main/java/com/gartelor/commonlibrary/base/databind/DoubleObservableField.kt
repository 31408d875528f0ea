/*
 * Observable Double for data binding that starts at 0.0; get throws after set(null).
 */
package com.gartelor.commonlibrary.base.databind

import androidx.databinding.ObservableField

class DoubleObservableField(value: Double= 0.0) :
    ObservableField<Double>(value) {
    open override fun get(): Double {
        return super.get()!!
    }
}
