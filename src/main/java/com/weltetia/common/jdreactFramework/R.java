package com.weltetia.common.jdreactFramework;

public final class R {

    public static final class anim {
        public static final int jdreact_catalyst_fade_in = 2130772027;
        public static final int jdreact_catalyst_fade_out = 2130772028;
        public static final int jdreact_catalyst_slide_down = 2130772029;
        public static final int jdreact_catalyst_slide_up = 2130772030;
        public static final int jdreact_vd_option_entry_from_bottom = 2130772031;
        public static final int jdreact_vd_option_entry_from_top = 2130772032;
        public static final int jdreact_vd_option_leave_from_bottom = 2130772033;
        public static final int jdreact_vd_option_leave_from_top = 2130772034;
        public static final int jdreact_wheelview_dialog_in = 2130772035;
        public static final int jdreact_wheelview_dialog_out = 2130772036;

        private anim() {
        }
    }

    public static final class attr {
        public static final int bottomMarginTop = 2130968716;
        public static final int itemMarginTop = 2130969129;
        public static final int jdreact_isEnable = 2130969147;
        public static final int jdreact_itemNumber = 2130969148;
        public static final int jdreact_lineColor = 2130969149;
        public static final int jdreact_lineHeight = 2130969150;
        public static final int jdreact_maskHeight = 2130969151;
        public static final int jdreact_noEmpty = 2130969152;
        public static final int jdreact_normalTextColor = 2130969153;
        public static final int jdreact_normalTextSize = 2130969154;
        public static final int jdreact_selectedTextColor = 2130969155;
        public static final int jdreact_selectedTextSize = 2130969156;
        public static final int jdreact_unitHeight = 2130969157;
        public static final int ptr_content = 2130969451;
        public static final int ptr_duration_to_close = 2130969452;
        public static final int ptr_duration_to_close_header = 2130969453;
        public static final int ptr_header = 2130969454;
        public static final int ptr_keep_header_when_refresh = 2130969455;
        public static final int ptr_pull_to_fresh = 2130969456;
        public static final int ptr_ratio_of_header_height_to_refresh = 2130969457;
        public static final int ptr_resistance = 2130969458;
        public static final int ptr_rotate_ani_time = 2130969459;
        public static final int widthHeightRate = 2130969864;
        public static final int xOffsetStep = 2130969878;
        public static final int yOffsetStep = 2130969880;

        private attr() {
        }
    }

    public static final class color {
        public static final int jdreact_button_d_01_solid = 2131100401;
        public static final int jdreact_button_d_01_stroke = 2131100402;
        public static final int jdreact_c_686868 = 2131100403;
        public static final int jdreact_c_848689 = 2131100404;
        public static final int jdreact_c_BFBFBF = 2131100405;
        public static final int jdreact_c_F0F2F5 = 2131100406;
        public static final int jdreact_common_textview_bg_color = 2131100407;
        public static final int jdreact_common_title_text_color = 2131100408;

        private color() {
        }
    }

    public static final class dimen {
        public static final int jdreact_banner_card__left_right_space = 2131165607;
        public static final int jdreact_banner_card__left_right_step = 2131165608;
        public static final int jdreact_banner_card__left_right_total_padding = 2131165609;
        public static final int jdreact_banner_card_left_right_padding = 2131165610;
        public static final int jdreact_banner_card_offset = 2131165611;
        public static final int jdreact_banner_card_paddingright = 2131165612;
        public static final int jdreact_banner_card_step_length = 2131165613;
        public static final int jdreact_base_ui_jd_tip_page_button_margin_top = 2131165614;
        public static final int jdreact_base_ui_jd_tip_page_button_paddingBottom = 2131165615;
        public static final int jdreact_base_ui_jd_tip_page_button_paddingLeft = 2131165616;
        public static final int jdreact_base_ui_jd_tip_page_button_paddingRight = 2131165617;
        public static final int jdreact_base_ui_jd_tip_page_button_paddingTop = 2131165618;
        public static final int jdreact_base_ui_jd_tip_page_button_text_size = 2131165619;
        public static final int jdreact_base_ui_jd_tip_page_text1_size = 2131165620;
        public static final int jdreact_base_ui_jd_tip_page_text2_size = 2131165621;
        public static final int jdreact_base_ui_jd_tip_page_text_margin_top = 2131165622;
        public static final int jdreact_progressbar_size = 2131165623;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int jdreact_article_video_round_black = 2131231957;
        public static final int jdreact_bg_shadow = 2131231958;
        public static final int jdreact_bg_top = 2131231959;
        public static final int jdreact_button_d_01 = 2131231960;
        public static final int jdreact_common_circle_progress_icon = 2131231961;
        public static final int jdreact_common_circle_progressbar = 2131231962;
        public static final int jdreact_common_title_back_normal = 2131231963;
        public static final int jdreact_common_title_back_selected = 2131231964;
        public static final int jdreact_common_title_back_selector = 2131231965;
        public static final int jdreact_home_icon_default = 2131231966;
        public static final int jdreact_icon_pause_seekbar = 2131231967;
        public static final int jdreact_icon_play = 2131231968;
        public static final int jdreact_icon_play_fullscreen = 2131231969;
        public static final int jdreact_icon_play_seekbar = 2131231970;
        public static final int jdreact_icon_seekbar_fx = 2131231971;
        public static final int jdreact_jd_toast_exclamation = 2131231972;
        public static final int jdreact_jd_toast_tick = 2131231973;
        public static final int jdreact_load_circle = 2131231974;
        public static final int jdreact_load_logo = 2131231975;
        public static final int jdreact_location_icon = 2131231976;
        public static final int jdreact_player_seekbar = 2131231977;
        public static final int jdreact_progress_small = 2131231978;
        public static final int jdreact_vd_loading_bg = 2131231979;
        public static final int jdreact_vd_pause_video = 2131231980;
        public static final int jdreact_vd_player_fail_bg = 2131231981;
        public static final int jdreact_vd_video_close_btn = 2131231982;
        public static final int jdreact_vd_video_loading = 2131231983;
        public static final int jdreact_video_record_back = 2131231984;
        public static final int jdreact_video_record_camera = 2131231985;
        public static final int jdreact_video_record_ok = 2131231986;
        public static final int jdreact_video_record_progress_bar = 2131231987;
        public static final int jdreact_video_record_start = 2131231988;
        public static final int jdreact_video_record_start_press = 2131231989;
        public static final int jdreact_video_record_title_back = 2131231990;
        public static final int jdreact_videoview_error_msg = 2131231991;
        public static final int jdreact_y_03 = 2131231992;
        public static final int jdreact_y_04 = 2131231993;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottomView = 2131296421;
        public static final int btn_cancel = 2131296441;
        public static final int btn_ok = 2131296449;
        public static final int close = 2131296883;
        public static final int container = 2131296921;
        public static final int currentTime = 2131296945;
        public static final int data_title = 2131296956;
        public static final int data_vresion = 2131296957;
        public static final int description = 2131297018;
        public static final int focus_area_view = 2131297247;
        public static final int full_screen = 2131297258;
        public static final int img = 2131297463;
        public static final int jd_tip_button = 2131297639;
        public static final int jd_tip_image = 2131297640;
        public static final int jd_tip_tv1 = 2131297641;
        public static final int jd_tip_tv2 = 2131297642;
        public static final int jd_tip_tv3 = 2131297643;
        public static final int llBtnBack = 2131297815;
        public static final int loading = 2131297838;
        public static final int main = 2131297852;
        public static final int parent = 2131298059;
        public static final int play = 2131298083;
        public static final int play_bar = 2131298085;
        public static final int plug_name = 2131298094;
        public static final int preaload_title = 2131298104;
        public static final int preaload_vresion = 2131298105;
        public static final int reactRootViewHolder = 2131298212;
        public static final int reactTitle = 2131298213;
        public static final int record_parent_content_layout = 2131298220;
        public static final int record_progress_view = 2131298221;
        public static final int record_title_layout = 2131298222;
        public static final int record_title_text = 2131298223;
        public static final int restart = 2131298269;
        public static final int right_area = 2131298278;
        public static final int rlTop = 2131298284;
        public static final int root_view = 2131298316;
        public static final int surfaceview = 2131298601;
        public static final int tap_record = 2131298627;
        public static final int title = 2131298709;
        public static final int title_back = 2131298713;
        public static final int title_change_camera = 2131298716;
        public static final int topView = 2131298738;
        public static final int top_action = 2131298739;
        public static final int totalTime = 2131298747;
        public static final int video_cover = 2131298934;
        public static final int video_record_back = 2131298937;
        public static final int video_record_ok = 2131298938;
        public static final int video_show_duration = 2131298939;
        public static final int video_view = 2131298941;
        public static final int vresion = 2131298964;
        public static final int wheelView = 2131298978;
        public static final int wheelView_first = 2131298979;
        public static final int wheelView_fourth = 2131298980;
        public static final int wheelView_month = 2131298981;
        public static final int wheelView_second = 2131298982;
        public static final int wheelView_third = 2131298983;
        public static final int wheelView_year = 2131298984;

        private id() {
        }
    }

    public static final class layout {
        public static final int jdreact_activity_video_record = 2131493314;
        public static final int jdreact_date_time_picker_view_dialog_layout = 2131493315;
        public static final int jdreact_jd_common_state_page_03 = 2131493316;
        public static final int jdreact_time_picke_wheel_view_dialog_layout = 2131493317;
        public static final int jdreact_version_display = 2131493318;
        public static final int jdreact_video_record_layout = 2131493319;
        public static final int jdreact_videoview = 2131493320;
        public static final int jdreact_videoview_error = 2131493321;
        public static final int jdreact_wheel_view_dialog_layout = 2131493322;
        public static final int jdreactnative_layout_common = 2131493323;
        public static final int jdreactnative_layout_main = 2131493324;

        private layout() {
        }
    }

    public static final class string {
        public static final int jdreact_check_install_weixin = 2131821558;
        public static final int jdreact_check_support_weixin = 2131821559;
        public static final int jdreact_loading_error_again = 2131821560;
        public static final int jdreact_loading_error_tips_1 = 2131821561;
        public static final int jdreact_loading_error_tips_2 = 2131821562;
        public static final int jdreact_net_check = 2131821563;
        public static final int jdreact_net_fail = 2131821564;
        public static final int jdreact_net_load = 2131821565;
        public static final int jdreact_no_contacts_read_permission = 2131821566;
        public static final int jdreact_record_video_cancel = 2131821567;
        public static final int jdreact_record_video_error_fail_tips = 2131821568;
        public static final int jdreact_record_video_error_file = 2131821569;
        public static final int jdreact_record_video_next_step = 2131821570;
        public static final int jdreact_record_video_sd_full_tips = 2131821571;
        public static final int jdreact_record_video_sd_low_tips = 2131821572;
        public static final int jdreact_record_video_sd_low_title = 2131821573;
        public static final int jdreact_record_video_time_too_short = 2131821574;
        public static final int jdreact_record_video_title_tips = 2131821575;
        public static final int jdreact_record_video_wifi_tips = 2131821576;
        public static final int jdreact_record_video_wifi_title = 2131821577;

        private string() {
        }
    }

    public static final class style {
        public static final int JDReactActionSheetDialogAnimation = 2131886326;
        public static final int JDReactWheelViewDialogStyle = 2131886327;
        public static final int jdreact_top_iv_back = 2131886812;
        public static final int jdreact_top_rl = 2131886813;

        private style() {
        }
    }

    public static final class styleable {
        public static final int JDReactPullToRefreshFrameLayout_ptr_content = 0;
        public static final int JDReactPullToRefreshFrameLayout_ptr_duration_to_close = 1;
        public static final int JDReactPullToRefreshFrameLayout_ptr_duration_to_close_header = 2;
        public static final int JDReactPullToRefreshFrameLayout_ptr_header = 3;
        public static final int JDReactPullToRefreshFrameLayout_ptr_keep_header_when_refresh = 4;
        public static final int JDReactPullToRefreshFrameLayout_ptr_pull_to_fresh = 5;
        public static final int JDReactPullToRefreshFrameLayout_ptr_ratio_of_header_height_to_refresh = 6;
        public static final int JDReactPullToRefreshFrameLayout_ptr_resistance = 7;
        public static final int JDReactWheelView_jdreact_isEnable = 0;
        public static final int JDReactWheelView_jdreact_itemNumber = 1;
        public static final int JDReactWheelView_jdreact_lineColor = 2;
        public static final int JDReactWheelView_jdreact_lineHeight = 3;
        public static final int JDReactWheelView_jdreact_maskHeight = 4;
        public static final int JDReactWheelView_jdreact_noEmpty = 5;
        public static final int JDReactWheelView_jdreact_normalTextColor = 6;
        public static final int JDReactWheelView_jdreact_normalTextSize = 7;
        public static final int JDReactWheelView_jdreact_selectedTextColor = 8;
        public static final int JDReactWheelView_jdreact_selectedTextSize = 9;
        public static final int JDReactWheelView_jdreact_unitHeight = 10;
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        public static final int card_bottomMarginTop = 0;
        public static final int card_itemMarginTop = 1;
        public static final int card_widthHeightRate = 2;
        public static final int card_xOffsetStep = 3;
        public static final int card_yOffsetStep = 4;
        public static final int[] JDReactPullToRefreshFrameLayout = {R.attr.ptr_content, R.attr.ptr_duration_to_close, R.attr.ptr_duration_to_close_header, R.attr.ptr_header, R.attr.ptr_keep_header_when_refresh, R.attr.ptr_pull_to_fresh, R.attr.ptr_ratio_of_header_height_to_refresh, R.attr.ptr_resistance};
        public static final int[] JDReactWheelView = {R.attr.jdreact_isEnable, R.attr.jdreact_itemNumber, R.attr.jdreact_lineColor, R.attr.jdreact_lineHeight, R.attr.jdreact_maskHeight, R.attr.jdreact_noEmpty, R.attr.jdreact_normalTextColor, R.attr.jdreact_normalTextSize, R.attr.jdreact_selectedTextColor, R.attr.jdreact_selectedTextSize, R.attr.jdreact_unitHeight};
        public static final int[] PtrClassicHeader = {R.attr.ptr_rotate_ani_time};
        public static final int[] card = {R.attr.bottomMarginTop, R.attr.itemMarginTop, R.attr.widthHeightRate, R.attr.xOffsetStep, R.attr.yOffsetStep};

        private styleable() {
        }
    }
}
