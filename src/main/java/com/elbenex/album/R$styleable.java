package com.elbenex.album;

/**
 * Attribute indices and ID arrays for PdfRendererView. Each index is a position in its own array,
 * and in the TypedArray obtained with that array. For example, index 12 reads PdfRendererView[12],
 * 2130969658, which is R$attr.pdfView_progressBar.
 */
public final class R$styleable {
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
        // Six entries. Toolbar index 4 maps to 2130969661, which is R$attr.pdfView_showToolbar.
        PdfRendererView_toolbar = new int[]{2130969642, 2130969643, 2130969648, 2130969649, 2130969661, 2130969662};
    }

    private R$styleable() {
    }
}
