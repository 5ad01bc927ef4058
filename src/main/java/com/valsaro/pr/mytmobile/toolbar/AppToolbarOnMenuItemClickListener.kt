package com.valsaro.pr.mytmobile.toolbar

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.valsaro.pr.mytmobile.R

/**
 * Respond to menu item clicks.
 *
 * Each menu item can have a different "listener" attached to it. These listeners are referred to as "actions." In
 * [onMenuItemClick], the appropriate action is called.
 */
class AppToolbarOnMenuItemClickListener(
	var searchAction: (() -> Unit)? = null,
	var persistentCartAction: (() -> Unit)? = null,
	var chatAction: (() -> Unit)? = null,
	var callAction: (() -> Unit)? = null,
	var doneAction: (() -> Unit)? = null,
	var debugChatAction: (() -> Unit)? = null
) : Toolbar.OnMenuItemClickListener {

	/**
	 * Add a callback for [searchAction]
	 *
	 * @param callback the callback to run
	 * @return [AppToolbarOnMenuItemClickListener] Reference to this
	 */
	fun addSearchActionCallback(callback: () -> Unit) = apply { searchAction = callback }

	/**
	 * Add a callback for [persistentCartAction]
	 *
	 * @param callback the callback to run
	 * @return [AppToolbarOnMenuItemClickListener] Reference to this
	 */
	fun addPersistentCartActionCallback(callback: () -> Unit) = apply { persistentCartAction = callback }

	/**
	 * Add a callback for [chatAction]
	 *
	 * @param callback the callback to run
	 * @return [AppToolbarOnMenuItemClickListener] Reference to this
	 */
	fun addChatActionCallback(callback: () -> Unit) = apply { chatAction = callback }

	/**
	 * Add a callback for [callAction]
	 *
	 * @param callback the callback to run
	 * @return [AppToolbarOnMenuItemClickListener] Reference to this
	 */
	fun addCallActionCallback(callback: () -> Unit) = apply { callAction = callback }

	/**
	 * Add a callback for [doneAction]
	 *
	 * @param callback the callback to run
	 * @return [AppToolbarOnMenuItemClickListener] Reference to this
	 */
	fun addDoneActionCallback(callback: () -> Unit) = apply { doneAction = callback }

	/**
	 * Add a callback for [debugChatAction]
	 *
	 * @param callback the callback to run
	 * @return [AppToolbarOnMenuItemClickListener] Reference to this
	 */
	fun addDebugActionCallback(callback: () -> Unit) = apply { debugChatAction = callback }

	/**
	 * Invoke a function based on the [MenuItem] that was clicked
	 *
	 * @param item The [MenuItem] that was clicked
	 * @return true [onMenuItemClick] was invoked on this.
	 */
	override fun onMenuItemClick(item: MenuItem?): Boolean {
		// A null item, an id with no branch, or an action left unset all give null here, so the
		// safe call skips invoke and nothing runs.
		item?.run {
			// Each menu id maps to one action; an id added to the menu without a branch here falls
			// to else and does nothing.
			when (itemId) {
				R.id.searchMenuItem -> searchAction
				R.id.chatMenuItem -> chatAction
				R.id.callMenuItem -> callAction
				R.id.action_end_conversation -> doneAction
				R.id.action_debug_chat_initialization -> debugChatAction
				R.id.persistentCartMenuItem -> persistentCartAction
				else -> null
			}
		}?.invoke()

		// True is returned even when no action ran, so every click, including unknown ids, is
		// reported as handled.
		return true
	}
}
