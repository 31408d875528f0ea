/*
 * Observable Int for data binding that starts at 0; get throws after set(null).
 */
package com.gartelor.commonlibrary.base.databind

import androidx.databinding.ObservableField

class IntObservableField(value: Int = 0) :
    ObservableField<Int>(value) {
    open override fun get(): Int {
        return super.get()!!
    }
}
