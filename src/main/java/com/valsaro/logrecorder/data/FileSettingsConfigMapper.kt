package com.valsaro.logrecorder.data

import com.valsaro.logrecorder.services.utils.Mapper

/**
 * Maps the file section, filling each missing field with its default (file logging off).
 */
object FileSettingsConfigMapper : Mapper<FileSettingsConfigDto, FileSettingsConfigData> {
    override fun map(input: FileSettingsConfigDto?): FileSettingsConfigData {
        return FileSettingsConfigData(
            enable = input?.enable ?: false,
            subject = input?.subject ?: "",
            body = input?.body ?: "",
            recipients = input?.recipients?.toMutableList() ?: mutableListOf(),
            maxSizeInMb = input?.maxSizeInMb ?: 1,
            delimiter = input?.delimiter ?: "bracket",
        )
    }
}
