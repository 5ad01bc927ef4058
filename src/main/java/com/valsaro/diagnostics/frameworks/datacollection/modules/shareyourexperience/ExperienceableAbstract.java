/*
 * CellularData snapshot with a foreign reference to a UserExperienceModel, stored in the rating
 * column and assigned through set. foreignAutoRefresh makes ORMLite load the full model when the
 * row is read.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience;

import com.j256.ormlite.field.DatabaseField;

public abstract class ExperienceableAbstract extends CellularData implements Experienceable {

    /**
     * Required by ORMLite for restoring data from the database.
     */
    public ExperienceableAbstract() {
    }
    @DatabaseField(columnName = IUserExperience.COLUMN_NAME_RATING, foreign = true,
            foreignAutoRefresh=true)
    public UserExperienceModel experience;

    @Override
    public void set(UserExperienceModel userExperienceModel) {
        this.experience = userExperienceModel;
    }

    public ExperienceableAbstract(long timestamp) {
        super(timestamp);
    }
}
