package com.elbenex.album;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int album_dropdown_count_color = 2130968617;
        public static final int album_dropdown_title_color = 2130968618;
        /**
         * This field is assigned in the static block, not at declaration, so it is not a compile-time
         * constant. It cannot be a switch case label or an annotation value, and callers read it at
         * run time instead of having it inlined.
         */
        public static final int album_element_color;
        public static final int album_emptyView = 2130968620;
        public static final int album_emptyView_textColor = 2130968621;
        public static final int albumGridSpacing;
        public static final int bottomBarBg = 2130968728;
        public static final int bottomBarSelectedTextColor = 2130968729;
        public static final int bottomBarTextColor = 2130968730;
        public static final int bottomToolbar_apply_textColor = 2130968736;
        public static final int bottomToolbar_bg = 2130968737;
        public static final int bottomToolbar_preview_textColor = 2130968738;
        public static final int error_no_internet_connection = 2130969135;
        public static final int error_pdf_corrupted = 2130969136;
        public static final int file_not_downloaded_yet = 2130969171;
        public static final int file_saved_successfully = 2130969172;
        public static final int file_saved_to_downloads = 2130969173;
        public static final int floatBtnBg = 2130969175;
        public static final int floatBtnFinishText = 2130969176;
        public static final int floatBtnFinishTextColor = 2130969177;
        public static final int floatBtnNumTextColor = 2130969178;
        public static final int item_checkCircle_backgroundColor;
        public static final int item_checkCircle_borderColor;
        public static final int listPopupWindowStyle;
        public static final int mediaListDateTextSize = 2130969534;
        public static final int pageBg = 2130969629;
        public static final int pageTextColor = 2130969630;
        /**
         * The pdfView_* IDs are the same ints listed in the PdfRendererView arrays in R.styleable.
         * Changing one here without the matching array entry breaks the index lookups that rely on it.
         */
        public static final int pdfView_actionBarTint = 2130969642;
        public static final int pdfView_backIcon = 2130969643;
        public static final int pdfView_backgroundColor = 2130969644;
        public static final int pdfView_bitmap_cache = 2130969645;
        public static final int pdfView_disableScreenshots = 2130969646;
        public static final int pdfView_divider = 2130969647;
        public static final int pdfView_downloadIcon = 2130969648;
        public static final int pdfView_downloadIconTint = 2130969649;
        public static final int pdfView_enableLoadingForPages = 2130969650;
        public static final int pdfView_engine = 2130969651;
        public static final int pdfView_page_margin = 2130969652;
        public static final int pdfView_page_marginBottom = 2130969653;
        public static final int pdfView_page_marginLeft = 2130969654;
        public static final int pdfView_page_marginRight = 2130969655;
        public static final int pdfView_page_marginTop = 2130969656;
        public static final int pdfView_page_num = 2130969657;
        public static final int pdfView_progressBar = 2130969658;
        public static final int pdfView_quality = 2130969659;
        public static final int pdfView_showDivider = 2130969660;
        public static final int pdfView_showToolbar = 2130969661;
        public static final int pdfView_titleTextStyle = 2130969662;
        public static final int pdf_viewer_cancel = 2130969663;
        public static final int pdf_viewer_error = 2130969664;
        public static final int pdf_viewer_grant = 2130969665;
        public static final int pdf_viewer_retry = 2130969666;
        public static final int permission_required = 2130969671;
        public static final int permission_required_title = 2130969672;
        public static final int popSelectMediaTextSize = 2130969683;
        public static final int popWindowBg = 2130969684;
        public static final int popWindowTextColor = 2130969685;
        public static final int preview_bottomToolbar_apply_textColor = 2130969695;
        public static final int preview_bottomToolbar_back_textColor = 2130969696;
        public static final int titleBarBg = 2130970237;
        public static final int titleBarHeight = 2130970238;
        public static final int titleBarTextColor = 2130970239;
        public static final int titleBarTextSize = 2130970240;
        public static final int toolbar = 2130970256;

        static {
            // Literal-initialised fields are copied into calling classes at compile time, so changing
            // one means recompiling every user. These five are read from this class when it is
            // initialised, so only this class needs recompiling.
            albumGridSpacing = 2130968622;
            album_element_color = 2130968619;
            item_checkCircle_backgroundColor = 2130969286;
            item_checkCircle_borderColor = 2130969287;
            listPopupWindowStyle = 2130969438;
        }

        /**
         * Private so the class is never instantiated; it only holds static IDs.
         */
        private attr() {
        }
    }

    public static final class bool {
        /**
         * Resource ID of a boolean, not the flag itself; read the value with Resources.getBoolean.
         */
        public static final int isReleaseVersion = 2131034116;

        private bool() {
        }
    }

    public static final class color {
        public static final int album_dropdown_count_text = 2131099682;
        public static final int album_dropdown_title_text = 2131099683;
        public static final int album_empty_view = 2131099684;
        public static final int album_popup_bg = 2131099685;
        public static final int alpha = 2131099686;
        public static final int alpha_white = 2131099687;
        public static final int background = 2131099691;
        public static final int black = 2131099698;
        public static final int bottom_bar_bg = 2131099699;
        public static final int bottom_bar_selected_text_color = 2131099700;
        public static final int bottom_bar_text_color = 2131099701;
        public static final int bottom_toolbar_apply = 2131099702;
        public static final int bottom_toolbar_apply_text = 2131099703;
        public static final int bottom_toolbar_apply_text_disable = 2131099704;
        public static final int bottom_toolbar_bg = 2131099705;
        public static final int bottom_toolbar_preview = 2131099706;
        public static final int bottom_toolbar_preview_text = 2131099707;
        public static final int bottom_toolbar_preview_text_disable = 2131099708;
        /**
         * Assigned in the static block, so not a constant expression. Unlike the literal-initialised
         * fields, it cannot be a switch case label.
         */
        public static final int check_original_radio_disable;
        public static final int color_000000;
        public static final int color_055654;
        public static final int color_14000000 = 2131099749;
        public static final int color_555555 = 2131099752;
        public static final int color_66ffffff;
        public static final int color_99000000 = 2131099766;
        public static final int color_FF1A1A1A = 2131099784;
        public static final int color_b40022 = 2131099785;
        public static final int color_bbbbbb = 2131099786;
        /**
         * A hex-like name is only a name. The color drawn comes from the resource file, so the name
         * does not fix the value.
         */
        public static final int color_ff000000 = 2131099789;
        public static final int color_ff333333 = 2131099790;
        public static final int color_fffe7a14 = 2131099791;
        public static final int color_tc2c_pdf = 2131099794;
        public static final int color_tc2c_select_all_bg = 2131099795;
        public static final int color_tc2c_unselect = 2131099796;
        public static final int color_tc2c_video_time_bg = 2131099797;
        public static final int dialog_bg = 2131099841;
        public static final int divide_color = 2131099846;
        public static final int float_btn_bg = 2131099854;
        public static final int float_btn_finish_text_color = 2131099855;
        public static final int float_btn_num_text_color = 2131099856;
        public static final int focus_off = 2131099857;
        public static final int focus_on = 2131099858;
        public static final int global_bg = 2131099861;
        public static final int gray = 2131099862;
        public static final int image_info_bg = 2131099868;
        public static final int image_info_text = 2131099869;
        public static final int input_dialog_bg = 2131099870;
        public static final int input_dialog_positive_bg = 2131099871;
        public static final int input_dialog_positive_stroke = 2131099872;
        public static final int input_dialog_stroke = 2131099873;
        /**
         * Same name as a field in R.attr but a different ID: 2131099874 here, 2130969286 there. The
         * attr is resolved through a theme and this one directly as a color, so the two are not
         * interchangeable.
         */
        public static final int item_checkCircle_backgroundColor;
        public static final int item_checkCircle_borderColor;
        public static final int light_color = 2131099886;
        public static final int line = 2131099887;
        public static final int mobi_exo_palyer_unplayed_color = 2131100461;
        public static final int mobi_media_focus_on = 2131100462;
        public static final int mobi_media_seekbar_bg = 2131100463;
        public static final int page_bg = 2131100524;
        public static final int page_text_color = 2131100525;
        public static final int pop_window_bg = 2131100526;
        public static final int pop_window_text_color = 2131100527;
        public static final int preview_bottom_size = 2131100528;
        public static final int preview_bottom_toolbar_apply = 2131100529;
        public static final int preview_bottom_toolbar_apply_text = 2131100530;
        public static final int preview_bottom_toolbar_apply_text_disable = 2131100531;
        public static final int preview_bottom_toolbar_back_text = 2131100532;
        public static final int preview_bottom_toolbar_bg = 2131100533;
        public static final int primary = 2131100534;
        public static final int primary_dark = 2131100535;
        public static final int pro_menu_bg = 2131100544;
        public static final int red = 2131100549;
        public static final int selector_file_filter_text = 2131100563;
        public static final int selector_select = 2131100564;
        public static final int title_bar_bg = 2131100585;
        public static final int title_bar_text_color = 2131100586;
        public static final int transparent;
        public static final int white;

        static {
            check_original_radio_disable = 2131099724;
            color_000000 = 2131099746;
            color_055654 = 2131099748;
            color_66ffffff = 2131099757;
            item_checkCircle_backgroundColor = 2131099874;
            item_checkCircle_borderColor = 2131099875;
            transparent = 2131100589;
            white = 2131100596;
        }

        private color() {
        }
    }

    public static final class dimen {
        /**
         * album_item_height gets its ID in the static block, so it is not a compile-time constant and
         * cannot be a switch case label. Referencing classes read it when this class initialises.
         */
        public static final int album_item_height;
        public static final int bottom_menu_image_height = 2131165265;
        public static final int bottom_menu_text_image_margin = 2131165269;
        public static final int bottom_menu_text_size = 2131165270;
        public static final int common_margin = 2131165283;
        public static final int dialog_btn_size = 2131165344;
        public static final int dialog_content_size = 2131165345;
        public static final int dialog_title_size = 2131165346;
        /**
         * The number in a dp_ name is part of the name only. The field holds an ID, so arithmetic on
         * it means nothing: dp_10 + dp_10 is not dp_20, and dp_0 is 2131165349, not zero.
         */
        public static final int dp_0 = 2131165349;
        public static final int dp_0_1 = 2131165350;
        public static final int dp_0_5 = 2131165351;
        public static final int dp_1 = 2131165352;
        /**
         * IDs rise in the listed order of the names, not in their numeric order. dp_10 is 2131165353
         * and dp_11 is 2131165364, eleven apart, because dp_100 to dp_109 sit between them. Never
         * derive one ID from another by adding an offset.
         */
        public static final int dp_10 = 2131165353;
        public static final int dp_100 = 2131165354;
        public static final int dp_101 = 2131165355;
        public static final int dp_102 = 2131165356;
        public static final int dp_103 = 2131165357;
        public static final int dp_104 = 2131165358;
        public static final int dp_105 = 2131165359;
        public static final int dp_106 = 2131165360;
        public static final int dp_107 = 2131165361;
        public static final int dp_108 = 2131165362;
        public static final int dp_109 = 2131165363;
        public static final int dp_11 = 2131165364;
        public static final int dp_110 = 2131165365;
        public static final int dp_111 = 2131165366;
        public static final int dp_112 = 2131165367;
        public static final int dp_113 = 2131165368;
        public static final int dp_114 = 2131165369;
        public static final int dp_115 = 2131165370;
        public static final int dp_116 = 2131165371;
        public static final int dp_117 = 2131165372;
        public static final int dp_118 = 2131165373;
        public static final int dp_119 = 2131165374;
        public static final int dp_12 = 2131165375;
        public static final int dp_120 = 2131165376;
        public static final int dp_121 = 2131165377;
        public static final int dp_122 = 2131165378;
        public static final int dp_123 = 2131165379;
        public static final int dp_124 = 2131165380;
        public static final int dp_125 = 2131165381;
        public static final int dp_126 = 2131165382;
        public static final int dp_127 = 2131165383;
        public static final int dp_128 = 2131165384;
        public static final int dp_129 = 2131165385;
        public static final int dp_13 = 2131165386;
        public static final int dp_130 = 2131165387;
        public static final int dp_131 = 2131165388;
        public static final int dp_132 = 2131165389;
        public static final int dp_133 = 2131165390;
        public static final int dp_134 = 2131165391;
        public static final int dp_135 = 2131165392;
        public static final int dp_136 = 2131165393;
        public static final int dp_137 = 2131165394;
        public static final int dp_138 = 2131165395;
        public static final int dp_139 = 2131165396;
        public static final int dp_14 = 2131165397;
        public static final int dp_140 = 2131165398;
        public static final int dp_141 = 2131165399;
        public static final int dp_142 = 2131165400;
        public static final int dp_143 = 2131165401;
        public static final int dp_144 = 2131165402;
        public static final int dp_145 = 2131165403;
        public static final int dp_146 = 2131165404;
        public static final int dp_147 = 2131165405;
        public static final int dp_148 = 2131165406;
        public static final int dp_149 = 2131165407;
        public static final int dp_15 = 2131165408;
        public static final int dp_150 = 2131165409;
        public static final int dp_151 = 2131165410;
        public static final int dp_152 = 2131165411;
        public static final int dp_153 = 2131165412;
        public static final int dp_154 = 2131165413;
        public static final int dp_155 = 2131165414;
        public static final int dp_156 = 2131165415;
        public static final int dp_157 = 2131165416;
        public static final int dp_158 = 2131165417;
        public static final int dp_159 = 2131165418;
        public static final int dp_16 = 2131165419;
        public static final int dp_160 = 2131165420;
        public static final int dp_161 = 2131165421;
        public static final int dp_162 = 2131165422;
        public static final int dp_163 = 2131165423;
        public static final int dp_164 = 2131165424;
        public static final int dp_165 = 2131165425;
        public static final int dp_166 = 2131165426;
        public static final int dp_167 = 2131165427;
        public static final int dp_168 = 2131165428;
        public static final int dp_169 = 2131165429;
        public static final int dp_17 = 2131165430;
        public static final int dp_170 = 2131165431;
        public static final int dp_171 = 2131165432;
        public static final int dp_172 = 2131165433;
        public static final int dp_173 = 2131165434;
        public static final int dp_174 = 2131165435;
        public static final int dp_175 = 2131165436;
        public static final int dp_176 = 2131165437;
        public static final int dp_177 = 2131165438;
        public static final int dp_178 = 2131165439;
        public static final int dp_179 = 2131165440;
        public static final int dp_18 = 2131165441;
        public static final int dp_180 = 2131165442;
        public static final int dp_181 = 2131165443;
        public static final int dp_182 = 2131165444;
        public static final int dp_183 = 2131165445;
        public static final int dp_184 = 2131165446;
        public static final int dp_185 = 2131165447;
        public static final int dp_186 = 2131165448;
        public static final int dp_187 = 2131165449;
        public static final int dp_188 = 2131165450;
        public static final int dp_189 = 2131165451;
        public static final int dp_19 = 2131165452;
        public static final int dp_190 = 2131165453;
        public static final int dp_191 = 2131165454;
        public static final int dp_192 = 2131165455;
        public static final int dp_193 = 2131165456;
        public static final int dp_194 = 2131165457;
        public static final int dp_195 = 2131165458;
        public static final int dp_196 = 2131165459;
        public static final int dp_197 = 2131165460;
        public static final int dp_198 = 2131165461;
        public static final int dp_199 = 2131165462;
        /**
         * dp_1_5 follows dp_199 in this list and takes the next ID, 2131165463. Its position and value
         * have nothing to do with dp_1 or dp_2.
         */
        public static final int dp_1_5 = 2131165463;
        public static final int dp_2 = 2131165464;
        public static final int dp_20 = 2131165465;
        public static final int dp_200 = 2131165466;
        public static final int dp_201 = 2131165467;
        public static final int dp_202 = 2131165468;
        public static final int dp_203 = 2131165469;
        public static final int dp_204 = 2131165470;
        public static final int dp_205 = 2131165471;
        public static final int dp_206 = 2131165472;
        public static final int dp_207 = 2131165473;
        public static final int dp_208 = 2131165474;
        public static final int dp_209 = 2131165475;
        public static final int dp_21 = 2131165476;
        public static final int dp_210 = 2131165477;
        public static final int dp_211 = 2131165478;
        public static final int dp_212 = 2131165479;
        public static final int dp_213 = 2131165480;
        public static final int dp_214 = 2131165481;
        public static final int dp_215 = 2131165482;
        public static final int dp_216 = 2131165483;
        public static final int dp_217 = 2131165484;
        public static final int dp_218 = 2131165485;
        public static final int dp_219 = 2131165486;
        public static final int dp_22 = 2131165487;
        public static final int dp_220 = 2131165488;
        public static final int dp_221 = 2131165489;
        public static final int dp_222 = 2131165490;
        public static final int dp_223 = 2131165491;
        public static final int dp_224 = 2131165492;
        public static final int dp_225 = 2131165493;
        public static final int dp_226 = 2131165494;
        public static final int dp_227 = 2131165495;
        public static final int dp_228 = 2131165496;
        public static final int dp_229 = 2131165497;
        public static final int dp_23 = 2131165498;
        public static final int dp_230 = 2131165499;
        public static final int dp_231 = 2131165500;
        public static final int dp_232 = 2131165501;
        public static final int dp_233 = 2131165502;
        public static final int dp_234 = 2131165503;
        public static final int dp_235 = 2131165504;
        public static final int dp_236 = 2131165505;
        public static final int dp_237 = 2131165506;
        public static final int dp_238 = 2131165507;
        public static final int dp_239 = 2131165508;
        public static final int dp_24 = 2131165509;
        public static final int dp_240 = 2131165510;
        public static final int dp_241 = 2131165511;
        public static final int dp_242 = 2131165512;
        public static final int dp_243 = 2131165513;
        public static final int dp_244 = 2131165514;
        public static final int dp_245 = 2131165515;
        public static final int dp_246 = 2131165516;
        public static final int dp_247 = 2131165517;
        public static final int dp_248 = 2131165518;
        public static final int dp_249 = 2131165519;
        public static final int dp_25 = 2131165520;
        public static final int dp_250 = 2131165521;
        public static final int dp_251 = 2131165522;
        public static final int dp_252 = 2131165523;
        public static final int dp_253 = 2131165524;
        public static final int dp_254 = 2131165525;
        public static final int dp_255 = 2131165526;
        public static final int dp_256 = 2131165527;
        public static final int dp_257 = 2131165528;
        public static final int dp_258 = 2131165529;
        public static final int dp_259 = 2131165530;
        public static final int dp_26 = 2131165531;
        public static final int dp_260 = 2131165532;
        public static final int dp_261 = 2131165533;
        public static final int dp_262 = 2131165534;
        public static final int dp_263 = 2131165535;
        public static final int dp_264 = 2131165536;
        public static final int dp_265 = 2131165537;
        public static final int dp_266 = 2131165538;
        public static final int dp_267 = 2131165539;
        public static final int dp_268 = 2131165540;
        public static final int dp_269 = 2131165541;
        public static final int dp_27 = 2131165542;
        public static final int dp_270 = 2131165543;
        public static final int dp_271 = 2131165544;
        public static final int dp_272 = 2131165545;
        public static final int dp_273 = 2131165546;
        public static final int dp_274 = 2131165547;
        public static final int dp_275 = 2131165548;
        public static final int dp_276 = 2131165549;
        public static final int dp_277 = 2131165550;
        public static final int dp_278 = 2131165551;
        public static final int dp_279 = 2131165552;
        public static final int dp_28 = 2131165553;
        public static final int dp_280 = 2131165554;
        public static final int dp_281 = 2131165555;
        public static final int dp_282 = 2131165556;
        public static final int dp_283 = 2131165557;
        public static final int dp_284 = 2131165558;
        public static final int dp_285 = 2131165559;
        public static final int dp_286 = 2131165560;
        public static final int dp_287 = 2131165561;
        public static final int dp_288 = 2131165562;
        public static final int dp_289 = 2131165563;
        public static final int dp_29 = 2131165564;
        public static final int dp_290 = 2131165565;
        public static final int dp_291 = 2131165566;
        public static final int dp_292 = 2131165567;
        public static final int dp_293 = 2131165568;
        public static final int dp_294 = 2131165569;
        public static final int dp_295 = 2131165570;
        public static final int dp_296 = 2131165571;
        public static final int dp_297 = 2131165572;
        public static final int dp_298 = 2131165573;
        public static final int dp_299 = 2131165574;
        public static final int dp_2_5 = 2131165575;
        public static final int dp_3 = 2131165576;
        public static final int dp_30 = 2131165577;
        public static final int dp_300 = 2131165578;
        public static final int dp_301 = 2131165579;
        public static final int dp_302 = 2131165580;
        public static final int dp_303 = 2131165581;
        public static final int dp_304 = 2131165582;
        public static final int dp_305 = 2131165583;
        public static final int dp_306 = 2131165584;
        public static final int dp_307 = 2131165585;
        public static final int dp_308 = 2131165586;
        public static final int dp_309 = 2131165587;
        public static final int dp_31 = 2131165588;
        public static final int dp_310 = 2131165589;
        public static final int dp_311 = 2131165590;
        public static final int dp_312 = 2131165591;
        public static final int dp_313 = 2131165592;
        public static final int dp_314 = 2131165593;
        public static final int dp_315 = 2131165594;
        public static final int dp_316 = 2131165595;
        public static final int dp_317 = 2131165596;
        public static final int dp_318 = 2131165597;
        public static final int dp_319 = 2131165598;
        public static final int dp_32 = 2131165599;
        public static final int dp_320 = 2131165600;
        public static final int dp_321 = 2131165601;
        public static final int dp_322 = 2131165602;
        public static final int dp_323 = 2131165603;
        public static final int dp_324 = 2131165604;
        public static final int dp_325 = 2131165605;
        public static final int dp_326 = 2131165606;
        public static final int dp_327 = 2131165607;
        public static final int dp_328 = 2131165608;
        public static final int dp_329 = 2131165609;
        public static final int dp_33 = 2131165610;
        public static final int dp_330 = 2131165611;
        public static final int dp_331 = 2131165612;
        public static final int dp_332 = 2131165613;
        public static final int dp_333 = 2131165614;
        public static final int dp_334 = 2131165615;
        public static final int dp_335 = 2131165616;
        public static final int dp_336 = 2131165617;
        public static final int dp_337 = 2131165618;
        public static final int dp_338 = 2131165619;
        public static final int dp_339 = 2131165620;
        public static final int dp_34 = 2131165621;
        public static final int dp_340 = 2131165622;
        public static final int dp_341 = 2131165623;
        public static final int dp_342 = 2131165624;
        public static final int dp_343 = 2131165625;
        public static final int dp_344 = 2131165626;
        public static final int dp_345 = 2131165627;
        public static final int dp_346 = 2131165628;
        public static final int dp_347 = 2131165629;
        public static final int dp_348 = 2131165630;
        public static final int dp_349 = 2131165631;
        public static final int dp_35 = 2131165632;
        public static final int dp_350 = 2131165633;
        public static final int dp_351 = 2131165634;
        public static final int dp_352 = 2131165635;
        public static final int dp_353 = 2131165636;
        public static final int dp_354 = 2131165637;
        public static final int dp_355 = 2131165638;
        public static final int dp_356 = 2131165639;
        public static final int dp_357 = 2131165640;
        public static final int dp_358 = 2131165641;
        public static final int dp_359 = 2131165642;
        public static final int dp_36 = 2131165643;
        public static final int dp_360 = 2131165644;
        /**
         * IDs are not contiguous here. dp_360 is 2131165644 and dp_365 is 2131165649, a gap of 5, with
         * no field in this class for the values in between. Stepping through a numeric range of IDs
         * would land on values with no field.
         */
        public static final int dp_365 = 2131165649;
        public static final int dp_37 = 2131165654;
        public static final int dp_370 = 2131165655;
        /**
         * The gaps differ from place to place: dp_37, dp_38 and dp_39 are 11 apart (2131165654,
         * 2131165665, 2131165676).
         */
        public static final int dp_38 = 2131165665;
        public static final int dp_39 = 2131165676;
        public static final int dp_3_5 = 2131165687;
        public static final int dp_4 = 2131165688;
        public static final int dp_40 = 2131165689;
        public static final int dp_400 = 2131165690;
        public static final int dp_41 = 2131165700;
        public static final int dp_410 = 2131165701;
        public static final int dp_42 = 2131165711;
        public static final int dp_422 = 2131165714;
        public static final int dp_43 = 2131165722;
        public static final int dp_44 = 2131165733;
        public static final int dp_45 = 2131165744;
        public static final int dp_46 = 2131165755;
        public static final int dp_47 = 2131165766;
        public static final int dp_472 = 2131165769;
        public static final int dp_48 = 2131165777;
        public static final int dp_49 = 2131165788;
        public static final int dp_4_5 = 2131165799;
        public static final int dp_5 = 2131165800;
        public static final int dp_50 = 2131165801;
        public static final int dp_500 = 2131165802;
        public static final int dp_51 = 2131165803;
        public static final int dp_52 = 2131165804;
        public static final int dp_53 = 2131165805;
        public static final int dp_54 = 2131165806;
        public static final int dp_55 = 2131165807;
        public static final int dp_56 = 2131165808;
        public static final int dp_57 = 2131165809;
        public static final int dp_58 = 2131165810;
        public static final int dp_59 = 2131165811;
        public static final int dp_6 = 2131165812;
        public static final int dp_60 = 2131165813;
        public static final int dp_600 = 2131165814;
        public static final int dp_61 = 2131165815;
        public static final int dp_62 = 2131165816;
        public static final int dp_63 = 2131165817;
        public static final int dp_64 = 2131165818;
        public static final int dp_640 = 2131165819;
        public static final int dp_65 = 2131165820;
        public static final int dp_66 = 2131165821;
        public static final int dp_67 = 2131165822;
        public static final int dp_68 = 2131165823;
        public static final int dp_69 = 2131165824;
        public static final int dp_7 = 2131165825;
        public static final int dp_70 = 2131165826;
        public static final int dp_71 = 2131165827;
        public static final int dp_72 = 2131165828;
        public static final int dp_720 = 2131165829;
        public static final int dp_73 = 2131165830;
        public static final int dp_74 = 2131165831;
        public static final int dp_75 = 2131165832;
        public static final int dp_76 = 2131165833;
        public static final int dp_77 = 2131165834;
        public static final int dp_78 = 2131165835;
        public static final int dp_79 = 2131165836;
        public static final int dp_8 = 2131165837;
        public static final int dp_80 = 2131165838;
        public static final int dp_81 = 2131165839;
        public static final int dp_82 = 2131165840;
        public static final int dp_83 = 2131165841;
        public static final int dp_84 = 2131165842;
        public static final int dp_85 = 2131165843;
        public static final int dp_86 = 2131165844;
        public static final int dp_87 = 2131165845;
        public static final int dp_88 = 2131165846;
        public static final int dp_89 = 2131165847;
        public static final int dp_9 = 2131165848;
        public static final int dp_90 = 2131165849;
        public static final int dp_91 = 2131165850;
        public static final int dp_92 = 2131165851;
        public static final int dp_93 = 2131165852;
        public static final int dp_94 = 2131165853;
        public static final int dp_95 = 2131165854;
        public static final int dp_96 = 2131165855;
        public static final int dp_97 = 2131165856;
        public static final int dp_98 = 2131165857;
        public static final int dp_99 = 2131165858;
        /**
         * The dp_m_ fields are separate IDs like the rest. The size each one resolves to is set by the
         * resource, not by the name.
         */
        public static final int dp_m_1 = 2131165859;
        public static final int dp_m_10 = 2131165860;
        public static final int dp_m_12 = 2131165861;
        public static final int dp_m_2 = 2131165862;
        public static final int dp_m_20 = 2131165863;
        public static final int dp_m_30 = 2131165864;
        public static final int dp_m_5 = 2131165865;
        public static final int dp_m_60 = 2131165866;
        public static final int dp_m_8 = 2131165867;
        public static final int headbar_back_padding_left = 2131165880;
        public static final int headbar_height = 2131165884;
        public static final int headbar_menu_height = 2131165886;
        public static final int headbar_title_textsize = 2131165889;
        public static final int image_info_text = 2131165903;
        public static final int item_radius = 2131165904;
        public static final int media_grid_size = 2131166336;
        /**
         * media_grid_spacing gets its ID in the static block, while media_grid_size just above is a
         * literal. Only media_grid_size can be a case label or an annotation argument.
         */
        public static final int media_grid_spacing;
        public static final int pop_window_image_size = 2131166561;
        public static final int pop_window_text_size = 2131166562;
        public static final int pop_window_text_size_smaller = 2131166563;
        /**
         * sp_ fields are IDs as well. Passing sp_10 straight to TextView.setTextSize as a number would
         * ask for a size of 2131166577; resolve it through Resources first.
         */
        public static final int sp_10 = 2131166577;
        public static final int sp_11 = 2131166578;
        public static final int sp_12 = 2131166579;
        public static final int sp_13 = 2131166580;
        public static final int sp_14 = 2131166581;
        public static final int sp_15 = 2131166582;
        public static final int sp_16 = 2131166583;
        public static final int sp_17 = 2131166584;
        public static final int sp_18 = 2131166585;
        public static final int sp_19 = 2131166586;
        public static final int sp_20 = 2131166587;
        public static final int sp_21 = 2131166588;
        public static final int sp_22 = 2131166589;
        public static final int sp_23 = 2131166590;
        public static final int sp_24 = 2131166591;
        public static final int sp_25 = 2131166592;
        public static final int sp_28 = 2131166595;
        public static final int sp_30 = 2131166597;
        public static final int sp_32 = 2131166599;
        public static final int sp_34 = 2131166601;
        public static final int sp_36 = 2131166603;
        public static final int sp_38 = 2131166605;
        public static final int sp_40 = 2131166607;
        public static final int sp_42 = 2131166609;
        public static final int sp_48 = 2131166615;
        /**
         * sp_6, sp_7 and sp_8 come after sp_48 and are 11 apart (2131166627, 2131166638, 2131166649),
         * while sp_8 and sp_9 are adjacent. No rule links a name to its ID.
         */
        public static final int sp_6 = 2131166627;
        public static final int sp_7 = 2131166638;
        public static final int sp_8 = 2131166649;
        public static final int sp_9 = 2131166650;
        public static final int tempmea_sub_padding = 2131166660;
        public static final int title_bar_height = 2131166662;

        static {
            // Assigned here, not at declaration, so these two are fields read at run time rather than
            // values copied into callers. Changing one needs only this class recompiled; changing a
            // literal-declared one needs every user recompiled.
            album_item_height = 2131165262;
            media_grid_spacing = 2131166337;
        }

        /**
         * Private constructor keeps this a static holder; no instance is ever created.
         */
        private dimen() {
        }
    }

    public static final class drawable {
        public static final int album_arow_right = 2131230851;
        public static final int album_date_day = 2131230852;
        public static final int album_date_month = 2131230853;
        /**
         * Fields with no initializer on their line are set in the static block, so they are not
         * compile-time constants. They cannot label a switch case; literal-initialised ones such as
         * base_loading_bg can.
         */
        public static final int base_loading;
        public static final int base_loading_bg = 2131230862;
        public static final int bg_report_shape_aufc;
        public static final int empty_view_ts = 2131230900;
        public static final int ic_arrow_drop_down_white_24dp = 2131230972;
        public static final int ic_back_ts = 2131230974;
        public static final int ic_check_white_18dp;
        public static final int ic_delete_thermal_p = 2131230996;
        public static final int ic_delete_ts = 2131230997;
        public static final int ic_detail_ts = 2131230998;
        public static final int ic_edit_ts = 2131231005;
        public static final int ic_empty = 2131231006;
        public static final int ic_empty_dracula = 2131231007;
        /**
         * ic_forward_p, ic_forward_thermalp and ic_forward_ts are three distinct IDs (2131231015,
         * 2131231016, 2131231017). Changing the suffix picks a different resource, not a variant of
         * one.
         */
        public static final int ic_forward_p = 2131231015;
        public static final int ic_forward_thermalp;
        public static final int ic_forward_ts = 2131231017;
        public static final int ic_gif = 2131231020;
        public static final int ic_photo_camera_white_24dp = 2131231059;
        public static final int ic_play_circle_outline_white_48dp = 2131231060;
        public static final int ic_preview_radio_off;
        public static final int ic_preview_radio_on;
        public static final int ic_report_ts = 2131231075;
        public static final int ic_share_thermal_p = 2131231083;
        public static final int ic_share_ts = 2131231084;
        public static final int icon_back;
        public static final int icon_back_tc2c;
        public static final int icon_close;
        public static final int icon_edit_thermal_p = 2131231095;
        public static final int icon_media_play_small = 2131231096;
        public static final int icon_pic_delete = 2131231097;
        public static final int icon_pic_edit = 2131231098;
        /**
         * icon_pic_info and icon_pic_info_p differ by one (2131231099, 2131231100), but adjacent IDs
         * carry no link between the resources.
         */
        public static final int icon_pic_info;
        public static final int icon_pic_info_p;
        public static final int icon_pic_report = 2131231101;
        public static final int icon_pic_select = 2131231102;
        public static final int icon_pic_share = 2131231103;
        public static final int icon_select_all = 2131231104;
        public static final int icon_select_all_tc2c = 2131231105;
        public static final int icon_tc2c_delete;
        public static final int icon_tc2c_edit;
        public static final int icon_tc2c_player = 2131231108;
        public static final int icon_tc2c_report;
        public static final int icon_tc2c_share;
        public static final int icon_tick = 2131231111;
        public static final int icon_unselect_all = 2131231112;
        public static final int icon_video = 2131231113;
        public static final int icon_video_player_tc2c;
        public static final int icon_video_player_ts;
        public static final int image_delete = 2131231116;
        public static final int image_info = 2131231117;
        public static final int image_rgb = 2131231118;
        public static final int layer_select_all = 2131231120;
        public static final int layer_unselect_all = 2131231121;
        public static final int media_pause_icon = 2131231145;
        public static final int media_play_icon = 2131231146;
        public static final int paler_sound_mute = 2131231201;
        public static final int paler_sound_unmute = 2131231202;
        public static final int pdf_viewer_divider = 2131231203;
        public static final int pdf_viewer_page_counter = 2131231204;
        public static final int pop_select_radius = 2131231205;
        public static final int pop_show_detail_info_bg = 2131231206;
        public static final int radio_button_select = 2131231210;
        public static final int radio_button_selector = 2131231211;
        public static final int radio_button_unselect = 2131231212;
        public static final int scroll_bar_bg = 2131231217;
        public static final int scroll_bar_bg_recycler = 2131231218;
        public static final int selected_all_bg_ts = 2131231226;
        public static final int selected_bg = 2131231227;
        public static final int selected_bg_p;
        public static final int selector_focus_bg = 2131231236;
        public static final int selector_mobi_delete_dialog_btn_bg = 2131231242;
        public static final int selector_mobi_media_delete_bg = 2131231243;
        public static final int selector_mobi_media_details_bg = 2131231244;
        public static final int selector_pop_check = 2131231254;
        public static final int selector_preview_menu_focus_bg = 2131231256;
        public static final int selector_select_all = 2131231259;
        public static final int selector_tc2c_player_sound_button = 2131231262;
        public static final int shape_input_dialog_bg = 2131231284;
        public static final int shape_input_dialog_content_bg = 2131231285;
        public static final int shape_input_dialog_negative_bg = 2131231286;
        public static final int shape_input_dialog_positive_bg = 2131231287;
        public static final int shape_menu_round_bg = 2131231289;
        public static final int shape_mobi_delete_dialog_bg = 2131231290;
        public static final int shape_mobi_delete_dialog_btn_focus_bg = 2131231291;
        public static final int shape_mobi_delete_dialog_btn_unfocus_bg = 2131231292;
        public static final int shape_mobi_player_seekbar_bg = 2131231293;
        public static final int shape_mobi_player_seekbar_thumb = 2131231294;
        public static final int shape_pdf_white = 2131231301;
        public static final int shape_pdf_yellow = 2131231302;
        public static final int shape_select_all_operate_text_bg = 2131231310;
        public static final int shape_select_all_yellow_bg = 2131231311;
        public static final int shape_select_white = 2131231317;
        public static final int shape_select_white_ts = 2131231318;
        public static final int shape_tc2c_video_player_sound_bg = 2131231320;
        public static final int shape_temp_menu_bg = 2131231321;
        public static final int shape_trans_rect = 2131231323;
        public static final int shape_video_bg = 2131231326;
        public static final int thumb = 2131231334;
        public static final int top_bar_bg = 2131231344;
        public static final int top_bar_bg_thermalp = 2131231345;
        public static final int transparent_dot;
        public static final int ts_bottom_edit_bg = 2131231348;
        public static final int tv_report_thermal_p = 2131231350;

        static {
            // These assignments run once, when the class is first initialised. No field depends on
            // another, so their order does not matter.
            base_loading = 2131230861;
            bg_report_shape_aufc = 2131230867;
            ic_check_white_18dp = 2131230985;
            ic_forward_thermalp = 2131231016;
            ic_preview_radio_off = 2131231063;
            ic_preview_radio_on = 2131231064;
            icon_back = 2131231091;
            icon_back_tc2c = 2131231092;
            icon_close = 2131231093;
            icon_pic_info = 2131231099;
            icon_pic_info_p = 2131231100;
            icon_tc2c_delete = 2131231106;
            icon_tc2c_edit = 2131231107;
            icon_tc2c_report = 2131231109;
            icon_tc2c_share = 2131231110;
            icon_video_player_tc2c = 2131231114;
            icon_video_player_ts = 2131231115;
            selected_bg_p = 2131231228;
            transparent_dot = 2131231347;
        }

        /**
         * Private; the class only holds IDs.
         */
        private drawable() {
        }
    }

    public static final class id {
        public static final int album_cover;
        public static final int album_media_count;
        public static final int album_name;
        public static final int bottom_bar;
        public static final int bottom_bar_tc2c;
        public static final int cb_player_sound;
        public static final int cb_select;
        public static final int cb_select_tc2c;
        public static final int cd_finish;
        public static final int check_view;
        public static final int cl_edit = 2131296474;
        public static final int container;
        public static final int container_view = 2131296502;
        public static final int deleteAll;
        public static final int div = 2131296555;
        public static final int divide;
        public static final int empty_view;
        public static final int empty_view_content;
        public static final int enhanced = 2131296599;
        public static final int fast = 2131296652;
        public static final int file_type_filter;
        public static final int fl_info;
        public static final int gif;
        public static final int google = 2131296686;
        public static final int guideline;
        public static final int guideline2;
        public static final int icTempMenu;
        public static final int image_view;
        public static final int imgForward;
        public static final int imgMonth = 2131296732;
        public static final int imgTempDelete;
        public static final int imgTempInfo;
        public static final int imgTempRgb;
        public static final int include_info;
        public static final int internal = 2131296760;
        public static final int iv_SelectAll;
        public static final int iv_back;
        public static final int iv_edit;
        public static final int iv_image;
        public static final int iv_right;
        public static final int iv_select_all;
        public static final int iv_video;
        public static final int llAllFile;
        public static final int llChoicePicAndVideo;
        public static final int ll_image;
        public static final int ll_select;
        public static final int ll_video;
        public static final int main = 2131296969;
        public static final int media_delete;
        public static final int media_duration;
        public static final int media_img;
        public static final int media_name;
        public static final int media_parent;
        public static final int media_thumbnail;
        public static final int mobi_player_play_icon;
        public static final int normal = 2131297061;
        public static final int operate_btn_parent = 2131297088;
        public static final int pageLoadingLayout;
        /**
         * pageNo and pageNumber are separate IDs, 2131297097 and 2131297098. findViewById with the
         * wrong one returns null when the layout declares only the other.
         */
        public static final int pageNo = 2131297097;
        public static final int pageNumber;
        public static final int pageView;
        public static final int pager;
        public static final int pdf_view;
        public static final int pdf_view_page_loading_progress;
        public static final int pre_bottom_bar;
        public static final int pre_bottom_bar_p;
        public static final int pre_bottom_bar_ts;
        public static final int pre_top_bar;
        public static final int rb_select_all;
        public static final int rb_select_gif;
        public static final int rb_select_pdf;
        public static final int rb_select_pic;
        public static final int rb_select_video;
        public static final int rb_tc2c_select_all;
        public static final int rb_tc2c_select_gif;
        public static final int rb_tc2c_select_pdf;
        public static final int rb_tc2c_select_pic;
        public static final int rb_tc2c_select_video;
        public static final int rce_container;
        public static final int rce_details_label;
        /**
         * recyclerView and recyclerview are different IDs (2131297174 and 2131297175). Letter case
         * selects which view is found.
         */
        public static final int recyclerView;
        public static final int recyclerview;
        public static final int rgFileFilter;
        public static final int rg_select;
        public static final int rltopBar;
        public static final int rv_albums;
        public static final int title_bar = 2131297437;
        /**
         * topBar, top_bar and rltopBar are three IDs, and top_bar_p, top_bar_ts and top_bar_aufc add
         * three more. findViewById finds a view only through the exact ID its layout declares.
         */
        public static final int topBar = 2131297444;
        public static final int top_bar;
        public static final int top_bar_aufc;
        public static final int top_bar_p;
        public static final int top_bar_ts;
        public static final int tvAllFile;
        public static final int tvAllPic;
        public static final int tvAllVideo;
        public static final int tvDateDay;
        public static final int tvDateMonth;
        public static final int tvInfo;
        public static final int tvSelectAll;
        public static final int tv_all;
        public static final int tv_cancel;
        public static final int tv_content;
        public static final int tv_delete;
        /**
         * The _tc2c fields are IDs of their own, not derived from the unsuffixed ones: tv_delete is
         * 2131297599 and tv_delete_tc2c is 2131297600.
         */
        public static final int tv_delete_tc2c;
        public static final int tv_detail;
        public static final int tv_edit;
        public static final int tv_edit_tc2c;
        public static final int tv_image;
        public static final int tv_mobi_preview_file_date;
        public static final int tv_mobi_preview_file_size;
        public static final int tv_mobi_preview_title;
        public static final int tv_more_info;
        public static final int tv_name;
        public static final int tv_num;
        public static final int tv_ok;
        public static final int tv_path;
        public static final int tv_pdf;
        public static final int tv_pdf_tc2c;
        public static final int tv_photo_date;
        public static final int tv_report;
        public static final int tv_report_tc2c;
        public static final int tv_right;
        public static final int tv_select_all_cancel;
        public static final int tv_select_all_submit;
        public static final int tv_share;
        public static final int tv_share_tc2c;
        public static final int tv_size;
        public static final int tv_tc2c_select_all_num;
        public static final int tv_title;
        /**
         * tv_title_preview is literal-initialised while tv_title is set in the static block, so only
         * tv_title_preview can be a switch case label.
         */
        public static final int tv_title_preview = 2131297686;
        public static final int tv_video;
        public static final int video_duration;
        public static final int video_duration_tc2c;
        public static final int video_view;
        public static final int video_view_tc2c;

        static {
            // Assigned once at class initialisation. Each ID must stay distinct from every other here,
            // or findViewById can no longer tell their views apart.
            album_cover = 2131296336;
            album_media_count = 2131296337;
            album_name = 2131296338;
            bottom_bar = 2131296380;
            bottom_bar_tc2c = 2131296381;
            cb_player_sound = 2131296419;
            cb_select = 2131296420;
            cb_select_tc2c = 2131296421;
            cd_finish = 2131296422;
            check_view = 2131296432;
            container = 2131296501;
            deleteAll = 2131296527;
            divide = 2131296556;
            empty_view = 2131296593;
            empty_view_content = 2131296594;
            file_type_filter = 2131296654;
            fl_info = 2131296670;
            gif = 2131296683;
            guideline = 2131296692;
            guideline2 = 2131296693;
            icTempMenu = 2131296710;
            image_view = 2131296720;
            imgForward = 2131296728;
            imgTempDelete = 2131296745;
            imgTempInfo = 2131296747;
            imgTempRgb = 2131296749;
            include_info = 2131296756;
            iv_SelectAll = 2131296826;
            iv_back = 2131296830;
            iv_edit = 2131296841;
            iv_image = 2131296849;
            iv_right = 2131296858;
            iv_select_all = 2131296860;
            iv_video = 2131296865;
            llAllFile = 2131296886;
            llChoicePicAndVideo = 2131296890;
            ll_image = 2131296938;
            ll_select = 2131296946;
            ll_video = 2131296952;
            media_delete = 2131296996;
            media_duration = 2131296997;
            media_img = 2131296998;
            media_name = 2131296999;
            media_parent = 2131297000;
            media_thumbnail = 2131297001;
            mobi_player_play_icon = 2131297007;
            pageLoadingLayout = 2131297096;
            pageNumber = 2131297098;
            pageView = 2131297099;
            pager = 2131297100;
            pdf_view = 2131297110;
            pdf_view_page_loading_progress = 2131297111;
            pre_bottom_bar = 2131297122;
            pre_bottom_bar_p = 2131297123;
            pre_bottom_bar_ts = 2131297124;
            pre_top_bar = 2131297125;
            rb_select_all = 2131297160;
            rb_select_gif = 2131297161;
            rb_select_pdf = 2131297162;
            rb_select_pic = 2131297163;
            rb_select_video = 2131297164;
            rb_tc2c_select_all = 2131297165;
            rb_tc2c_select_gif = 2131297166;
            rb_tc2c_select_pdf = 2131297167;
            rb_tc2c_select_pic = 2131297168;
            rb_tc2c_select_video = 2131297169;
            rce_container = 2131297170;
            rce_details_label = 2131297171;
            recyclerView = 2131297174;
            recyclerview = 2131297175;
            rgFileFilter = 2131297184;
            rg_select = 2131297187;
            rltopBar = 2131297216;
            rv_albums = 2131297241;
            top_bar = 2131297446;
            top_bar_aufc = 2131297447;
            top_bar_p = 2131297448;
            top_bar_ts = 2131297449;
            tvAllFile = 2131297463;
            tvAllPic = 2131297464;
            tvAllVideo = 2131297465;
            tvDateDay = 2131297495;
            tvDateMonth = 2131297496;
            tvInfo = 2131297508;
            tvSelectAll = 2131297547;
            tv_all = 2131297578;
            tv_cancel = 2131297582;
            tv_content = 2131297587;
            tv_delete = 2131297599;
            tv_delete_tc2c = 2131297600;
            tv_detail = 2131297601;
            tv_edit = 2131297605;
            tv_edit_tc2c = 2131297606;
            tv_image = 2131297621;
            tv_mobi_preview_file_date = 2131297634;
            tv_mobi_preview_file_size = 2131297635;
            tv_mobi_preview_title = 2131297636;
            tv_more_info = 2131297638;
            tv_name = 2131297639;
            tv_num = 2131297644;
            tv_ok = 2131297646;
            tv_path = 2131297651;
            tv_pdf = 2131297652;
            tv_pdf_tc2c = 2131297653;
            tv_photo_date = 2131297654;
            tv_report = 2131297662;
            tv_report_tc2c = 2131297663;
            tv_right = 2131297665;
            tv_select_all_cancel = 2131297668;
            tv_select_all_submit = 2131297669;
            tv_share = 2131297672;
            tv_share_tc2c = 2131297673;
            tv_size = 2131297674;
            tv_tc2c_select_all_num = 2131297676;
            tv_title = 2131297685;
            tv_video = 2131297690;
            video_duration = 2131297710;
            video_duration_tc2c = 2131297711;
            video_view = 2131297712;
            video_view_tc2c = 2131297713;
        }

        /**
         * Private constructor; the class is only a namespace for constants.
         */
        private id() {
        }
    }

    public static final class layout {
        public static final int activity_album;
        public static final int activity_base_preview;
        public static final int activity_pdf_preview;
        public static final int activity_simple_album;
        /**
         * activity_ts_album_preview is literal-initialised, so it is inlined into callers and usable
         * as a case label. activity_album and the other static-block layouts are not.
         */
        public static final int activity_ts_album_preview = 2131492948;
        public static final int activity_ts_palbum;
        public static final int album_preview_title_bar = 2131492953;
        public static final int album_preview_title_bar_ts = 2131492954;
        public static final int base_loading_dialog;
        public static final int exo_playback_control_view = 2131492982;
        public static final int fragment_media_selection;
        public static final int fragment_mobi_preview_item;
        public static final int fragment_preview_item;
        public static final int fragment_tc2c_preview_item = 2131492998;
        public static final int include_bottom_bar = 2131493015;
        public static final int include_bottom_bar_basepreview = 2131493016;
        public static final int include_bottom_bar_basepreview_p = 2131493017;
        public static final int include_bottom_bar_basepreview_ts = 2131493018;
        public static final int include_bottom_bar_tc2c = 2131493019;
        public static final int include_bottom_bar_thermalp_activity = 2131493020;
        public static final int include_bottom_bar_ts = 2131493021;
        public static final int include_file_type_filter = 2131493022;
        public static final int include_temp_menu = 2131493023;
        public static final int include_title_bar = 2131493024;
        public static final int include_title_bar_aufc = 2131493025;
        public static final int include_title_bar_p = 2131493026;
        public static final int include_title_bar_ts = 2131493027;
        public static final int layout_delete;
        public static final int layout_delete_ts;
        public static final int layout_edit_label;
        public static final int layout_mobi_delete;
        public static final int layout_mobi_player_ui = 2131493060;
        public static final int layout_tc2c_delete;
        public static final int layout_tc2c_player_ui = 2131493067;
        public static final int list_item_pdf_page;
        public static final int media_grid_content;
        public static final int media_grid_item;
        public static final int mobi_media_grid_item;
        public static final int pdf_item = 2131493145;
        public static final int pdf_rendererview;
        public static final int pdf_view_page_loading_layout = 2131493147;
        public static final int pdf_view_page_no = 2131493148;
        public static final int photo_date_item;
        public static final int pop_albums;
        public static final int pop_albums_item;
        public static final int pop_select;
        public static final int pop_show_detail_info = 2131493154;
        public static final int simple_fragment_media_selection = 2131493158;
        public static final int simple_photo_date_day_item;
        public static final int simple_photo_date_month_item;
        public static final int thermalp_activity_album;

        static {
            // This block runs on first use of R.layout, and reading any field assigned here triggers
            // it. Reading a literal-initialised field does not.
            activity_album = 2131492910;
            activity_base_preview = 2131492911;
            activity_pdf_preview = 2131492935;
            activity_simple_album = 2131492941;
            activity_ts_palbum = 2131492949;
            base_loading_dialog = 2131492956;
            fragment_media_selection = 2131492992;
            fragment_mobi_preview_item = 2131492993;
            fragment_preview_item = 2131492995;
            layout_delete = 2131493046;
            layout_delete_ts = 2131493047;
            layout_edit_label = 2131493050;
            layout_mobi_delete = 2131493059;
            layout_tc2c_delete = 2131493066;
            list_item_pdf_page = 2131493074;
            media_grid_content = 2131493094;
            media_grid_item = 2131493095;
            mobi_media_grid_item = 2131493096;
            pdf_rendererview = 2131493146;
            photo_date_item = 2131493149;
            pop_albums = 2131493150;
            pop_albums_item = 2131493151;
            pop_select = 2131493153;
            simple_photo_date_day_item = 2131493159;
            simple_photo_date_month_item = 2131493160;
            thermalp_activity_album = 2131493163;
        }

        /**
         * Private; no instances are created.
         */
        private layout() {
        }
    }

    public static final class string {
        public static final int album_name_all;
        public static final int all = 2131820610;
        public static final int all_pdf = 2131820611;
        public static final int all_pic = 2131820612;
        public static final int all_video = 2131820613;
        public static final int button_apply = 2131820670;
        public static final int button_apply_default = 2131820671;
        public static final int button_back = 2131820672;
        /**
         * button_delete and button_delete_default are separate strings, 2131820673 and 2131820675. The
         * _default suffix is part of the name; nothing falls back from one to the other at run time.
         */
        public static final int button_delete;
        public static final int button_delete_all_default = 2131820674;
        public static final int button_delete_default;
        public static final int button_edit_default = 2131820676;
        public static final int button_negative;
        public static final int button_ok;
        public static final int button_original = 2131820681;
        public static final int button_positive = 2131820682;
        public static final int button_preview = 2131820683;
        public static final int button_report = 2131820684;
        public static final int button_share;
        public static final int button_share_default;
        public static final int button_sure = 2131820687;
        public static final int button_sure_default = 2131820688;
        public static final int cancel_select_all;
        public static final int change_filename_success = 2131820707;
        public static final int content_des = 2131820755;
        public static final int debugVersionInfo = 2131820791;
        public static final int delete_tip;
        public static final int deleting;
        public static final int edit_name;
        public static final int empty_text = 2131820823;
        public static final int empty_text_ts = 2131820824;
        public static final int error_file_type = 2131820832;
        public static final int error_no_video_activity = 2131820835;
        /**
         * error_over_count is set in the static block and error_over_count_default at declaration.
         * Only the latter is a compile-time constant.
         */
        public static final int error_over_count;
        public static final int error_over_count_default = 2131820837;
        public static final int error_over_original_count = 2131820838;
        public static final int error_over_original_size = 2131820839;
        public static final int error_over_quality = 2131820840;
        public static final int error_under_quality = 2131820841;
        public static final int file_error;
        public static final int filename_same = 2131820905;
        public static final int finish = 2131820907;
        public static final int generate_report;
        /**
         * has_select_all_num gets its ID in the static block. Any format arguments it needs are set by
         * the resource text, and getString(id, args) must supply them.
         */
        public static final int has_select_all_num;
        public static final int hint;
        public static final int hint_delete;
        public static final int hint_delete_all = 2131821008;
        public static final int hint_file_name = 2131821009;
        public static final int hint_save = 2131821010;
        public static final int image_details = 2131821026;
        public static final int image_info_album = 2131821029;
        public static final int image_rgb_album = 2131821031;
        public static final int media_type_all = 2131821148;
        public static final int mobi_notouch_file_date;
        public static final int mobi_notouch_file_size;
        public static final int open_detail_fail;
        public static final int pdf = 2131821265;
        public static final int pdfView_page_no;
        public static final int photo_album;
        public static final int photo_desc_not_recognize = 2131821277;
        public static final int picture = 2131821288;
        public static final int report_analysis = 2131821346;
        public static final int report_avg = 2131821347;
        public static final int report_body_temperature = 2131821348;
        public static final int report_center = 2131821349;
        public static final int report_circle = 2131821350;
        public static final int report_conclusion = 2131821351;
        public static final int report_contact = 2131821352;
        public static final int report_global_temperature = 2131821354;
        public static final int report_highest = 2131821355;
        public static final int report_img_distance = 2131821356;
        public static final int report_img_emissivity = 2131821357;
        /**
         * report_img_emissivity and report_img_emissivity_space are two distinct resources, 2131821357
         * and 2131821358. Nothing links them at run time.
         */
        public static final int report_img_emissivity_space = 2131821358;
        public static final int report_img_location = 2131821359;
        public static final int report_img_palette = 2131821360;
        public static final int report_img_palette_space = 2131821361;
        public static final int report_img_temp = 2131821362;
        public static final int report_in_progress = 2131821363;
        public static final int report_line = 2131821365;
        public static final int report_lowest = 2131821366;
        public static final int report_max = 2131821367;
        public static final int report_min = 2131821368;
        public static final int report_photo = 2131821370;
        public static final int report_photo_date = 2131821371;
        public static final int report_photographer = 2131821372;
        public static final int report_point = 2131821374;
        public static final int report_rect = 2131821376;
        public static final int report_report_date = 2131821377;
        public static final int report_reporter = 2131821378;
        public static final int report_temp = 2131821379;
        public static final int report_temp_data = 2131821380;
        public static final int select;
        public static final int select_all;
        public static final int select_picture;
        public static final int temp_mode_cannot_edit = 2131821481;
        public static final int type_gif = 2131821509;
        public static final int video = 2131821539;
        public static final int video_info_album;

        static {
            // Runs once at class initialisation. Code that switches on a string ID can use only the
            // literal-initialised fields, not these.
            album_name_all = 2131820608;
            button_delete = 2131820673;
            button_delete_default = 2131820675;
            button_negative = 2131820679;
            button_ok = 2131820680;
            button_share = 2131820685;
            button_share_default = 2131820686;
            cancel_select_all = 2131820706;
            delete_tip = 2131820799;
            deleting = 2131820800;
            edit_name = 2131820819;
            error_over_count = 2131820836;
            file_error = 2131820895;
            generate_report = 2131820959;
            has_select_all_num = 2131820989;
            hint = 2131821006;
            hint_delete = 2131821007;
            mobi_notouch_file_date = 2131821160;
            mobi_notouch_file_size = 2131821161;
            open_detail_fail = 2131821244;
            pdfView_page_no = 2131821266;
            photo_album = 2131821276;
            select = 2131821417;
            select_all = 2131821418;
            select_picture = 2131821419;
            video_info_album = 2131821541;
        }

        /**
         * Private; holder only.
         */
        private string() {
        }
    }

    public static final class style {
        public static final int ActionSheetDialogStyle;
        public static final int CustomRadioBtn = 2131886382;
        public static final int CustomRadioBtnStyle = 2131886383;
        public static final int Popup_Infi = 2131886432;
        public static final int Theme_Infiray;
        public static final int Toolbar_Infi = 2131886863;
        public static final int actionsheetdialoganimation = 2131887243;
        public static final int edit_text_style = 2131887248;
        public static final int et_input_style = 2131887249;
        public static final int focusBgAttr = 2131887250;
        public static final int focusMobiMediaBgAttr = 2131887251;
        public static final int focusPreViewMenuBgAttr = 2131887252;
        public static final int rb_style = 2131887254;
        public static final int style_detail_info = 2131887255;
        public static final int style_file_filter_rb = 2131887256;
        public static final int style_scroll_bar = 2131887257;
        public static final int tv_style = 2131887258;

        static {
            ActionSheetDialogStyle = 2131886080;
            Theme_Infiray = 2131886671;
        }

        /**
         * Private; no instances.
         */
        private style() {
        }
    }

    public static final class styleable {
        /**
         * Indices restart at 0 in each group, so PdfRendererView_Strings indices are valid only with
         * the PdfRendererView_Strings array.
         */
        public static final int PdfRendererView_Strings_error_no_internet_connection = 0;
        public static final int PdfRendererView_Strings_error_pdf_corrupted = 1;
        public static final int PdfRendererView_Strings_file_not_downloaded_yet = 2;
        public static final int PdfRendererView_Strings_file_saved_successfully = 3;
        public static final int PdfRendererView_Strings_file_saved_to_downloads = 4;
        public static final int PdfRendererView_Strings_pdf_viewer_cancel = 5;
        public static final int PdfRendererView_Strings_pdf_viewer_error = 6;
        public static final int PdfRendererView_Strings_pdf_viewer_grant = 7;
        public static final int PdfRendererView_Strings_pdf_viewer_retry = 8;
        public static final int PdfRendererView_Strings_permission_required = 9;
        public static final int PdfRendererView_Strings_permission_required_title = 10;
        public static final int PdfRendererView_pdfView_backgroundColor = 0;
        public static final int PdfRendererView_pdfView_bitmap_cache;
        public static final int PdfRendererView_pdfView_disableScreenshots;
        public static final int PdfRendererView_pdfView_divider;
        public static final int PdfRendererView_pdfView_enableLoadingForPages;
        public static final int PdfRendererView_pdfView_engine;
        public static final int PdfRendererView_pdfView_page_margin;
        public static final int PdfRendererView_pdfView_page_marginBottom;
        public static final int PdfRendererView_pdfView_page_marginLeft;
        public static final int PdfRendererView_pdfView_page_marginRight;
        public static final int PdfRendererView_pdfView_page_marginTop;
        public static final int PdfRendererView_pdfView_page_num;
        public static final int PdfRendererView_pdfView_progressBar = 12;
        public static final int PdfRendererView_pdfView_quality = 13;
        public static final int PdfRendererView_pdfView_showDivider;
        public static final int PdfRendererView_toolbar_pdfView_actionBarTint = 0;
        public static final int PdfRendererView_toolbar_pdfView_backIcon = 1;
        public static final int PdfRendererView_toolbar_pdfView_downloadIcon = 2;
        public static final int PdfRendererView_toolbar_pdfView_downloadIconTint = 3;
        public static final int PdfRendererView_toolbar_pdfView_showToolbar = 4;
        public static final int PdfRendererView_toolbar_pdfView_titleTextStyle = 5;
        public static final int[] PdfRendererView;
        public static final int[] PdfRendererView_Strings;
        public static final int[] PdfRendererView_toolbar;

        static {
            // These indices are set at run time, so unlike 0, 12 and 13 above they cannot be case
            // labels.
            PdfRendererView_pdfView_bitmap_cache = 1;
            PdfRendererView_pdfView_disableScreenshots = 2;
            PdfRendererView_pdfView_divider = 3;
            PdfRendererView_pdfView_enableLoadingForPages = 4;
            PdfRendererView_pdfView_engine = 5;
            PdfRendererView_pdfView_page_margin = 6;
            PdfRendererView_pdfView_page_marginBottom = 7;
            PdfRendererView_pdfView_page_marginLeft = 8;
            PdfRendererView_pdfView_page_marginRight = 9;
            PdfRendererView_pdfView_page_marginTop = 10;
            PdfRendererView_pdfView_page_num = 11;
            PdfRendererView_pdfView_showDivider = 14;
            // Fifteen ascending entries for indices 0 to 14. Inserting an ID mid-array shifts every
            // later index, which then reads the wrong attribute.
            PdfRendererView = new int[]{2130969644, 2130969645, 2130969646, 2130969647, 2130969650, 2130969651, 2130969652,
                    2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660};
            PdfRendererView_Strings = new int[]{2130969135, 2130969136, 2130969171, 2130969172, 2130969173, 2130969663,
                    2130969664, 2130969665, 2130969666, 2130969671, 2130969672};
            // Six entries. Toolbar index 4 maps to 2130969661, which is R.attr.pdfView_showToolbar.
            PdfRendererView_toolbar = new int[]{2130969642, 2130969643, 2130969648, 2130969649, 2130969661, 2130969662};
        }

        private styleable() {
        }
    }
}
