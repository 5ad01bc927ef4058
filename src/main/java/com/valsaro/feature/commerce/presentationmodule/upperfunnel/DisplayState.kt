package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ErrorState

/**
 * Sealed class for display states.
 */
public sealed class DisplayState {

    /**
     * Loading display state.
     */
    public object Loading : DisplayState()

    /**
     * Full screen error display state.
     */
    public class FullScreenError(val errorState: ErrorState = ErrorState()) : DisplayState()

    /**
     * Finished display state.
     */
    public object Finished : DisplayState()
}
