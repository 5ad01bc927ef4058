/*
 * Empty marker interface that PageViewProvider implements; it declares no members.
 */
package com.valsaro.cardengine.page.api

interface IPageViewProvider {
}
