package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import java.util.List;

/**
 * This model is simply model for statistics report deserialization.
 *
 * @param <T> Entries of this type should be contained inside statistics report.
 */
public class StatisticsReportDeserializer<T> {

    /**
     * The fields are public and mutable so the deserializer can set them directly.
     */
    public List<PackageReportModel<T>> packageReports;

    public static class PackageReportModel<T> {
        public List<T> data;
    }
}
