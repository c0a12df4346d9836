/*
 * Declares one method through which an implementer receives an AnyTask.
 */
package com.welberel.library_base.util

interface ICancel {
    fun joinDisposable(disposable: AnyTask<*>)
}
