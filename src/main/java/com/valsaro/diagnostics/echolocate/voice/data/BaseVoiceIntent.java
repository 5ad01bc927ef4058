/*
 * Base ORMLite entity for voice intent rows. On top of the timestamp inherited from
 * HsReportBaseData, it links each row to a CommonVoiceData row and a VoiceSession row and stores a
 * sequence number.
 */
package com.valsaro.diagnostics.echolocate.voice.data;

import com.j256.ormlite.field.DatabaseField;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

/**
 * Summarized voice information for common fields.
 */
public class BaseVoiceIntent extends HsReportBaseData {

    /**
     * Also used as the column name of the voice session link, so queries can filter intent rows by
     * session through this constant.
     */
    public static final String VOICE_SESSION_FOREIGN_KEY = "voiceSessionId";

    /**
     * With foreignAutoCreate, saving this row also inserts the referenced CommonVoiceData if it
     * has no id yet. With foreignAutoRefresh, loading this row also loads the referenced row.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private CommonVoiceData commonVoiceData;
    @DatabaseField
    private int sequence;

    @DatabaseField(columnName = VOICE_SESSION_FOREIGN_KEY, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private VoiceSession voiceSession;

    /**
     * ORMLite needs a no-argument constructor to build rows when reading them from the database.
     */
    public BaseVoiceIntent() {
    }

    public CommonVoiceData getCommonVoiceData() {
        return commonVoiceData;
    }

    /**
     * Returns the int field widened to long; because the setter takes an int, values are limited
     * to the int range.
     */
    public long getSequence() {
        return sequence;
    }

    public VoiceSession getVoiceSession() {
        return voiceSession;
    }

    public void setCommonVoiceData(CommonVoiceData commonVoiceData) {
        this.commonVoiceData = commonVoiceData;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Writes the timestamp field inherited from HsReportBaseData, which the timestamp constructor
     * otherwise sets through super.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVoiceSession(VoiceSession voiceSession) {
        this.voiceSession = voiceSession;
    }

    public BaseVoiceIntent(long timestamp) {
        super(timestamp);
    }
}
