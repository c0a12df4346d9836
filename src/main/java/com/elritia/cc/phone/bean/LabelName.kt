/*
 * Holds ids, labelNames and resId strings, each null when not given.
 */
package com.elritia.cc.phone.bean

data class LabelName(
        val ids: String? = null,
        val labelNames: String? = null,
        val resId: String? = null,
)
