/*
 * Specialises BaseBean with a datesAndResTypes payload, ignoring JSON properties it does not know
 * during Jackson mapping.
 */
package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.BaseBean

@JsonIgnoreProperties(ignoreUnknown = true)
class datesAndResBeanTypes : BaseBean<datesAndResTypes>()
