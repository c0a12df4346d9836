/*
 * Binds a paged JSON list of ReadEnterBean items, ignoring unknown keys.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ReadEnterListBean : PageBase<ReadEnterBean>()
