package com.huawei.android.hms.push;

public final class R {
    public static final class color {
        public static final int emui_color_gray_1 = 2131099865;
        public static final int emui_color_gray_10 = 2131099866;
        public static final int emui_color_gray_7 = 2131099867;
        public static final int upsdk_blue_text_007dff = 2131100168;
        public static final int upsdk_category_button_select_pressed = 2131100169;
        public static final int upsdk_white = 2131100170;
    }

    public static final class dimen {
        public static final int emui_master_body_2 = 2131165409;
        public static final int emui_master_subtitle = 2131165410;
        public static final int margin_l = 2131165508;
        public static final int margin_m = 2131165509;
        public static final int margin_xs = 2131165510;
    }

    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 2131231501;
        public static final int upsdk_cancel_bg = 2131231502;
        public static final int upsdk_cancel_normal = 2131231503;
        public static final int upsdk_cancel_pressed_bg = 2131231504;
        public static final int upsdk_third_download_bg = 2131231505;
        public static final int upsdk_update_all_button = 2131231506;
    }

    public static final class id {
        public static final int action = 2131296347;
        public static final int allsize_textview = 2131296384;
        public static final int appsize_textview = 2131296409;
        public static final int big_pic = 2131296504;
        public static final int cancel_bg = 2131296550;
        public static final int cancel_imageview = 2131296552;
        public static final int content_layout = 2131296612;
        public static final int content_textview = 2131296614;
        public static final int divider = 2131296732;
        public static final int download_info_progress = 2131296736;
        public static final int hms_message_text = 2131296829;
        public static final int hms_progress_bar = 2131296830;
        public static final int hms_progress_text = 2131296831;
        public static final int icon = 2131296846;
        public static final int line1 = 2131296977;
        public static final int line3 = 2131296979;
        public static final int linear_buttons = 2131296984;
        public static final int linear_icons = 2131296985;
        public static final int name_layout = 2131297111;
        public static final int name_textview = 2131297112;
        public static final int right_btn = 2131297393;
        public static final int scroll_layout = 2131297438;
        public static final int size_layout = 2131297499;
        public static final int small_btn = 2131297501;
        public static final int smallicon = 2131297502;
        public static final int status_bar_latest_event_content = 2131297524;
        public static final int text = 2131297562;
        public static final int third_app_dl_progress_text = 2131297573;
        public static final int third_app_dl_progressbar = 2131297574;
        public static final int third_app_warn_text = 2131297575;
        public static final int title = 2131297595;
        public static final int version_layout = 2131297768;
        public static final int version_textview = 2131297769;
    }

    public static final class layout {
        public static final int hms_download_progress = 2131427489;
        public static final int hwpush_buttons_layout = 2131427509;
        public static final int hwpush_icons_layout = 2131427510;
        public static final int hwpush_layout2 = 2131427511;
        public static final int hwpush_layout4 = 2131427512;
        public static final int hwpush_layout7 = 2131427513;
        public static final int hwpush_layout8 = 2131427514;
        public static final int upsdk_app_dl_progress_dialog = 2131427695;
        public static final int upsdk_ota_update_view = 2131427696;
    }

    public static final class style {
        public static final int upsdkDlDialog = 2131689937;
    }

    public static final class string {
        public static final int hms_abort = 2131624370;
        public static final int hms_abort_message = 2131624371;
        public static final int hms_bindfaildlg_message = 2131624372;
        public static final int hms_bindfaildlg_title = 2131624373;
        public static final int hms_cancel = 2131624374;
        public static final int hms_check_failure = 2131624375;
        public static final int hms_check_no_update = 2131624376;
        public static final int hms_checking = 2131624377;
        public static final int hms_confirm = 2131624378;
        public static final int hms_download_failure = 2131624379;
        public static final int hms_download_no_space = 2131624380;
        public static final int hms_download_retry = 2131624381;
        public static final int hms_downloading = 2131624382;
        public static final int hms_downloading_loading = 2131624383;
        public static final int hms_downloading_new = 2131624384;
        public static final int hms_gamebox_name = 2131624385;
        public static final int hms_install = 2131624386;
        public static final int hms_install_message = 2131624387;
        public static final int hms_push_channel = 2131624388;
        public static final int hms_retry = 2131624389;
        public static final int hms_update = 2131624390;
        public static final int hms_update_message = 2131624391;
        public static final int hms_update_message_new = 2131624392;
        public static final int hms_update_title = 2131624393;
        public static final int upsdk_app_dl_installing = 2131624890;
        public static final int upsdk_app_download_info_new = 2131624891;
        public static final int upsdk_app_size = 2131624892;
        public static final int upsdk_app_version = 2131624893;
        public static final int upsdk_cancel = 2131624894;
        public static final int upsdk_checking_update_prompt = 2131624895;
        public static final int upsdk_choice_update = 2131624896;
        public static final int upsdk_connect_server_fail_prompt_toast = 2131624897;
        public static final int upsdk_detail = 2131624898;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131624899;
        public static final int upsdk_install = 2131624900;
        public static final int upsdk_no_available_network_prompt_toast = 2131624901;
        public static final int upsdk_ota_app_name = 2131624902;
        public static final int upsdk_ota_cancel = 2131624903;
        public static final int upsdk_ota_force_cancel_new = 2131624904;
        public static final int upsdk_ota_notify_updatebtn = 2131624905;
        public static final int upsdk_ota_title = 2131624906;
        public static final int upsdk_storage_utils = 2131624907;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131624908;
        public static final int upsdk_third_app_dl_install_failed = 2131624909;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131624910;
        public static final int upsdk_update_check_no_new_version = 2131624911;
        public static final int upsdk_updating = 2131624912;
    }
}
