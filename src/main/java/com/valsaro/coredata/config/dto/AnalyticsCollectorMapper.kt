/*
 * Builds the analytics collector configuration from an optional DTO, using a built-in default
 * whenever the input or one of its fields is null. Each default event mapping pairs a name pattern
 * with a target string, and each target string equals the name of one default queue. Because of
 * this, the two default lists have to be edited together. Nested values are converted by
 * AdobeConfigMapper, EventMappingMapper and QueueMapper.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.AnalyticsCollector
import com.valsaro.coredata.utils.Mapper

/**
 * The Mapper is declared with nullable types on both sides, but map narrows its return type to a
 * non-null AnalyticsCollector. Callers therefore get a complete default configuration even when
 * the input is null.
 */
object AnalyticsCollectorMapper : Mapper<AnalyticsCollectorDto?, AnalyticsCollector?> {
    /**
     * A supplied list replaces its default list entirely, with no merging. For example, a DTO that
     * gives event mappings but no queues still gets all twelve default queues, and the reverse
     * also holds. The fifteen default mappings keep their order through map.
     */
    override fun map(input: AnalyticsCollectorDto?): AnalyticsCollector {
        // The default queue name obsevability_slow_clean_up_queue is spelled the same way in both
        // lists, so renaming it in one list alone breaks the pairing. QueueDto arguments are
        // passed by position, so reordering them silently changes their meaning. The largest
        // product, 3 * 24 * 60 * 60 * 1000 = 259,200,000, still fits in Int. The now queues use
        // 1000 and 30 * 1000 = 30,000 where the other diagnostics queues use 3 * 60 * 60 * 1000 =
        // 10,800,000. The never_send queue has -1 in every numeric slot and n/a as its URL, and
        // keepAlive falls back to true.
        return AnalyticsCollector(
            adobeConfig = AdobeConfigMapper.map(input?.adobeConfig),
            eventMappings = (input?.eventMappings ?: listOf(
                EventMappingDto("diagnostics.default.*", "diagnostics_default"),
                EventMappingDto("diagnostics.now.default.*", "diagnostics_now_default"),
                EventMappingDto("diagnostics.post.report.*", "diagnostics_post_report"),
                EventMappingDto(
                    "diagnostics.now.post.report.*",
                    "diagnostics_now_post_report"
                ),
                EventMappingDto("diagnostics.save.issue.*", "diagnostics_save_issue"),
                EventMappingDto(
                    "diagnostics.now.save.issue.*",
                    "diagnostics_now_save_issue"
                ),
                EventMappingDto(
                    "diagnostics.ciq.toggle.*",
                    "diagnostics_ciq_toggle"
                ),
                EventMappingDto(
                    "diagnostics.now.ciq.toggle.*",
                    "diagnostics_now_ciq_toggle"
                ),
                EventMappingDto("event.*", "daily_analytics"),
                EventMappingDto("analytics.*", "analytics"),
                EventMappingDto("analytics.activity.page_view_adobe", "never_send"),
                EventMappingDto("postdata2.*", "analytics"),
                EventMappingDto("observability.*", "obsevability_slow_clean_up_queue"),
                EventMappingDto("analytics.info.adobe_info", "never_send"),
                EventMappingDto("tmoid.asdk.*", "analytics")
            )).map(EventMappingMapper::map),
            keepAlive = input?.keepAlive ?: true,
            queues = (input?.queues ?: listOf(
                QueueDto(
                    5 * 60 * 1000,
                    "https://collector.example/collector/0.5",
                    60 * 60 * 1000,
                    1000,
                    "analytics",
                    0
                ),
                QueueDto(
                    24 * 60 * 60 * 1000,
                    "https://collector.example/collector/0.5",
                    2 * 24 * 60 * 60 * 1000,
                    1000,
                    "obsevability_slow_clean_up_queue",
                    0
                ),
                QueueDto(
                    24 * 60 * 60 * 1000,
                    "https://collector.example/collector/0.5",
                    3 * 24 * 60 * 60 * 1000,
                    1000,
                    "daily_analytics",
                    0
                ),
                QueueDto(
                    3 * 60 * 60 * 1000,
                    "https://collector.example/collector/0.5",
                    3 * 24 * 60 * 60 * 1000,
                    1000,
                    "diagnostics_default",
                    1000
                ),
                QueueDto(
                    3 * 60 * 60 * 1000,
                    "https://collector.example/postreport",
                    3 * 24 * 60 * 60 * 1000,
                    1000,
                    "diagnostics_post_report",
                    1000
                ),
                QueueDto(
                    3 * 60 * 60 * 1000,
                    "https://collector.example/saveissuereport",
                    3 * 24 * 60 * 60 * 1000,
                    1000,
                    "diagnostics_save_issue",
                    24 * 60 * 60 * 1000
                ),
                QueueDto(
                    3 * 60 * 60 * 1000,
                    "https://collector.example/postciqstate",
                    3 * 24 * 60 * 60 * 1000,
                    1000,
                    "diagnostics_ciq_toggle",
                    24 * 60 * 60 * 1000
                ),
                QueueDto(
                    1000,
                    "https://collector.example/collector/0.5",
                    30 * 1000,
                    1000,
                    "diagnostics_now_default",
                    1000
                ),
                QueueDto(
                    1000,
                    "https://collector.example/postreport",
                    30 * 1000,
                    1000,
                    "diagnostics_now_post_report",
                    1000
                ),
                QueueDto(
                    1000,
                    "https://collector.example/saveissuereport",
                    30 * 1000,
                    1000,
                    "diagnostics_now_save_issue",
                    1000
                ),
                QueueDto(
                    1000,
                    "https://collector.example/postciqstate",
                    30 * 1000,
                    1000,
                    "diagnostics_now_ciq_toggle",
                    1000
                ),
                QueueDto(-1, "n/a", -1, -1, "never_send", -1)
            )).map(QueueMapper::map)
        )
    }
}
