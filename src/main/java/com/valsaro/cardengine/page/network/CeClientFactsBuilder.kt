/*
 * Assembles a ClientFactsDTO: a map of named facts, each wrapping a JSON element with shared
 * metadata, plus optional CTA data. Both public overloads delegate to one private builder, so the
 * no-argument overload yields only the built-in device and app-version facts, without screen
 * density. Caller-supplied facts are merged after the built-ins, so a supplied
 * "clientDeviceDetail" or "clientAppVersion" key replaces the built-in fact.
 */
package com.valsaro.cardengine.page.network

import android.content.Context
import android.os.Build
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.models.payload.CeGenericClientFact
import com.valsaro.cardengine.datarepository.models.payload.ClientFactsDTO
import com.valsaro.cardengine.datarepository.models.payload.Meta
import com.valsaro.cardengine.datarepository.models.payload.toJsonElement
import com.valsaro.cardengine.page.common.DateTimeUtils
import com.valsaro.pr.androidcommon.device.Screen
import com.valsaro.pr.androidcommon.system.TmoOS

object CeClientFactsBuilder {
    fun getClientFactsPayload(): ClientFactsDTO {
        return buildClientFacts()
    }

    fun getClientFactsPayload(
        context: Context?,
        factsByClient: Map<String, CeGenericClientFact>?,
        withCta: CeCta?
    ): ClientFactsDTO {
        return buildClientFacts(context, factsByClient, withCta)
    }


    private fun buildClientFacts(
        passedInContext: Context? = null,
        suppliedClientFacts: Map<String, CeGenericClientFact>? = null,
        passedInCta: CeCta? = null
    ): ClientFactsDTO {
        // One Meta instance, built from the current date-time zone and a fixed source tag, is
        // shared by every built-in fact.
        val metadata: Meta =
            Meta(DateTimeUtils.currentDateTimeZone, "cardenginesdk")
        val buildClientFacts: HashMap<String, CeGenericClientFact> =
            HashMap<String, CeGenericClientFact>()

        // Values are mixed types (strings here, the density value below), which is why the map is
        // typed Any? before conversion to JSON.
        val clientDeviceDetail = HashMap<String?, Any?>()
        clientDeviceDetail["osBuild"] = TmoOS.getName()
        clientDeviceDetail["osMajorVersion"] = Build.VERSION.RELEASE
        clientDeviceDetail["platform"] = "Android"
        clientDeviceDetail["oem"] = Build.MANUFACTURER
        clientDeviceDetail["make"] = Build.DEVICE
        clientDeviceDetail["model"] = Build.MODEL
        clientDeviceDetail["marketName"] = Build.DISPLAY
        // Screen density is added only when a context is passed; the no-argument overload never
        // has one.
        passedInContext?.let {
            clientDeviceDetail["screenDensity"] = Screen.getDensity(passedInContext)
        }


        buildClientFacts["clientDeviceDetail"] =
            CeGenericClientFact(metadata, clientDeviceDetail.toJsonElement())

        val clientAppVersion = HashMap<String?, Any?>()
        // Fixed values, so every payload reports the same client version, template support level
        // and environment.
        clientAppVersion["clientVersion"] = 1
        clientAppVersion["clientPlatform"] = "Android"
        clientAppVersion["clientTemplateSupport"] = 15
        clientAppVersion["clientEnvironment"] = "release"
        buildClientFacts["clientAppVersion"] =
            CeGenericClientFact(metadata, clientAppVersion.toJsonElement())


        // Inserted after the built-ins, so on a duplicate key the supplied fact wins; a null map
        // adds nothing.
        if (suppliedClientFacts != null) {
            for (fact: String in suppliedClientFacts.keys) {
                // The key is taken from this same map's key set, so the lookup finds an entry.
                val clientFact: CeGenericClientFact = suppliedClientFacts.get(fact)!!
                buildClientFacts[fact] = clientFact
            }
        }

        // Null when there is no CTA, it has no payload, or the payload has no data; the DTO then
        // carries only facts.
        val clientCta = passedInCta?.ctaPayload?.data
        val clientFacts = ClientFactsDTO(buildClientFacts, clientCta)
        clientFacts.toString()


        return clientFacts
    }
}
