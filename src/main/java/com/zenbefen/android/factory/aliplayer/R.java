package com.zenbefen.android.factory.aliplayer;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 2131099711;
        public static final int light_black = 2131099956;
        public static final int light_green = 2131099957;
        public static final int light_red = 2131099958;

        private color() {}
    }

    public static final class drawable {
        public static final int background_oval = 2131230886;
        public static final int background_rect = 2131230887;
        public static final int shape_oval_black = 2131232594;
        public static final int shape_rect_black = 2131232597;

        private drawable() {}
    }

    public static final class layout {
        public static final int debug_view_big = 2131493019;
        public static final int debug_view_small = 2131493020;
        public static final int push_chart_log = 2131493500;
        public static final int push_status_log = 2131493504;

        private layout() {}
    }

    public static final class id {
        public static final int audio_bitrate = 2131296436;
        public static final int audio_fps = 2131296447;
        public static final int back = 2131296475;
        public static final int big_window_layout = 2131296487;
        public static final int clear = 2131296675;
        public static final int close = 2131296684;
        public static final int close_relative = 2131296690;
        public static final int cpu_change = 2131296923;
        public static final int current_cpu = 2131296949;
        public static final int current_mem = 2131296950;
        public static final int data_list = 2131296974;
        public static final int diagram_list = 2131297014;
        public static final int log_check = 2131298095;
        public static final int mem_change = 2131298158;
        public static final int opera_button = 2131298521;
        public static final int preview_button = 2131298662;
        public static final int pts = 2131298706;
        public static final int push_button = 2131298718;
        public static final int push_chart_log = 2131298719;
        public static final int push_status_log = 2131298722;
        public static final int small_window_layout = 2131299218;
        public static final int stop = 2131299660;
        public static final int text = 2131299758;
        public static final int video_bitrate = 2131300309;
        public static final int video_fps = 2131300327;

        private id() {}
    }

    public static final class string {
        public static final int aliv_err_download_invalid_save_path = 2131755119;
        public static final int alivc_cannot_change_quality = 2131755120;
        public static final int alivc_download_mode_changed = 2131755121;
        public static final int alivc_err_auth_expried = 2131755122;
        public static final int alivc_err_data_error = 2131755123;
        public static final int alivc_err_decode_failed = 2131755124;
        public static final int alivc_err_download_already_added = 2131755125;
        public static final int alivc_err_download_config_not_set = 2131755126;
        public static final int alivc_err_download_config_param_not_right = 2131755127;
        public static final int alivc_err_download_get_key = 2131755128;
        public static final int alivc_err_download_invalid_inputfile = 2131755129;
        public static final int alivc_err_download_invalid_url = 2131755130;
        public static final int alivc_err_download_item_not_add = 2131755131;
        public static final int alivc_err_download_network_timeout = 2131755132;
        public static final int alivc_err_download_no_encrypt_file = 2131755133;
        public static final int alivc_err_download_no_match = 2131755134;
        public static final int alivc_err_download_no_network = 2131755135;
        public static final int alivc_err_download_no_permission = 2131755136;
        public static final int alivc_err_download_no_space = 2131755137;
        public static final int alivc_err_download_request_mts_serveer_error = 2131755138;
        public static final int alivc_err_download_request_saas_server_error = 2131755139;
        public static final int alivc_err_download_server_invalid_param = 2131755140;
        public static final int alivc_err_function_denied = 2131755141;
        public static final int alivc_err_illegalstatus = 2131755142;
        public static final int alivc_err_invalid_inutfile = 2131755143;
        public static final int alivc_err_invalid_param = 2131755144;
        public static final int alivc_err_loading_failed = 2131755145;
        public static final int alivc_err_loading_timeout = 2131755146;
        public static final int alivc_err_media_abort = 2131755147;
        public static final int alivc_err_media_unsopproted = 2131755148;
        public static final int alivc_err_no_inputfile = 2131755149;
        public static final int alivc_err_no_memory = 2131755150;
        public static final int alivc_err_no_network = 2131755151;
        public static final int alivc_err_no_storage_permission = 2131755152;
        public static final int alivc_err_no_support_codec = 2131755153;
        public static final int alivc_err_no_view = 2131755154;
        public static final int alivc_err_play_failed = 2131755155;
        public static final int alivc_err_playauth_parse_failed = 2131755156;
        public static final int alivc_err_read_data_failed = 2131755157;
        public static final int alivc_err_read_metadata_failed = 2131755158;
        public static final int alivc_err_request_data_error = 2131755159;
        public static final int alivc_err_request_error = 2131755160;
        public static final int alivc_err_request_mts_server_error = 2131755161;
        public static final int alivc_err_request_saas_server_error = 2131755162;
        public static final int alivc_err_server_invalid_param = 2131755163;
        public static final int alivc_err_unkown = 2131755164;
        public static final int alivc_err_vencrypted_video_unsuported = 2131755165;
        public static final int alivc_err_video_format_unsupported = 2131755166;
        public static final int alivc_fd_definition = 2131755167;
        public static final int alivc_hd_definition = 2131755168;
        public static final int alivc_hq_definition = 2131755169;
        public static final int alivc_k2_definition = 2131755170;
        public static final int alivc_k4_definition = 2131755171;
        public static final int alivc_ld_definition = 2131755172;
        public static final int alivc_mts_fhd_definition = 2131755173;
        public static final int alivc_mts_hd_definition = 2131755174;
        public static final int alivc_mts_ld_definition = 2131755175;
        public static final int alivc_mts_sd_definition = 2131755176;
        public static final int alivc_mts_xld_definition = 2131755177;
        public static final int alivc_no_mediaplayer = 2131755178;
        public static final int alivc_od_definition = 2131755179;
        public static final int alivc_quality_same = 2131755180;
        public static final int alivc_sd_definition = 2131755181;
        public static final int alivc_sq_definition = 2131755182;
        public static final int alivc_success = 2131755183;
        public static final int app_name = 2131755197;
        public static final int audio_encode_fail_remind;
        public static final int debug_aspd = 2131755404;
        public static final int debug_audiouploadlatest = 2131755405;
        public static final int debug_basic_data = 2131755406;
        public static final int debug_bitrate_control = 2131755407;
        public static final int debug_buffersizelatest = 2131755408;
        public static final int debug_cpu = 2131755409;
        public static final int debug_drop_audioupload = 2131755410;
        public static final int debug_drop_packet = 2131755411;
        public static final int debug_drop_videoupload = 2131755412;
        public static final int debug_fps = 2131755413;
        public static final int debug_fps_videocapture = 2131755414;
        public static final int debug_fps_videoencode = 2131755415;
        public static final int debug_fps_videorender = 2131755416;
        public static final int debug_fps_videoupload = 2131755417;
        public static final int debug_function_text = 2131755418;
        public static final int debug_mem = 2131755419;
        public static final int debug_queue_audioencode = 2131755420;
        public static final int debug_queue_audioupload = 2131755421;
        public static final int debug_queue_buffer = 2131755422;
        public static final int debug_queue_videoencode = 2131755423;
        public static final int debug_queue_videorender = 2131755424;
        public static final int debug_queue_videoupload = 2131755425;
        public static final int debug_res = 2131755426;
        public static final int debug_sendtimelatest = 2131755427;
        public static final int debug_spd = 2131755428;
        public static final int debug_system_data = 2131755429;
        public static final int debug_url = 2131755430;
        public static final int debug_videouploadlatest = 2131755431;
        public static final int debug_vspd = 2131755432;
        public static final int disconnect_remind;
        public static final int download_error_curl_download = 2131755453;
        public static final int download_error_curl_init = 2131755454;
        public static final int download_error_curl_opt = 2131755455;
        public static final int download_error_dest_open_fail = 2131755456;
        public static final int download_error_disk_full = 2131755457;
        public static final int download_error_invalid_secret_image = 2131755458;
        public static final int download_error_source_open_fail = 2131755459;
        public static final int download_error_stopped = 2131755460;
        public static final int download_error_unkown = 2131755461;
        public static final int download_error_url_size = 2131755462;
        public static final int net_busy_remind;
        public static final int on_flash_light_remind = 2131756087;
        public static final int open_camera_fail_remind;
        public static final int open_mic_fail_remind;
        public static final int push_err_unsupported_resolution = 2131756199;
        public static final int push_err_unsupported_samplerate = 2131756200;
        public static final int video_encode_fail_remind;

        static {
            audio_encode_fail_remind = 2131755209;
            disconnect_remind = 2131755451;
            net_busy_remind = 2131755991;
            open_camera_fail_remind = 2131756088;
            open_mic_fail_remind = 2131756091;
            video_encode_fail_remind = 2131757154;
        }

        private string() {}
    }
}
