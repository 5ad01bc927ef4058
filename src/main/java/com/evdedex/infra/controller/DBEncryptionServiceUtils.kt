/*
 * Encrypts message rows before they are written to the database. encrypt stamps the current app
 * encryption version and encrypts the text and metadata columns in place. encryptTransactionData
 * picks the ContentValues from an SQL command according to its type and passes them to encrypt.
 */
package com.evdedex.infra.controller

import android.content.ContentValues

import com.evdedex.infra.database.transaction_helper.InsertOrUpdateSQLCommand
import com.evdedex.infra.database.transaction_helper.InsertSQLCommand
import com.evdedex.infra.database.transaction_helper.SQLiteCommand
import com.evdedex.infra.database.transaction_helper.UpdateSQLCommand

/**
 * Modifies and returns the same ContentValues and never returns null; a missing text or metadata
 * column is left alone, but encryptVer is always written.
 */
fun encrypt(messageValues: ContentValues): ContentValues? {
    val appEncryptionVersion = DBEncryptionService.getAppEncryptionVersion()
    messageValues.put("encryptVer", appEncryptionVersion.ordinal)
    messageValues.getAsString("text")?.let {
        messageValues.put("text", DBEncryptionHelper.encrypt(appEncryptionVersion, it))
    }
    messageValues.getAsString("metadata")?.let {
        messageValues.put("metadata", DBEncryptionHelper.encrypt(appEncryptionVersion, it))
    }
    return messageValues
}

fun encryptTransactionData(command: SQLiteCommand) {
    // Type 2 encrypts both the insert and the update values. A command whose class does not match
    // its type, or any other type, is returned from untouched.
    val contentValues = when (command.type) {
        // insert or update
        2 -> {
            (command as? InsertOrUpdateSQLCommand)?.contentValuesForInsert?.let { encrypt(it) }
            (command as? InsertOrUpdateSQLCommand)?.contentValuesForUpdate ?: return
        }
        // insert
        0 -> {
            (command as? InsertSQLCommand)?.contentValues ?: return
        }
        // update
        1 -> {
            (command as? UpdateSQLCommand)?.contentValues ?: return
        }
        else -> {
            return
        }
    }
    encrypt(contentValues)
}
