/*
 * Serves a fixed set of device condition rules through the DeviceConditionDetailsRepository
 * contract. The companion object has one builder per rule. Each builder returns a
 * DeviceConditionDetail with a short header and a description made of Paragraphs built from
 * TextElement.Plain and TextElement.Link pieces. deviceConditionDetails gathers the four builders
 * in display order, and getDeviceConditionDetails wraps that list in a successful Result. Nothing
 * is cached or shared: every call builds new objects, so callers can compare by value but should
 * not rely on identity.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetail
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetailsRepository
import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import com.valsaro.feature.commerce.presentationmodule.components.TextElement
import kotlinx.collections.immutable.toImmutableList

@StabilityInferred(parameters = 1)
internal class DeviceConditionDetailsRepositoryStub : DeviceConditionDetailsRepository {
    /**
     * This has no suspension points and never returns a failure. Each call rebuilds the list from
     * the companion builders, so exercising an error path needs a different repository.
     */
    override suspend fun getDeviceConditionDetails(): Result<List<DeviceConditionDetail>> {
        return Result.success(deviceConditionDetails())
    }

    /**
     * The builders are public companion members, so a single rule can be built without an instance
     * of the stub.
     */
    companion object {
        /**
         * This rule has one paragraph of plain text. The multi-line literal is joined with
         * embedded line breaks and then passed through trimNewlines before it is wrapped; the
         * trailing space inside the literal is part of the string given to trimNewlines.
         */
        fun poweringOnDetail() = DeviceConditionDetail(
            header = "Powering on:",
            description = listOf(
                Paragraph(
                    TextElement.Plain(
                        ("A device in good working condition must power on to the home screen and\n" +
                            "remain on without connection to a charger; allowing it to be used as it\n" +
                            "was designed by the manufacturer. ").trimNewlines()
                    )
                )
            ).toImmutableList()
        )

        /**
         * This has the same shape as the powering-on rule: one Paragraph holding one
         * TextElement.Plain, with the description converted to an immutable list.
         */
        fun lcdDamageDetail() = DeviceConditionDetail(
            header = "LCD & Display damage:",
            description = listOf(
                Paragraph(
                    TextElement.Plain(
                        ("To be considered acceptable, the screen must be free of any cracks. The\n" +
                            "display must also be readable and not distorted or pixilated. Scratches\n" +
                            "and scuffs are considered a normal part of use and are acceptable. ").trimNewlines()
                    )
                )
            ).toImmutableList()
        )

        /**
         * There are three paragraphs in order: two of plain text, then a third holding only a
         * TextElement.Link. The link therefore arrives as a separate Paragraph after the
         * explanation rather than inside its text.
         */
        fun liquidDamageDetail() = DeviceConditionDetail(
            header = "Liquid damage:",
            description = listOf(

                Paragraph(TextElement.Plain(("If your device has been submerged in liquid (for example, a swimming\n" +
                    "pool, the ocean, a toilet, bathtub or washing machine) it may have\n" +
                    "liquid damage. To check for liquid damage locate the Liquid Damage\n" +
                    "Indicator (LDI) to see if it's been tripped.").trimNewlines())),

                Paragraph(TextElement.Plain(("The LDI is a white, pink or red dot or square typically located in the\n" +
                    "SIM tray or charging port. An acceptable LDI is generally white. If your\n" +
                    "LDI sticker is pink or red, your device shows evidence of liquid damage.\n" +
                    "iPhone X and above do not have a visible LDI. If you cannot identify\n" +
                    "your LDI on an iPhone X or above, please confirm device has not been\n" +
                    "exposed to liquid. More info about device condition and LDI.").trimNewlines())),

                Paragraph(TextElement.Link("https://www.carrier.example/support/devices/device-troubleshooting/check-the-condition-of-a-device", "More info about device condition and LDI."))
            ).toImmutableList()
        )

        /**
         * The first Paragraph interleaves Plain and Link elements, so their order and the literal
         * spaces in the " and " piece decide how the sentence reads when the elements are laid out
         * in sequence. The second Paragraph carries the reset warning on its own.
         */
        fun findMyDeviceDetail() = DeviceConditionDetail(
            header = "Find My iPhone & Find My Device:",
            description = listOf(
                Paragraph(
                    TextElement.Plain(("Before returning your device, you must disable all security features such\n" +
                        "as ").trimNewlines()),
                    TextElement.Link("https://www.carrier.example/support/devices/apple/apple-find-my-iphone-activation-lock", "Find My iPhone®"),
                    TextElement.Plain(" and "),
                    TextElement.Link("https://www.carrier.example/support/devices/android/android-anti-theft", "Android Anti-theft®"),
                    TextElement.Plain(
                        (". The simplest way to disable these features is to perform a factory\n" +
                            "master reset from the settings menu.").trimNewlines()
                    )
                ),
                Paragraph(
                    TextElement.Plain(
                        ("Please note: Performing a factory reset will erase all content,\n" +
                            "so verify backups have completed prior to taking this step.").trimNewlines()
                    )
                )
            ).toImmutableList()
        )

        /**
         * This fixes the display order: powering on, LCD, liquid damage, then Find My device.
         * Unlike each description, this outer list is a plain List and is not converted with
         * toImmutableList.
         */
        fun deviceConditionDetails() = listOf(
            poweringOnDetail(),
            lcdDamageDetail(),
            liquidDamageDetail(),
            findMyDeviceDetail()
        )
    }
}
