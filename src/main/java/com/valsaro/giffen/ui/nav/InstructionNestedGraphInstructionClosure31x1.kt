package com.valsaro.giffen.ui.nav

/**
 * Horizontal slide offset: keeps the full width unchanged.
 */
object InstructionNestedGraphInstructionClosure31x1 : (Int) -> Int {
    /**
     * Identity mapping: a 1080 px width yields 1080, a full-width offset toward the right.
     */
    override fun invoke(offset: Int): Int = offset
}
