/*
 * Holds, per feature, the key strings such as root object names and the default values that go
 * with them, split into nested Key and Default interfaces. Default values include payload
 * templates, host and pattern lists, and flags. All members are implicit constants. The two lists
 * come from Arrays.asList, so they have a fixed size, and add or remove throws
 * UnsupportedOperationException.
 */
package com.valsaro.pr.mytmobile.configmodel;

import java.util.Arrays;
import java.util.List;

public interface Feature {

    interface Auth {
        interface Key {
            String ROOT_OBJECT_NAME = "auth_payment";
        }
    }

    interface UnAuth {
        interface Key {
            String ROOT_OBJECT_NAME = "unauth_payment";
        }
    }

    interface Arcs {
        interface Key {
            String ARCS = "arcs";
            String DISMISS_CARD = "dismiss_card";
        }
    }

    //region PushNotification
    interface PushNotification {

        interface Key {
            String PUSH_CONFIG = "push_notification";
            String UNION_TOKEN = "get_token";
            String ADOBE_CAMPAIGN_GENERATE_PUSH = "adobe_campaign_generate_push";
            String REGISTRATION = "registration";
        }

        interface Default {
            /**
             * Template with two %s placeholders, both timestamps, so it needs
             * String.format(UNION_TOKEN_PAYLOAD, t1, t2). The version and platform values are
             * fixed in the text.
             */
            String UNION_TOKEN_PAYLOAD = "{\"facts\":{\"clientDeviceDetail.osMajorVersion\":{"
                    + "\"timestamp\":\"%s\",\"source\":\"tmoapp-client\",\"value\":\"11.2.1\""
                    + "},\"clientDeviceDetail.platform\":{"
                    + "\"timestamp\":\"%s\",\"source\":\"tmoapp-client\",\"value\":\"android\""
                    + "}}}";
        }
    }
    //endregion

    //region ScheduleCallback
    interface ScheduleCallback {
        interface Key {
            String CALLBACK_CONFIG = "schedule_callback";
            String NUM_OF_SLOTS = "noOfSlots";
            String SKILL = "skill";
        }

        interface Default {
            String PLATFORM = "android";

            String CALL_US_NUMBER = "5555550100";

            String APP_NAME = "TMOApp";

            /* Number of slots to display */
            String NUMBER_OF_SLOTS = "100";

            String CALLBACK_SKILL = "OTHER";

            String MESSAGING_SKILL = "MESSAGING_GENERAL";

            String TIMESLOT_FOR_MESSAGING_SKILL = "IMMEDIATE";

            /**
             * A single space, not an empty string.
             */
            String PAYLOAD_FOR_LIST_APPOINTMENTS = " ";
        }
    }
    //endregion

    //region Deeplink
    interface Deeplink {
        interface Key {
            String DEEPLINK = "deeplink";
            String TTL = "ttl";
        }

        interface Default {
            long TTL_MILLIS = 14400L;
        }
    }
    //endregion

    //region AllowedList
    interface AllowedList {
        interface Key {
            String ALLOWED_LIST = "allowed_list";
        }

        interface Default {
            Boolean enabled = false;

            /**
             * Plain host names matched as written, unlike DOMAIN_ALLOWED_LIST below, whose entries
             * are regular expressions.
             */
            List<String> DOMAIN_HEADER_ENRICHMENT_ALLOWED_LIST = Arrays.asList(
                    "my.carrier.example",
                    "e1.my.carrier.example",
                    "e2.my.carrier.example",
                    "e8.my.carrier.example",
                    "ma.web2go.com",
                    "carrier.example",
                    "na2.docusign.net",
                    "na.account.docusign.com",
                    "manage.my.carrier.example",
                    "es.my.carrier.example"
            );

            /**
             * Entries are regular expressions. The doubled backslash leaves \. in the string,
             * which matches a literal dot, and the optional leading (.*\.)? accepts the bare
             * domain or any subdomain of it. docusign\.net appears twice.
             */
            List<String> DOMAIN_ALLOWED_LIST = Arrays.asList(
                    "(.*\\.)?carrier\\.example",
                    "(.*\\.)?carrier-net\\.example",
                    "(.*\\.)?docusign\\.net",
                    "(.*\\.)?web2go\\.com",
                    "(.*\\.)?docusign\\.net",
                    "(.*\\.)?docusign\\.com",
                    "(.*\\.)?carrier-money\\.example"
            );
        }
    }
    //endregion

    interface Ccpa {
        interface Key {
            String CCPA = "ccpa";
        }

        interface Default {
            int GET_THRESHOLD_IN_MINS = 0;
            Boolean ENABLED = false;
            /**
             * One boolean per integration, and only one of them defaults to true.
             */
            interface BlockedList {
                boolean adobe = false;
                boolean crashlytics = false;
                boolean evdedex = false;
                boolean nok_nok = false;
                boolean shape = false;
                boolean youtube = true;
                boolean firebase_cloud_messaging = false;
            }
        }
    }

    interface TmobileID {
        interface Default {
            int DEFAULT_BIOMETRICS_FACT_TTL_HOURS = 12;

            String JWT_TOKEN = "id_token.direct";

            String CLIENT_ID = "YOUR_CLIENT_ID";

            String LOGIN_REGEX = "^https:\\/\\/(.*)?(account).carrier.example\\/(signin\\/v2|oauth2\\/v1\\/*?)";

            //OIDC - parameters for SSO
            String OAUTH_PARAMS = "{\"scope\":\"TMO_ID_profile associated_lines extended_lines billing_information openid token vault\",\"re_auth\":\"auto\",\"access_type\":\"online\",\"approval_prompt\":\"auto\",\"state\":\"false\",\"response_type\":\"code\",\"client_id\":\"YOUR_CLIENT_ID\",\"response_selection\":\"id_token.direct userinfo\"}";
        }
        interface Key {
            /**
             * The field name "client_id", which matches the key used inside OAUTH_PARAMS.
             */
            String CLIENT_ID = "client_id";
        }

        interface TwoFactorAuthentication {
            String TWO_FA_REDIRECT_URL_KEY = "redirectUri";
            String REDIRECT_PATTERN = "2_factor";
            String DEEPLINK_PATTERN = "deepLink2FA";
        }
    }

    interface CCS {
        interface Key {
            String ROOT_OBJECT_NAME = "ccs";
            String FIELD_DATA_ENDPOINT = "data_endpoint";
        }
    }
}
