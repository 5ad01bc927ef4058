/*
 * A field-free list adapter row; as a plain class, instances compare by identity.
 */
package com.valsaro.pr.mytmobile.search.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

class LoadMoreItem : ListAdapterItem
