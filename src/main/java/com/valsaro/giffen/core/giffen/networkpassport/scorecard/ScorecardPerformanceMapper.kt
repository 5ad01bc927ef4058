/*
 * Converts the nullable scorecard DTO into a Scorecard whose benchmark and actual halves are built
 * by the same rules. Each start and end date string is reformatted from the API day format to the
 * display day format, and each tmo and primary metric string becomes a Float. A null DTO, section
 * or field yields null in the matching model field. The Benchmark, Actual and NetworkScoreDetail
 * objects are created in every case.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard

import com.valsaro.giffen.core.giffen.networkpassport.scorecard.dto.ScorecardDto
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.Actual
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.Benchmark
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScoreDetail
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.Scorecard
import com.valsaro.giffen.core.util.Mapper

internal object ScorecardPerformanceMapper : Mapper<ScorecardDto?, Scorecard> {
    override fun map(input: ScorecardDto?): Scorecard {
        // Only availability values have a percent sign removed before parsing, so "87.5%" becomes
        // 87.5f. Performance and speed strings are parsed as they are, and any text that
        // toFloatOrNull rejects, such as "n/a", yields null.
        val benchmark = Benchmark(
            benchmarkStartDate = input?.benchmark?.let {
                // A null or blank date becomes null before parsing. Otherwise "03-15-2024"
                // re-formats as "03/15/24". A non-blank string whose start does not match the API
                // pattern makes parse throw ParseException out of map.
                it.benchmarkStartDate
                    .takeIf { (it ?: "").isNotBlank() }
                    ?.let { API_DATE_FORMAT_DAY.parse(it) }
                    ?.let { DISPLAY_DATE_FORMAT_DAY.format(it) }
            },
            benchmarkEndDate = input?.benchmark?.let {
                // Same conversion as the start date, applied to the end date.
                it.benchmarkEndDate
                    .takeIf { (it ?: "").isNotBlank() }
                    ?.let { API_DATE_FORMAT_DAY.parse(it) }
                    ?.let { DISPLAY_DATE_FORMAT_DAY.format(it) }
            },
            performance = NetworkScoreDetail(
                tmo = input?.benchmark?.performance?.tmo?.toFloatOrNull(),
                primary = input?.benchmark?.performance?.primary?.toFloatOrNull()
            ),
            availability = NetworkScoreDetail(
                tmo = input?.benchmark?.availability?.tmo?.replace("%", "")?.toFloatOrNull(),
                primary = input?.benchmark?.availability?.primary?.replace("%", "")
                    ?.toFloatOrNull()
            ),
            speed = NetworkScoreDetail(
                tmo = input?.benchmark?.speed?.tmo?.toFloatOrNull(),
                primary = input?.benchmark?.speed?.primary?.toFloatOrNull()
            )
        )

        // Same rules as the benchmark half, read from the actual section of the DTO instead.
        val actual = Actual(
            actualStartDate = input?.actual?.let {
                it.actualStartDate
                    .takeIf { (it ?: "").isNotBlank() }
                    ?.let { API_DATE_FORMAT_DAY.parse(it) }
                    ?.let { DISPLAY_DATE_FORMAT_DAY.format(it) }
            },
            actualEndDate = input?.actual?.let {
                it.actualEndDate
                    .takeIf { (it ?: "").isNotBlank() }
                    ?.let { API_DATE_FORMAT_DAY.parse(it) }
                    ?.let { DISPLAY_DATE_FORMAT_DAY.format(it) }
            },
            performance = NetworkScoreDetail(
                tmo = input?.actual?.performance?.tmo?.toFloatOrNull(),
                primary = input?.actual?.performance?.primary?.toFloatOrNull()
            ),
            availability = NetworkScoreDetail(
                tmo = input?.actual?.availability?.tmo?.replace("%", "")?.toFloatOrNull(),
                primary = input?.actual?.availability?.primary?.replace("%", "")
                    ?.toFloatOrNull()
            ),
            speed = NetworkScoreDetail(
                tmo = input?.actual?.speed?.tmo?.toFloatOrNull(),
                primary = input?.actual?.speed?.primary?.toFloatOrNull()
            )
        )

        return Scorecard(
            benchmark = benchmark,
            actual = actual
        )
    }
}
