/*
 * Base activity that lazily builds a view binding from the subclass's createBinding and sets its
 * root as the content view in onCreate.
 */
package com.elbenex.album.internal.ui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * use viewbinding in activity
 *
 */
abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseActivity() {
    val binding by lazy {
        createBinding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    abstract fun createBinding(): VB

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
