/*
 * Groups device help text constants: Android string resource ids under DefaultRes and string
 * lookup keys under Key. The five contact-us entries and SOLUTION_DID_IT_WORK use the same names
 * in both groups, so each key can be matched by name to its default resource.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.text;

import com.valsaro.pr.mytmobile.R;

public interface DeviceHelpTextConstants {

    /**
     * These are int ids from the generated R class, not the text itself, and they are fixed at
     * build time.
     */
    interface DefaultRes {
        int CONTACT_US_SOLUTION = R.string.device_help_need_more_help_default;
        int CONTACT_US_HEADER = R.string.device_help_call_us_default;
        int CONTACT_US_BODY = R.string.device_help_contact_us_body_default;
        int CONTACT_US_CTA_TITLE = R.string.device_help_contact_us_default;
        int CONTACT_US_TITLE = R.string.device_help_contact_us_title_default;

        int SOLUTION_DID_IT_WORK = R.string.device_help_did_it_work_default;

        /**
         * DONE_DEFAULT, PROGRESS_MESSAGE, NO_INTERNET_TITLE and SOLUTION_ADDITIONAL_SOLUTIONS have
         * no counterpart in Key.
         */
        int DONE_DEFAULT = R.string.device_help_done_default;

        int PROGRESS_MESSAGE = R.string.device_help_in_progress_default;

        int NO_INTERNET_TITLE = R.string.device_help_issue_nointernet_fixing_title;

        int SOLUTION_ADDITIONAL_SOLUTIONS = R.string.device_help_here_are_solutions_default;

    }

    /**
     * Lookup keys for device help texts.
     */
    interface Key {
        String CONTACT_US_SOLUTION = "devicehelp.solution.contact_us";
        String CONTACT_US_HEADER = "devicehelp.contact_us.header";
        String CONTACT_US_BODY = "devicehelp.contact_us.body";
        String CONTACT_US_CTA_TITLE = "devicehelp.contact_us.cta.title";
        String CONTACT_US_TITLE = "devicehelp.contact_us.title";
        String SOLUTION_DID_IT_WORK = "devicehelp.solution.did_it_work";
    }
}
