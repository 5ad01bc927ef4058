/*
 * Chooses the lptag domain for one of three environments, PRODUCTION by default. QA and PRODUCTION
 * domains come from string resources and ALPHA from a constant.
 */
package com.evdedex.infra.configuration;

import android.content.res.Resources;

import com.evdedex.infra.Infra;
import com.evdedex.infra.R;

public class LptagEnvironment {
    public enum Env {
        PRODUCTION, ALPHA , QA
    }

    public static final String LPTAG_ALPHA_DOMAIN = "lptag-a.chatvendor.example";

    public Env environment = Env.PRODUCTION;

    public Env getEnvironment() {
        return environment;
    }

    public String getLptagDomain() {
        // PRODUCTION has no case, so it falls through to the lptag_domain resource below.
        switch (environment){
            case QA:
                return Infra.instance.getApplicationContext().getResources().getString(R.string.lptag_qa_domain);
            case ALPHA:
                return LPTAG_ALPHA_DOMAIN;
        }

        return Infra.instance.getApplicationContext().getResources().getString(R.string.lptag_domain);
    }


    public void setEnvironment(Env environment) {
        this.environment = environment;
    }


}
