/*
 * Converts trade-in question DTOs into domain models, copying fields one to one and mapping nested
 * answers with the answer converter.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Answer
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion

fun AnswerDto.toModel() = Answer(
    answerName = this.answerName,
    answerScript = this.answerScript
)

fun TradeInQuestionDto.toModel() = TradeInQuestion(
    language = this.language,
    questionName = this.questionName,
    aemQuestion = this.aemQuestion,
    questionScript = this.questionScript,
    answers = this.answers.map { it.toModel() },
    isChecked = this.isChecked
)
