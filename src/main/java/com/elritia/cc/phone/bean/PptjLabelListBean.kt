/*
 * Page of PptjLabelBean items, typed through the generic PageNewBase parent.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class PptjLabelListBean : PageNewBase<PptjLabelBean>()
