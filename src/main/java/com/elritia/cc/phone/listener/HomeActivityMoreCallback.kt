/*
 * Declares one no-argument callback, toActivityFragment, for implementers to define.
 */
package com.elritia.cc.phone.listener

interface HomeActivityMoreCallback {
    fun toActivityFragment()
}
