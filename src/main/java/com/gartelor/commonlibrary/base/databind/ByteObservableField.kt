/*
 * Observable Byte for data binding that starts at 0; get throws after set(null).
 */
package com.gartelor.commonlibrary.base.databind

import androidx.databinding.ObservableField

class ByteObservableField(value: Byte= 0) :
    ObservableField<Byte>(value) {
    open override fun get(): Byte {
        return super.get()!!
    }
}
