/*
 * Provides a ConsentRepository that needs no backend. Its constructor takes a list of consent
 * paragraphs and defaults to a built-in sample set, and getConsents exposes that list as a cold
 * Flow.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import com.valsaro.feature.commerce.domainmodule.checkout.repository.ConsentRepository
import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import com.valsaro.feature.commerce.presentationmodule.components.TextElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConsentRepositoryStub(private val consents: List<Paragraph> = createFakeConsents()
) : ConsentRepository {

    /**
     * Each collector gets the same list in exactly one emission, after which the flow completes.
     */
    override fun getConsents(): Flow<List<Paragraph>> = flow { emit(consents) }

    companion object {
        /**
         * Builds two paragraphs that mix plain text with link elements. The multi-line literals
         * are split with line breaks only for readability and are passed through trimNewlines
         * before being stored. The first paragraph ends with a plain period after its link.
         */
        fun createFakeConsents(): List<Paragraph> = listOf(
            Paragraph(
                TextElement.Plain(
                    text = ("You must consent to do business electronically in order to e-Sign your\n" +
                            "agreement. Please review the Electronic Records and Signature Disclosure.\n" +
                            "Click below to sign your financing agreement. Please review ").trimNewlines()
                ),
                TextElement.Link(
                    text = ("Example Carrier content to use Electronic Records and signatures, disclosures, and\n" +
                            "financial privacy policy").trimNewlines(),
                    url = "https://www.google.com"
                ),
                TextElement.Plain(".")
            ),
            Paragraph(
                TextElement.Plain(
                    text = ("I have reviewed and agree to the Example Carrier Electronic Records and Signatures\n" +
                            "Disclosure and financial privacy policy. ").trimNewlines()
                ),
                TextElement.Link(
                    text = """View Agreement""",
                    url = "https://www.youtube.com/watch?v=dQw4w9WgXcQ"
                ),
            )
        )
    }
}
