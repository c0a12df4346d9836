/*
 * Fixes PageNewBase's element type to addressFl in a concrete class that Jackson can bind,
 * ignoring unknown JSON fields.
 */
package com.elritia.cc.phone.bean.home.activity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class AddressListBean : PageNewBase<addressFl>()
