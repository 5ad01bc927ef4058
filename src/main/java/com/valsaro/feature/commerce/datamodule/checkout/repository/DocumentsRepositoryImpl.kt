/*
 * Decodes a Base64 string and writes the result to a named file in a Downloads directory,
 * returning Success(true) or a GeneralError wrapping the caught exception. With a context it uses
 * the app-specific external Downloads directory, otherwise the public one. Decoded bytes pass
 * through a fixed buffer rather than being decoded into one array.
 */
package com.valsaro.feature.commerce.datamodule.checkout.repository

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.util.Base64
import android.util.Base64InputStream
import android.util.Log
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.repository.DocumentsRepository
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream

class DocumentsRepositoryImpl : DocumentsRepository {
    @SuppressLint("NewApi")
    override suspend fun savePdf(base64String:String, fileName:String, context: Context?): DataResult<Boolean, ApiError> {
        val reportsDir = if (context != null) context.getExternalFilesDir(
            Environment.DIRECTORY_DOWNLOADS
        ) else Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        val file = File(reportsDir, fileName)
        return try {
            // use closes both streams even when decoding or writing throws, and any existing file
            // of the same name is overwritten.
            FileOutputStream(file).use { fos ->
                Base64InputStream(
                    ByteArrayInputStream(base64String.toByteArray()),
                    Base64.DEFAULT
                ).use { input ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    // read returns -1 at end of data; also keeps the count so each pass writes
                    // only the bytes just read.
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        fos.write(buffer, 0, bytesRead)
                    }
                }
            }
            DataResult.Success(true)
        } catch (ex: Exception) {
            Log.d("File", "Cannot save log file$ex")
            DataResult.Error.GeneralError(ex)

        }
    }

}
