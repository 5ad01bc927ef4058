/*
 * Kinds of technical difficulty; a constant's name becomes the reported error code.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

internal enum class TechnicalDifficulty {
    CONFIG,
    CHROME,
    DAT,
    HEIMDALL,
    QUARARA
}
