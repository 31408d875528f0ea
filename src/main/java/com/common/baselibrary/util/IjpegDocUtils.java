/*
 * Builds a Word inspection report from an IJPEG thermal image, and can open a document in the
 * system viewer. generateWordByIJPEGPath unpacks the image's measurement data and reads the
 * capture date and time from EXIF. It converts temperatures into the unit stored under TEMP_UNIT
 * in MMKV and fills a map of placeholder keys such as DATE, TEM, P0T, L0A and R2L. It then picks a
 * .docx template from the app assets by language and unit. The template stream, image path, output
 * path, map and a rotated image size go to ReportDocWriter.writeDoc. openWordBySystem is
 * independent and can be called on the written file afterwards.
 */
package com.common.baselibrary.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.rootbaselibrary.bean.CameraPreviewSizeBean;
import com.common.rootbaselibrary.global.LanguageSet;
import com.common.rootbaselibrary.global.TempUnit;
import com.google.common.util.concurrent.ReportDocWriter;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static methods and no fields; each call fetches MMKV.defaultMMKV() itself, so MMKV
 * must be initialised before these methods run.
 */
public class IjpegDocUtils {


    /**
     * @param dirPath 需要创建的路径名。
     * @return true则存在或创建成功，false则不存在且创建失败。
     */
    private static boolean createOrExistsDir(String dirPath){
        // Returns true when anything already exists at dirPath, even a plain file. mkdir creates
        // only the last path segment, so the result is false when the parent of dirPath is also
        // missing.
        File file = new File(dirPath);
        // 不存在时返回是否创建成功，已存在（无论是目录还是文件）则返回true
        if (!file.exists() && !file.isDirectory()) {
            return file.mkdir();
        }
        return true;
    }

    /**
     * Picks the template by the app context's language, not by any intentLanguage argument:
     * Chinese when AppUtil.isCurrentLanguageZh accepts it, English for every other language.
     * Within each language, UNITK and UNITF get their own variants, while Celsius and any other
     * unit string keep the plain template. For example, language "zh" with UNITF gives the Chinese
     * F template.
     */
    private static String dealLanguageAuto(String currentTempUnit){
        String systemLanguage = LanguageUtils.getAppContextLanguage().getLanguage();
        LogUtils.i("dealLanguageAuto systemLanguage =" + systemLanguage);
        String modelFileName;


        if (AppUtil.isCurrentLanguageZh(systemLanguage)) {//中文
            modelFileName = "检测报告模板-中文.docx";
            if (currentTempUnit.equals(TempUnit.UNITC.toString())) {
                modelFileName = "检测报告模板-中文.docx";
            } else if (currentTempUnit.equals(TempUnit.UNITK.toString())) {
                modelFileName = "检测报告模板K-中文.docx";
            } else if (currentTempUnit.equals(TempUnit.UNITF.toString())) {
                modelFileName = "检测报告模板F-中文.docx";
            }
        } else {//其他语言都用英文
            modelFileName = "检测报告模板-英语.docx";
            if (currentTempUnit.equals(TempUnit.UNITC.toString())) {
                modelFileName = "检测报告模板-英语.docx";
            } else if (currentTempUnit.equals(TempUnit.UNITK.toString())) {
                modelFileName = "检测报告模板K-英语.docx";
            } else if (currentTempUnit.equals(TempUnit.UNITF.toString())) {
                modelFileName = "检测报告模板F-英语.docx";
            }
        }
        return modelFileName;
    }

    /*
     *@param inPath ijpeg路径
     *@param outPathDir 生成保存的doc文件路径 (the .docx file to write; its folder is created if missing)
     * */
    public static boolean generateWordByIJPEGPath(Context mContext, String inPath, String outPathDir,String intentLanguage) {
        MMKV mmkv;
        mmkv = MMKV.defaultMMKV();
        // Argument checks throw RuntimeException rather than returning false, so a false result
        // always means a failure after validation: folder creation, EXIF reading or template
        // writing.
        if (mContext == null) {
            throw new RuntimeException("Param mContext cannot be null or empty.");
        }
        if (inPath == null || TextUtils.isEmpty(inPath)) {
            throw new RuntimeException("Param inPath cannot be null or empty.");
        }
        //判断图片是否存在
        File file = new File(inPath);
        if (!file.exists()) {
            throw new RuntimeException("File does not exist.");
        }

        if (outPathDir == null || TextUtils.isEmpty(outPathDir)) {
            throw new RuntimeException("Param outPathDir cannot be null or empty.");
        }
        //判断文件夹是否存在
        boolean isCreateSuccess = createOrExistsDir(new File(outPathDir).getParent());
        // outPathDir names the .docx file itself, so its parent folder is what must exist; if that
        // folder cannot be made nothing is unpacked or written.
        if (!isCreateSuccess) {
            return false;
        }
        // The first unpack fills the five-byte buffer with the format version, and the bean it
        // returns is discarded. The file is unpacked again once the version shows which bean class
        // to cast to. Older beans are converted by rebuildIjpegBean, so the rest of the method
        // handles only IJpegBean0210.
        byte[] data = new byte[5];
        IJpegUtils.unPackIJpegWithoutImg(inPath, data);
        String version = new String(data);
        IJpegBean0210 iJpegBean;
        if (MyIJpegUtils.getInstance().isNewIjpeg(version)) {
            iJpegBean = (IJpegBean0210) IJpegUtils.unPackIJpegWithoutImg(inPath, data);
        } else {
            IJpegBean iJpegBean1 = (IJpegBean) IJpegUtils.unPackIJpegWithoutImg(inPath, data);
            iJpegBean = MyIJpegUtils.getInstance().rebuildIjpegBean(iJpegBean1);
        }

        LogUtils.d("generateWordByIJPEGPath iJpegBean =  " + iJpegBean.toString());


        // Both values stay "unknown" when the image has no EXIF DateTime or the value has no space
        // between its date and time parts. An IOException while reading EXIF returns false before
        // any template work starts.
        String infoDate = "unknown";
        String infoTime = "unknown";
        try {
            ExifInterface exif = new ExifInterface(inPath);
            String dateTimeString = exif.getAttribute(ExifInterface.TAG_DATETIME);
            if (dateTimeString != null) {
                String[] dateTimeParts = dateTimeString.split(" ");
                if (dateTimeParts.length > 1) {
                    infoDate = dateTimeParts[0]; // Date part
                    infoTime = dateTimeParts[1]; // Time part
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // The unit code stored in the file maps to UNITC or UNITF; any other code is treated as
        // Kelvin.
        short temp_unit = iJpegBean.getTemp_unit();
        TempUnit currentTempUnit = TempUnit.UNITC;
        String currentTempUnitStr = currentTempUnit.toString();
        if (temp_unit == CommonParams.TempUnit.UNIT_C.getValue()) {
            currentTempUnitStr = TempUnit.UNITC.toString();
        } else if (temp_unit == CommonParams.TempUnit.UNIT_F.getValue()) {
            currentTempUnitStr = TempUnit.UNITF.toString();
        } else {
            currentTempUnitStr = TempUnit.UNITK.toString();
        }

        // 用户设置的温度单位
        String settingTempUnitStr = mmkv.decodeString("TEMP_UNIT", currentTempUnit.toString());
        // settingTempUnitStr is the user's choice stored under TEMP_UNIT, defaulting to Celsius,
        // and it drives both conversion and template choice below. The ambient temperature is
        // converted from Celsius only when that setting is not Celsius.
        String currentTemStr;
        if (!TextUtils.equals(settingTempUnitStr, TempUnit.UNITC.toString())) {
            LogUtils.d("当前温度是转换========" + iJpegBean.getEnv_temp()+ "unit" + currentTempUnitStr);
            currentTemStr = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(iJpegBean.getEnv_temp()), settingTempUnitStr);
        } else {
            currentTemStr = String.valueOf(iJpegBean.getEnv_temp());
        }

        // Keys here must match the placeholders in the chosen template, and every value is a
        // ready-to-print string. EMS and DIS are copied from the bean as stored, HM gets a percent
        // sign, and TEM takes its unit suffix from BaseTempUtil.getCurrentTempUnitStr().
        HashMap<String, String> params = new HashMap<>();
        params.put("DATE", infoDate);
        params.put("TIME", infoTime);
        params.put("EMS", "" + iJpegBean.getEms());
        params.put("DIS", "" + iJpegBean.getDist());
        params.put("TEM", currentTemStr + BaseTempUtil.getCurrentTempUnitStr());
        params.put("HM", iJpegBean.getHum() + "%");

        // 用户设置的单位不是摄氏度时，测温结果按设置的单位转换
        if (!TextUtils.equals(settingTempUnitStr, TempUnit.UNITC.toString())) {
            currentTempUnitStr = settingTempUnitStr;
        }

        // Measurements are sorted by type code: 1 point, 2 line, 3 area. Any other code is dropped
        // from the report.
        ArrayList<TempMeasure0210> temp_measure_list = iJpegBean.getTemp_measure_list();
        ArrayList<TempMeasure0210> pointList = new ArrayList<>();
        ArrayList<TempMeasure0210> lineList = new ArrayList<>();
        ArrayList<TempMeasure0210> areaList = new ArrayList<>();
        //分类收集：1点，2线，3区域
        for (TempMeasure0210 tempMeasure0210 : temp_measure_list) {
            short type = tempMeasure0210.getType();
            if (type == 1) {
                pointList.add(tempMeasure0210);

            } else if (type == 2) {
                lineList.add(tempMeasure0210);
            } else if (type == 3) {
                areaList.add(tempMeasure0210);
            }
        }

        //点遍历 需要保证数组里有固定数量的数据
        ArrayList<String> pointStrList = new ArrayList<>();
        // Three slots are pre-filled with empty strings so that every P key exists even when fewer
        // points are present. Only labels starting P1, P2 or P3 fill slot 0, 1 or 2, published as
        // P0T, P1T and P2T. Points report only their maximum, and a repeated label overwrites the
        // earlier value.
        int tempPointSize = 3;//收集够3个点
        for (int i = 0; i < tempPointSize; i++) {
            pointStrList.add("");
        }
        for (TempMeasure0210 tempMeasure0210 : pointList) {
            String label = tempMeasure0210.getLabel();
            float max_temp = tempMeasure0210.getMax_temp();
            String demo = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(max_temp), currentTempUnitStr);
            if (label.startsWith("P1")) {
                pointStrList.set(0, demo);
            } else if (label.startsWith("P2")) {
                pointStrList.set(1, demo);
            } else if (label.startsWith("P3")) {
                pointStrList.set(2, demo);
            }
        }

        params.put("P0T", pointStrList.get(0));
        params.put("P1T", pointStrList.get(1));
        params.put("P2T", pointStrList.get(2));


        //线遍历
        ArrayList<String> lineStrList = new ArrayList<>();
        // Nine slots hold three lines as average, max, min triples: L1 fills slots 0 to 2, L2
        // fills 3 to 5 and L3 fills 6 to 8. For example, a line labelled "L2" writes its average
        // to slot 3, which is published as L1A. Slots with no matching label stay empty.
        int tempLineSize = 9;//收集够9个点
        for (int i = 0; i < tempLineSize; i++) {
            lineStrList.add("");
        }

        for (TempMeasure0210 tempMeasure0210 : lineList) {
            String label = tempMeasure0210.getLabel();
            float max_temp = tempMeasure0210.getMax_temp();
            float min_temp = tempMeasure0210.getMin_temp();
            float avg_temp = tempMeasure0210.getAvg_temp();

            String demoMax = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(max_temp), currentTempUnitStr);
            String demoMin = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(min_temp), currentTempUnitStr);
            String demoAvg = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(avg_temp), currentTempUnitStr);

            if (label.startsWith("L1")) {
                lineStrList.set(0, demoAvg);
                lineStrList.set(1, demoMax);
                lineStrList.set(2, demoMin);
            }else if (label.startsWith("L2")) {
                lineStrList.set(3, demoAvg);
                lineStrList.set(4, demoMax);
                lineStrList.set(5, demoMin);
            }
            else if (label.startsWith("L3")) {
                lineStrList.set(6, demoAvg);
                lineStrList.set(7, demoMax);
                lineStrList.set(8, demoMin);
            }
        }

        params.put("L0A", lineStrList.get(0));
        params.put("L0H", lineStrList.get(1));
        params.put("L0L", lineStrList.get(2));

        params.put("L1A", lineStrList.get(3));
        params.put("L1H", lineStrList.get(4));
        params.put("L1L", lineStrList.get(5));

        params.put("L2A", lineStrList.get(6));
        params.put("L2H", lineStrList.get(7));
        params.put("L2L", lineStrList.get(8));



        //区域遍历
        ArrayList<String> areaStrList = new ArrayList<>();
        // Areas use the same nine-slot layout as lines, with labels R1, R2 and R3 mapped to the
        // key groups R0, R1 and R2.
        int tempAreaSize = 9;//收集够9个点
        for (int i = 0; i < tempAreaSize; i++) {
            areaStrList.add("");
        }

        for (TempMeasure0210 tempMeasure0210 : areaList) {
            String label = tempMeasure0210.getLabel();
            float max_temp = tempMeasure0210.getMax_temp();
            float min_temp = tempMeasure0210.getMin_temp();
            float avg_temp = tempMeasure0210.getAvg_temp();

            String demoMax = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(max_temp), currentTempUnitStr);
            String demoMin = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(min_temp), currentTempUnitStr);
            String demoAvg = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(avg_temp), currentTempUnitStr);

            if (label.startsWith("R1")) {
                areaStrList.set(0, demoAvg);
                areaStrList.set(1, demoMax);
                areaStrList.set(2, demoMin);
            }
            else if (label.startsWith("R2")) {
                areaStrList.set(3, demoAvg);
                areaStrList.set(4, demoMax);
                areaStrList.set(5, demoMin);
            }
            else if (label.startsWith("R3")) {
                areaStrList.set(6, demoAvg);
                areaStrList.set(7, demoMax);
                areaStrList.set(8, demoMin);
            }
        }


        params.put("R0A", areaStrList.get(0));
        params.put("R0H", areaStrList.get(1));
        params.put("R0L", areaStrList.get(2));

        params.put("R1A", areaStrList.get(3));
        params.put("R1H", areaStrList.get(4));
        params.put("R1L", areaStrList.get(5));

        params.put("R2A", areaStrList.get(6));
        params.put("R2H", areaStrList.get(7));
        params.put("R2L", areaStrList.get(8));

        // The finally block below clears the list returned by getTemp_measure_list and the three
        // sorted lists, whether writing succeeds or throws.
        try {
            //根据不同语言和温度单位切换模板
            String modelFileName = "Test report template.docx";

            // intentLanguage AUTO defers to the app context language, ZH forces Chinese, and any
            // other value, including null, uses English. Outside AUTO, a unit string that is not
            // C, K or F keeps the fallback name "Test report template.docx".
            if (LanguageSet.AUTO.toString().equals(intentLanguage)) {//自动
                modelFileName = dealLanguageAuto(settingTempUnitStr);
            } else if (LanguageSet.ZH.toString().equals(intentLanguage)) {//中文
                if (settingTempUnitStr.equals(TempUnit.UNITC.toString())) {
                    modelFileName = "检测报告模板-中文.docx";
                } else if (settingTempUnitStr.equals(TempUnit.UNITK.toString())) {
                    modelFileName = "检测报告模板K-中文.docx";
                } else if (settingTempUnitStr.equals(TempUnit.UNITF.toString())) {
                    modelFileName = "检测报告模板F-中文.docx";
                }
            } else {
                if (settingTempUnitStr.equals(TempUnit.UNITC.toString())) {
                    modelFileName = "检测报告模板-英语.docx";
                } else if (settingTempUnitStr.equals(TempUnit.UNITK.toString())) {
                    modelFileName = "检测报告模板K-英语.docx";
                } else if (settingTempUnitStr.equals(TempUnit.UNITF.toString())) {
                    modelFileName = "检测报告模板F-英语.docx";
                }
            }



            // Templates are read from the ijpegdoc folder in assets, and a missing asset throws an
            // IOException that the outer catch turns into false. try-with-resources closes the
            // stream after writeDoc returns.
            try (InputStream inputStream = mContext.getAssets().open("ijpegdoc/"+modelFileName)) {

            // The base 256 by 256 size is passed through the saved rotate or flip setting under
            // ROTATE_FLIP_IR_DEGREE, and the resulting width and height are what writeDoc
            // receives.
            int mImageWidth = 256, mImageHeight = 256;
            CameraPreviewSizeBean rotateImageSizeBean = OrientationDegreeUtil.getRotateImageSizeBean(mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", AppUtil.getDefRotateFlipIRDegree()), mImageWidth, mImageHeight);
            iJpegBean.getImage_rotate();
            int rotateWidth = rotateImageSizeBean.getmCameraPreviewWidth();
            int rotateHigh = rotateImageSizeBean.getmCameraPreviewHight();

            ReportDocWriter.writeDoc(inputStream,inPath, outPathDir, params,rotateWidth,rotateHigh);
            }


        } catch (Exception e) {
            // Any exception while choosing, opening or writing the template is logged and reported
            // as false.
            e.printStackTrace();
            return false;
        } finally {
            //pointList 做清理
            temp_measure_list.clear();
            pointList.clear();
            lineList.clear();
            areaList.clear();
        }
        return true;
    }

    /**
     * 使用系统方式打开word
     */
    public static boolean openWordBySystem(Context mContext, String inPath) {
        // Uses the same argument rules as report generation: a null context or an empty path
        // throws instead of returning false.
        if (mContext == null) {
            throw new RuntimeException("Param mContext cannot be null or empty.");
        }
        if (inPath == null || TextUtils.isEmpty(inPath)) {
            throw new RuntimeException("Param inPath cannot be null or empty.");
        }

        // FLAG_ACTIVITY_NEW_TASK allows the viewer to be started from a context that is not an
        // Activity.
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.addCategory(Intent.CATEGORY_DEFAULT);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The file is exposed through a FileProvider whose authority is the package name plus
        // ".fileProvider", which must match the provider declared for the app. getUriForFile
        // throws IllegalArgumentException when the file lies outside that provider's configured
        // paths.
        Uri data = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", new File(inPath));

        // The viewer gets read permission on the content URI, and the document is offered with the
        // MIME type application/msword.
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        it.setDataAndType(data, "application/msword");

        try {
            // Returns false instead of throwing when no installed app can handle the intent.
            mContext.startActivity(it);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


}
