/*
 * Specialises BaseBean with resOtherTypes as its type argument, ignoring JSON properties it does
 * not know.
 */
package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.BaseBean

@JsonIgnoreProperties(ignoreUnknown = true)
class resOtherListTypes : BaseBean<resOtherTypes>()
