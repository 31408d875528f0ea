package com.dalvitro.previewmodule;

public final class R {
    private R() {
    }

    public static final class id {
        /**
         * Each ID has the form 0xPPTTEEEE. Here that is package 0x7f, type 0x09 and entry 0x004f. Every
         * field in this class shares the 0x7f09 prefix, so only the low 16 bits tell two view IDs apart.
         */
        public static final int ai_auto = 0x7f09004f;

        /**
         * Entry numbers are not contiguous: ai_auto is 0x004f and this one is 0x0064. Never compute one
         * ID from another by adding an offset. Always refer to the named field.
         */
        public static final int asyncSurfaceView = 0x7f090064;

        public static final int bottomNav = 0x7f09007a;

        public static final int brightness = 0x7f090084;

        public static final int brightnessField = 0x7f090085;

        public static final int brightnessProgress = 0x7f090086;

        public static final int brightnessSeekbar = 0x7f090087;

        /**
         * Fields are in ASCII name order, and their numbers rise in the same order. Uppercase sorts
         * before lowercase, so cBOpacityClose (0x008d) comes before cameraDragView (0x009d). An
         * underscore sorts after uppercase letters, so clScale (0x00cd) comes before cl_clean_eraser
         * (0x00d5).
         */
        public static final int cBOpacityClose = 0x7f09008d;

        public static final int cBOpacityOpen = 0x7f09008e;

        public static final int cameraDragView = 0x7f09009d;

        public static final int cameraView = 0x7f09009e;

        public static final int cbImgRuler = 0x7f0900a2;

        public static final int chronometer = 0x7f0900b3;

        public static final int circleField = 0x7f0900b4;

        public static final int clCameraOpacity = 0x7f0900b7;

        public static final int clCameraOpacitySwitch = 0x7f0900b8;

        public static final int clFusionDistance = 0x7f0900c4;

        public static final int clFusionMode = 0x7f0900c5;

        public static final int clFusionStrength = 0x7f0900c6;

        public static final int clScale = 0x7f0900cd;

        public static final int cl_clean_eraser = 0x7f0900d5;

        public static final int cl_mix = 0x7f0900e2;

        public static final int constraint = 0x7f0900f4;

        public static final int container = 0x7f0900f5;

        public static final int distance_bg = 0x7f09012a;

        public static final int divideLine1 = 0x7f09012e;

        public static final int divideLine2 = 0x7f09012f;

        public static final int divider = 0x7f090134;

        public static final int dualCameraView = 0x7f090140;

        public static final int etFileName = 0x7f09015b;

        public static final int et_analysis = 0x7f090161;

        public static final int et_analysis_name = 0x7f090162;

        public static final int et_author = 0x7f090163;

        public static final int fakeColorContainer = 0x7f09018a;

        public static final int fakeColorView = 0x7f09018b;

        public static final int flSwitchContainer = 0x7f09019d;

        public static final int fontColor = 0x7f0901a1;

        public static final int fragmentContainer = 0x7f0901a3;

        public static final int handScollView = 0x7f0901b6;

        public static final int imageRedDot = 0x7f0901cf;

        public static final int imgBrightness = 0x7f0901d3;

        public static final int imgCamera = 0x7f0901d4;

        public static final int imgCircle = 0x7f0901d5;

        public static final int imgFakeColor = 0x7f0901d6;

        public static final int imgFontColor = 0x7f0901d7;

        /**
         * imgForward (0x01d8) and iv_forward (0x024d) are separate IDs. Looking up one never returns the
         * view bound to the other.
         */
        public static final int imgForward = 0x7f0901d8;

        public static final int imgGalley = 0x7f0901d9;

        public static final int imgMirror = 0x7f0901da;

        public static final int imgMnn = 0x7f0901db;

        public static final int imgPictureInPicture = 0x7f0901de;

        public static final int imgPictureSetting = 0x7f0901df;

        public static final int imgPlane = 0x7f0901e0;

        public static final int imgPro = 0x7f0901e1;

        public static final int imgRatio = 0x7f0901e2;

        public static final int imgRotate = 0x7f0901e3;

        public static final int imgRuler = 0x7f0901e4;

        public static final int imgSave = 0x7f0901e5;

        public static final int imgStartup = 0x7f0901e7;

        public static final int imgTakeVideo = 0x7f0901e8;

        public static final int imgTempDot = 0x7f0901ea;

        public static final int imgTempLine = 0x7f0901ec;

        public static final int img_mix_distance = 0x7f0901ee;

        public static final int img_mix_strength = 0x7f0901ef;

        public static final int ivBiaoChi = 0x7f090200;

        public static final int ivBrightness = 0x7f090201;

        public static final int ivCenter = 0x7f090202;

        public static final int ivDelete = 0x7f09020e;

        public static final int ivDrag = 0x7f090213;

        public static final int ivEdit = 0x7f090214;

        public static final int ivErase = 0x7f090215;

        public static final int ivFusionDistanceBg = 0x7f090218;

        public static final int ivFusionIr = 0x7f090219;

        public static final int ivFusionMix = 0x7f09021a;

        public static final int ivFusionPip = 0x7f09021b;

        public static final int ivFusionRgb = 0x7f09021c;

        public static final int ivFusionSpo = 0x7f09021d;

        public static final int ivFusionStrength = 0x7f09021e;

        public static final int ivFusionStrengthBg = 0x7f09021f;

        public static final int ivGainSwitch = 0x7f090220;

        public static final int ivGlobalTemp = 0x7f090221;

        /**
         * ivImage (0x0223) and iv_image (0x0251) differ only in case and underscore, yet they are
         * separate IDs. Using the wrong one compiles without error and finds a different view, or none.
         */
        public static final int ivImage = 0x7f090223;

        public static final int ivJia = 0x7f090224;

        public static final int ivKuang = 0x7f090225;

        public static final int ivManFFC = 0x7f090227;

        public static final int ivPhotoTake = 0x7f090228;

        public static final int ivRatio = 0x7f09022a;

        public static final int ivScaleCamera = 0x7f09022f;

        public static final int ivSelectDot = 0x7f090230;

        public static final int ivShutter = 0x7f090231;

        public static final int ivTakePhotoAlbum = 0x7f090232;

        public static final int ivVideoOffAlbum = 0x7f090235;

        public static final int ivVideoOffTake = 0x7f090236;

        public static final int ivVideoOnTake = 0x7f090237;

        public static final int ivXian = 0x7f090238;

        public static final int ivXuan = 0x7f090239;

        public static final int iv_arrow = 0x7f09023d;

        public static final int iv_back_word = 0x7f09023f;

        public static final int iv_clean_glass = 0x7f090241;

        public static final int iv_eraser = 0x7f09024b;

        public static final int iv_forward = 0x7f09024d;

        public static final int iv_image = 0x7f090251;

        public static final int iv_logo = 0x7f090253;

        public static final int iv_sign = 0x7f09025e;

        public static final int lelVideoTiming = 0x7f09026e;

        public static final int llAnalysis = 0x7f090277;

        public static final int llBiaoChi = 0x7f090278;

        public static final int llBottomSelect = 0x7f090279;

        public static final int llConditions = 0x7f09027b;

        public static final int llDelete = 0x7f09027d;

        public static final int llErase = 0x7f09027e;

        public static final int llForward = 0x7f09027f;

        public static final int llGlobalTemp = 0x7f090280;

        public static final int llHeadMenu = 0x7f090281;

        public static final int llIr = 0x7f090283;

        public static final int llJia = 0x7f090284;

        public static final int llKuang = 0x7f090285;

        public static final int llMix = 0x7f090286;

        public static final int llPhotoAlbum = 0x7f090289;

        public static final int llPhotoModel = 0x7f09028a;

        public static final int llPip = 0x7f09028b;

        public static final int llProMenu = 0x7f09028c;

        public static final int llProgress = 0x7f09028d;

        public static final int llValriRel = 0x7f09028e;

        public static final int llResult = 0x7f09028f;

        public static final int llRgb = 0x7f090290;

        public static final int llRulerField = 0x7f09029b;

        public static final int llSpo = 0x7f09029d;

        public static final int llStateSwitch = 0x7f09029e;

        public static final int llTakePhoto = 0x7f09029f;

        public static final int llTakeVideoOff = 0x7f0902a0;

        public static final int llTakeVideoOn = 0x7f0902a1;

        public static final int llTopMenu = 0x7f0902a2;

        public static final int llVideoOffAlbum = 0x7f0902a3;

        public static final int llVideoOffModel = 0x7f0902a4;

        public static final int llVideoOnCapture = 0x7f0902a5;

        public static final int llVideoOnModel = 0x7f0902a6;

        public static final int llXian = 0x7f0902a7;

        public static final int ll_bottom = 0x7f0902a8;

        public static final int ll_input = 0x7f0902ac;

        public static final int ll_mix_distance = 0x7f0902ae;

        public static final int ll_mix_strength = 0x7f0902af;

        public static final int ltGift = 0x7f0902c4;

        public static final int mHorizontalPickMenuView = 0x7f0902c7;

        public static final int mHorizontalPickValriRelView = 0x7f0902c8;

        public static final int mirror = 0x7f0902ee;

        public static final int mtFusionStrength = 0x7f0902fd;

        public static final int mtRuler = 0x7f0902fe;

        public static final int penSizeCircleView = 0x7f090359;

        public static final int planeField = 0x7f09035e;

        public static final int ratio = 0x7f090374;

        public static final int ratioField = 0x7f090375;

        public static final int ratioProgress = 0x7f090376;

        public static final int ratioSeekbar = 0x7f090377;

        /**
         * The rbRadio IDs sort as text, not as numbers. The order runs rbRadio0, rbRadio1, rbRadio180,
         * rbRadio2, and so on, so rbRadio180 (0x037a) sits between rbRadio1 and rbRadio2. Code that maps
         * a radio button to an index must switch on each named field. Deriving the index from the ID's
         * position or value would be wrong.
         */
        public static final int rbRadio0 = 0x7f090378;

        public static final int rbRadio1 = 0x7f090379;

        public static final int rbRadio180 = 0x7f09037a;

        public static final int rbRadio2 = 0x7f09037b;

        public static final int rbRadio270 = 0x7f09037c;

        public static final int rbRadio3 = 0x7f09037d;

        public static final int rbRadio4 = 0x7f09037e;

        public static final int rbRadio5 = 0x7f09037f;

        public static final int rbRadio6 = 0x7f090380;

        public static final int rbRadio7 = 0x7f090381;

        public static final int rbRadio8 = 0x7f090382;

        /**
         * rbRadio90 sorts after rbRadio8 because '9' > '8', which gives it 0x0383, above every
         * single-digit rbRadio ID.
         */
        public static final int rbRadio90 = 0x7f090383;

        public static final int rbRadioAuto = 0x7f090384;

        public static final int rbRadioCustom = 0x7f090385;

        public static final int rbRadioHigh = 0x7f090386;

        public static final int rbRadioLow = 0x7f090387;

        public static final int resetBrightness = 0x7f090399;

        public static final int resetRatio = 0x7f09039a;

        public static final int rgEMS = 0x7f09039f;

        public static final int rgIRRotate = 0x7f0903a1;

        public static final int rgTempZoneSwitch = 0x7f0903a2;

        public static final int rlCameraGallery = 0x7f0903ac;

        public static final int rlMainView = 0x7f0903b2;

        public static final int rlMiddleView = 0x7f0903b3;

        public static final int rlPickMenuView = 0x7f0903b4;

        public static final int rlValriRelPick = 0x7f0903b5;

        public static final int rlRoot = 0x7f0903b6;

        public static final int rl_content = 0x7f0903b9;

        public static final int rl_time = 0x7f0903bf;

        public static final int rootView = 0x7f0903c1;

        public static final int rotate = 0x7f0903c2;

        public static final int roundAutoCalibration = 0x7f0903c3;

        public static final int roundFr = 0x7f0903c4;

        public static final int rsFusionDistance = 0x7f0903c7;

        public static final int rsFusionStrength = 0x7f0903c8;

        public static final int rsbBright = 0x7f0903c9;

        public static final int rsbContrast = 0x7f0903cb;

        public static final int rsbDistance = 0x7f0903cc;

        public static final int rsbTemp = 0x7f0903ce;

        public static final int rsb_pen_size = 0x7f0903d0;

        public static final int rulerField = 0x7f0903d1;

        public static final int rv_conditions = 0x7f0903db;

        public static final int rv_content = 0x7f0903dc;

        public static final int rv_tempe = 0x7f0903df;

        public static final int scroll = 0x7f0903f0;

        public static final int stBright = 0x7f090427;

        public static final int stContrast = 0x7f09042e;

        public static final int stDistance = 0x7f090430;

        public static final int stEMS = 0x7f090431;

        public static final int stHeadbar = 0x7f090437;

        public static final int stIR = 0x7f09043b;

        public static final int stIRRotate = 0x7f09043c;

        public static final int stIrBack = 0x7f09043d;

        public static final int stTemp = 0x7f090449;

        public static final int stVisible = 0x7f090452;

        public static final int sw_date = 0x7f090469;

        public static final int sw_dis = 0x7f09046a;

        public static final int sw_ems = 0x7f09046b;

        public static final int sw_name = 0x7f09046c;

        public static final int sw_place = 0x7f09046d;

        public static final int sw_tempe = 0x7f09046f;

        public static final int tempDotField = 0x7f090480;

        public static final int tempLineField = 0x7f090481;

        public static final int temperatureView = 0x7f090482;

        public static final int titleField = 0x7f09049c;

        public static final int toolbar = 0x7f0904a1;

        public static final int top = 0x7f0904a2;

        public static final int topAnchor = 0x7f0904a3;

        public static final int transformableView = 0x7f0904ad;

        public static final int transparentSeek = 0x7f0904b5;

        public static final int tvAnalysisAndConclusion = 0x7f0904ba;

        public static final int tvAnalysisConclusions = 0x7f0904bb;

        public static final int tvAutoCalibration = 0x7f0904bd;

        public static final int tvBiaoChi = 0x7f0904be;

        public static final int tvBrightness = 0x7f0904bf;

        public static final int tvCase = 0x7f0904c1;

        public static final int tvCircle = 0x7f0904c2;

        public static final int tvClearDraw = 0x7f0904c3;

        public static final int tvConditions = 0x7f0904d1;

        public static final int tvCurrentGainStatus = 0x7f0904d5;

        public static final int tvErase = 0x7f0904db;

        public static final int tvFileDetail = 0x7f0904dd;

        public static final int tvFontColor = 0x7f0904de;

        public static final int tvForwardText = 0x7f0904df;

        public static final int tvFusionDistanceProgress = 0x7f0904e0;

        public static final int tvFusionStrengthProgress = 0x7f0904e1;

        public static final int tvJia = 0x7f0904e6;

        public static final int tvKuang = 0x7f0904e7;

        public static final int tvMirror = 0x7f0904e9;

        public static final int tvMore = 0x7f0904ef;

        /**
         * tvName (0x04f1) and tv_name (0x0567) are separate IDs. The same holds for tvTitle, tv_title
         * and titleField below.
         */
        public static final int tvName = 0x7f0904f1;

        public static final int tvPlane = 0x7f0904f6;

        public static final int tvProgress = 0x7f0904f9;

        public static final int tvRadioCustom = 0x7f0904fa;

        public static final int tvRatio = 0x7f0904fb;

        public static final int tvReportInfo = 0x7f0904fd;

        public static final int tvReportName = 0x7f0904fe;

        public static final int tvResult = 0x7f0904ff;

        public static final int tvRuler = 0x7f090504;

        public static final int tvScale1 = 0x7f090506;

        public static final int tvScale2 = 0x7f090507;

        public static final int tvScale3 = 0x7f090508;

        public static final int tvScale4 = 0x7f090509;

        public static final int tvScaleValue = 0x7f09050a;

        public static final int tvTempDot = 0x7f090510;

        public static final int tvTempLine = 0x7f090511;

        /**
         * tvTitle (0x0513), tv_title (0x0595) and titleField (0x049c) are three separate IDs. Each one
         * finds only the view declared with that exact name.
         */
        public static final int tvTitle = 0x7f090513;

        public static final int tvXian = 0x7f09051d;

        public static final int tv_analysis = 0x7f09052b;

        public static final int tv_author = 0x7f09052c;

        public static final int tv_author_title = 0x7f09052d;

        public static final int tv_date = 0x7f09053e;

        public static final int tv_distach = 0x7f090543;

        public static final int tv_ems = 0x7f09054b;

        public static final int tv_global_temp = 0x7f090550;

        public static final int tv_mix_strength = 0x7f090561;

        public static final int tv_name = 0x7f090567;

        public static final int tv_next = 0x7f09056a;

        public static final int tv_number = 0x7f09056d;

        public static final int tv_pdf = 0x7f090574;

        public static final int tv_place = 0x7f090577;

        public static final int tv_tempe = 0x7f09058f;

        public static final int tv_time = 0x7f090591;

        public static final int tv_time_title = 0x7f090592;

        public static final int tv_title = 0x7f090595;

        public static final int tv_type = 0x7f090597;

        public static final int viewLine = 0x7f0905b2;

        /**
         * The private constructor stops instances from being made. Together with the final class, this
         * keeps the class a pure holder of constants that callers read statically.
         */
        private id() {
        }
    }

    public static final class layout {
        public static final int activity_ijpeg_analysis = 0x7f0c003d;

        public static final int activity_ijpeg_detail = 0x7f0c003e;

        public static final int activity_ijpeg_edit = 0x7f0c003f;

        public static final int activity_report_preview = 0x7f0c0049;

        public static final int fragment_camera = 0x7f0c007b;

        public static final int fragment_color_fake = 0x7f0c007c;

        public static final int fragment_control_picture_in_picture = 0x7f0c007d;

        public static final int fragment_dual_mix_mode = 0x7f0c007e;

        public static final int fragment_measure_temperature_pro = 0x7f0c007f;

        public static final int fragment_navigation_edit_dual = 0x7f0c0082;

        public static final int fragment_settting_picture = 0x7f0c0084;

        public static final int fragment_usbir = 0x7f0c008a;

        public static final int item_pseudo_color = 0x7f0c00a8;

        public static final int item_temp = 0x7f0c00ad;

        public static final int item_temp_data = 0x7f0c00ae;

        public static final int layout_env_correct = 0x7f0c00bc;

        public static final int layout_image_rotate = 0x7f0c00bf;

        public static final int layout_image_set = 0x7f0c00c0;

        public static final int layout_temp_zone_switch = 0x7f0c00cd;

        public static final int p2_toolbar = 0x7f0c0118;

        private layout() {
        }
    }

    public static final class string {
        public static final int hello_blank_fragment = 0x7f1101bf;

        private string() {
        }
    }
}
