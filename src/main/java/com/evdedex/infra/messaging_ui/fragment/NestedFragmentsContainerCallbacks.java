/*
 * Callbacks that nested fragments call on the fragment that holds them. They ask it to slide a
 * child out, pass on survey and rating input, or switch display modes. FullImageFragment uses
 * setFullImageMode only, with true when it resumes and false when it pauses. The nested class
 * implements every method with an empty body.
 */
package com.evdedex.infra.messaging_ui.fragment;

/**
 * Nested fragments parent callbacks interface.
 */
public interface NestedFragmentsContainerCallbacks {

    void slideOutFragment();

    void sendCSAT(int input, int csatBtnId);

    void slideOutFeedbackFragment();

    void slideOutQuararaFragment();

    /**
     * FullImageFragment passes true from onResume and false from onPause, and only while a parent
     * implementing this interface is bound.
     */
    void setFullImageMode(boolean enabled);

    void setQuararaMode(boolean enabled);

    void onSurveySubmitted(String token, int rating);

    void setCaptionPreviewMode(boolean enabled, String convId);

    void setSecureFormMode(boolean enabled, String title);

    void slideOutSecureFormFragment();

    /**
     * No-op implementation of the nested fragment callbacks.
     */
    class NullNestedFragmentsContainerCallbacks implements NestedFragmentsContainerCallbacks {

        /**
         * Every method of this class does nothing. An instance can stand in wherever a non-null
         * callbacks object is needed and no parent should react.
         */
        @Override
        public void slideOutFragment() {
            //Not implemented
        }

        @Override
        public void sendCSAT(int input, int csatBtnId) {
            //Not implemented
        }

        @Override
        public void slideOutFeedbackFragment() {
            //Not implemented
        }

        @Override
        public void slideOutQuararaFragment() {
            //Not implemented
        }

        @Override
        public void setFullImageMode(boolean enabled) {
            //Not implemented
        }

        @Override
        public void setQuararaMode(boolean enabled) {
            //Not implemented
        }

        @Override
        public void onSurveySubmitted(String token, int rating) {
            //Not implemented
        }

        @Override
        public void setCaptionPreviewMode(boolean enabled, String convId) {
            //Not implemented
        }

        @Override
        public void setSecureFormMode(boolean enabled, String title) {
            //Not implemented
        }

        @Override
        public void slideOutSecureFormFragment() {
            //Not implemented
        }
    }
}
