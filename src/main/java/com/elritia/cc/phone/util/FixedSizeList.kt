/*
 * Keeps at most maxItemCount items (5 by default) in insertion order, dropping the oldest once an
 * add pushes the size past the limit. items returns a read-only copy of the current contents.
 */
package com.elritia.cc.phone.util

import android.util.Log

import java.util.ArrayList

class FixedSizeList<T>(
    private val maxItemCount: Int = 5
) {

    private val backingCollection = ArrayList<T>()

    fun add(item: T) {
        try {
            // A null item fails at !! before being added, and the caught exception is only
            // printed.
            backingCollection.add(item!!)
            Log.e("list长度", "安装前" + backingCollection.size)
            if (backingCollection.size > maxItemCount) {
                Log.e("list长度", "进入前" + backingCollection.size)
                backingCollection.removeFirst()
                Log.e("list长度", "进入后" + backingCollection.size)
            }
            Log.e("list长度", "安装后" + backingCollection.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val items: List<T> get() = backingCollection.toList()

    override fun toString(): String {
        return backingCollection.toString()
    }
}
