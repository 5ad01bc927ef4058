package com.valsaro.diagnostics.frameworks.datacollection.accessapi;

import androidx.annotation.NonNull;

/**
 * Represents a data type to be stored in {@link IFrameworkDbHelper database}
 *
 * @param <T> a type of {@link StoredData data element}
 */
public final class DataType<T extends StoredData> {
    /**
     * Shared default for of(Class), so two untagged DataTypes of the same class compare equal.
     */
    private static final Object DEFAULT_TAG = "";
    public final Class<T> type;
    public final Object tag;

    /**
     * Constructor able to be used internally and from tests.
     * Should not be used without tag because tag is marked as {@link NonNull @NonNull}.
     * Use {@link DataType#of(Class)} instead or {@link DataType#of(Class, Object)} if you intend to provide
     * tag explicitly.
     *
     * @param type data element type
     * @param tag tag that will allow distinguish data elements of similar type
     */
    private DataType(@NonNull Class<T> type, @NonNull Object tag) {
        this.type = type;
        this.tag = tag;
    }

    /**
     * @param clazz data element type to be used for data type
     * @param <T>   data element type
     * @return constructed data type
     */
    public static <T extends StoredData> DataType<T> of(@NonNull Class<T> clazz) {
        return new DataType<>(clazz, DEFAULT_TAG);
    }

    /**
     * @param type data element type to be used for data type
     * @param tag  tag to be used to distinguish logical subtypes of {@link StoredData data element}
     * @param <T>  data element type
     * @return constructed data type
     */
    public static <T extends StoredData> DataType<T> of(@NonNull Class<T> type, @NonNull Object tag) {
        // The tag must not be null: equals and hashCode call its methods directly.
        return new DataType<>(type, tag);
    }

    /**
     * Identity is the class plus the tag, so the tag needs a consistent equals and hashCode.
     * DataCollectionDbHelper relies on this equality to re-arm its one retry.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        DataType<?> dataType = (DataType<?>) obj;

        if (!type.equals(dataType.type)) {
            return false;
        }
        return tag.equals(dataType.tag);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal DataTypes always hash alike.
        int result = type.hashCode();
        result = result * 31 + tag.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataType{" +
                "type=" + type +
                ", tag=" + tag +
                '}';
    }
}
