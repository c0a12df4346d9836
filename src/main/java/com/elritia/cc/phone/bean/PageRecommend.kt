/*
 * Concrete PageBase of Recommend items, giving deserialization a non-generic target type.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class PageRecommend : PageBase<Recommend>()
