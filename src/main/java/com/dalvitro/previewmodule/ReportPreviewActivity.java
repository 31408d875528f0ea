/*
 * Shows a read-only preview of a thermal image report. getContentView inflates the layout and
 * builds the binding that initData and initView both depend on, so it has to run before them.
 * initData loads the picture and wires the PDF and back buttons. initView parses the image file's
 * metadata and pushes its emissivity, distance, unit, gain and correction data into the shared
 * TempSettingManager singleton. It then turns the file's measurements into condition items and
 * per-type result sections for two adapters, and fills the text views from the injected
 * analysisStatus. When analysisStatus is null, no file is read and both lists stay empty.
 */
package com.dalvitro.previewmodule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ResultData;
import app.data.TextEntry;
import app.debug.MiscUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.BaseTempUtil;
import com.common.baselibrary.util.GlideUtils;
import com.common.baselibrary.util.MyIJpegUtils;
import com.common.rootbaselibrary.global.TempUnit;
import com.common.rootbaselibrary.global.ViewSource;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.gartelor.iruvc.ircmd.IRCMDType;
import com.gartelor.iruvc.ircmd.IRUtils;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.dalvitro.previewmodule.base.TempSettingManager;
import com.dalvitro.previewmodule.mode.AnalysisStatus;
import com.tencent.mmkv.MMKV;

import adapter.TempDataAdapter;
import headbar.HeadbarBinding;
import databinding.ReportPreviewBinding;
import views.ViewFinder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/usbir/ReportPreviewActivity")
public class ReportPreviewActivity extends BaseActivity {
    /**
     * Set by the router injector from the IJPEG_PATH extra. It is used both as the image source
     * for Glide and as the file that initView parses.
     */
    public String ijpegPath;

    public ReportPreviewBinding binding;

    /**
     * Null when the intent carries no analysis_bean extra. In that case initView skips both the
     * file parsing and the text filling.
     */
    public AnalysisStatus analysisStatus;

    /**
     * Backs rv_content, with one row per ResultData section, in the order point, line, rectangle,
     * circle.
     */
    public TempDataAdapter tempAdapter;

    /**
     * Backs rv_conditions, holding the shooting-condition items that initView adds.
     */
    public TempDataAdapter infoAdapter;

    /**
     * Filled only by initView, which appends at most one entry per measurement type and never
     * clears it.
     */
    public final ArrayList<ResultData> sections = new ArrayList<>();

    public final ArrayList<TextEntry> infoItems = new ArrayList<>();

    public ReportPreviewActivity() {
        ViewSource source = ViewSource.SENSOR;
        new HashMap<>();
    }

    /**
     * Binds views by hand. Each required child is looked up in turn, and the ID being checked is
     * kept in id so the failure message can name it. llAnalysis, llConditions and llResult must
     * exist but are not kept in the binding.
     */
    @Override
    public View getContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_report_preview, null, false);
        // Every child view is required; the first missing one ends in the exception below
        int id;
        // Any break leaves this block and skips the return, landing on the throw. id then still
        // holds the ID of the view that was not found.
        missingId:
        {
            id = R.id.iv_image;
            ImageView ivImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivImage == null) break missingId;
            id = R.id.iv_logo;
            ImageView ivLogo = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivLogo == null) break missingId;
            id = R.id.llAnalysis;
            if ((LinearLayout) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.ll_bottom;
            LinearLayout llBottom = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llBottom == null) break missingId;
            id = R.id.llConditions;
            if ((LinearLayout) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.llResult;
            if ((LinearLayout) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.rv_conditions;
            RecyclerView rvConditions = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (rvConditions == null) break missingId;
            id = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (rvContent == null) break missingId;
            id = R.id.scroll;
            NestedScrollView scroll = (NestedScrollView) ViewFinder.findChildViewById(rootView, id);
            if (scroll == null) break missingId;
            id = R.id.stHeadbar;
            View stHeadbar = ViewFinder.findChildViewById(rootView, id);
            if (stHeadbar == null) break missingId;
            // The head bar is an included layout with its own binding; initView later uses its
            // titleView and backLayout.
            HeadbarBinding headbarBinding = HeadbarBinding.bind(stHeadbar);
            id = R.id.tv_analysis;
            TextView tvAnalysis = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAnalysis == null) break missingId;
            id = R.id.tvAnalysisAndConclusion;
            TextView tvAnalysisAndConclusion = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAnalysisAndConclusion == null) break missingId;
            id = R.id.tv_author;
            TextView tvAuthor = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAuthor == null) break missingId;
            id = R.id.tv_author_title;
            TextView tvAuthorTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAuthorTitle == null) break missingId;
            id = R.id.tvConditions;
            TextView tvConditions = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvConditions == null) break missingId;
            id = R.id.tv_name;
            TextView tvName = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tv_pdf;
            TextView tvPdf = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvPdf == null) break missingId;
            id = R.id.tvResult;
            TextView tvResult = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvResult == null) break missingId;
            id = R.id.tv_time_title;
            TextView tvTimeTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvTimeTitle == null) break missingId;

            // Arguments are positional and must follow the order of the binding's constructor
            // parameters.
            binding = new ReportPreviewBinding((ConstraintLayout) rootView, ivImage, ivLogo, llBottom,
                    rvConditions, rvContent, scroll, headbarBinding, tvAnalysis, tvAnalysisAndConclusion,
                    tvAuthor, tvAuthorTitle, tvConditions, tvName, tvPdf,
                    tvResult, tvTimeTitle);
            return rootView;
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The picture is loaded whether or not analysisStatus is present; only the report details
        // depend on it.
        GlideUtils.loadImage(this, ijpegPath, binding.ivImage);
        // Both listeners receive the activity so they can act on it.
        binding.tvPdf.setOnClickListener(new ReportPdfExportListener(this));
    }

    @Override
    public void initView() {
        ((MarqueeTextView) binding.stHeadbar.titleView).setText(com.gartelor.reslibrary.R.string.report_preview);
        ((LinearLayout) binding.stHeadbar.backLayout).setOnClickListener(new ReportFinishClickListener(this));

        // Result sections stack vertically, one per row.
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        tempAdapter = new TempDataAdapter(R.layout.item_temp_data, 0);
        binding.rvContent.setAdapter(tempAdapter);

        // Condition items sit three per row, so the up to three items added below fit on a single
        // row.
        binding.rvConditions.setLayoutManager(new GridLayoutManager(this, 3));
        infoAdapter = new TempDataAdapter();
        binding.rvConditions.setAdapter(infoAdapter);

        if (analysisStatus != null) {
            MMKV mmkv = MMKV.defaultMMKV();
            // Preconditions: a context, a non-empty path and an existing file. Any failure throws
            // and ends initView before any list or text is filled.
            if (mContext == null) throw new RuntimeException("Param mContext cannot be null or empty.");
            if (ijpegPath == null || TextUtils.isEmpty(ijpegPath)) throw new RuntimeException("Param inPath cannot be null or empty.");
            File ijpegFile = new File(ijpegPath);
            if (!ijpegFile.exists()) throw new RuntimeException("File does not exist.");

            IJpegBean0210 iJpegBean;
            // The first unpack call is used here only to fill this five-byte header buffer. The
            // file is unpacked again below once the header shows which bean type the result is.
            byte[] iJpegHeader = new byte[5];
            IJpegUtils.unPackIJpegWithoutImg(ijpegPath, iJpegHeader);
            String headerStr = new String(iJpegHeader);
            // Files in the newer format already yield an IJpegBean0210. Older beans are converted
            // by rebuildIjpegBean, so the rest of the method only handles one type.
            if (MyIJpegUtils.getInstance().isNewIjpeg(headerStr)) {
                iJpegBean = (IJpegBean0210) IJpegUtils.unPackIJpegWithoutImg(ijpegPath, iJpegHeader);
            } else {
                IJpegBean iJpegBean0 = (IJpegBean) IJpegUtils.unPackIJpegWithoutImg(ijpegPath, iJpegHeader);
                iJpegBean = MyIJpegUtils.getInstance().rebuildIjpegBean(iJpegBean0);
            }
            LogUtils.d("generateWordByIJPEGPath iJpegBean =  " + iJpegBean.toString());

            // Stores the P2 flag on the shared singleton for whatever code reads
            // TempSettingManager next.
            boolean isP2Image = MyIJpegUtils.isP2Image(iJpegBean);
            if (isP2Image) {
                TempSettingManager.getInstance().setImageFromP2(true);
            } else {
                TempSettingManager.getInstance().setImageFromP2(false);
            }


            // Each int is narrowed by a cast that keeps only its low 8 bits. For example, 300
            // becomes 44 and 255 becomes -1.
            int[] distTable = iJpegBean.getDist_table();
            byte[] distBytes = new byte[distTable.length];
            for (int i = 0; i< distTable.length;i++) {
                int distByte = distTable[i];
                distBytes[i] = (byte)distByte;
            }
            // The short cast keeps the low 16 bits. For example, 70000 becomes 4464, and values up
            // to 32767 pass through unchanged.
            int[] nucTable = iJpegBean.getNuc_t_table();
            short[] nucBytes = new short[nucTable.length];
            for (int i = 0; i< nucTable.length;i++) {
                int nucData = nucTable[i];
                nucBytes[i] = (short)nucData;
            }
            float ijpegFloatEms = iJpegBean.getEms();
            float ijpegFloatEnvTemp = iJpegBean.getEnv_temp();
            float ijpegFloatDist = iJpegBean.getDist();
            float ijpegFloatHum = iJpegBean.getHum();

            // The singleton now describes this file. Every getTempText call further down runs
            // after these settings are in place.
            TempSettingManager.getInstance().viewSource = ViewSource.IJPEG;
            TempSettingManager.getInstance().setTauData(distBytes, distBytes, 0L);
            TempSettingManager.getInstance().setEnvParams(ijpegFloatEms, ijpegFloatEnvTemp, ijpegFloatEnvTemp,ijpegFloatDist, ijpegFloatHum);
            TempSettingManager.getInstance().setGainStatus(iJpegBean.getGain_state());

            // The file's unit code maps to C, F, or anything else to K. The UNITC start value is
            // overwritten in every branch.
            short ijpegTempUnit = iJpegBean.getTemp_unit();
            String ijpegTempUnit2 = TempUnit.UNITC.toString();
            if (ijpegTempUnit == CommonParams.TempUnit.UNIT_C.getValue()) {
                ijpegTempUnit2 = TempUnit.UNITC.toString();
            } else if (ijpegTempUnit == CommonParams.TempUnit.UNIT_F.getValue()) {
                ijpegTempUnit2 = TempUnit.UNITF.toString();
            } else {
                ijpegTempUnit2 = TempUnit.UNITK.toString();
            }
            TempSettingManager.getInstance().tempUnit = ijpegTempUnit2;
            TempSettingManager.getInstance().ijpegBean = iJpegBean;

            // The file's environment temperature is taken as Celsius and converted to the file's
            // unit; the unit's display string is fetched separately.
            String correctTemperatureValue = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(iJpegBean.getEnv_temp()), ijpegTempUnit2);
            String correctTemperatureUnit = BaseTempUtil.getTempUnitString(ijpegTempUnit2);
            // A correction handle is made only for P2 images. For any other image, ijpegHandle
            // keeps whatever it held before. As in the edit screen, fact_status_gain 1 is high gain
            // and the factory tau and ta are passed.
            if (MyIJpegUtils.isP2Image(iJpegBean)) {
                long ijpegHandle = IRUtils.getTemperatureCorrectionTempCalInfo(IRCMDType.USB_IR_256_384,
                        com.gartelor.iruvc.utils.CommonParams.GainMode.GAIN_MODE_HIGH_LOW,
                        (iJpegBean.getFact_status_gain() == 1? com.gartelor.iruvc.utils.CommonParams.GainStatus.HIGH_GAIN:com.gartelor.iruvc.utils.CommonParams.GainStatus.LOW_GAIN),
                        nucBytes,
                        nucBytes,
                        iJpegBean.getFact_def_ems(),
                        iJpegBean.getFact_def_tau(),
                        iJpegBean.getFact_def_ta(),
                        iJpegBean.getFact_def_tu());
                TempSettingManager.getInstance().ijpegHandle = ijpegHandle;
            }

            // Each condition item is added only when its flag is set, in the order correction
            // temperature, distance, emissivity. All three set gives exactly one grid row.
            if (analysisStatus.isShowTemp) {
                infoItems.add(newReportItem(correctTemperatureValue + correctTemperatureUnit,
                        getString(com.gartelor.reslibrary.R.string.correction_temperature)));
            }
            if (analysisStatus.isShowDis) {
                // Float concatenation gives Java's float text, for example 1.5f becomes "1.5" and
                // 2f becomes "2.0".
                infoItems.add(newReportItem(iJpegBean.getDist()+"",
                        getString(com.gartelor.reslibrary.R.string.distance)));
            }
            if (analysisStatus.isShowEms) {
                infoItems.add(newReportItem(iJpegBean.getEms()+"",
                        getString(com.gartelor.reslibrary.R.string.Emissivity)));
            }

            infoAdapter.setList(infoItems);


            // Types 1 to 4 are sorted into point, line, rectangle and circle lists. A measurement
            // with any other type appears in no section.
            ArrayList<TempMeasure0210> temp_measure_list = iJpegBean.getTemp_measure_list();

            ArrayList<TempMeasure0210> measureListP = new ArrayList<>();
            ArrayList<TempMeasure0210> measureListL = new ArrayList<>();
            ArrayList<TempMeasure0210> measureListR = new ArrayList<>();
            ArrayList<TempMeasure0210> measureListC = new ArrayList<>();


            for (TempMeasure0210 measure : temp_measure_list) {
                short type = measure.getType();
                if (type == 1) {
                    measureListP.add(measure);
                } else if(type == 2) {
                    measureListL.add(measure);
                } else if(type == 3) {
                    measureListR.add(measure);
                } else if(type == 4) {
                    measureListC.add(measure);
                }
            }

            // Three placeholders whose positions are fixed by label: P1 goes to 0, P2 to 1 and P3
            // to 2. An untouched placeholder keeps an empty title.
            ArrayList<TextEntry> firstAnalyzeItems = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                firstAnalyzeItems.add(new TextEntry());
            }

            ResultData resultData1 = new ResultData();
            resultData1.value = 0;

            // Labels are matched by prefix, so a label like "P10" also lands in slot 0. A later
            // measurement with the same prefix overwrites an earlier one.
            for (TempMeasure0210 measure : measureListP) {
                String name = measure.getLabel();
                float max_temp = measure.getMax_temp();
                // The text comes from TempSettingManager using the unit and settings stored above.
                String mAx_temp = TempSettingManager.getInstance().getTempText(max_temp);
                if (name.startsWith("P1")) {
                    firstAnalyzeItems.set(0, newReportItem(mAx_temp, "P1"));
                } else if (name.startsWith("P2")) {
                    firstAnalyzeItems.set(1, newReportItem(mAx_temp, "P2"));
                } else if (name.startsWith("P3")) {
                    firstAnalyzeItems.set(2, newReportItem(mAx_temp, "P3"));
                }
            }

            LogUtils.d("当前数据是==========0：："+firstAnalyzeItems.size());

            // The point section is kept only if slot 0 was filled. For example, if only P2 exists
            // the whole section is skipped. If P1 exists, unfilled slots 1 and 2 stay in the list
            // as empty entries.
            if (!TextUtils.isEmpty(firstAnalyzeItems.get(0).title)) {
                resultData1.firstList = firstAnalyzeItems;
                sections.add(resultData1);
            }

            // Nine slots, three per line. Line n fills average, maximum and minimum at indexes
            // 3(n-1) to 3(n-1)+2, so L2 fills 3, 4 and 5.
            ArrayList<TextEntry> secondAnalyzeItems = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                secondAnalyzeItems.add(new TextEntry());
            }
            ResultData resultData2 = new ResultData();
            resultData2.value = 1;

            for (TempMeasure0210 measure : measureListL) {
                String name = measure.getLabel();
                float max_temp = measure.getMax_temp();
                String mAx_temp = TempSettingManager.getInstance().getTempText(max_temp);
                float min_temp = measure.getMin_temp();
                String mIn_temp = TempSettingManager.getInstance().getTempText(min_temp);
                float avg_temp = measure.getAvg_temp();
                String aVg_temp = TempSettingManager.getInstance().getTempText(avg_temp);
                if (name.startsWith("L1")) {
                    // The formatted resource string gets the label as its argument, giving a title
                    // per line and statistic.
                    secondAnalyzeItems.set(0, newReportItem(aVg_temp, getString(com.gartelor.reslibrary.R.string.avg_temp,"L1")));
                    secondAnalyzeItems.set(1, newReportItem(mAx_temp, getString(com.gartelor.reslibrary.R.string.max_temp,"L1")));
                    secondAnalyzeItems.set(2, newReportItem(mIn_temp, getString(com.gartelor.reslibrary.R.string.min_temp,"L1")));
                } else if (name.startsWith("L2")) {
                    secondAnalyzeItems.set(3, newReportItem(aVg_temp, getString(com.gartelor.reslibrary.R.string.avg_temp,"L2")));
                    secondAnalyzeItems.set(4, newReportItem(mAx_temp, getString(com.gartelor.reslibrary.R.string.max_temp,"L2")));
                    secondAnalyzeItems.set(5, newReportItem(mIn_temp, getString(com.gartelor.reslibrary.R.string.min_temp,"L2")));
                } else if (name.startsWith("L3")) {
                    secondAnalyzeItems.set(6, newReportItem(aVg_temp, getString(com.gartelor.reslibrary.R.string.avg_temp,"L3")));
                    secondAnalyzeItems.set(7, newReportItem(mAx_temp, getString(com.gartelor.reslibrary.R.string.max_temp,"L3")));
                    secondAnalyzeItems.set(8, newReportItem(mIn_temp, getString(com.gartelor.reslibrary.R.string.min_temp,"L3")));
                }
            }

            // Only filled slots remain. For example, with just L3 present the result holds its
            // three items, in slot order.
            ArrayList<TextEntry> result2 = removeEmptyItems(secondAnalyzeItems);

            LogUtils.d("当前数据是==========1：："+result2.size());
            if (!result2.isEmpty()) {
                resultData2.secondList = result2;
                sections.add(resultData2);
            }

            // Same nine-slot layout as the lines, for rectangles R1 to R3, stored in thirdList
            // under value 2.
            ArrayList<TextEntry> threeAnalyzeItems = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                threeAnalyzeItems.add(new TextEntry());
            }
            ResultData resultData3 = new ResultData();
            resultData3.value = 2;

            for (TempMeasure0210 measure : measureListR) {
                String name = measure.getLabel();
                float max_temp = measure.getMax_temp();
                String mAx_temp = TempSettingManager.getInstance().getTempText(max_temp);
                float min_temp = measure.getMin_temp();
                String mIn_temp = TempSettingManager.getInstance().getTempText(min_temp);
                float avg_temp = measure.getAvg_temp();
                String aVg_temp = TempSettingManager.getInstance().getTempText(avg_temp);
                if (name.startsWith("R1")) {
                    threeAnalyzeItems.set(0, newReportItem(aVg_temp, getString(com.gartelor.reslibrary.R.string.avg_temp,"R1")));
                    threeAnalyzeItems.set(1, newReportItem(mAx_temp, getString(com.gartelor.reslibrary.R.string.max_temp,"R1")));
                    threeAnalyzeItems.set(2, newReportItem(mIn_temp, getString(com.gartelor.reslibrary.R.string.min_temp,"R1")));
                } else if (name.startsWith("R2")) {
                    threeAnalyzeItems.set(3, newReportItem(aVg_temp, getString(com.gartelor.reslibrary.R.string.avg_temp,"R2")));
                    threeAnalyzeItems.set(4, newReportItem(mAx_temp, getString(com.gartelor.reslibrary.R.string.max_temp,"R2")));
                    threeAnalyzeItems.set(5, newReportItem(mIn_temp, getString(com.gartelor.reslibrary.R.string.min_temp,"R2")));
                } else if (name.startsWith("R3")) {
                    threeAnalyzeItems.set(6, newReportItem(aVg_temp, getString(com.gartelor.reslibrary.R.string.avg_temp,"R3")));
                    threeAnalyzeItems.set(7, newReportItem(mAx_temp, getString(com.gartelor.reslibrary.R.string.max_temp,"R3")));
                    threeAnalyzeItems.set(8, newReportItem(mIn_temp, getString(com.gartelor.reslibrary.R.string.min_temp,"R3")));
                }
            }

            ArrayList<TextEntry> result3 = removeEmptyItems(threeAnalyzeItems);

            LogUtils.d("当前数据是==========2：："+result3.size());
            if (!result3.isEmpty()) {
                resultData3.thirdList = result3;
                sections.add(resultData3);
            }

            // Same nine-slot layout for circles C1 to C3, stored in fourthList under value 3.
            ArrayList<TextEntry> fourAnalyzeItems = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                fourAnalyzeItems.add(new TextEntry());
            }
            ResultData resultData4 = new ResultData();
            resultData4.value = 3;

            for (TempMeasure0210 measure : measureListC) {
                String name = measure.getLabel();
                float max_temp = measure.getMax_temp();
                String mAx_temp = TempSettingManager.getInstance().getTempText(max_temp);
                float min_temp = measure.getMin_temp();
                String mIn_temp = TempSettingManager.getInstance().getTempText(min_temp);
                float avg_temp = measure.getAvg_temp();
                String aVg_temp = TempSettingManager.getInstance().getTempText(avg_temp);
                if (name.startsWith("C1")) {
                    fourAnalyzeItems.set(0, newReportItem(aVg_temp, getString(com.gartelor.reslibrary.R.string.avg_temp,"C1")));
                    fourAnalyzeItems.set(1, newReportItem(mAx_temp, getString(com.gartelor.reslibrary.R.string.max_temp,"C1")));
                    fourAnalyzeItems.set(2, newReportItem(mIn_temp, getString(com.gartelor.reslibrary.R.string.min_temp,"C1")));
                } else if (name.startsWith("C2")) {
                    fourAnalyzeItems.set(3, newReportItem(aVg_temp, getString(com.gartelor.reslibrary.R.string.avg_temp,"C2")));
                    fourAnalyzeItems.set(4, newReportItem(mAx_temp, getString(com.gartelor.reslibrary.R.string.max_temp,"C2")));
                    fourAnalyzeItems.set(5, newReportItem(mIn_temp, getString(com.gartelor.reslibrary.R.string.min_temp,"C2")));
                } else if (name.startsWith("C3")) {
                    fourAnalyzeItems.set(6, newReportItem(aVg_temp, getString(com.gartelor.reslibrary.R.string.avg_temp,"C3")));
                    fourAnalyzeItems.set(7, newReportItem(mAx_temp, getString(com.gartelor.reslibrary.R.string.max_temp,"C3")));
                    fourAnalyzeItems.set(8, newReportItem(mIn_temp, getString(com.gartelor.reslibrary.R.string.min_temp,"C3")));
                }
            }

            ArrayList<TextEntry> result4 = removeEmptyItems(fourAnalyzeItems);
            if (!result4.isEmpty()) {
                resultData4.fourthList = result4;
                sections.add(resultData4);
            }
            // Each section's value, 0 to 3, matches the list field it fills: firstList,
            // secondList, thirdList or fourthList. A type with no matching measurement adds no
            // section.
            tempAdapter.setList(sections);

        }

        // Report text fields are filled after the lists, again only when analysisStatus exists.
        if (analysisStatus != null) {
            //名字
            binding.tvName.setText(analysisStatus.name);
            // The author row shows only when its flag is set and a name is present. For example, a
            // flag that is on with an empty name still hides both views.
            if (analysisStatus.isShowAuthor) {
                binding.tvAuthor.setVisibility(TextUtils.isEmpty(analysisStatus.authorName) ? View.GONE : View.VISIBLE);
                binding.tvAuthorTitle.setVisibility(TextUtils.isEmpty(analysisStatus.authorName) ? View.GONE : View.VISIBLE);
            } else {
                binding.tvAuthor.setVisibility(View.GONE);
                binding.tvAuthorTitle.setVisibility(View.GONE);
            }
            // Text is set even when the views are hidden, so toggling visibility alone would show
            // current data.
            binding.tvAuthor.setText(analysisStatus.authorName);

            // Time visibility depends only on the flag, not on whether a time string is present.
            if (analysisStatus.isShowTime) {
                binding.tvTimeTitle.setVisibility(View.VISIBLE);
            } else {
                binding.tvTimeTitle.setVisibility(View.GONE);
            }
            binding.tvTimeTitle.setText(analysisStatus.time);
            binding.tvAnalysis.setText(analysisStatus.content);
            // The logo shows exactly when isShowWark is true.
            binding.ivLogo.setVisibility(!analysisStatus.isShowWark ?
                    View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void updateFonts() {
        // Applies the app typeface to the head bar title and to every text view held in the
        // binding; adapter rows are not covered here.
        MiscUtils.applyAppTypeface((MarqueeTextView) binding.stHeadbar.titleView);
        MiscUtils.applyAppTypeface(binding.tvName);
        MiscUtils.applyAppTypeface(binding.tvAuthorTitle);
        MiscUtils.applyAppTypeface(binding.tvAuthor);
        MiscUtils.applyAppTypeface(binding.tvTimeTitle);
        MiscUtils.applyAppTypeface(binding.tvConditions);
        MiscUtils.applyAppTypeface(binding.tvResult);
        MiscUtils.applyAppTypeface(binding.tvAnalysisAndConclusion);
        MiscUtils.applyAppTypeface(binding.tvAnalysis);
        MiscUtils.applyAppTypeface(binding.tvPdf);
    }

    /**
     * Builds one row entry with the value text as content and the label as title. The title is
     * what the P1 check and removeEmptyItems test.
     */
    public static TextEntry newReportItem(String content, String header) {
        TextEntry item = new TextEntry();
        item.content =content;
        item.title = header;
        return item;
    }

    /**
     * Returns a new list with the entries whose title is non-empty, in their original order; the
     * input list is left as it was. For example, a title of null or "" is dropped, and an empty
     * input gives an empty result.
     */
    public static ArrayList<TextEntry> removeEmptyItems(ArrayList<TextEntry> list) {
        ArrayList<TextEntry> filteredList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).title)) {
                filteredList.add(list.get(i));
            }
        }
        return filteredList;
    }


}
