/*
 * BaseBean envelope whose payload is untyped Any; unknown JSON keys are ignored.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class AnyResult : BaseBean<Any>() {
}
