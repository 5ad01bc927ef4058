package com.valsaro.giffen.ui.nav

// Offset lambda that negates the full width, so the slide starts from the left edge.
internal object NegatedOffset19 : (@JvmSuppressWildcards Int) -> @JvmSuppressWildcards Int {
    /**
     * For fullWidth 1080 this returns -1080, so the content begins fully off screen on the left.
     */
    override fun invoke(fullWidth: @JvmSuppressWildcards Int): @JvmSuppressWildcards Int = -fullWidth
}
