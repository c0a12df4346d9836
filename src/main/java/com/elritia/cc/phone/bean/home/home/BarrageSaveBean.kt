/*
 * Specialises PageNewBase with BarrageBean items; Jackson skips unknown JSON fields when reading
 * it.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class BarrageSaveBean : PageNewBase<BarrageBean>()
