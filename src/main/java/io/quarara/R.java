package io.quarara;

public final class R {
    public static final class bool {
        public static int quarara_automatically_accept_media_projection_prompt = 0x7f050005;
    }

    public static final class drawable {
        public static int quarara_service_icon = 0x7f08010a;
    }

    public static final class id {
        public static int quarara_activity_constraint_layout = 0x7f0a01f5;
        public static int quarara_code = 0x7f0a01f8;
        public static int quarara_code_constraint_layout = 0x7f0a01f9;
        public static int quarara_code_description = 0x7f0a01fa;
        public static int quarara_code_waiting = 0x7f0a01fb;
        public static int quarara_end_session = 0x7f0a01fc;
        public static int quarara_error_constraint_layout = 0x7f0a01fd;
        public static int quarara_error_title = 0x7f0a01fe;
        public static int quarara_fragment_container = 0x7f0a01ff;
        public static int quarara_full_device_description = 0x7f0a0200;
        public static int quarara_full_device_title = 0x7f0a0201;
        public static int quarara_manage_constraint_layout = 0x7f0a0202;
        public static int quarara_manage_session_description = 0x7f0a0203;
        public static int quarara_open_accessibility_button = 0x7f0a0204;
    }

    public static final class integer {
        public static int quarara_job_id = 0x7f0b0007;
    }

    public static final class layout {
        public static int activity_quarara = 0x7f0d001f;
        public static int activity_quarara_accessibility_setup = 0x7f0d0020;
        public static int fragment_code_display = 0x7f0d00d9;
        public static int fragment_error = 0x7f0d00f0;
        public static int fragment_manage_session = 0x7f0d011c;
    }

    public static final class string {
        public static int quarara_accessibility_service_description = 0x7f1301a2;
        public static int quarara_approve_remote_control_button_no = 0x7f1301a3;
        public static int quarara_approve_remote_control_button_yes = 0x7f1301a4;
        public static int quarara_approve_remote_control_description = 0x7f1301a5;
        public static int quarara_approve_session_button_no = 0x7f1301a6;
        public static int quarara_approve_session_button_yes = 0x7f1301a7;
        public static int quarara_approve_session_description = 0x7f1301a8;
        public static int quarara_button_end_session = 0x7f1301a9;
        public static int quarara_quarara_accessibility_setup_title = 0x7f1301aa;
        public static int quarara_code_display_description = 0x7f1301ab;
        public static int quarara_error_generic = 0x7f1301ac;
        public static int quarara_foreground_service_title = 0x7f1301ad;
        public static int quarara_full_device_description = 0x7f1301ae;
        public static int quarara_full_device_title = 0x7f1301af;
        public static int quarara_manage_session_description = 0x7f1301b0;
        public static int quarara_notification_channel_name = 0x7f1301b1;
        public static int quarara_open_accessibility_button = 0x7f1301b2;
        public static int quarara_remote_control_request_title = 0x7f1301b3;
        public static int quarara_screenshare_request_title = 0x7f1301b4;
        public static int quarara_service_name = 0x7f1301b5;
    }

    public static final class style {
        public static int Theme_Quarara_Transparent = 0x7f1402e9;
    }

    public static final class xml {
        public static int quarara_accessibility_service = 0x7f160002;
    }
}
