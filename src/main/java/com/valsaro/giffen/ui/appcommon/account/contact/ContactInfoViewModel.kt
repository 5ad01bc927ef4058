/*
 * Holds the state and rules for a contact form with first, middle and last name, email and phone
 * fields, all kept in one Compose-observable view state. Each edit goes through
 * onFieldValueChange, which filters or trims the text, stores a copied state and then re-validates
 * that single field using error text from aemContent. canContinue validates every field and
 * returns the first error, so the caller can block progress. Subclasses supply content loading and
 * the update call, and populateContactInfo prefills all fields from a profile with errors cleared.
 */
package com.valsaro.giffen.ui.appcommon.account.contact

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valsaro.giffen.core.aem.model.appcommon.account.ContactInfoAEMContent
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.ALLOWED_CHARS_PATTERN
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.NAME_PATTERN
import org.koin.core.component.KoinComponent

@Suppress("TooManyFunctions")
abstract class ContactInfoViewModel(
    val dabRepository: DABRepository, val prospectFactRepository: ProspectFactRepository, pageName: String
) : BaseViewModel(pageName), KoinComponent {

    /**
     * Stays null until a subclass loads it; while null, every validator receives an empty string
     * as its error text.
     */
    var aemContent: ContactInfoAEMContent? = null

    /**
     * Fields are only ever changed by copy and reassignment, so each write swaps the whole value
     * and Compose readers of it recompose.
     */
    private val viewStateHolder: MutableState<ContactInfoViewState> = mutableStateOf(ContactInfoViewState())
    var contactInfoViewState: ContactInfoViewState
        get() = viewStateHolder.value
        set(state) {
            viewStateHolder.value = state
        }

    @JacocoExclusionGenerated
    open fun getAEMContent() {}

    open fun initializeContactInfo() {
        getAEMContent()
    }

    /**
     * Validates first so errors reflect the current text even for fields never edited. The scan
     * order is first, middle, last, phone, then email, which differs from requiredFields; null
     * means every field passed.
     */
    fun canContinue(): String? {
        validateAllRequiredFields()
        return listOf(
            contactInfoViewState.firstName.errorMsg,
            contactInfoViewState.middleName.errorMsg,
            contactInfoViewState.lastName.errorMsg,
            contactInfoViewState.phoneNumber.errorMsg,
            contactInfoViewState.emailAddress.errorMsg,
        ).firstOrNull { it != null }
    }

    @JacocoExclusionGenerated
    open fun canContinueAdditional(): String? {
        return null
    }

    fun validateAllRequiredFields() {
        // map is used only for its side effect; each validateTextField call re-reads
        // contactInfoViewState, so the updates accumulate.
        requiredFields.map { validateTextField(it) }
    }

    fun onFieldValueChange(fieldName: PersonalInfoFieldName, value: String, lengthLimit: Int = Int.MAX_VALUE) {
        // Over-long input is ignored outright, keeping the previous text rather than truncating.
        if (value.length > lengthLimit) return

        contactInfoViewState = when (fieldName) {
            PersonalInfoFieldName.LAST_NAME -> {
                // Text matching NAME_PATTERN is stored exactly as typed, without trimming.
                if (NAME_PATTERN.matcher(value).matches()) {
                    contactInfoViewState.copy(lastName = contactInfoViewState.lastName.copy(text = value, isDirty = true))
                } else {
                    // Drops disallowed characters and collapses runs of whitespace
                    var previousChar = Char.MIN_VALUE
                    // previousChar starts as Char.MIN_VALUE, which is not whitespace, so a leading
                    // space is kept until trim. A whitespace that follows whitespace is dropped
                    // without updating previousChar. If letters and spaces match
                    // ALLOWED_CHARS_PATTERN, "a   b " becomes "a b". Disallowed characters still
                    // update previousChar, so two spaces separated by a dropped character both
                    // survive.
                    val filteredValue = value.filter { character ->
                        if (previousChar.isWhitespace() && character.isWhitespace()) {
                            false
                        } else {
                            // The pattern is converted to a Regex again for every character.
                            val allowed = character.toString().matches(ALLOWED_CHARS_PATTERN.toRegex())
                            previousChar = character
                            allowed
                        }
                    }.trim()
                    contactInfoViewState.copy(lastName = contactInfoViewState.lastName.copy(text = filteredValue, isDirty = true))
                }
            }
            PersonalInfoFieldName.FIRST_NAME -> {
                if (NAME_PATTERN.matcher(value).matches()) {
                    contactInfoViewState.copy(firstName = contactInfoViewState.firstName.copy(text = value, isDirty = true))
                } else {
                    // Drops disallowed characters and collapses runs of whitespace
                    var previousChar = Char.MIN_VALUE
                    // Same filtering as the last-name branch, applied to the first name.
                    val filteredValue = value.filter { character ->
                        if (previousChar.isWhitespace() && character.isWhitespace()) {
                            false
                        } else {
                            val allowed = character.toString().matches(ALLOWED_CHARS_PATTERN.toRegex())
                            previousChar = character
                            allowed
                        }
                    }.trim()
                    contactInfoViewState.copy(firstName = contactInfoViewState.firstName.copy(text = filteredValue, isDirty = true))
                }
            }
            PersonalInfoFieldName.MIDDLE_NAME -> {
                // Middle name is always filtered, with no NAME_PATTERN shortcut and no whitespace
                // collapsing.
                contactInfoViewState.copy(middleName = contactInfoViewState.middleName.copy(text = value.filter { character ->
                    character.toString().matches(ALLOWED_CHARS_PATTERN.toRegex())
                }.trim(), isDirty = true))
            }
            PersonalInfoFieldName.EMAIL -> {
                // Email and phone are only trimmed, with no character filtering.
                contactInfoViewState.copy(emailAddress = contactInfoViewState.emailAddress.copy(text = value.trim(), isDirty = true))
            }
            PersonalInfoFieldName.PHONE_NUMBER -> {
                contactInfoViewState.copy(phoneNumber = contactInfoViewState.phoneNumber.copy(text = value.trim(), isDirty = true))
            }
        }
        // Runs after the store so the validator sees the filtered or trimmed text, not the raw
        // input.
        validateTextField(fieldName)
    }

    @VisibleForTesting
    fun validateTextField(attributeName: PersonalInfoFieldName) {
        // Each branch passes the field's current text and its content error text to that field's
        // own validator; whatever it returns, a message or null, becomes errorMsg.
        contactInfoViewState = when (attributeName) {
            PersonalInfoFieldName.LAST_NAME -> contactInfoViewState.copy(lastName = contactInfoViewState.lastName.copy(
                errorMsg = contactInfoViewState.lastName.validator(
                    contactInfoViewState.lastName.text,
                    aemContent?.lastNameErrorText.orEmpty()
                )
            ))
            PersonalInfoFieldName.FIRST_NAME -> contactInfoViewState.copy(firstName = contactInfoViewState.firstName.copy(
                errorMsg = contactInfoViewState.firstName.validator(
                    contactInfoViewState.firstName.text,
                    aemContent?.firstNameErrorText.orEmpty()
                )
            ))
            PersonalInfoFieldName.MIDDLE_NAME -> contactInfoViewState.copy(middleName = contactInfoViewState.middleName.copy(
                errorMsg = contactInfoViewState.middleName.validator(
                    contactInfoViewState.middleName.text,
                    aemContent?.middleNameErrorText.orEmpty()
                )
            ))
            PersonalInfoFieldName.EMAIL -> contactInfoViewState.copy(emailAddress = contactInfoViewState.emailAddress.copy(
                errorMsg = contactInfoViewState.emailAddress.validator(
                    contactInfoViewState.emailAddress.text,
                    aemContent?.emailErrorText.orEmpty()
                )
            ))
            PersonalInfoFieldName.PHONE_NUMBER -> contactInfoViewState.copy(phoneNumber = contactInfoViewState.phoneNumber.copy(
                errorMsg = contactInfoViewState.phoneNumber.validator(
                    contactInfoViewState.phoneNumber.text,
                    aemContent?.phoneErrorText.orEmpty()
                )
            ))
        }
    }

    fun populateContactInfo(profileDto: ProfileResponseDto) {
        // Missing profile values become empty text; every field is marked dirty and its error
        // cleared without running validation, so errors only reappear on the next edit or
        // canContinue.
        val updatedFirstName = contactInfoViewState.firstName.copy(text = profileDto.firstName.orEmpty(), isDirty = true, errorMsg = null)
        val updatedMiddleName = contactInfoViewState.middleName.copy(text = profileDto.middleName.orEmpty(), isDirty = true, errorMsg = null)
        val updatedLastName = contactInfoViewState.lastName.copy(text = profileDto.lastName.orEmpty(), isDirty = true, errorMsg = null)
        val updatedEmailAddress = contactInfoViewState.emailAddress.copy(text = profileDto.emailId.orEmpty(), isDirty = true, errorMsg = null)
        val updatedPhoneNumber = contactInfoViewState.phoneNumber.copy(text = profileDto.contactPhoneNumber.orEmpty(), isDirty = true, errorMsg = null)
        contactInfoViewState = contactInfoViewState.copy(
            firstName = updatedFirstName,
            middleName = updatedMiddleName,
            lastName = updatedLastName,
            emailAddress = updatedEmailAddress,
            phoneNumber = updatedPhoneNumber,
        )
    }

    @JacocoExclusionGenerated
    abstract fun updatePersonalInfo(creditChecked: Boolean): String?

    companion object {
        // Lists all five fields, middle name included, and fixes the order
        // validateAllRequiredFields uses.
        private val requiredFields = listOf(
            PersonalInfoFieldName.LAST_NAME,
            PersonalInfoFieldName.FIRST_NAME,
            PersonalInfoFieldName.MIDDLE_NAME,
            PersonalInfoFieldName.EMAIL,
            PersonalInfoFieldName.PHONE_NUMBER
        )

        // Exposes the private list without letting callers reassign it.
        val ALL_REQUIRED_FIELDS: List<PersonalInfoFieldName>
            get() {
                return requiredFields
            }
    }

}
