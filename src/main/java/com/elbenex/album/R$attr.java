package com.elbenex.album;

/**
 * Resource IDs for theme and view attributes, one int per attribute name. Each value has to match
 * the compiled resource table. A value edited here by hand makes lookups resolve a different
 * attribute, or none.
 */
public final class R$attr {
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
     * The pdfView_* IDs are the same ints listed in the PdfRendererView arrays in R$styleable.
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
    private R$attr() {
    }
}
