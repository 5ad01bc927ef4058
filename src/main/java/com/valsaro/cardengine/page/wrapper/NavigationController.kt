package com.valsaro.cardengine.page.wrapper

/**
 * Navigation is enabled unless isNavigationEnabled is set to false.
 */
class NavigationController {
    /**
     * Default is enabled. Set to false to disable navigation.
     */
    var isNavigationEnabled: Boolean = true
}
