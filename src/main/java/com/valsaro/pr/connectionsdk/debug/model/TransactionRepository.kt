/*
 * Keeps a bounded debug log in one list that all threads share, guarded by locking that list in
 * every method.
 */
package com.valsaro.pr.connectionsdk.debug.model

import java.util.LinkedList

/**
 * The last debug transactions, newest last; the oldest are dropped past [MAX_TRANSACTIONS].
 */
object TransactionRepository {
    const val MAX_TRANSACTIONS = 200

    private val transactions = LinkedList<Transaction>()

    @JvmStatic
    fun addTransaction(transaction: Transaction) = synchronized(transactions) {
        transactions.addLast(transaction)
        // Trims from the front after each add, so a 201st entry drops the oldest.
        while (transactions.size > MAX_TRANSACTIONS) transactions.removeFirst()
    }

    /**
     * Returns a copy, so callers can iterate while other threads add.
     */
    @JvmStatic
    fun getTransactions(): List<Transaction> = synchronized(transactions) { ArrayList(transactions) }

    @JvmStatic
    fun clear() = synchronized(transactions) { transactions.clear() }
}
