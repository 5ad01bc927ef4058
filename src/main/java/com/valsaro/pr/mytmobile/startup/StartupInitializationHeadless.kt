package com.valsaro.pr.mytmobile.startup

internal class StartupInitializationHeadless : StartupInitialization {
    /**
     * The three steps run in order and currently do nothing.
     */
    override suspend fun run() {
        prepareFirst()
        prepareSecond()
        prepareThird()
    }

    // TODO: Add any headless specific pre-population of repositories here.

    private fun prepareFirst() = Unit
    private fun prepareSecond() = Unit
    private fun prepareThird() = Unit
}
