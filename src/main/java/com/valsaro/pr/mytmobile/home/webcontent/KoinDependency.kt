package com.valsaro.pr.mytmobile.home.webcontent

/**
 * The dependency holder that WebContentViewModel injects; the view model calls none of its members.
 */
class KoinDependency
