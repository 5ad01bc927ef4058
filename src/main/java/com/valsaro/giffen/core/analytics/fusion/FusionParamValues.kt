/*
 * Holds only compile-time string constants, grouped into nested objects that act as namespaces:
 * channels, page types, event types, page names, event names, widget labels, sub-sections, page
 * variants, speed-test names, page events and asset types. Nothing here runs or keeps state, so
 * there is no call order to respect; a caller reads a value by its full path, such as
 * FusionParamValues.PageName.Switching.Hub.HUB_HOME. The PageName and Name trees mirror each other
 * in many places, often with equal strings, yet several same-named constants hold different text,
 * so the nested object chosen decides the value. A few values begin or end with a space and only
 * read as a full label once joined to other text.
 */
package com.valsaro.giffen.core.analytics.fusion

/**
 * Each const val has to be a compile-time String, so these values can appear in annotations and as
 * when-branch conditions; in a when over strings, two constants with equal text match the same
 * input and the first branch listed wins.
 */
object FusionParamValues {

    /**
     * Channel labels. Kotlin String equality is case-sensitive, so any change in capitalisation or
     * spacing here produces a value that no longer equals the old one.
     */
    object Channel {
        const val TMO_ACCOUNT = "Account"
        const val TMO_SWITCH = "T-Mobile Switch"
        const val TMO_NETWORK_PASSPORT = "5G For All"
        const val TMO_NETWORK_SCORECARD = "Network Scorecard"
    }

    /**
     * Values for the scorecard tool: TOOL_NAME names the tool and the nested PageEvent pair marks
     * its start and completion.
     */
    object Interaction {
        object NetworkScorecard {
            const val TOOL_NAME = "Network Pass Speed Test"
            /**
             * These are camel-case single words, like PageEvent.TRANSACTION_START at the end of
             * the object; the sets share no value, so 'toolStart' and 'transactionStart' are
             * distinct strings.
             */
            object PageEvent {
                const val START = "toolStart"
                const val COMPLETE = "toolComplete"
            }
        }
    }

    object PageType {
        const val NATIVE = "Native"
    }

    /**
     * Event types mix styles: BUTTON_CLICK and MODAL are lower case, BUTTON_CLICK with an
     * underscore, while the rest are spaced title words. CLICK_TO_CALL equals
     * PageEvent.CLICK_TO_CALL, but CLICK_TO_NAVIGATE ('Click To Navigate') differs by one capital
     * from PageEvent.CLICK_TO_NAVIGATE ('Click to Navigate'), so the two are not equal.
     */
    object EventType {
        const val BUTTON_CLICK = "button_click"
        const val MODAL = "modal"
        const val LINK_CLICK = "Link Click"
        const val CLICK_ICID = "Icid Click"
        const val CLICK_TO_ACTION = "Click To Action"
        const val CLICK_TO_CALL = "Click to Call"
        const val CLICK_TO_NAVIGATE = "Click To Navigate"
    }

    /**
     * Page-name strings, split by flow into Switching, EsimInstructions and NetworkPass. The Name
     * object further down holds a parallel tree whose members often share constant names; where
     * both exist, compare the values before swapping one reference for the other.
     */
    object PageName {

        /**
         * Switching page names. SWITCH_NEED_HELP is 'Need Help', the same string as
         * NetworkPass.NETWORK_PASS_NEED_HELP, so the value alone does not tell the two flows
         * apart.
         */
        object Switching {
            const val SWITCH_TO_TMO_ERROR = "Switch to T-Mobile Error"
            const val SWITCH_NEED_HELP = "Need Help"

            /**
             * Every value here equals the same-named constant in Name.Switching.Hub, which adds a
             * displayed and clicked pair for the account setup reminder.
             */
            object Hub {
                const val HUB_HOME = "Hub Home"
                const val HUB_AUTO_PAY_STEP = "Hub - Autopay Step"
                const val HUB_PIN_STEP = "Hub - Pin Step"
                const val HUB_LINES_STEP = "Hub - Lines Step"
                const val HUB_PERSONAL_INFORMATION = "Hub - Personal Information"
            }
            object Identity {
                const val IDENTITY_CHECK = "Identity Verification"
                const val IDENTITY_CHECK_IN_PROGRESS = "Identity Verification in progress"
                const val CREDIT_DEPOSIT_REQUIRED = "Deposit Required for Activation"
                const val CREDIT_CHECK_SUCCESS_NO_DEPOSIT = "Credit Check Success - No Deposit Due"
                const val CREDIT_CHECK_SUCCESS_DEPOSIT = "Credit Check Success - Deposit Due"
                /**
                 * CREDIT_CHECK_ERROR is the bare word 'Error', shared with EsimInstructions.ERROR
                 * and NetworkPass.Compatibility.ERROR, while
                 * Name.Switching.Identity.CREDIT_CHECK_ERROR is 'Credit Check Error'.
                 */
                const val CREDIT_CHECK_ERROR = "Error"
            }
            object Pin {
                const val CREATE_PIN = "Create PIN"
            }
            object PersonalInfo {
                const val PERSONAL_INFORMATION = "Enter Contact Details"
                const val ADDRESS_INFORMATION = "Enter Your Address"
                const val ADDRESS_CONFIRMATION = "Address Confirmation"
                const val CONTACT_CONFIRMATION = "Contact Details Confirmation"
                const val EDIT_CONTACT_DETAILS = "Edit Contact Details"
                /**
                 * The post-credit-check confirmation here ends with ' - Post-Credit Check',
                 * whereas Name.Switching.PersonalInfo.CONTACT_CONFIRMATION_POST_CREDIT_CHECK is
                 * just 'Confirm Contact Details'.
                 */
                const val CONTACT_CONFIRMATION_POST_CREDIT_CHECK = "Confirm Contact Details - Post-Credit Check"
                const val EDIT_CONTACT_DETAILS_POST_CREDIT_CHECK = "Edit Contact Details - Post-Credit Check"
            }
            /**
             * Autopay page names. The OTP_ and plain SAVED_PAYMENT_METHOD_ groups hold the same
             * four payment-type endings, the OTP_ set adding an 'OTP ' head, so 'Saved Payment
             * Method: Card' becomes 'OTP Saved Payment Method: Card'.
             */
            object Autopay {
                const val SET_UP_AUTOPAY = "Set Up AutoPay"
                const val ONE_TIME_PAYMENT_OPT_IN = "One Time Payment Opt-In"

                /**
                 * Each OTP_ value is Name.Switching.Payment.OTP_SAVED_PAYMENT_METHOD followed by
                 * ': ' and a payment type, for example ': Debit Card'.
                 */
                const val OTP_SAVED_PAYMENT_METHOD_CARD = "OTP Saved Payment Method: Card"
                const val OTP_SAVED_PAYMENT_METHOD_CREDIT_CARD = "OTP Saved Payment Method: Credit Card"
                const val OTP_SAVED_PAYMENT_METHOD_DEBIT_CARD = "OTP Saved Payment Method: Debit Card"
                const val OTP_SAVED_PAYMENT_METHOD_GOOGLE_PAY = "OTP Saved Payment Method: Google Pay"

                const val SAVED_PAYMENT_METHOD_CARD = "Saved Payment Method: Card"
                const val SAVED_PAYMENT_METHOD_CREDIT_CARD = "Saved Payment Method: Credit Card"
                const val SAVED_PAYMENT_METHOD_DEBIT_CARD = "Saved Payment Method: Debit Card"
                const val SAVED_PAYMENT_METHOD_GOOGLE_PAY = "Saved Payment Method: Google Pay"

                const val AUTOPAY_DISCOUNT_SUMMARY = "AutoPay Discount Summary"
                const val AUTOPAY_INELIGIBLE_DISCOUNT = "AutoPay Ineligible Discount Summary"
                /**
                 * These equal Payment.AUTOPAY_OPT_IN_DEPOSIT_DUE and
                 * AUTOPAY_OPT_IN_NO_DEPOSIT_DUE, whose names put an underscore between OPT and IN;
                 * the strings themselves are identical.
                 */
                const val AUTOPAY_OPTIN_DEPOSIT_DUE = "AutoPay Opt-In - DEPOSIT DUE"
                const val AUTOPAY_OPTIN_NO_DEPOSIT_DUE = "AutoPay Opt-In - NO DEPOSIT DUE"
                const val ABOUT_AUTOPAY_OVERLAY = "About AutoPay Overlay"
                const val AUTOPAY_OPT_OUT = "Opt Out of AutoPay"

                /**
                 * Suffix fragments that start with a space and a dash. Appended to a base label
                 * they give the deposit variants: 'Saved Payment Method: Card' + NO_DEPOSIT_DUE
                 * yields 'Saved Payment Method: Card - NO DEPOSIT DUE', equal to
                 * Payment.SAVED_PAYMENT_METHOD_CARD_NO_DEPOSIT_DUE, and 'AutoPay Opt-In' +
                 * DEPOSIT_DUE yields AUTOPAY_OPTIN_DEPOSIT_DUE. The upper case is part of the
                 * match.
                 */
                const val NO_DEPOSIT_DUE = " - NO DEPOSIT DUE"
                const val DEPOSIT_DUE = " - DEPOSIT DUE"
            }
            /**
             * The four plan page names equal the first four constants of Name.Switching.Plan.
             */
            object Plan {
                const val CHOOSE_YOUR_PLAN = "Choose Your Plan"
                const val CHOOSE_NUMBER_OF_LINES = "Choose Number of Lines"
                const val COMPARE_PLANS = "Compare Plans"
                const val FULL_TERMS = "Full Terms"
            }
            /**
             * Payment page names. ONE_TIME_PAYMENT_OPT_IN holds the same text as
             * Autopay.ONE_TIME_PAYMENT_OPT_IN in the object above.
             */
            object Payment {
                /**
                 * Billing-address names end in the same upper-case deposit suffixes as
                 * Autopay.DEPOSIT_DUE and NO_DEPOSIT_DUE; 'Saved Billing Address' + ' - DEPOSIT
                 * DUE' gives the first value.
                 */
                const val SAVED_BILLING_ADDRESS_DEPOSIT_DUE = "Saved Billing Address - DEPOSIT DUE"
                const val SAVED_BILLING_ADDRESS_NO_DEPOSIT_DUE = "Saved Billing Address - NO DEPOSIT DUE"
                const val CHANGE_BILLING_ADDRESS = "Change Billing Address"
                const val ADD_BILLING_ADDRESS_OVERLAY = "Add Billing Address Overlay"
                const val EDIT_BILLING_ADDRESS_OVERLAY = "Edit Billing Address Overlay"


                const val ADD_A_CARD = "Add a Card"
                const val CARD_ENTRY_ERROR = "Card Entry Error"

                const val ONE_TIME_PAYMENT_OPT_IN = "One Time Payment Opt-In"
                const val AUTOPAY_OPT_IN_DEPOSIT_DUE = "AutoPay Opt-In - DEPOSIT DUE"
                const val AUTOPAY_OPT_IN_NO_DEPOSIT_DUE = "AutoPay Opt-In - NO DEPOSIT DUE"

                /**
                 * Each of these equals Autopay.SAVED_PAYMENT_METHOD_CARD or its wallet counterpart
                 * followed by Autopay.DEPOSIT_DUE or NO_DEPOSIT_DUE.
                 */
                const val SAVED_PAYMENT_METHOD_CARD_DEPOSIT_DUE = "Saved Payment Method: Card - DEPOSIT DUE"
                const val SAVED_PAYMENT_METHOD_CARD_NO_DEPOSIT_DUE = "Saved Payment Method: Card - NO DEPOSIT DUE"
                const val SAVED_PAYMENT_METHOD_GOOGLE_PAY_DEPOSIT_DUE = "Saved Payment Method: Google Pay - DEPOSIT DUE"
                const val SAVED_PAYMENT_METHOD_GOOGLE_PAY_NO_DEPOSIT_DUE = "Saved Payment Method: Google Pay - NO DEPOSIT DUE"

                /**
                 * Only the overlay variant also exists in Name.Switching.Payment;
                 * SELECT_PAYMENT_METHOD has no counterpart there.
                 */
                const val SELECT_PAYMENT_METHOD = "Select Payment Method"
                const val SELECT_PAYMENT_METHOD_OVERLAY = "Select Payment Method Overlay"
            }

            /**
             * Order-stage page names. Outcomes are split by SIM type, by single line versus
             * multiline and by whether number porting is complete or in progress, each combination
             * being its own string.
             */
            object Order {
                const val REVIEW_ORDER  = "Review Order"
                const val ORDER_CONFIRMATION = "Order Confirmation"
                const val ORDER_ERROR = "Order Error"
                /**
                 * Name.Switching.Order has no constant of this name; its eSIM-not-available entry
                 * is CONTACT_US_ORDER_ERROR_ESIM_NOT_AVAILABLE, a different string.
                 */
                const val ORDER_ERROR_ESIM_NOT_AVAILABLE = "Order Error eSIM Not Available"
                const val ESIM_FULLY_SWITCHED_NUMBER_PORT_COMPLETE = "eSIM Fully Switched - Number Port Complete"
                const val PSIM_FULLY_SWITCHED = "pSIM Fully Switched"
                const val  MULTILINE_ESIM_FULLY_PORTED_NUMBER_PORT_COMPLETE = "Multiline eSIM Fully Ported - Number Port Complete"
                const val PSIM_MULTILINE_FULLY_SWITCHED ="pSIM Multiline Fully Switched"
                const val ESIM_FULLY_SWITCHED_NUMBER_PORT_IN_PROGRESS = "eSIM Fully Switched - Number Port In Progress"
                const val MULTILINE_ESIM_FULLY_SWITCHED_NUMBER_PORT_IN_PROGRESS = "Multiline eSIM Fully Switched - Number Port In Progress"
                const val MULTILINE_SWITCHING_FAQ = "Multiline Switching FAQ"
            }

            /**
             * Page names for the invited secondary-line path; VERIFY_IDENTITY contains a straight
             * apostrophe as part of its text.
             */
            object SecondaryLine {
                const val TRANSFER_FAQ = "Transfer FAQ"
                const val VERIFY_IDENTITY = "You're Invited - Verify Your Identity"
                /**
                 * The two compatibility checks differ only after ' - ': 'Transfer Number' or 'New
                 * Number'.
                 */
                const val CHECK_COMPATIBILITY_TRANSFER_NUMBER = "Check Compatibility - Transfer Number"
                const val CHECK_COMPATIBILITY_NEW_NUMBER = "Check Compatibility - New Number"
                const val COMPATIBILITY_VERIFIED = "Compatibility Verified"
                const val COMPATIBILITY_CHECK_ERROR = "Compatibility Check Error"
                const val ACCOUNT_ERROR = "Account Error"
            }
            /**
             * SWITCH_ENTRY and NEW_PHONE equal Name.Switching.Compatibility.SPLASH_SCREEN and
             * NEW_PHONE_SCREEN; NEW_PHONE also equals WidgetInteraction.NEW_PHONE, so the same
             * text appears as both a page name and a widget label.
             */
            object Compatibility {
                const val SWITCH_ENTRY = "Our Phone or Yours"
                const val NEW_PHONE = "I want a new phone"
                const val PSIM_MAIL = "Mail pSim"
                /**
                 * These differ from the same-named constants in Name.Switching.Compatibility in
                 * both wording and case: 'eSim Compatible' against 'esim Compatibility'.
                 */
                const val ESIM_COMPATIBLE = "eSim Compatible"
                const val PSIM_COMPATIBLE = "pSim Compatible"
                const val DETERMINES_COMPATIBILITY = "What Determines Compatibility"
            }
            /**
             * Name.Switching.PortIn shares no value with these two; its one entry is a tool-start
             * name.
             */
            object PortIn {
                const val LETS_GET_YOUR_NUMBER_TRANSFERED = "Let's Get Your Number Transferred"
                const val ENTER_TRANSFER_PIN = "Enter Transfer PIN"
            }
            object SwitchingLineInfo {
                const val TELL_US_ABOUT_LINE_N = "Tell Us About Line "
                const val TELL_US_ABOUT_YOUR_PHONE = "Tell Us About Your Phone"
                const val REMOVE_LINE_FROM_PLAN = "Remove Line from Plan"
                const val YOUR_LINE_NOT_PORT_ELIGIBLE = "Your Line Not Port Eligible"
                const val CHECK_LOCK_STATUS = "Check Lock Status"
                const val TRANSFER_NUMBER_LATER = "Transfer Number Later"
                const val FIND_YOUR_ACCOUNT_NUMBER = "Find your account number"

            }
        }

        /**
         * eSIM instruction page names sit beside Switching, not inside it, so they are reached as
         * PageName.EsimInstructions.
         */
        object EsimInstructions {

            const val DOWNLOAD_ESIM_PROGRESS = "eSIM Download in Progress"
            const val DOWNLOAD_YOUR_ESIM = "Download Your eSIM"
            const val ACTIVATE_ESIM = "Activate eSim"
            /**
             * Another bare 'Error', equal to Switching.Identity.CREDIT_CHECK_ERROR and
             * NetworkPass.Compatibility.ERROR.
             */
            const val ERROR = "Error"
            /**
             * ESIM_INSTALL_FAIL_3X is ESIM_INSTALL_FAIL with ' 3x' appended; Name.EsimInstructions
             * words the same pair as 'Activate eSim Failed'.
             */
            const val ESIM_INSTALL_FAIL = "eSim Install Failed"
            const val ESIM_INSTALL_FAIL_3X = "eSim Install Failed 3x"
            const val ESIM_INSTRUCTION_PIXEL = "Pixel eSim Instructions"
            const val ESIM_INSTRUCTION_SAMSUNG = "Samsung eSim Instructions"
            /**
             * Lacks the ' Overlay' ending of Name.EsimInstructions.TROUBLESHOOTING_INSTALLATION
             * and differs again from NetworkPass.TrialSetup's 'Troubleshooting an Installation
             * Overlay'.
             */
            const val TROUBLESHOOTING_INSTALLATION = "Troubleshooting an Installation Issue"
        }

        /**
         * NetworkPass page names, grouped by onboarding, account, eligibility, trial setup,
         * compatibility and scorecard.
         */
        object NetworkPass {

            /**
             * The same value is repeated in Scorecard.NETWORK_COMPARISON below and in
             * Name.NetworkPass.Scorecard.
             */
            const val NETWORK_COMPARISON = "5G Network Comparison"
            /**
             * Equals Switching.SWITCH_NEED_HELP; Name.NetworkPass.NETWORK_PASS_NEED_HELP is 'Need
             * Help Overlay' instead.
             */
            const val NETWORK_PASS_NEED_HELP = "Need Help"

            /**
             * Onboarding titles. Name.NetworkPass.Onboarding words the steps and overlays
             * differently, e.g. 'You Create Your Profile' against 'Create Your Profile'; only the
             * intro text is shared, under the names NETWORK_PASS_INTRO and NETWORK_PASS_SPLASH.
             */
            object Onboarding {
                const val NETWORK_PASS_INTRO = "5G Network Pass Introduction"
                const val NETWORK_PASS_STEP1 = "We Make Sure You're Eligible"
                const val NETWORK_PASS_STEP2 = "You Create Your Profile"
                const val NETWORK_PASS_STEP3 = "We Explain How To Connect"
                const val NETWORK_PASS_STEP1_OVERLAY = "What Would Make Me Ineligible"
                const val NETWORK_PASS_STEP3_OVERLAY = "How Should I Use This Pass"
            }
            /**
             * Personal and business account-creation pages; every value equals the same-named
             * constant in Name.NetworkPass.Account.
             */
            object Account {
                const val ACCOUNT_START = "Set Up 5G Network Pass"
                const val PERSONAL_INFO = "Enter Personal Info"
                const val PERSONAL_ADDRESS = "Enter Personal Address"
                const val CONFIRM_PERSONAL_INFO = "Confirm Personal Details"
                const val BUSINESS_INFO = "Enter Business Info"
                const val BUSINESS_ADDRESS = "Enter Business Address"
                const val CONFIRM_BUSINESS_INFO = "Confirm Business Details"
                const val PERSONAL_E911_ADDRESS = "Enter E911 Address"
            }
            /**
             * The three values equal Name.NetworkPass.Eligibility's constants one for one.
             */
            object Eligibility {
                const val CHECK_ESIM_AVAILABILITY = "Check eSIM Availability"
                const val IS_YOUR_ESIM_AVAILABLE = "Is Your eSIM Available"
                const val YOUR_ESIM_IS_ALREADY_IN_USE = "Your eSIM Is Already In Use"

            }
            /**
             * YOUR_PHONE_IS_CARRIER_LOCKED equals Eligible.CARRIER_LOCKED, so the same text is
             * held under two objects.
             */
            object TrialSetup {
                const val YOUR_PHONE_IS_CARRIER_LOCKED = "Your Phone is Carrier Locked"
                const val TROUBLESHOOTING_INSTALLATION = "Troubleshooting an Installation Overlay"
                const val ACTIVATE_TRIAL = "Activate Trial"
                const val SUCCESS_DIGITAL_SIM = "Success Digital Sim"
                const val ESIM_ERROR = "eSim Error"
                const val SETUP_INSTRUCTIONS = "Set Up Instructions"
                const val LETS_GET_YOUR_PHONE_UNLOCKED = "Let's Get Your Phone Unlocked"
                const val ESIM_DOWNLOADING = "eSim Downloading"
            }

            /**
             * The two 'Ineligible - ' values equal their Name.NetworkPass.Compatibility
             * counterparts; ERROR has none there, where COMPATIBILITY_CHECK_SCREENS is listed.
             */
            object Compatibility {
                const val ERROR = "Error"
                const val PASS_ALREADY_USED = "Ineligible - 5G Pass Already Used"
                const val CURRENT_TMO_CUSTOMER = "Ineligible - Current/Recent TMO Customer"
            }

            /**
             * CHECK_ELIGIBLE_OVERLAY lacks the ' Overlay' ending present in
             * Name.NetworkPass.Eligible.CHECK_ELIGIBLE_OVERLAY; the other three values match.
             */
            object Eligible {
                const val PHONE_UNLOCKED = "Is Your Phone Unlocked - Contact Your Carrier"
                const val CARRIER_LOCKED = "Your Phone is Carrier Locked"
                const val CHECK_ELIGIBLE = "Check My Eligibility"
                const val CHECK_ELIGIBLE_OVERLAY = "What Makes My Phone Eligible"
            }

            /**
             * Scorecard page names. WELCOME is 'Welcome' here, while
             * Name.NetworkPass.Scorecard.SCORECARD_WELCOME is 'Scorecard Welcome'.
             */
            object Scorecard {
                const val APP_LOADING = "App Loading"
                const val WELCOME = "Welcome"
                const val NETWORK_COMPARISON = "5G Network Comparison"
                const val AVAILABILITY_PERFORMANCE = "5G Coverage Availability"
                const val CORE_NETWORK_PERFORMANCE = "Core Network Experience"
                /**
                 * CORE_NETWORK_PERFORMANCE and CORE_PERFORMANCE are different strings: 'Core
                 * Network Experience' and '5G Core Performance'.
                 */
                const val CORE_PERFORMANCE = "5G Core Performance"
                const val DATA_AND_METRICS = "Umlaut Data and Metrics"
                const val MY_NETWORK_PERFORMANCE = "My Network Performance"
                const val SPEED_PERFORMANCE = "5G Download Speed"
                const val SPEED_TEST = "Speed Test"
                const val TESTING_DOWNLOAD_SPEED = "Testing Download Speed"
                const val TIME_CONNECTED_OVERLAY = "Time Connected Overlay"
            }
        }
    }

    /**
     * PORT_IN_LINE is the one user-selection value.
     */
    object UserSelection {
        const val PORT_IN_LINE = "Port In Line"
    }
    /**
     * Widget labels. Most are the plain button text, but CONFIRM_AND_SETUP_PIN carries the 'Button
     * Click : ' head used by WidgetNetworkScorecard.ButtonClick.
     */
    object WidgetInteraction {
        const val BUSINESS_CUSTOMER = "Business Customer"
        const val CONTACT_US = "Contact Us"
        const val CALL_US = "Call Us"
        const val CONTINUE = "Continue"
        const val NEW_PHONE = "I want a new phone"
        const val SHARE = "Share"
        /**
         * KEEP_MY_PHONE and SHOP_AND_SWITCH hold bare labels; Name.Switching.Compatibility has
         * constants of the same names holding 'Button Click - ' forms, so the object chosen
         * changes the string.
         */
        const val KEEP_MY_PHONE = "I want to keep my phone"
        const val SHOP_AND_SWITCH = "Switch Online"
        const val CONFIRM_AND_SETUP_PIN = "Button Click : Confirm and set up PIN"
        const val YES_REMOVE_A_LINE = "Yes, remove a line"

    }

    /**
     * Every scorecard button label starts with 'Button Click : ' (space, colon, space). That
     * differs from the 'Button Click - ' separator in Name.Switching.Compatibility, so a prefix
     * check written for one form does not match the other.
     */
    object WidgetNetworkScorecard {
        object ButtonClick {
            const val SEARCH = "Button Click : Search"
            const val START_TEST = "Button Click : Test my speed"
            /**
             * The value holds the literal words 'CTA Name' after the head; nothing in this object
             * substitutes into it.
             */
            const val CTA = "Button Click : CTA Name"
            /**
             * TRY_AGAIN_TEST and START_AGAIN_TEST are separate labels: 'Try again' and 'Test speed
             * again'.
             */
            const val TRY_AGAIN_TEST = "Button Click : Try again"
            const val START_AGAIN_TEST = "Button Click : Test speed again"
            const val CANCEL = "Button Click : Cancel speed test"
        }
    }

    /**
     * Switching transaction names, worded apart from the page names; SWITCHING_AUTOPAY_SETUP is
     * 'AutoPay Setup' while the page name is 'Set Up AutoPay'.
     */
    object TransactionName {
        object Switching {
            const val SWITCHING_PORT_IN = "Easy Switch Port-In"
            const val STILL_CANT_PROCESS_INFORMATION = "3rd Try cannot process information"
            const val PAYMENT_METHOD_FAILED = "Payment Failed"

            const val SWITCHING_PERSONAL_INFORMATION = "Set Personal Information"
            const val SWITCHING_AUTOPAY_SETUP = "AutoPay Setup"
            const val MISSED_CONNECTION = "We had a missed connection"
        }

    }

    /**
     * Event-name strings that mirror much of PageName and add click, reminder and overlay entries.
     * Where a constant name exists in both trees the values may or may not match.
     */
    object Name {

        /**
         * The one deep-link name; no PageName constant holds this text.
         */
        object DeepLink {
            const val EXTERNAL_CAMPAIGN_HIT = "External Campaign Hit"
        }

        /**
         * The download and instruction entries split by device, unlike PageName.EsimInstructions
         * with its single DOWNLOAD_YOUR_ESIM; DOWNLOAD_ESIM_PROGRESS and ACTIVATE_ESIM match their
         * PageName counterparts.
         */
        object EsimInstructions {
            const val DOWNLOAD_ESIM_PROGRESS = "eSIM Download in Progress"
            const val DOWNLOAD_YOUR_ESIM_PIEXL = "Download Your eSIM - Piexl"
            const val DOWNLOAD_YOUR_ESIM_SAMSUNG = "Download Your eSIM - Samsung"
            const val ACTIVATE_ESIM = "Activate eSim"
            const val ACTIVATE_ESIM_FAIL = "Activate eSim Failed"
            const val ACTIVATE_ESIM_FAIL_3X = "Activate eSim Failed 3x"
            const val INSTRUCTION_ESIM_PIEXL = "Pixel eSim Instructions"
            const val INSTRUCTION_ESIM_SAMSUNG = "Samsung eSim Instructions"
            const val TROUBLESHOOTING_INSTALLATION = "Troubleshooting an Installation Issue Overlay"
            /**
             * Has no counterpart in PageName.EsimInstructions.
             */
            const val ESIM_INSTALL_FAILED_CONTACT_US = "eSim Install Failed Contact Us"

        }

        /**
         * Both values differ from PageName.Switching's error and need-help entries; the need-help
         * text here ends with ' Overlay'.
         */
        object Switching {
            const val SWITCH_GENERIC_ERROR = "T-Mobile Switch Generic Error"
            const val SWITCH_NEED_HELP = "Need Help Overlay"

            /**
             * NEW_PHONE_SCREEN and SPLASH_SCREEN equal page-name text, while NEW_PHONE,
             * KEEP_MY_PHONE and SHOP_AND_SWITCH are button-click names.
             */
            object Compatibility {
                const val NEW_PHONE_SCREEN = "I want a new phone"
                const val SPLASH_SCREEN = "Our Phone or Yours"

                const val COMPATIBILITY_OVERLAY = "Compatibility Overlay"
                /**
                 * The three button names share the 'Button Click - ' head, with case differing
                 * after it: 'keep my phone' is lower case while 'I Want a New Phone' is title
                 * case.
                 */
                const val KEEP_MY_PHONE = "Button Click - keep my phone"
                const val NEW_PHONE = "Button Click - I Want a New Phone"
                const val SHOP_AND_SWITCH = "Button Click - Switch Online"
                const val PSIM_MAIL = "Mail pSim"

                const val ESIM_COMPATIBLE = "esim Compatibility"
                const val PSIM_COMPATIBLE  ="psim Compatibility"

            }

            /**
             * The single value here is a different string from EventType.MODAL, which is the
             * lower-case 'modal'.
             */
            object BroadbandBottomSheet {
                const val BROADBAND_FACTS_MODEL = "Broadband Facts Modal"
            }
            /**
             * The five step values match PageName.Switching.Hub; the reminder pair is extra.
             */
            object Hub {
                const val HUB_HOME = "Hub Home"
                const val HUB_AUTO_PAY_STEP = "Hub - Autopay Step"
                const val HUB_PIN_STEP = "Hub - Pin Step"
                const val HUB_LINES_STEP = "Hub - Lines Step"
                const val HUB_PERSONAL_INFORMATION = "Hub - Personal Information"
                const val ACCOUNT_SETUP_REMINDER_CLICKED  = "Account Setup Reminder Clicked"
                const val ACCOUNT_SETUP_REMINDER_DISPLAYED  = "Account Setup Reminder Displayed"
            }

            /**
             * The four CREDIT_CHECK_ERROR_ values are separate error headlines next to the generic
             * 'Credit Check Error'; IDENTITY_CHECK_ACTION holds the action text 'Verify My
             * Identity'.
             */
            object Identity {
                const val IDENTITY_CHECK = "Identity Verification"
                const val IDENTITY_CHECK_IN_PROGRESS = "Identity Verification in progress"
                const val CREDIT_DEPOSIT_REQUIRED = "Deposit Required for Activation"
                const val CREDIT_CHECK_ERROR = "Credit Check Error"
                const val CREDIT_CHECK_ERROR_EXISTING_CUSTOMER = "You already have an account"
                const val CREDIT_CHECK_ERROR_FRAUD_DETECTED = "Fraud detected"
                const val CREDIT_CHECK_ERROR_CANT_COMPLETE_CREDIT_CHECK = "We can't complete your credit check"
                const val CREDIT_CHECK_ERROR_CANT_COMPLETE_SWITCH_ONLINE = "We can't complete this switch online"
                const val IDENTITY_CHECK_ACTION  = "Verify My Identity"
                const val CREDIT_CHECK_SUCCESS_DEPOSIT = "Credit Check Success - Deposit Due"
                const val CREDIT_CHECK_SUCCESS_NO_DEPOSIT = "Credit Check Success - No Deposit Due"
            }
            object Pin { const val CREATE_PIN = "Create PIN" }
            /**
             * Adds reminder displayed and clicked names, a submission name and a care-call name to
             * the four plan values shared with PageName.
             */
            object Plan  {
                const val CHOOSE_YOUR_PLAN = "Choose Your Plan"
                const val CHOOSE_NUMBER_OF_LINES = "Choose Number of Lines"
                const val COMPARE_PLANS = "Compare Plans"
                const val FULL_TERMS = "Full Terms"
                const val CHOOSE_PLAN_REMINDER_CLICKED = "Choose Plan Reminder Clicked"
                const val CHOOSE_PLAN_REMINDER_DISPLAYED = "Choose Plan Reminder Displayed"
                const val SUBMIT_PLAN_CHOICE = "Submit Plan Choice"
                const val CALL_CARE_FOR_PLAN_HELP = "Call Care for Plan Help"
            }
            /**
             * No post-credit-check edit entry exists here, unlike PageName.Switching.PersonalInfo.
             */
            object PersonalInfo {
                const val PERSONAL_INFORMATION = "Enter Contact Details"
                const val ADDRESS_INFORMATION = "Enter Your Address"
                const val ADDRESS_CONFIRMATION = "Address Confirmation"
                const val CONTACT_CONFIRMATION = "Contact Details Confirmation"
                const val EDIT_CONTACT_DETAILS = "Edit Contact Details"
                const val CONTACT_CONFIRMATION_POST_CREDIT_CHECK = "Confirm Contact Details"
            }

            /**
             * Same values as PageName.Switching.Order except the eSIM-not-available entry, which
             * here is a contact-us name.
             */
            object Order {
                const val REVIEW_ORDER  = "Review Order"
                const val ORDER_CONFIRMATION = "Order Confirmation"
                const val ORDER_ERROR = "Order Error"
                const val CONTACT_US_ORDER_ERROR_ESIM_NOT_AVAILABLE = "Contact Us on Order Error eSIM Not Availble"
                const val ESIM_FULLY_SWITCHED_NUMBER_PORT_COMPLETE = "eSIM Fully Switched - Number Port Complete"
                const val PSIM_FULLY_SWITCHED = "pSIM Fully Switched"
                const val  MULTILINE_ESIM_FULLY_PORTED_NUMBER_PORT_COMPLETE = "Multiline eSIM Fully Ported - Number Port Complete"
                const val PSIM_MULTILINE_FULLY_SWITCHED ="pSIM Multiline Fully Switched"
                const val ESIM_FULLY_SWITCHED_NUMBER_PORT_IN_PROGRESS = "eSIM Fully Switched - Number Port In Progress"
                const val MULTILINE_ESIM_FULLY_SWITCHED_NUMBER_PORT_IN_PROGRESS = "Multiline eSIM Fully Switched - Number Port In Progress"
                const val MULTILINE_SWITCHING_FAQ = "Multiline Switching FAQ"
            }
            /**
             * AUTOPAY_OPT_IN is the base the deposit fragments extend: 'AutoPay Opt-In' + ' - NO
             * DEPOSIT DUE' equals AUTOPAY_OPTIN_NO_DEPOSIT_DUE below.
             */
            object Autopay {
                const val ENROLL_IN_AUTOPAY_ACTIONS = "Enroll in AutoPay Actions"
                const val SET_UP_AUTOPAY = "Set Up AutoPay"
                const val AUTOPAY_OPT_IN = "AutoPay Opt-In"
                /**
                 * Adds ' Overlay' to PageName.Switching.Payment.CHANGE_BILLING_ADDRESS and sits
                 * under Autopay here rather than Payment.
                 */
                const val CHANGE_BILLING_ADDRESS_OVERLAY = "Change Billing Address Overlay"

                const val AUTOPAY_DISCOUNT_SUMMARY = "AutoPay Discount Summary"
                const val AUTOPAY_INELIGIBLE_DISCOUNT = "AutoPay Ineligible Discount Summary"
                const val AUTOPAY_OPTIN_DEPOSIT_DUE = "AutoPay Opt-In - DEPOSIT DUE"
                const val AUTOPAY_OPTIN_NO_DEPOSIT_DUE = "AutoPay Opt-In - NO DEPOSIT DUE"
                const val ABOUT_AUTOPAY_OVERLAY = "About AutoPay Overlay"
                const val AUTOPAY_OPT_OUT = "Opt Out of AutoPay"
            }

            /**
             * AUTOPAY_OPT_IN repeats Autopay.AUTOPAY_OPT_IN with the same text.
             */
            object Payment {
                const val SELECT_PAYMENT_METHOD_OVERLAY = "Select Payment Method Overlay"
                const val ONE_TIME_PAYMENT_OPT_IN = "One Time Payment Opt-In"
                const val AUTOPAY_OPT_IN = "AutoPay Opt-In"
                const val SAVED_BILLING_ADDRESS_DEPOSIT_DUE = "Saved Billing Address - DEPOSIT DUE"
                const val SAVED_BILLING_ADDRESS_NO_DEPOSIT_DUE = "Saved Billing Address - NO DEPOSIT DUE"
                const val ADD_BILLING_ADDRESS_OVERLAY = "Add Billing Address Overlay"
                const val EDIT_BILLING_ADDRESS_OVERLAY = "Edit Billing Address Overlay"

                /**
                 * Carries no payment-type ending; PageName.Switching.Autopay's OTP_ constants are
                 * this value plus ': Card', ': Credit Card', ': Debit Card' or a wallet ending.
                 */
                const val OTP_SAVED_PAYMENT_METHOD = "OTP Saved Payment Method"

                const val SAVED_PAYMENT_METHOD_CARD_DEPOSIT_DUE = "Saved Payment Method: Card - DEPOSIT DUE"
                const val SAVED_PAYMENT_METHOD_CARD_NO_DEPOSIT_DUE = "Saved Payment Method: Card - NO DEPOSIT DUE"
                const val SAVED_PAYMENT_METHOD_GOOGLE_PAY_DEPOSIT_DUE = "Saved Payment Method: Google Pay - DEPOSIT DUE"
                const val SAVED_PAYMENT_METHOD_GOOGLE_PAY_NO_DEPOSIT_DUE = "Saved Payment Method: Google Pay - NO DEPOSIT DUE"

                const val ADD_A_CARD = "Add a Card"
                const val CARD_ENTRY_ERROR = "Card Entry Error"
            }
            /**
             * Equals TransactionName.Switching.SWITCHING_PORT_IN followed by ' - Tool Start'.
             */
            object PortIn {
                const val SWITCHING_PORT_IN_TOOL_START = "Easy Switch Port-In - Tool Start"
            }
            /**
             * Four values equal constants in PageName.Switching.SwitchingLineInfo;
             * PORT_IN_YOUR_PHONE_CONTINUE_CLICK is the one click name.
             */
            object SwitchPrimaryLine {
                const val TELL_US_ABOUT_YOUR_PHONE = "Tell Us About Your Phone"
                const val YOUR_LINE_NOT_PORT_ELIGIBLE = "Your Line Not Port Eligible"
                const val FIND_YOUR_ACCOUNT_NUMBER = "Find your account number"
                const val PORT_IN_YOUR_PHONE_CONTINUE_CLICK = "Port In Your Phone Continue Click"
                const val TRANSFER_NUMBER_LATER = "Transfer Number Later"
            }

            /**
             * Matches values from both PageName.Switching.SecondaryLine and SwitchingLineInfo;
             * TRANSFER_FAQ_OVERLAY adds ' Overlay' to 'Transfer FAQ'.
             */
            object SwitchSecondaryLine {
                const val VERIFY_IDENTITY = "You're Invited - Verify Your Identity"
                /**
                 * Same text and trailing space as
                 * PageName.Switching.SwitchingLineInfo.TELL_US_ABOUT_LINE_N, so the same joining
                 * rule applies.
                 */
                const val TELL_US_ABOUT_LINE_N = "Tell Us About Line "
                const val TRANSFER_FAQ_OVERLAY = "Transfer FAQ Overlay"
                const val CHECK_COMPATIBILITY_TRANSFER_NUMBER = "Check Compatibility - Transfer Number"
                const val CHECK_COMPATIBILITY_NEW_NUMBER = "Check Compatibility - New Number"
                const val CHECK_LOCK_STATUS = "Check Lock Status"
                const val PORT_IN_ANOTHER_PHONE_CONTINUE_CLICK = "Port In Another Phone Continue Click"
                /**
                 * The _SCREENS values add ' Screens' to PageName's 'Compatibility Check Error' and
                 * 'Account Error'.
                 */
                const val COMPATIBILITY_CHECK_ERROR_SCREENS  = "Compatibility Check Error Screens"
                const val COMPATIBILITY_VERIFIED = "Compatibility Verified"
                const val ACCOUNT_ERROR_SCREENS  = "Account Error Screens"
                const val REMOVE_LINE_FROM_PLAN =  "Remove Line from Plan"
                /**
                 * REMOVE_LINE_FROM_PLAN_CLICK is REMOVE_LINE_FROM_PLAN followed by ' Click'.
                 */
                const val REMOVE_LINE_FROM_PLAN_CLICK =  "Remove Line from Plan Click"
            }
        }

        object NetworkPass {

            const val NETWORK_PASS_NEED_HELP  = "Need Help Overlay"

            object Onboarding {
                const val NETWORK_PASS_SPLASH = "5G Network Pass Introduction"
                const val NETWORK_PASS_STEP1 = "5G Eligibility Check"
                const val NETWORK_PASS_STEP2 = "Create Your Profile"
                const val NETWORK_PASS_STEP3 = "How To Connect Your 5G Pass"
                const val NETWORK_PASS_STEP1_OVERLAY = "What would make me ineligible Overlay"
                const val NETWORK_PASS_STEP3_OVERLAY = "How Should I Use This Pass Overlay"
            }

            object Compatibility {
                const val COMPATIBILITY_CHECK_SCREENS = "5G For All Compatibility Check Error Screens"
                const val PASS_ALREADY_USED = "Ineligible - 5G Pass Already Used"
                const val CURRENT_TMO_CUSTOMER = "Ineligible - Current/Recent TMO Customer"
            }

            object Eligible {
                const val PHONE_UNLOCKED = "Is Your Phone Unlocked - Contact Your Carrier"
                const val CARRIER_LOCKED = "Your Phone is Carrier Locked"
                const val CHECK_ELIGIBLE = "Check My Eligibility"
                const val CHECK_ELIGIBLE_OVERLAY  = "What Makes My Phone Eligible Overlay"
            }

            object Account {
                const val ACCOUNT_START = "Set Up 5G Network Pass"
                const val PERSONAL_INFO = "Enter Personal Info"
                const val PERSONAL_ADDRESS = "Enter Personal Address"
                const val CONFIRM_PERSONAL_INFO = "Confirm Personal Details"
                const val BUSINESS_INFO = "Enter Business Info"
                const val BUSINESS_ADDRESS = "Enter Business Address"
                const val CONFIRM_BUSINESS_INFO = "Confirm Business Details"
                const val PERSONAL_E911_ADDRESS = "Enter E911 Address"
            }
            object Eligibility {
                const val CHECK_ESIM_AVAILABILITY = "Check eSIM Availability"
                const val IS_YOUR_ESIM_AVAILABLE = "Is Your eSIM Available"
                const val YOUR_ESIM_IS_ALREADY_IN_USE = "Your eSIM Is Already In Use"
            }
            /**
             * APP_LOADING and NETWORK_COMPARISON match PageName; the other five values have no
             * PageName counterpart.
             */
            object Scorecard {
                const val APP_LOADING = "App Loading"
                const val SCORECARD_WELCOME = "Scorecard Welcome"
                const val NETWORK_COMPARISON = "5G Network Comparison"
                /**
                 * Equals NetworkPass.NETWORK_PASS_NEED_HELP and Name.Switching.SWITCH_NEED_HELP;
                 * all three are 'Need Help Overlay'.
                 */
                const val NEED_HELP_OVERLAY = "Need Help Overlay"
                const val ZIP_CODE_COMPARISON = "Zip Code Comparison"
                const val BUSINESS_CUSTOMER_SWITCH_LINK_CLICK = "Business Customer Switch Link Clicked"
                const val SOCIAL_SHARE = "Social Share"
            }

            /**
             * Matches PageName.NetworkPass.TrialSetup value for value, plus EXPERTS_CAN_HELP_YOU,
             * which PageName lacks.
             */
            object TrialSetup {
                const val EXPERTS_CAN_HELP_YOU= "Our Team of Experts can help you"
                const val TROUBLESHOOTING_INSTALLATION = "Troubleshooting an Installation Overlay"
                const val ACTIVATE_TRIAL = "Activate Trial"
                const val SUCCESS_DIGITAL_SIM = "Success Digital Sim"
                const val ESIM_ERROR = "eSim Error"
                const val SETUP_INSTRUCTIONS = "Set Up Instructions"
                const val LETS_GET_YOUR_PHONE_UNLOCKED = "Let's Get Your Phone Unlocked"
                const val ESIM_DOWNLOADING = "eSim Downloading"

                const val YOUR_PHONE_IS_CARRIER_LOCKED = "Your Phone is Carrier Locked"
           }

            /**
             * NETWORK_PASSPORT_NOTIFICATION equals
             * PageName.NetworkPass.Onboarding.NETWORK_PASS_STEP1; the displayed and clicked values
             * are distinct strings.
             */
            object Notification {
                const val NETWORK_PASSPORT_NOTIFICATION = "We Make Sure You're Eligible"
                const val NETWORK_PASSPORT_NOTIFICATION_DISPLAYED = "Network Pass Come Back Notification Displayed"
                const val NETWORK_PASSPORT_NOTIFICATION_CLICKED = "Network Pass Come Back Notification Clicked"
            }
        }
    }

    /**
     * TRIAL_NOT_ACTIVE says 'Trial Expired' and SCORECARD_TRIAL_ENDED says 'Trial has Ended', two
     * different strings.
     */
    object PageVariant {
        object Scorecard {
            const val TRIAL_ACTIVE = "5G Network Pass - Trial Active"
            const val TRIAL_NOT_ACTIVE = "5G Network Pass - Trial Expired"
            const val SCORECARD_FELL_OUT = "You Fell Out of 5G Flow"
            const val SCORECARD_NO_CARRIER_TO_COMPARE = "No Carrier to Compare"
            const val SCORECARD_NO_NETWORK_TO_COMPARE = "No Network to Compare"
            /**
             * The N is literal text with no number in it; unlike TELL_US_ABOUT_LINE_N the value
             * does not end with a space.
             */
            const val SCORECARD_N_DAYS_LEFT = "N Days Left in Trial"
            const val SCORECARD_ALL_DATA_TO_SHOW = "We Have All Your Data to Show"
            const val SCORECARD_TRIAL_ENDED = "Trial has Ended"
        }
    }

    /**
     * Section labels per flow; NAV is 'Nav' in both Switching and NetworkPass, so the value does
     * not identify the flow.
     */
    object SubSection {
        object Switching {
            const val HUB = "Hub"
            const val ACCOUNT_PIN = "Account PIN"
            const val CREDIT_CHECK = "Credit Check"
            const val PERSONAL_INFORMATION = "Personal Information"
            const val SECONDARY_LINE = "Secondary Line"
            const val PAYMENT = "Payment"
            const val LINE_SETUP = "Line Setup"
            const val COMPATIBILITY = "Compatibility"
            const val PLANS = "Plans"
            const val ORDER = "Order"
            const val NAV = "Nav"
        }

        object NetworkPass {
            const val NAV = "Nav"
            const val HOME = "Home"
            /**
             * The value is 'What To Expect'; the constant name does not appear in it.
             */
            const val ONBOARDING = "What To Expect"
            const val ACCOUNT_CREATION = "Account Creation"
            const val ACTIVATE_TRIAL_AND_SETUP = "Activate Trial and Set Up"
            const val ELIGIBILITY = "Eligibility"
            const val DASHBOARD = "Dashboard"
        }

        /**
         * ACTIVATE_ESIM here is just 'Activate', shorter than the 'Activate eSim' constants in
         * PageName and Name.EsimInstructions.
         */
        object ESimInstructions {
        const val ESIM_INSTRUCTIONS = "eSIM Instructions"
        const val ACTIVATE_ESIM = "Activate"
        }
    }


    /**
     * START and COMPLETE join 'Test my speed' and 'Tool ...' with a single space, while CANCEL and
     * INTERRUPTED use ' - ' followed by a phrase.
     */
    object TestSpeedName {

        const val START = "Test my speed Tool Start"

        const val COMPLETE = "Test my speed Tool Complete"

        /**
         * The text after 'Test my speed - ' is 'Cancel speed test', the same words that end
         * WidgetNetworkScorecard.ButtonClick.CANCEL.
         */
        const val CANCEL = "Test my speed - Cancel speed test"

        const val INTERRUPTED = "Test my speed - Speed test interrupted"


        object Message{

            /**
             * Equals the outer INTERRUPTED with its 16-character head 'Test my speed - ' removed:
             * 'Test my speed - Speed test interrupted' becomes 'Speed test interrupted'.
             */
            const val INTERRUPTED = "Speed test interrupted"


        }



    }
    /**
     * TRANSACTION_START and TRANSACTION_COMPLETE are camel case like
     * Interaction.NetworkScorecard.PageEvent; the rest are spaced phrases.
     */
    object PageEvent {
        const val TRANSACTION_START = "transactionStart"
        const val TRANSACTION_COMPLETE = "transactionComplete"
        const val CLICK_TO_CALL = "Click to Call"
        const val ONE_TIME_PAYMENT = "One Time Payment"
        const val CLICK_TO_NAVIGATE = "Click to Navigate"

        /**
         * The alert pair differs only in the last word, 'Displayed' or 'Clicked'.
         */
        const val ALERT_DISPLAYED = "App Lockscreen Alert Displayed"
        const val ALERT_CLICKED = "App Lockscreen Alert Clicked"
    }
    /**
     * Both asset kinds are single lower-case words, like EventType.MODAL.
     */
    object AssetType {
        const val LINK = "link"
        const val BUTTON = "button"

    }
}
