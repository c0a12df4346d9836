/*
 * BaseBean typed to BrowsePeopleBean; Jackson ignores unknown JSON keys when binding.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveBrowsePeopleBean : BaseBean<BrowsePeopleBean>()
