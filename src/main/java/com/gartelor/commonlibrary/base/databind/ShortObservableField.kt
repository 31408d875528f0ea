/*
 * Observable Short for data binding that starts at 0; get throws after set(null).
 */
package com.gartelor.commonlibrary.base.databind

import androidx.databinding.ObservableField

class ShortObservableField(value: Short= 0) :
    ObservableField<Short>(value) {
    open override fun get(): Short {
        return super.get()!!
    }
}
