/*
 * Top-level string constants, grouped by design-system component, that give UI nodes fixed tag
 * names. Code that tags a node and test code that finds it must refer to the same constant so the
 * two strings match exactly. Being const val, each value is inlined into callers at compile time,
 * so a changed value reaches another module only after that module is recompiled. No two values
 * here are equal, which keeps a lookup by tag from matching nodes of different components; a new
 * tag should keep that so.
 */
package com.valsaro.core.designsystem.view

// Button Test Tags
const val TEST_TAG_BUTTON_ICON = "buttonIcon"
/**
 * Matching is on the exact, case-sensitive string, so changing a value here breaks any test that
 * wrote the literal instead of referring to the constant.
 */
const val TEST_TAG_BUTTON_LABEL = "buttonLabel"
const val TEST_TAG_BUTTON_FORWARD_INDICATOR = "buttonForwardIndicator"

// Divider Test Tags
const val TEST_TAG_DIVIDER = "divider"
const val TEST_TAG_DIVIDER_LABEL = "dividerLabel"

// Link Test Tags
const val TEST_TAG_LINK = "link"
const val TEST_TAG_LINK_LABEL = "linkLabel"

// List Item Test Tags
const val TEST_TAG_LIST_ITEM = "tmoListItem"
/**
 * The list item values mix two spellings, "listItem..." and "tmoListItem...", so a case-sensitive
 * search for the substring "listItem" finds only the former, since the latter have a capital L.
 */
const val TEST_TAG_LIST_ITEM_PLAIN = "listItemPlain"
const val TEST_TAG_LIST_ITEM_LINK = "listItemLink"
const val TEST_TAG_LIST_ITEM_LINK_LABEL = "listItemLinkLabel"
const val TEST_TAG_LIST_ITEM_LINK_CLICKABLE_BOX = "listItemLinkClickableBox"
const val TEST_TAG_LIST_ITEM_TOGGLE = "listItemToggle"
const val TEST_TAG_LIST_ITEM_TOGGLE_SWITCH = "listItemToggleSwitch"
const val TEST_TAG_LIST_ITEM_BODY = "listItemBody"
const val TEST_TAG_LIST_ITEM_LABEL = "listItemLabel"
const val TEST_TAG_LIST_ITEM_DECORATION = "listItemDecoration"
const val TEST_TAG_LIST_ITEM_BODY_PARAGRAPH = "listItemBodyParagraph"
const val TEST_TAG_LIST_ITEM_LEFT_ICON = "tmoListItemLeftIcon"
const val TEST_TAG_LIST_ITEM_LEFT_RES = "tmoListItemLeftRes"
const val TEST_TAG_LIST_ITEM_DIVIDER = "tmoListItemDivider"
const val TEST_TAG_LIST_ITEM_NAVIGATION = "tmoListItemRightNavigation"
/**
 * The chevron value extends the navigation value, so a prefix match on
 * "tmoListItemRightNavigation" finds both nodes.
 */
const val TEST_TAG_LIST_ITEM_NAVIGATION_CHEVRON = "tmoListItemRightNavigationChevron"
const val TEST_TAG_LIST_ITEM_ADDITIONAL_ICON = "tmoListItemAdditionalIcon"
const val TEST_TAG_LIST_ITEM_ADDITIONAL_TEXT = "tmoListItemAdditionalText"
const val TEST_TAG_LIST_ITEM_DESCRIPTION = "tmoListItemDescription"

// Radio Button Test Tags
const val TEST_TAG_RADIOBUTTON_ROW = "radioButtonRow"
/**
 * The constant names say BODY_TEXT while the values say SupportingText, so tests must match on
 * strings such as "radioButtonRowWithSupportingText".
 */
const val TEST_TAG_RADIOBUTTON_ROW_WITH_BODY_TEXT = "radioButtonRowWithSupportingText"
const val TEST_TAG_RADIOBUTTON_LABEL = "radioButtonLabel"
/**
 * Named ICON, but its value is "radioButton", which also begins the row, label and supporting text
 * values, so a prefix match on it returns those nodes too.
 */
const val TEST_TAG_RADIOBUTTON_ICON = "radioButton"
const val TEST_TAG_RADIOBUTTON_BODY_TEXT = "radioButtonSupportingText"

// Styled Radio Button Test Tags
const val TEST_TAG_STYLED_RADIOBUTTON = "styledRadioButton"
const val TEST_TAG_STYLED_RADIOBUTTON_BODY = "styledRadioButtonBody"
const val TEST_TAG_STYLED_RADIOBUTTON_STATUS = "styledRadioButtonStatus"
const val TEST_TAG_STYLED_RADIOBUTTON_LABEL = "styledRadioButtonLabel"
const val TEST_TAG_STYLED_RADIOBUTTON_DECORATION = "styledRadioButtonDecoration"
const val TEST_TAG_STYLED_RADIOBUTTON_ACCESSORY = "styledRadioButtonAccessory"
const val TEST_TAG_STYLED_RADIOBUTTON_ACCESSORY_LABEL = "styledRadioButtonAccessoryLabel"
const val TEST_TAG_STYLED_RADIOBUTTON_ACCESSORY_BODY = "styledRadioButtonAccessoryBody"
const val TEST_TAG_STYLED_RADIOBUTTON_ACCESSORY_BUTTON_CLICKABLE_BOX = "styledRadioButtonAccessoryButtonClickableBox"
const val TEST_TAG_STYLED_RADIOBUTTON_ACCESSORY_BUTTON_TEXT_WRAPPER = "styledRadioButtonAccessoryButtonTextWrapper"

// Dialog Test Tags
const val TEST_TAG_DIALOG = "dialog"
const val TEST_TAG_DIALOG_TITLE = "dialogTitle"
/**
 * Named TEXT, but the string is "dialogDescription", so a lookup for "dialogText" finds nothing.
 */
const val TEST_TAG_DIALOG_TEXT = "dialogDescription"
/**
 * Unlike the other dialog values, this one does not start with "dialog", so a prefix match on
 * "dialog" leaves it out.
 */
const val TEST_TAG_DIALOG_SHOW_DIALOG_BUTTON = "showDialogButton"
const val TEST_TAG_DIALOG_PRIMARY_ACTION = "dialogPrimaryAction"
const val TEST_TAG_DIALOG_SECONDARY_ACTION = "dialogSecondaryAction"
const val TEST_TAG_DIALOG_ICON = "dialogIcon"

// Button Test Tags
const val TEST_TAG_PRIMARY_BUTTON = "primaryButton"
const val TEST_TAG_SECONDARY_BUTTON = "secondaryButton"
const val TEST_TAG_TERTIARY_BUTTON = "tertiaryButton"

// Input Field Test Tags
const val TEST_TAG_INPUT_FIELD = "textField"
/**
 * The input field values use two prefixes, "textField" and "inputField", so no single prefix
 * selects every part of a field.
 */
const val TEST_TAG_INPUT_FIELD_CONTAINER = "textFieldContainer"
const val TEST_TAG_INPUT_FIELD_PLACEHOLDER_TEXT = "textFieldPlaceholderText"
const val TEST_TAG_INPUT_FIELD_LABEL = "textFieldLabel"
const val TEST_TAG_INPUT_FIELD_ICON = "inputFieldIcon"
const val TEST_TAG_INPUT_FIELD_SUPPORTING_TEXT = "inputFieldSupportingText"
const val TEST_TAG_INPUT_FIELD_ERROR_MESSAGE = "inputFieldErrorMessage"
const val TEST_TAG_INPUT_FIELD_ERROR_ICON = "inputFieldErrorIcon"
const val TEST_TAG_INPUT_FIELD_CREDIT_CARD_ICON = "textFieldCreditCardIcon"
const val TEST_TAG_INPUT_FIELD_TRAILING_ICON = "textFieldTrailingIcon"
/**
 * These two values start with a capital letter and carry no component prefix, so they match only
 * as "ChevronUpIcon" and "ChevronDownIcon".
 */
const val TEST_TAG_INPUT_FIELD_SELECT_CHEVRON_UP = "ChevronUpIcon"
const val TEST_TAG_INPUT_FIELD_SELECT_CHEVRON_DOWN = "ChevronDownIcon"
const val TEST_TAG_INPUT_FIELD_ACTION_ICON = "inputFieldActionIcon"
const val TEST_TAG_INPUT_FIELD_ACTION_ICON_BUTTON = "inputFieldActionIconButton"

// Snackbar Test Tags
const val TEST_TAG_SNACKBAR = "snackbar"
const val TEST_TAG_SNACKBAR_TEXT = "snackbarText"
const val TEST_TAG_SNACKBAR_DISMISS_BUTTON = "snackbarDismissButton"

// Checkbox Test Tags
const val TEST_TAG_CHECKBOX_ROW = "checkBoxRow"
const val TEST_TAG_CHECKBOX_LABEL = "checkBoxLabel"
const val TEST_TAG_CHECKBOX_LINK = "checkBoxLink"
const val TEST_TAG_CHECKBOX_ROW_WITH_LINK = "checkBoxRowWithLink"

// In-line link Test Tags
const val TEST_TAG_INLINE_LINK_TEXT = "inline link text"

// Noticebar Test Tags
const val TEST_TAG_NOTICEBAR = "noticebar"
const val TEST_TAG_NOTICEBAR_BODY = "noticebarBody"
const val TEST_TAG_NOTICEBAR_DECORATION = "noticebarDecoration"
const val TEST_TAG_NOTICEBAR_LABEL = "noticebarLabel"
const val TEST_TAG_NOTICEBAR_CLOSE = "noticebarClose"

// Select Field Test Tags
const val TEST_TAG_SELECT_FIELD_DROPDOWN_BOX = "selectFieldDropdownBox"
const val TEST_TAG_SELECT_FIELD_DROPDOWN_MENU = "selectFieldDropdownMenu"
const val TEST_TAG_SELECT_FIELD_DROPDOWN_MENU_ITEM = "selectFieldDropdownMenuItem"
/**
 * Differs from the plain input field value "textField", so the two kinds of field can be told
 * apart by tag.
 */
const val TEST_TAG_SELECT_FIELD_INPUT_FIELD = "selectFieldInputField"
const val TEST_TAG_SELECT_FIELD_SUPPORTING_TEXT = "selectFieldSupportingText"
const val TEST_TAG_SELECT_FIELD_ERROR_MESSAGE = "selectFieldErrorMessage"

// Toggle Test Tags
const val TEST_TAG_TOGGLE = "toggle"
const val TEST_TAG_TOGGLE_LABEL = "toggleLabel"
const val TEST_TAG_TOGGLE_WITH_LABEL = "toggleWithLabel"

// Tidbit Test Tags
const val TEST_TAG_TIDBIT = "tidbit"
const val TEST_TAG_TIDBIT_ICON = "tidbitIcon"
const val TEST_TAG_TIDBIT_TITLE = "tidbitTitle"
const val TEST_TAG_TIDBIT_BODY = "tidbitBody"
const val TEST_TAG_TIDBIT_ACTION = "tidbitAction"

// TextArea Test Tags
const val TEST_TAG_TEXT_AREA_EYEBROW_LABEL = "textAreaEyebrowLabel"
const val TEST_TAG_TEXT_AREA_CHAR_COUNT = "textAreaCharCount"

// CircularProgressIndicator Test Tags
const val TEST_TAG_CIRCULAR_PROGRESS_INDICATOR = "TEST_TAG_CIRCULAR_PROGRESS_INDICATOR"

// LinearProgressIndicator Test Tags
const val TEST_TAG_LINEAR_PROGRESS_INDICATOR = "TEST_TAG_LINEAR_PROGRESS_INDICATOR"
