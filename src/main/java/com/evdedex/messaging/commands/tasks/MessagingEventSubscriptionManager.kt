package com.evdedex.messaging.commands.tasks

/**
 * The state of the dialogs' messaging-event subscriptions. The first batch a dialog receives is the
 * replay of its events since the subscription's sequence; later batches are new events. A dialog
 * whose subscription failed gets no UI updates.
 */
object MessagingEventSubscriptionManager {

    private val receivedBatches = HashMap<String, Int>()
    private val failedDialogs = HashSet<String>()

    /** Records a batch for the dialog; true when the dialog had received one before (a new event). */
    @JvmStatic
    @Synchronized
    fun onReceivedEvent(dialogId: String): Boolean {
        val count = receivedBatches[dialogId] ?: 0
        receivedBatches[dialogId] = count + 1
        return count > 0
    }

    @JvmStatic
    @Synchronized
    fun shouldUpdateUI(dialogId: String): Boolean = !failedDialogs.contains(dialogId)

    /** The dialog's subscription failed: its state is dropped. */
    @JvmStatic
    @Synchronized
    fun onError(dialogId: String) {
        receivedBatches.remove(dialogId)
        failedDialogs.add(dialogId)
    }
}
