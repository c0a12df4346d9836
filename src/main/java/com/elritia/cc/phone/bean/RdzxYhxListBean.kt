/*
 * Page of RdzxYhxBean items, typed through the generic PageNewBase parent.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class RdzxYhxListBean : PageNewBase<RdzxYhxBean>()
