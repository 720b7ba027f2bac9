package com.ixvivik.tmd;

public final class R {
    public static final class attr {
        public static final int circleCrop = 2130771968;
        public static final int imageAspectRatio = 2130771969;
        public static final int imageAspectRatioAdjust = 2130771970;
    }
    public static final class color {
        public static final int common_action_bar_splitter = 2130837504;
        public static final int common_signin_btn_dark_text_default = 2130837505;
        public static final int common_signin_btn_dark_text_disabled = 2130837506;
        public static final int common_signin_btn_dark_text_focused = 2130837507;
        public static final int common_signin_btn_dark_text_pressed = 2130837508;
        public static final int common_signin_btn_default_background = 2130837509;
        public static final int common_signin_btn_light_text_default = 2130837510;
        public static final int common_signin_btn_light_text_disabled = 2130837511;
        public static final int common_signin_btn_light_text_focused = 2130837512;
        public static final int common_signin_btn_light_text_pressed = 2130837513;
        public static final int common_signin_btn_text_dark = 2130837514;
        public static final int common_signin_btn_text_light = 2130837515;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone = 2130903040;
        public static final int common_ic_googleplayservices = 2130903041;
    }
    public static final class id {
        public static final int adjust_height = 2130968576;
        public static final int adjust_width = 2130968577;
        public static final int button1 = 2130968578;
        public static final int button2 = 2130968579;
        public static final int button3 = 2130968580;
        public static final int button4 = 2130968581;
        public static final int button5 = 2130968582;
        public static final int editText1 = 2130968583;
        public static final int editText2 = 2130968584;
        public static final int editText3 = 2130968585;
        public static final int editText4 = 2130968586;
        public static final int none = 2130968587;
        public static final int progress = 2130968588;
        public static final int tableLayout1 = 2130968589;
        public static final int tableRow1 = 2130968590;
        public static final int tableRow2 = 2130968591;
        public static final int tableRow3 = 2130968592;
        public static final int tableRow4 = 2130968593;
        public static final int textView1 = 2130968594;
        public static final int textView2 = 2130968595;
        public static final int textView3 = 2130968596;
        public static final int textView4 = 2130968597;
    }
    public static final class integer {
        public static final int google_play_services_version = 2131034112;
    }
    public static final class layout {
        public static final int activity_historysmash = 2131099648;
        public static final int activity_second = 2131099649;
        public static final int activity_test2 = 2131099650;
        public static final int progress_ums_update = 2131099651;
    }
    public static final class string {
        public static final int auth_google_play_services_client_facebook_display_name = 2131165184;
        public static final int auth_google_play_services_client_google_display_name = 2131165185;
        public static final int common_android_wear_notification_needs_update_text = 2131165186;
        public static final int common_android_wear_update_text = 2131165187;
        public static final int common_android_wear_update_title = 2131165188;
        public static final int common_google_play_services_api_unavailable_text = 2131165189;
        public static final int common_google_play_services_enable_button = 2131165190;
        public static final int common_google_play_services_enable_text = 2131165191;
        public static final int common_google_play_services_enable_title = 2131165192;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131165193;
        public static final int common_google_play_services_install_button = 2131165194;
        public static final int common_google_play_services_install_text_phone = 2131165195;
        public static final int common_google_play_services_install_text_tablet = 2131165196;
        public static final int common_google_play_services_install_title = 2131165197;
        public static final int common_google_play_services_invalid_account_text = 2131165198;
        public static final int common_google_play_services_invalid_account_title = 2131165199;
        public static final int common_google_play_services_needs_enabling_title = 2131165200;
        public static final int common_google_play_services_network_error_text = 2131165201;
        public static final int common_google_play_services_network_error_title = 2131165202;
        public static final int common_google_play_services_notification_needs_update_title = 2131165203;
        public static final int common_google_play_services_notification_ticker = 2131165204;
        public static final int common_google_play_services_sign_in_failed_text = 2131165205;
        public static final int common_google_play_services_sign_in_failed_title = 2131165206;
        public static final int common_google_play_services_unknown_issue = 2131165207;
        public static final int common_google_play_services_unsupported_text = 2131165208;
        public static final int common_google_play_services_unsupported_title = 2131165209;
        public static final int common_google_play_services_update_button = 2131165210;
        public static final int common_google_play_services_update_text = 2131165211;
        public static final int common_google_play_services_update_title = 2131165212;
        public static final int common_google_play_services_updating_text = 2131165213;
        public static final int common_google_play_services_updating_title = 2131165214;
        public static final int common_open_on_phone = 2131165215;
    }
    public static final class styleable {
        public static final int[] LoadingImageView = { 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    }
}
