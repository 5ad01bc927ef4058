/*
 * Converts a questionnaire response DTO into a list of domain TradeInQuestion values, one per
 * response set. It copies the language, question name and script, and each answer's name and
 * script.
 */
package com.valsaro.feature.commerce.datamodule.tradein.repository

import com.valsaro.feature.commerce.datamodule.tradein.dto.QuestionnaireResponseDto
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Answer
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion

internal object TradeInDevicesRepositoryImplGetDeviceConditionQuestionsClosure2 :
    (QuestionnaireResponseDto) -> List<TradeInQuestion> {
    override fun invoke(questionnaire: QuestionnaireResponseDto): List<TradeInQuestion> {
        // Response-set order and answer order are kept. An empty response-set list gives an empty
        // list.
        return questionnaire.questionnaireResponseSets.map { dto ->
            TradeInQuestion(
                language = dto.language,
                questionName = dto.questionName,
                questionScript = dto.questionScript,
                answers = dto.answers.map { Answer(it.answerName, it.answerScript) }
            )
        }
    }
}
