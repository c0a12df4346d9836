/*
 * Immutable record holding a nullable yearDict and a non-null yearName.
 */
package com.elritia.cc.phone.bean

data class PlatformYear(
    val yearDict: String?,
    val yearName: String
)
