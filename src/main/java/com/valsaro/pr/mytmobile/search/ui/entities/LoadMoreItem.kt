/*
 * Defines a stateless list item that marks a load-more row; instances compare by identity.
 */
package com.valsaro.pr.mytmobile.search.ui.entities

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

class LoadMoreItem : ListAdapterItem
