/*
 * Shows a help PDF, a privacy-policy PDF or a user-protocol HTML page, chosen by the showOffPage
 * state; PDFs are rendered from app assets in a PDFView and HTML pages in a WebView in the same
 * layout. getContentView builds the binding that every other method uses. initView configures the
 * WebView, picks the document by state and current language, and sets the header title. onResume
 * replaces the content with showUrlPath in the WebView whenever that path is non-empty, and
 * onDestroy recycles the PDF view and clears the binding.
 */
package com.dalvitro.settingmodule.help;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ForwardItemBinding;
import app.debug.MiscUtils;

import headbar.HeadbarBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.LanguageUtil;
import com.common.rootbaselibrary.global.LanguageSet;
import com.common.rootbaselibrary.global.ShowOffState;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.tencent.mmkv.MMKV;


import feedback.ui.SslErrorWebViewClient;

import views.ViewFinder;

@Route(path = "/setting/ShowOffActivity")
public class ShowOffActivity extends BaseActivity {

    /**
     * Filled from the SHOW_OFF_PAGE extra by the ARouter injector and compared by reference in
     * initView; a null or unhandled state loads nothing and leaves the title empty.
     */
    public ShowOffState showOffPage;
    /**
     * When non-empty, onResume shows this URL in the WebView instead of the asset document.
     */
    public String showUrlPath;
    public boolean isP2Pro;
    public boolean isP2D;


    /**
     * Created in getContentView: primaryView is the PDFView, secondaryView the WebView and header
     * the headbar binding; set to null in onDestroy.
     */
    public ForwardItemBinding binding;

    public ShowOffActivity() {
        MMKV.defaultMMKV();
    }

    /**
     * Shows the PDF view, hides the WebView and loads an asset PDF; with isAbroad true every
     * "pdf/" in the path becomes "pdf/abroad/", so "pdf/private_policy_de.pdf" loads
     * "pdf/abroad/private_policy_de.pdf".
     */
    public final void loadPdf(String url, boolean isAbroad) {
        String assertPdf = url;
        if (isAbroad) {
            assertPdf = url.replace("pdf/", "pdf/abroad/");
        }
        ((PDFView) binding.primaryView).setVisibility(View.VISIBLE);
        ((WebView) binding.secondaryView).setVisibility(View.GONE);
        PDFView pdfView = (PDFView) binding.primaryView;
        // configure and load the pdf file from the assets
        pdfView.fromAsset(assertPdf)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .autoSpacing(false)
                .pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(false)
                .pageSnap(false)
                .pageFling(false)
                .nightMode(false)
                .load();
    }

    @Override
    public final void updateFonts() {

    }

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_showoff, null, false);
        // Each required child is looked up in turn and id always holds the last id tried, so when
        // one is missing the exception names that view's resource.
        int id = com.dalvitro.settingmodule.R.id.pdfView;
        PDFView pdfView = (PDFView) ViewFinder.findChildViewById(view, id);
        if (pdfView != null) {
            id = com.dalvitro.settingmodule.R.id.stHeadbar;
            View headbarView = ViewFinder.findChildViewById(view, id);
            if (headbarView != null) {
                HeadbarBinding headbarBinding = HeadbarBinding.bind(headbarView);
                id = com.dalvitro.settingmodule.R.id.wvCommon;
                WebView webView = (WebView) ViewFinder.findChildViewById(view, id);
                if (webView != null) {
                    // The inflated root must be a ConstraintLayout, otherwise this cast throws
                    // ClassCastException.
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new ForwardItemBinding(root, pdfView, headbarBinding, webView);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

    }

    public final void loadDoc(String url) {
        String assertWebHtml = "file:///android_asset/doc/" + url;
        ((WebView) binding.secondaryView).loadUrl(assertWebHtml);
    }

    @Override
    public final void initView() {
        WebView webView = (WebView) binding.secondaryView;
        WebSettings settings = webView.getSettings();
        webView.setWebViewClient(new SslErrorWebViewClient(this));
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // General file access and file-URL cross access are off, and android_asset URLs such as
        // those built by loadDoc are not affected by the first setting.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        MarqueeTextView marqueeTextView = (MarqueeTextView) ((HeadbarBinding) binding.header).titleView;
        // Stays empty if no branch below matches, including when the extra was absent and
        // showOffPage is null.
        String title = "";
        String currentLanguage = LanguageUtil.getCurrentLanguage();
        LogUtils.d(MiscUtils.join("language is ", currentLanguage));
        // HELP_DOC always loads the same introduction PDF and never uses the abroad folder.
        if (ShowOffState.HELP_DOC == showOffPage) {
            title = getResources().getString(com.gartelor.reslibrary.R.string.help);
            loadPdf("pdf/PSeries_Product_Introduction.pdf", false);
        } else if (ShowOffState.USER_AGREEMENT == showOffPage) {
            title = getResources().getString(com.gartelor.reslibrary.R.string.user_xieyi);
            // isAbroad applies to every language variant below; any language not listed falls back
            // to the English file.
            boolean isAbroad = AppUtil.isAbroad();
            if (LanguageSet.RUSSIA.toString().equals(currentLanguage)) {
                loadPdf("pdf/private_policy_russian.pdf", isAbroad);
            } else if (LanguageSet.ZH.toString().equals(currentLanguage)) {
                //中文
                loadPdf("pdf/private_policy_zh.pdf", isAbroad);
            } else if (LanguageSet.ARABIC.toString().equals(currentLanguage)) {
                loadPdf("pdf/private_policy_arab.pdf", isAbroad);
            } else if (LanguageSet.POLISH.toString().equals(currentLanguage)) {
                loadPdf("pdf/private_policy_pl.pdf", isAbroad);
            } else if (LanguageSet.GERMAN.toString().equals(currentLanguage)) {
                loadPdf("pdf/private_policy_de.pdf", isAbroad);
            } else if (LanguageSet.FRENCH.toString().equals(currentLanguage)) {
                loadPdf("pdf/private_policy_fr.pdf", isAbroad);
            } else if (LanguageSet.KOREAN.toString().equals(currentLanguage)) {
                loadPdf("pdf/private_policy_ko.pdf", isAbroad);
            } else if (LanguageSet.DUTCH.toString().equals(currentLanguage)) {
                loadPdf("pdf/private_policy_nl.pdf", isAbroad);
            } else if (LanguageSet.CZECH.toString().equals(currentLanguage)) {
                loadPdf("pdf/private_policy_cs.pdf", isAbroad);
            } else if (LanguageSet.PORTUGUESE.toString().equals(currentLanguage)) {
                loadPdf("pdf/private_policy_pt.pdf", isAbroad);
            } else if (LanguageSet.JAPANESE.toString().equals(currentLanguage)) {
                loadPdf("pdf/private_policy_ja.pdf", isAbroad);
            } else if (LanguageSet.SPANISH.toString().equals(currentLanguage)) {
                loadPdf("pdf/private_policy_es.pdf", isAbroad);
            } else if (LanguageSet.ITALIAN.toString().equals(currentLanguage)) {
                loadPdf("pdf/private_policy_it.pdf", isAbroad);
            } else if (LanguageSet.ZH_TW.toString().equals(currentLanguage)) {
                loadPdf("pdf/private_policy_zh_tw.pdf", isAbroad);
            } else {
                //英文
                loadPdf("pdf/private_policy_en.pdf", isAbroad);
            }

        } else if (ShowOffState.USER_PROTOCOL == showOffPage) {
            // Google Play builds use the plain HTML files and other builds the _china variants;
            // either way it is Chinese only for ZH and English otherwise.
            boolean googlePlay = BaseApplication.getInstance().isGooglePlay();
            if (googlePlay) {
                if (LanguageSet.ZH.toString().equals(currentLanguage)) {
                    //中文
                    loadDoc("user_policy_zh.html");
                } else {
                    //英文
                    loadDoc("user_policy_en.html");
                }
            } else {
                if (LanguageSet.ZH.toString().equals(currentLanguage)) {
                    //中文
                    loadDoc("user_policy_zh_china.html");
                } else {
                    //英文
                    loadDoc("user_policy_en_china.html");
                }
            }
            title = getResources().getString(com.gartelor.reslibrary.R.string.user_protocol);
        }
        marqueeTextView.setText(title);
        ((LinearLayout) ((HeadbarBinding) binding.header).backLayout).setOnClickListener(view -> finish());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guarded because binding is cleared here; recycle releases the PDF view's rendering
        // resources before the reference is dropped.
        if (binding != null) {
            ((PDFView) binding.primaryView).recycle();
            binding = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the URL reloads each time and replaces whatever initView
        // loaded, with the PDF view hidden first.
        if (!TextUtils.isEmpty(showUrlPath)) {
            ((PDFView) binding.primaryView).setVisibility(View.GONE);
            ((WebView) binding.secondaryView).setVisibility(View.VISIBLE);
            ((WebView) binding.secondaryView).loadUrl(showUrlPath);
        }
    }
}
