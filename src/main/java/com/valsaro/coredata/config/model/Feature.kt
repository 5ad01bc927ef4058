/*
 * Groups feature constants under nested interfaces, so callers reach each one by a qualified path
 * such as Feature.Deeplink.Key.TTL. None of these interfaces declares a member to implement; each
 * one works only as a namespace. The values live in companion objects as compile-time constants,
 * so they can be used in annotations and when branches.
 */
package com.valsaro.coredata.config.model

interface Feature {
    interface PushNotification {
        interface Key {
            companion object {
                const val UNION_TOKEN = "umw-token/messaging/gettoken"
            }
        }
    }
    interface ScheduleCallback {
        interface Key {
            companion object {
                const val NUM_OF_SLOTS = "noOfSlots"
                const val SKILL = "skill"
            }
        }
        interface Default {
            companion object {
                const val TIMESLOT_FOR_MESSAGING_SKILL = "IMMEDIATE"
                const val MESSAGING_SKILL = "MESSAGING_GENERAL"
                const val PAYLOAD_FOR_LIST_APPOINTMENTS = ""
                const val PLATFORM = "android"
                const val APP_NAME = "SampleApp"
            }
        }
}
    interface Deeplink {
        interface Key {
            companion object {
                const val DEEPLINK = "deeplink"
                const val TTL = "ttl"
            }
        }
        interface Default {
            companion object {
                // In Seconds
                const val TTL_SECONDS = 60 * 60 * 4L
            }
        }
    }

    interface TmobileID {
        interface Key {
            companion object {
                const val CLIENT_ID = "client_id"
            }
        }

        interface Default {
            companion object {
                /**
                 * Counted in hours as an Int, unlike the Long seconds value in Deeplink.Default,
                 * so combining the two needs a unit and type conversion.
                 */
                const val DEFAULT_BIOMETRICS_FACT_TTL_HOURS = 12
            }
        }

        /**
         * Keeps its constants directly in the companion, without the Key and Default split used by
         * the other groups.
         */
        interface TwoFactorAuthentication {
            companion object {
                const val TWO_FA_REDIRECT_URL_KEY = "redirectUri"
                const val REDIRECT_PATTERN = "2_factor"
                const val DEEPLINK_PATTERN = "deepLink2FA"
                const val TWO_FA_ACR_VALUES = "acr_values"
                const val STATE = "state"

            }
        }
    }
}
