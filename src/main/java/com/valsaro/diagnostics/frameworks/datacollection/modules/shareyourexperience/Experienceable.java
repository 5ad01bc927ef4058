/*
 * Lets an object be linked to a UserExperienceModel afterwards.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.shareyourexperience;

public interface Experienceable {
    void set(UserExperienceModel userExperienceModel);
}
