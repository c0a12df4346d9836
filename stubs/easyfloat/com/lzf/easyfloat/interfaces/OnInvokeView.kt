// Stand-in for EasyFloat: called with the float's inflated view so the caller can bind it.
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView {
    fun invoke(view: View)
}
