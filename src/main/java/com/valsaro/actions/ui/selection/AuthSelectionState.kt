package com.valsaro.actions.ui.selection

import action.ActionsDialogData
import androidx.annotation.Keep
import com.valsaro.actions.domain.model.AuthSelectionItem

/**
 * Immutable UI state; every update goes through copy, so fields not named in a copy keep their
 * previous values. A selectedItemIndex of -1 means nothing is selected yet.
 */
@Keep
data class AuthSelectionState(
    /* property to determine whether to show loading screen or not */
    val isLoading: Boolean = false,
    /* property to store selected item index */
    val selectedItemIndex: Int = -1,
    /* property to hold data about selection items shown on UI */
    val selectionItemList: List<AuthSelectionItem>? = null,
    /* property to hold data needed to show simple dialog */
    val dialogData: ActionsDialogData? = null,
    /* property to launch confirmation question */
    val launchConfirmation: Boolean = false,
    /* property to launch security questions */
    val launchSecQuestions: Boolean = false
)
