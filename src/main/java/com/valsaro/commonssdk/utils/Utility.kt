package com.valsaro.commonssdk.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText

@Suppress("unused")
object Utility {
	/**
	 * Hide the soft keyboard from the [Activity] it is called on.
	 */
	@JvmStatic
	fun Activity.hideKeyboard() {
		// With no focused view, a fresh unattached View is used; its window token is null.
		val view = currentFocus ?: View(this)
		this.hideKeyboard(view)
	}

	/**
	 * Hide the soft keyboard from the [Context] it is called on.
	 *
	 * @param view    view whose window token is used
	 */
	@JvmStatic
	fun Context.hideKeyboard(view: View) {
		// Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
		val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
		(imm as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
	}

	/**
	 * Hide the soft keyboard from the [Fragment] it is called on.
	 */
	@JvmStatic
	fun Fragment.hideKeyboard() {
		// Does nothing unless the fragment has both a view and an attached activity.
		view?.let { view ->
			activity?.let { activity ->
				activity.hideKeyboard(view)
			}
		}
	}

	/**
	 * Get [String] from given [TextInputEditText].
	 *
	 * @param textInputEditText view
	 * @return [String]
	 */
	@JvmStatic
	fun getEditTextValue(textInputEditText: TextInputEditText?): String {
		// Null input gives an empty string; surrounding whitespace is always trimmed.
		return textInputEditText?.let { it.text.toString().trim() } ?: ""
	}
}
