/*
 * Converts a possibly missing OS update DTO into a complete MandatoryOsUpdateConfigData, replacing
 * whatever the DTO leaves null with built-in English and Spanish defaults, so consumers never see
 * nulls.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.LanguageModel
import com.valsaro.coredata.config.model.MandatoryOsUpdateConfigData
import com.valsaro.coredata.utils.Mapper

object MandatoryOsUpdateConfigMapper: Mapper<MandatoryOsUpdateConfigDto?, MandatoryOsUpdateConfigData> {

    /**
     * Falls back field by field: a null input yields all defaults, while a DTO with only title set
     * keeps that title and takes default texts for description and call-to-action.
     */
    override fun map(input: MandatoryOsUpdateConfigDto?): MandatoryOsUpdateConfigData {
       return MandatoryOsUpdateConfigData(
           minimumOsVersion = input?.minimumOsVersion ?: "24",
           title = input?.title ?: LanguageModel(en = "Operating System update required",es = "Por favor actualiza tu SO"),
           description = input?.description ?: LanguageModel(en = "Your device is using an old version of the operating system (OS) that is no longer supported.  Update it in device settings to get all the Acme app features.", es = "Tu dispositivo utiliza una versión antigua del sistema operativo (SO) la cual no tiene soporte. Actualízalo en los ajustes del dispositivo para obtener todas las funciones de la app de Acme."),
           ctaTitle = input?.ctaTitle ?: LanguageModel(en = "Settings",es = "Ajustes")
       )
    }
}
