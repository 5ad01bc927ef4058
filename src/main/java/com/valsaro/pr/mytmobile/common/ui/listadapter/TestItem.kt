/*
 * Minimal list item carrying just a name, used by the sample.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

data class TestItem(val name: String) : ListAdapterItem
