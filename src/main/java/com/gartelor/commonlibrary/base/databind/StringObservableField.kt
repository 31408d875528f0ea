/*
 * Open observable String for data binding that starts empty; get throws after set(null).
 */
package com.gartelor.commonlibrary.base.databind

import androidx.databinding.ObservableField

open class StringObservableField(value: String = "") : ObservableField<String>(value) {
    open override fun get(): String {
        return super.get()!!
    }
}
