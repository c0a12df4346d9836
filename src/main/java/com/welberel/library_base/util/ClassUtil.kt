/*
 * Uses reflection to read the ViewModel class that an object's class passes as a type argument to
 * its direct generic superclass.
 */
package com.welberel.library_base.util

import androidx.lifecycle.AndroidViewModel
import com.welberel.library_base.base.NoViewModel
import java.lang.reflect.ParameterizedType

/**
 * 反射工具类
 */
object ClassUtil {
    /**
     * 获取ViewModel泛形类型
     */
    fun <T> getViewModel(obj: Any): Class<T>? {
        // Only the immediate superclass is inspected, so for class A : B<MyViewModel>() the result
        // is MyViewModel.
        val vMClass = getGenericClass<AndroidViewModel>(obj.javaClass, AndroidViewModel::class.java)
        if (vMClass == null) {
            return null
        } else {
            // AndroidViewModel itself and NoViewModel both count as having no ViewModel and give
            // null.
            return if (vMClass == AndroidViewModel::class.java || vMClass == NoViewModel::class.java) {
                null
            } else {
                vMClass as Class<T>
            }
        }
    }

    /**
     * 获取泛形类
     *  kClass 当前类
     * filterClass 过滤接受的的类
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> getGenericClass(kClass: Class<*>, filterClass: Class<*>): Class<T>? {
        val genericSuperclass = kClass.genericSuperclass
        // A non-generic direct superclass gives null even if a generic class appears further up
        // the hierarchy.
        if (genericSuperclass != null && genericSuperclass is ParameterizedType) {
            val actualTypeArguments = genericSuperclass.actualTypeArguments
            for (type in actualTypeArguments) {
                // Type arguments are checked in declaration order, and the first one assignable to
                // filterClass wins.
                val aClass = type as Class<T>
                if (filterClass.isAssignableFrom(aClass)) {
                    return aClass
                }
            }
        }
        return null
    }
}
