/*
 * Pages ZbxpBean items through PageBase and adds no members of its own.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ZbxpListBean : PageBase<ZbxpBean>()
