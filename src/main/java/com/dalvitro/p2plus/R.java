package com.dalvitro.p2plus;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int bannr = 2131296367;

        public static final int btCamera = 2131296392;

        public static final int cl_code = 2131296470;

        public static final int cl_em = 2131296475;

        public static final int cl_forgot = 2131296478;

        public static final int cl_id = 2131296479;

        public static final int cl_image = 2131296480;

        public static final int cl_login_out = 2131296481;

        public static final int cl_password = 2131296483;

        public static final int cl_remake = 2131296485;

        public static final int contentFrameLayout = 2131296504;

        public static final int divideLine1 = 2131296558;

        public static final int divideLine2 = 2131296559;

        public static final int divideLine3 = 2131296560;

        public static final int et_code = 2131296612;

        public static final int et_once_more_password = 2131296618;

        public static final int et_password = 2131296619;

        public static final int et_phone = 2131296620;

        public static final int flContentContainer = 2131296668;

        public static final int homeToolbar = 2131296702;

        public static final int homepageBanner = 2131296703;

        public static final int homepageDeviceInfo = 2131296704;

        public static final int homepageLogo = 2131296705;

        public static final int imgForward = 2131296728;

        public static final int ivAlbum = 2131296766;

        public static final int ivDevice = 2131296783;

        public static final int ivDeviceDisconnectDown = 2131296784;

        public static final int ivDeviceDisconnectUp = 2131296785;

        public static final int ivDeviceReName = 2131296786;

        public static final int iv_clean = 2131296832;

        public static final int iv_dot_0 = 2131296837;

        public static final int iv_dot_1 = 2131296838;

        public static final int iv_dot_2 = 2131296839;

        public static final int iv_dot_3 = 2131296840;

        public static final int iv_em = 2131296842;

        public static final int iv_eye = 2131296844;

        public static final int iv_head = 2131296846;

        public static final int iv_head_arrow = 2131296847;

        public static final int iv_id = 2131296848;

        public static final int iv_login_out = 2131296850;

        public static final int iv_once_more_eye = 2131296854;

        public static final int iv_remake = 2131296857;

        public static final int iv_select = 2131296859;

        public static final int iv_select_password = 2131296861;

        public static final int iv_word = 2131296866;

        public static final int llContent = 2131296892;

        public static final int llForward = 2131296895;

        public static final int ll_info = 2131296939;

        public static final int ll_input = 2131296940;

        public static final int ll_password = 2131296944;

        public static final int ll_tips = 2131296947;

        public static final int lt_gift = 2131296965;

        public static final int rlSideMenu = 2131297207;

        public static final int stAlbum = 2131297314;

        public static final int stCommunity = 2131297323;

        public static final int stConnectStatus = 2131297324;

        public static final int stHeadbar = 2131297335;

        public static final int stSetting = 2131297350;

        public static final int toolbar = 2131297441;

        public static final int tvContent = 2131297490;

        public static final int tvCountDown = 2131297492;

        public static final int tvEnter = 2131297498;

        public static final int tvForwardText = 2131297503;

        public static final int tvMore = 2131297519;

        public static final int tvRememberPassWard = 2131297532;

        public static final int tvTitle = 2131297555;

        public static final int tvUnregisterTip = 2131297556;

        public static final int tv_agreement = 2131297574;

        public static final int tv_agreement_agree = 2131297575;

        public static final int tv_agreement_disagree = 2131297576;

        public static final int tv_em = 2131297607;

        public static final int tv_em_left = 2131297608;

        public static final int tv_error = 2131297612;

        public static final int tv_forgot = 2131297615;

        public static final int tv_home = 2131297618;

        public static final int tv_id = 2131297619;

        public static final int tv_id_left = 2131297620;

        public static final int tv_image_left = 2131297622;

        public static final int tv_login = 2131297624;

        public static final int tv_login_out = 2131297625;

        public static final int tv_login_out_left = 2131297626;

        public static final int tv_out = 2131297648;

        public static final int tv_password_left = 2131297650;

        public static final int tv_register = 2131297659;

        public static final int tv_remake = 2131297660;

        public static final int tv_remake_left = 2131297661;

        public static final int tv_send_code = 2131297671;

        public static final int tv_text = 2131297680;

        public static final int tv_tips = 2131297684;

        public static final int tv_word = 2131297691;

        private id() {}
    }

    public static final class layout {
        public static final int activity_guide = 2131492921;

        public static final int activity_home = 2131492923;

        public static final int activity_home_menu = 2131492924;

        public static final int activity_login = 2131492930;

        public static final int activity_login_out = 2131492931;

        public static final int activity_register = 2131492936;

        public static final int activity_splash = 2131492942;

        public static final int activity_user_info = 2131492951;

        public static final int dialog_statement = 2131492977;

        public static final int fragment_usb_load_error = 2131492999;

        public static final int fragment_usb_loading = 2131493000;

        public static final int fragment_usb_no_data = 2131493001;

        public static final int guide_page_0 = 2131493003;

        public static final int guide_page_0_en = 2131493004;

        public static final int guide_page_1 = 2131493005;

        public static final int guide_page_1_en = 2131493006;

        public static final int guide_page_2 = 2131493007;

        public static final int guide_page_2_en = 2131493008;

        public static final int guide_page_3 = 2131493009;

        public static final int guide_page_3_en = 2131493010;

        public static final int guide_page_4 = 2131493011;

        public static final int guide_page_4_en = 2131493012;

        public static final int p2_toolbar = 2131493144;

        private layout() {}
    }

    public static final class string {
        public static final int default_web_client_id = 2131820795;

        public static final int gcm_defaultSenderId = 2131820958;

        public static final int google_api_key = 2131820964;

        public static final int google_app_id = 2131820965;

        public static final int google_crash_reporting_api_key = 2131820966;

        public static final int google_storage_bucket = 2131820967;

        public static final int project_id = 2131821309;

        private string() {}
    }
}
