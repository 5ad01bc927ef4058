/*
 * Stores and serializes one media session as an ORMLite row and a Gson payload. Exposed fields go
 * into the JSON. The nested resolution, codec and playback objects and both environments are
 * written to single columns through their persister classes. equals and hashCode compare the same
 * seven fields and leave out the row id, so a stored report and an unstored copy with equal
 * content are equal. The nested classes compare by reflection over their fields.
 */
package com.valsaro.diagnostics.issueassist.mediasession.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.issueassist.base.commons.MediaEnvironmentPersister;
import com.valsaro.diagnostics.issueassist.coverage3.model.Environment;
import com.valsaro.diagnostics.issueassist.mediasession.storage.DbSchemaIaMediaSession;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import static android.provider.BaseColumns._ID;

/**
 * One media session of a media application: when it ran, the video resolution and codec seen in
 * logcat, the play and pause counts, and the environment at its start and at its end.
 */
@DatabaseTable(tableName = DbSchemaIaMediaSession.MediaSessionReport.TABLE_NAME)
@ProtocolData
public class MediaSessionReport extends BaseEventData {

    /**
     * Transient, so Gson leaves it out of the payload. ORMLite still stores it as the generated
     * row id.
     */
    @DatabaseField(generatedId = true, columnName = _ID)
    private transient long id;

    /**
     * Must be set before insert, since the column cannot be null.
     */
    @Expose
    @DatabaseField(columnName = DbSchemaIaMediaSession.MediaSessionReport.TIMESTAMP_COLUMN, dataType = DataType.STRING, canBeNull = false)
    private String timestamp;

    @Expose
    @DatabaseField(columnName = DbSchemaIaMediaSession.MediaSessionReport.PACKAGE_NAME, dataType = DataType.STRING)
    private String packageName;

    /**
     * The four persisted objects below are each kept in one column through their own persister
     * class, not in separate tables.
     */
    @Expose
    @DatabaseField(columnName = DbSchemaIaMediaSession.MediaSessionReport.RESOLUTION, persisterClass = ResolutionInfoPersister.class)
    private ResolutionInfo resolution;

    @Expose
    @DatabaseField(columnName = DbSchemaIaMediaSession.MediaSessionReport.CODEC, persisterClass = CodecInfoPersister.class)
    private CodecInfo codec;

    @Expose
    @DatabaseField(columnName = DbSchemaIaMediaSession.MediaSessionReport.START_ENVIRONMENT, persisterClass = MediaEnvironmentPersister.class)
    private Environment startEnvironment;

    @Expose
    @DatabaseField(columnName = DbSchemaIaMediaSession.MediaSessionReport.END_ENVIRONMENT, persisterClass = MediaEnvironmentPersister.class)
    private Environment endEnvironment;

    /**
     * The tracker sets an empty PlaybackInfo at start and then increments it in place.
     */
    @Expose
    @DatabaseField(columnName = DbSchemaIaMediaSession.MediaSessionReport.PLAYBACK, persisterClass = PlaybackInfoPersister.class)
    private PlaybackInfo playback;

    /**
     * No-argument constructor so ORMLite and Gson can create instances when reading rows or JSON.
     */
    public MediaSessionReport() {
    }

    /**
     * 0 until ORMLite assigns the generated id on insert.
     */
    public long getId() {
        return id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public ResolutionInfo getResolution() {
        return resolution;
    }

    public void setResolution(ResolutionInfo resolution) {
        this.resolution = resolution;
    }

    public CodecInfo getCodec() {
        return codec;
    }

    public void setCodec(CodecInfo codec) {
        this.codec = codec;
    }

    public Environment getStartEnvironment() {
        return startEnvironment;
    }

    public void setStartEnvironment(Environment startEnvironment) {
        this.startEnvironment = startEnvironment;
    }

    public Environment getEndEnvironment() {
        return endEnvironment;
    }

    public void setEndEnvironment(Environment endEnvironment) {
        this.endEnvironment = endEnvironment;
    }

    public PlaybackInfo getPlayback() {
        return playback;
    }

    public void setPlayback(PlaybackInfo playback) {
        this.playback = playback;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also returns false for a null argument.
        if (!(other instanceof MediaSessionReport)) {
            return false;
        }
        MediaSessionReport rhs = (MediaSessionReport) other;
        // Every field but id is compared. Nested objects are compared with their own equals.
        return new EqualsBuilder().append(timestamp, rhs.timestamp).append(packageName, rhs.packageName)
                .append(resolution, rhs.resolution).append(codec, rhs.codec)
                .append(startEnvironment, rhs.startEnvironment).append(endEnvironment, rhs.endEnvironment)
                .append(playback, rhs.playback).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal reports give equal hash codes.
        return new HashCodeBuilder().append(timestamp).append(packageName).append(resolution).append(codec)
                .append(startEnvironment).append(endEnvironment).append(playback).toHashCode();
    }

    @Override
    public String toString() {
        // Lists fields found by reflection, so a new field appears without changing this method.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Video resolution read from logcat, in pixels.
     */
    public static class ResolutionInfo {
        /**
         * Serialized names are fixed here, so renaming the Java fields does not change the JSON.
         */
        @Expose
        @SerializedName("width")
        private int width;
        @Expose
        @SerializedName("height")
        private int height;

        /**
         * Leaves width and height at 0 until filled by deserialization.
         */
        public ResolutionInfo() {
        }

        /**
         * Built by the tracker only after both dimensions parsed.
         */
        public ResolutionInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public boolean equals(Object other) {
            // Reflection compares every field, so two infos with the same width and height are
            // equal.
            return EqualsBuilder.reflectionEquals(this, other);
        }

        @Override
        public int hashCode() {
            return HashCodeBuilder.reflectionHashCode(this);
        }
    }

    /**
     * Name of the video codec read from logcat.
     */
    public static class CodecInfo {
        @Expose
        @SerializedName("name")
        private String name;

        public CodecInfo() {
        }

        /**
         * The name is the codec text found by the version's codec regex.
         */
        public CodecInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object other) {
            // Equal when the names are equal.
            return EqualsBuilder.reflectionEquals(this, other);
        }

        @Override
        public int hashCode() {
            return HashCodeBuilder.reflectionHashCode(this);
        }
    }

    /**
     * How often playback started and paused during the session.
     */
    public static class PlaybackInfo {
        /**
         * Both counters start at 0 and only rise through onPlay and onPause.
         */
        @Expose
        @SerializedName("playCount")
        private int playCount;
        @Expose
        @SerializedName("pauseCount")
        private int pauseCount;

        public PlaybackInfo() {
        }

        public int getPlayCount() {
            return playCount;
        }

        public int getPauseCount() {
            return pauseCount;
        }

        public void onPlay() {
            // Called for each play-type broadcast while the session is open. Three play broadcasts
            // give a play count of 3.
            playCount++;
        }

        public void onPause() {
            // Called for each pause-type broadcast while the session is open.
            pauseCount++;
        }

        @Override
        public boolean equals(Object other) {
            // Reflection compares both counters.
            return EqualsBuilder.reflectionEquals(this, other);
        }

        @Override
        public int hashCode() {
            return HashCodeBuilder.reflectionHashCode(this);
        }
    }
}
