/*
 * Voice intent row that links to an AppIdentifierModel row for the app tied to the voice event;
 * only the foreign reference is stored in this table.
 */
package com.valsaro.diagnostics.echolocate.voice.data;

import com.j256.ormlite.field.DatabaseField;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;

/**
 * Voice information: App Triggered
 */
public class VoiceCallAppTriggered extends BaseVoiceIntent {

    // App Identifier
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public AppIdentifierModel appIdentifier;

    /**
     * No-argument constructor that ORMLite uses to build objects when reading rows.
     */
    public VoiceCallAppTriggered() {
    }

    public AppIdentifierModel getAppIdentifier() {
        return appIdentifier;
    }

    /**
     * The link has foreignAutoRefresh but not foreignAutoCreate. Only the model's id column is
     * written, so the model should already be saved before this row is saved.
     */
    public void setAppIdentifier(AppIdentifierModel appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public VoiceCallAppTriggered(long timestamp) {
        super(timestamp);
    }
}
