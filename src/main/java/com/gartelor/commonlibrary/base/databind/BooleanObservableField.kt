/*
 * Observable Boolean for data binding that starts false; get throws after set(null).
 */
package com.gartelor.commonlibrary.base.databind

import androidx.databinding.ObservableField

class BooleanObservableField(value: Boolean = false) :
    ObservableField<Boolean>(value) {
    open override fun get(): Boolean {
        return super.get()!!
    }
}
