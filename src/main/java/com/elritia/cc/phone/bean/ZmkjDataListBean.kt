/*
 * Specializes PageNewBase with ZmkjDataBean as its type argument and has Jackson ignore unknown
 * keys.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ZmkjDataListBean : PageNewBase<ZmkjDataBean>()
