/*
 * Groups endpoint address constants into nested interfaces, so every field is implicitly public,
 * static and final and is read through its group, such as Endpoint.Default.Callback.CANCEL. Many
 * groups build their addresses by joining one of the shared base constants (ORCHESTRATOR, UNION,
 * CARD_ENGINE, ARC_SERVER, BRAAVOS) with a path, so changing a base moves every address derived
 * from it. Configuration holds one configuration address per environment and is kept apart from
 * the Default group.
 */
package com.valsaro.pr.mytmobile.configmodel;

public interface Endpoint {

    interface Apiary {
        String CONFIG = "https://private-24e296-andriodconfig.apiary-mock.com/config";
    }

    interface Default {

        /**
         * BRAAVOS ends with a slash, so the suffixes joined to it below start without one, as in
         * BRAAVOS + "v1".
         */
        String BRAAVOS = "https://braavos.dab.carrier.example/";

        /**
         * ORCHESTRATOR has no trailing slash, so every suffix joined to it begins with "/", as in
         * "/v1/datapass".
         */
        String ORCHESTRATOR = "https://orchestrator.dab.carrier.example"; // Set the common start point for Onboarding WS API

        String ARC_SERVER = "https://arc.dab.carrier.example/1.0/";

        /**
         * UNION ends with a slash, so Callback and BullseyePush append versioned paths such as
         * "5.2/gettoken" directly.
         */
        String UNION = "https://union.dab.carrier.example/unionma/messaging/";

        /*
        Card Engine is the server hosting the Content required to build ARC based screens.
         */
        String CARD_ENGINE = "https://card-engine.dab.carrier.example/1.0/";

        interface OnboardingMsgs {
            String GET_MSGS_URL = ORCHESTRATOR + "/v1/onboarding-messages";
            /**
             * Unlike GET_MSGS_URL, which already includes ORCHESTRATOR, VAULT_URL holds only a
             * path; BASE_URL below has the same value as ORCHESTRATOR.
             */
            String VAULT_URL = "/v1/vault";
            String BASE_URL = ORCHESTRATOR;
        }

        interface OTP {
            /**
             * Both addresses spell the BRAAVOS host out in full rather than joining to BRAAVOS, so
             * they do not follow a change to that constant.
             */
            String BILL_DATA = "https://braavos.dab.carrier.example/v2/native-spm";
            String PAYMENT = "https://braavos.dab.carrier.example/v2/payment-process";
            /**
             * The flag and the amount bounds are boxed Boolean and Double constants.
             */
            Boolean enabled = false;
            Double MIN_AMOUNT = 1.01;
            Double MAX_AMOUNT = 25000.0;
        }

        interface BullseyePush {
            String REGISTRATION = "https://bullseye-v2-device.dab.carrier-cloud.example/2.0/bullseye/client/registration";
            String TOKEN = UNION + "5.2/gettoken";
        }

        interface Callback {
            String LIST_APPOINTMENTS = UNION + "5.2/list_appointments";
            String CANCEL = UNION + "5.2/cancel_call";
            String SCHEDULE = UNION + "5.2/schedule_call";
            String OPTIONS = UNION + "5.2/options";
            /**
             * CALL_US uses version 5.3, while the other Callback entries use 5.2.
             */
            String CALL_US = UNION + "5.3/context_store";
        }

        interface AdobePush {
            String GENERATE_PUSH_URL = "https://appwebhook.partner-digital.example/adobe/campaign/stage/tmo-flagship-app/android";
        }

        interface CardEngine {
            /**
             * SINGLE_CARD and CTA end in "id/", ready for an identifier to be appended; CARD and
             * CHROME do not.
             */
            String SINGLE_CARD = CARD_ENGINE + "evaluate/card/id/";
            String CARD = CARD_ENGINE + "evaluate/card";
            String CTA = CARD_ENGINE + "evaluate/cta/id/";
            String CHROME = CARD_ENGINE + "chrome";

        }

        interface AutoPay {
            String CANCEL = CARD_ENGINE + "evaluate/card/arc/content/id/autoPayDeleteConfirmation";
            String SIGNUP = CARD_ENGINE + "evaluate/card/arc/content/id/autoPaySetupConfirmation";
        }

        interface IDP {
            String DATA_PASS = ORCHESTRATOR + "/v1/datapass";
            String TERMS_EN = "https://www.carrier.example/responsibility/legal/terms-and-conditions?lprfr=tmoapp";
            String TERMS_ES = "https://es.carrier.example/responsibility/legal/terms-and-conditions?lprfr=tmoapp";
        }

        interface Heimdall {
            String FEATURES = "https://heimdall.dab.carrier.example/heimdall/1.0/redesign/features";
        }

        interface ARC {
            /**
             * replace removes every "1.0/" from ARC_SERVER, leaving the server root with its
             * trailing slash; if ARC_SERVER stops containing "1.0/", the value is ARC_SERVER
             * unchanged.
             */
            String FEATURES = ARC_SERVER.replace("1.0/", "");
        }

        interface DismissibleCard {
            /**
             * Built on ARC_SERVER rather than CARD_ENGINE, although the path is shaped like the
             * card engine ones.
             */
            String DISMISS_CARD =  ARC_SERVER + "evaluate/card/arc/content/v2/id/dismissCard";
        }

        interface EvdeDex {
            String EXTERNAL_CHAT_URL = "https://www.carrier.example/contact-us";
        }

        interface Messaging {
            String CONFIGURATION_URL = "https://d26bgopybzt5d5.cloudfront.net";
        }

        interface CCPA {
            String BASE_URL = "https://core.saas.api.carrier.example";
            String GET_DNS_URL = BASE_URL + "/customer-profile/v1/consumer/get-do-not-sell-setting";
            String SET_DNS_URL = BASE_URL + "/customer-profile/v1/consumer/set-do-not-sell-setting";
        }

        //region CCS
        interface CCS {
            String DATA = ORCHESTRATOR + "/v2/native-spm";
        }
        //endregion

        interface UnAuthPayment {
            /**
             * BASE_URL has no trailing slash, so the paths joined to it start with "/";
             * AuthPayment.BASE_URL below has the same value.
             */
            String BASE_URL = BRAAVOS + "v1";
            String VALIDATE_CUSTOMER = BASE_URL + "/un-auth/validate-customer";
            String PAYMENT_PROCESS = BASE_URL + "/un-auth/payment-process";
            /**
             * The LINK_ constants come in EN and ES pairs, with separate prepaid pairs.
             */
            String LINK_TMO_EN = "https://www.carrier.example/guestpay/landing";
            String LINK_TMO_ES = "https://es.carrier.example/guestpay/landing";
            String LINK_SPRINT_EN = "https://www.partner.example/apps/express-payment";
            String LINK_SPRINT_ES = "https://es.partner.example/apps/express-payment";
            String LINK_TMO_EN_PREPAID = "https://prepaid.carrier.example/direct-to-account";
            String LINK_TMO_ES_PREPAID = "https://es.prepaid.carrier.example/direct-to-account";
        }

        interface AuthPayment {
            String BASE_URL = BRAAVOS + "v1";
        }
    }

    /**
     * Each constant is a complete address for one environment and is not derived from any base
     * above.
     */
    interface Configuration {
        String PROD = "https://redesign-config.dab.carrier.example/PRD/configuration";
        String PRISTINE_INTEGRATION = "https://redesign-config.ing.dab.carrier.example/ING/configuration";
        String MOTHERSHIP_TEST = "https://redesign-config.tst.dab.carrier.example/TST/configuration";
        String OLD_PROD = "https://redesign-config.carrier-cloud.example/PRD/configuration";

        String PRISTINE_PERFORMANCE = "https://redesign-config.prf.dab.carrier.example/PRF/configuration";
        String PRISTINE_STAGING = "https://redesign-config.pst.dab.carrier.example/PST/configuration";
        String MOTHERSHIP_STAGING = "https://redesign-config.stg.dab.carrier.example/STG/configuration";
        String PRISTINE_PREPROD = "https://redesign-config.ppr.dab.carrier.example/PPR/configuration";
        String MOTHERSHIP_PREPROD = "https://redesign-config.pqa.dab.carrier.example/PPD/configuration";
        String PRISTINE_REGRESSION = "https://redesign-config.reg.dab.carrier.example/REG/configuration";
    }
}
