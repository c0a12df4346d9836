/*
 * Declares an empty abstract class that is marked deprecated.
 */
package com.welberel.library_base.base

@Deprecated("未使用")
abstract class BaseModel
