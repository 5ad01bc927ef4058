package com.valsaro.core.designsystem.view.input.textarea

/**
 * Each constant names one piece of the static label, keeping its id fixed across recompositions.
 */
internal enum class StaticLabelId {

    /** Stable id of static label text */
    Label,

    /** Stable id of static label container */
    Container,

    /** Stable id of static label content */
    Content,

    /** Stable id of static label supporting text */
    Supporting
}
