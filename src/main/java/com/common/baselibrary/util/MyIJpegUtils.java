/*
 * Builds and converts the metadata beans for the app's IJPEG thermal image format, and reads and
 * writes standard EXIF tags on saved JPEG files. getMyIJpegBean assembles an IJpegBean0210 from
 * the live state: the device type passed in, MMKV settings, global Constant values, the
 * calibration tables given and the factory values held in this singleton's fields, which callers
 * set through the setters before building. rebuildIjpegBean turns an older IJpegBean into the
 * newer type, copying some fields and filling the rest with fixed values. updateIJpegBean rewrites
 * only the user-editable parts of an existing bean. Small helpers map between stored codes, enum
 * values and setting strings, and the static is*Image checks classify a bean by the prefix of its
 * infrared serial number.
 */
package com.common.baselibrary.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.global.Constant;
import com.common.rootbaselibrary.bean.CustomExifBean;
import com.common.rootbaselibrary.bean.JpegExtendInfo;
import com.common.rootbaselibrary.callback.CrossModuleFactory;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.TempMeasure;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;

import exif.ExifEditor;

import java.io.IOException;
import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Process-wide singleton; state lives in the public factory fields and the static nvParameters
 * buffer, both read each time a bean is built or rebuilt.
 */
public class MyIJpegUtils {
    private static MyIJpegUtils mInstance;
    /**
     * Both manufacturer strings hold the same text, so every bean gets identical IR and VL
     * manufacturer fields.
     */
    private final String IRManufacturer = "Acme Imaging";
    private final String VLManufacturer = "Acme Imaging";

    /**
     * These factory values are copied into every bean made by getMyIJpegBean and rebuildIjpegBean.
     * Callers replace them through the setters below, and onDestroy drops the instance, so a fresh
     * instance starts again from these defaults.
     */
    public short factDefEMS = 128;  //读取到的红外ir对应的发射率系数
    public short factDefTAU = 128;  //当前大气透过率
    public int factDefTA = 300;     //采用大气温度
    public int factDefTU = 300;     //采用环境温度
    public int factDefDIST = 128;   //目标距离
    public int factRelSensorTemp = 128;//传感器温度
    public int factRelShutterTemp = 128;//快门温度
    public int factRelLensTemp = 128;//镜头温度
    public int factDefP0 = 128;//温度修正项所需的系数P0
    public int factDefP1 = 128;//温度修正项所需的系数P1
    public int factDefP2 = 128;//温度修正项所需的系数P2
    /**
     * Static and shared by all instances. Whatever bytes it holds when getMyIJpegBean runs are
     * handed to the bean as its correction-axis data, and onDestroy does not reset it.
     */
    public static byte[] nvParameters = new byte[216];
    private final String TAG = "MyIJpegUtils";

    private MyIJpegUtils() {
    }

    /**
     * Lazy creation under the class lock, so concurrent first calls still produce a single
     * instance.
     */
    public static synchronized MyIJpegUtils getInstance() {
        if (mInstance == null) {
            mInstance = new MyIJpegUtils();
        }
        return mInstance;
    }

    /**
     * @param gainStatus     当前画面增益档位
     * @param loadViewState  设备
     * @param tempMeasures   实时测温
     * @param imagePalNumber 当前调色版
     * @param distTableA     A像素值距离表
     * @param distTableB     B像素值距离表
     * @param nucTableA      A像素值温度表
     * @param nucTableB      B像素值温度表
     * @param isothermal     当前是否开启等温线
     * @param isoMax         等温线最大值
     * @param isoMin         等温线最小值
     */
    public IJpegBean0210 getMyIJpegBean(short gainStatus, LoadViewState loadViewState, ArrayList<TempMeasure0210> tempMeasures,
                                        int imagePalNumber, byte[] distTableA, byte[] distTableB,
                                        short[] nucTableA, short[] nucTableB, boolean isothermal,
                                        float isoMax, float isoMin) {

        IJpegBean0210 iJpegBean = new IJpegBean0210();

        // The default MMKV store supplies the mirror flag, the temperature display flags,
        // environment temperature, distance and the mix settings read below.
        MMKV mmkv = MMKV.defaultMMKV();

        // The header fields that follow take the sign, original and display types from the device
        // state, rotation from a global constant, mirror state from MMKV, a fixed original colour
        // of 100, "switchable" always YES, and the caller's palette number.
        iJpegBean.setIjpeg_sign(getIjpeg_sign());
        /****************************** APP0段开始 *****************************/
        //    获取当前保存的图片类型
        iJpegBean.setImage_org_type(getImage_org_type(loadViewState));
        //获取当前默认显示的画面类型
        iJpegBean.setImage_disp_type(getImage_disp_type(loadViewState));
        //获取当前图像旋转角度
        //0->0
        //1->90
        //2->180
        //3->270
        iJpegBean.setImage_rotate(getImageRotate());
        //获取当前图片的镜像操作
        //1D - 0 - 原始
        //     1 - 向左右镜像翻转
        //     2 - 向上下翻转
        //     3 - 向左右上下翻转
        iJpegBean.setImage_mir_flip(getImage_mir_flip(mmkv));
        //默认int值为100
        iJpegBean.setImage_org_color(100);
        //2D - 0 -不可切,1 -可切
        iJpegBean.setImage_color_switchable(getImage_color_switchable());
        //当前调色板序号
        iJpegBean.setImage_cur_color(imagePalNumber);
        /****************************** APP1段开始 *****************************/
        //红外宽，高按照 ZOOM_X2 放大倍数
        int irDataSize = (Constant.irStreamWidth * Constant.irStreamHeight * 2) * Constant.ZOOM_X2 * Constant.ZOOM_X2;
        // irDataSize counts two bytes per pixel of the stream, scaled by ZOOM_X2 in each
        // direction. For example, a 256×192 stream with ZOOM_X2 of 2 gives 256*192*2*2*2 = 393216
        // bytes, and the width and height written next are 512 and 384.
        iJpegBean.setIr_data_size(irDataSize);
        iJpegBean.setIr_data_format(getIRDataFormat());
        iJpegBean.setIr_width(Constant.irStreamWidth * Constant.ZOOM_X2);
        iJpegBean.setIr_height(Constant.irStreamHeight * Constant.ZOOM_X2);
        iJpegBean.setIr_bit_num(getIRBitNum());

        LogUtils.d("save irData ZOOM_X2 = " + Constant.ZOOM_X2);

        //温度宽，高按照 ZOOM_X2 放大倍数
        int tempDataSize = (Constant.irStreamWidth * Constant.irStreamHeight * 2) * Constant.ZOOM_X2 * Constant.ZOOM_X2;
        // Same formula and dimensions as the IR block, so the IR and temperature sections always
        // declare equal sizes.
        iJpegBean.setTemp_data_size(tempDataSize);
        iJpegBean.setTemp_data_format(getTempDataFormat());
        iJpegBean.setTemp_width(Constant.irStreamWidth * Constant.ZOOM_X2);
        iJpegBean.setTemp_height(Constant.irStreamHeight * Constant.ZOOM_X2);
        iJpegBean.setTemp_bit_num(getTempBitNum());
        //可见光 1280 x 960，每像素4字节
        int vlDataSize = 1280 * 960 * 4;
        // Fixed at 1280*960*4 = 4915200 bytes and 1280×960 pixels whatever the device, including
        // devices whose original type is ONLY_IR.
        iJpegBean.setVl_data_size(vlDataSize);
        iJpegBean.setVl_data_format(getVLDataFormat());
        iJpegBean.setVl_width(1280);
        iJpegBean.setVl_height(960);
        iJpegBean.setVl_bit_num(getVLBitNum());
        LogUtils.d(TAG, "save APP3 end");

        LogUtils.d(TAG, "start save APP4");

        //出厂默认参数
        iJpegBean.setFact_def_ems(factDefEMS);
        // The five default values come from the singleton fields as they stand now. A0, B0, A1 and
        // B1 are always written as 0.
        iJpegBean.setFact_def_tau(factDefTAU);
        iJpegBean.setFact_def_ta(factDefTA);
        iJpegBean.setFact_def_tu(factDefTU);
        iJpegBean.setFact_def_dist(factDefDIST);

        iJpegBean.setFact_def_A0(0);
        iJpegBean.setFact_def_B0(0);
        iJpegBean.setFact_def_A1(0);
        iJpegBean.setFact_def_B1(0);
        iJpegBean.setFact_def_P0(factDefP0);
        iJpegBean.setFact_def_P1(factDefP1);
        iJpegBean.setFact_def_P2(factDefP2);

        iJpegBean.setFact_rel_sensor_temp(factRelSensorTemp);

        iJpegBean.setFact_rel_shutter_temp(factRelShutterTemp);

        iJpegBean.setFact_rel_lens_temp(factRelLensTemp);

        //环境温度偏移校正开启
        iJpegBean.setFact_status_env_correct((short) 1);
        //距离校正开启
        iJpegBean.setFact_status_dist_correct((short) 1);

        //温度映射表开启
        iJpegBean.setFact_status_temp_map((short) 1);

        //记录当前图像的真实增益
        iJpegBean.setFact_status_gain(gainStatus);

        /**当前像素距离表**/
        byte[] dist_table;
        // gainStatus 0 selects the B tables and any other value selects the A tables. The same
        // rule picks the temperature table below, so the two always come from the same set. The
        // chosen array must be non-null, since its length is read right away.
        if (gainStatus == 0) {
            dist_table = distTableB;
        } else {
            dist_table = distTableA;
        }
        // Each byte is widened with sign extension, so a stored 0xF0 becomes -16 rather than 240.
        // The recorded length equals the source array length.
        int[] dist_table_int = new int[dist_table.length];
        for (int i = 0; i < dist_table.length; i++) {
            dist_table_int[i] = dist_table[i];
        }
        iJpegBean.setDist_table_len(dist_table.length);
        iJpegBean.setDist_table(dist_table_int);

        /**当前温度表**/
        short[] nuc_table;
        if (gainStatus == 0) {
            nuc_table = nucTableB;
        } else {
            nuc_table = nucTableA;
        }
        iJpegBean.setNuc_t_table_len(nuc_table.length);
        // Short-to-int widening also sign-extends, so 0x8000 becomes -32768 in the saved table.
        int[] nuc_table_int = new int[nuc_table.length];
        for (int i = 0; i < nuc_table.length; i++) {
            nuc_table_int[i] = nuc_table[i];
        }
        iJpegBean.setNuc_t_table(nuc_table_int);

        //    获取当前环境温度
        LogUtils.d(TAG, "setEnvTemp TEMP_MODE_TEMP = " + mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC));
        // Environment temperature and reference temperature below both read the TEMP_MODE_TEMP
        // key, so they are always equal in a fresh bean. The Constant defaults apply when the key
        // is absent.
        iJpegBean.setEnv_temp(mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC));
        //获取当前目标距离
        iJpegBean.setDist(mmkv.decodeFloat("TEMP_MODE_DISTANCE", Constant.defTempMeaModeDist));
        //获取当前发射率
        iJpegBean.setEms(BaseTempUtil.getTemCorrDefradi());
        //湿度值 0.8
        iJpegBean.setHum(0.8f);
        //获得目标温度
        iJpegBean.setRef_temp(mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC));

        //获取当前温度单位
        iJpegBean.setTemp_unit(BaseTempUtil.getCommonParams());
        //获取当前中心温度是否开启显示
        if (CommonParams.DisplayState.SHOW == getTempInfoDisplay(mmkv)) {
            // Centre, max and min visibility all come from the single pro-mode flag in
            // getTempInfoDisplay, so the three are always either all shown or all hidden.
            iJpegBean.setCenter_temp(CommonParams.DisplayState.SHOW);
        } else {
            iJpegBean.setCenter_temp(CommonParams.DisplayState.HIDE);
        }
        //获取当前最大值温度是否开启显示
        if (CommonParams.DisplayState.SHOW == getTempInfoDisplay(mmkv)) {
            iJpegBean.setMax_temp(CommonParams.DisplayState.SHOW);
        } else {
            iJpegBean.setMax_temp(CommonParams.DisplayState.HIDE);
        }
        //获取当前最小值温度是否开启显示
        if (CommonParams.DisplayState.SHOW == getTempInfoDisplay(mmkv)) {
            iJpegBean.setMin_temp(CommonParams.DisplayState.SHOW);
        } else {
            iJpegBean.setMin_temp(CommonParams.DisplayState.HIDE);
        }

        // The caller's list is stored and its size becomes the measurement count; a null list
        // throws here.
        iJpegBean.setTemp_measure_list(tempMeasures);
        iJpegBean.setTemp_measure_num(tempMeasures.size());
        //获取当前保存的图片混合方式及融合参数
        if (AppUtil.isP4Device() || AppUtil.isP2LDevice()) {
            // Only P4 or P2L devices get a mix type and fusion values; other devices leave these
            // fields unset. A missing "mix_mode" key yields "MODE_MIX", which maps to MIX.
            // Strength defaults to 3.1 for MIX and 20.0 for SPO, and offset defaults to 133.0 for
            // both. The remaining mix types leave ratio and offset unset.
            CommonParams.MixType mixType = getMixType(mmkv.getString("mix_mode", "MODE_MIX"));
            iJpegBean.setMix_type(mixType);
            if (mixType == CommonParams.MixType.MIX) {
                iJpegBean.setFusion_intensity_ratio(mmkv.getFloat("MIX_FUSION_STRENGTH", 3.1f));
            } else if (mixType == CommonParams.MixType.SPO) {
                iJpegBean.setFusion_intensity_ratio(mmkv.getFloat("SPO_FUSION_STRENGTH", 20.0f));
            }
            if (mixType == CommonParams.MixType.MIX) {
                iJpegBean.setOffset_adjustment(mmkv.getFloat("MIX_FUSION_DISTANCE", 133.0f));
            } else if (mixType == CommonParams.MixType.SPO) {
                iJpegBean.setOffset_adjustment(mmkv.getFloat("SPO_FUSION_DISTANCE", 133.0f));
            }
        }
        // The static 216-byte nvParameters is passed as it stands at this moment.
        iJpegBean.setCorrection_asix(nvParameters);

        iJpegBean.setMix_product_type(CommonParams.MixProductForm.ORC);

        // Fusion size is fixed to the same 1280×960 declared for the visible-light block.
        iJpegBean.setFusion_width(1280);
        iJpegBean.setFusion_height(960);
        //工作模式
        iJpegBean.setWork_mode((short) 0);
        //积分时间
        iJpegBean.setIntegral_time(0);
        //高动态积分时间
        iJpegBean.setIntegrat_time_hdr(0);
        //增益档
        if (AppUtil.getGainStatus().equals(TempZoneSwitchState.HIGH_GAIN.toString())) {
            // This gain state is chosen apart from the gainStatus argument. First the AppUtil
            // string is compared to the HIGH_GAIN and LOW_GAIN names. If it matches neither, a
            // service value of 1 means HIGH and anything else LOW. It can therefore differ from
            // the table choice made above.
            iJpegBean.setGain_state(CommonParams.GainStatus.HIGH);
        } else if (AppUtil.getGainStatus().equals(TempZoneSwitchState.LOW_GAIN.toString())) {
            iJpegBean.setGain_state(CommonParams.GainStatus.LOW);
        } else {
            if (CrossModuleFactory.getService().getGainStatus() == 1) {
                iJpegBean.setGain_state(CommonParams.GainStatus.HIGH);
            } else {
                iJpegBean.setGain_state(CommonParams.GainStatus.LOW);
            }

        }
        //是否开启控温功能
        iJpegBean.setTemp_control_enable((short) 0);
        //当前设备温度，默认为0
        iJpegBean.setCurrent_device_temp(0);

        // Isothermal bounds are stored only when isotherms are on, and are 0 otherwise. The chroma
        // bar bounds are 0 in both branches.
        if (isothermal) {
            iJpegBean.setIsothermal_max(isoMax);
            iJpegBean.setIsothermal_min(isoMin);
            //色条最大值和最小值
            iJpegBean.setChroma_bar_max(0);
            iJpegBean.setChroma_bar_min(0);
        } else {
            iJpegBean.setIsothermal_max(0);
            iJpegBean.setIsothermal_min(0);
            //色条最大值和最小值
            iJpegBean.setChroma_bar_max(0);
            iJpegBean.setChroma_bar_min(0);
        }

        // IR and VL identity use the same PN, SN and firmware version, and the device enum's text
        // as the description. The IR SN written here is what isP2Image, isP1Image, isP3Image and
        // isP2lDIjpeg later test by prefix.
        iJpegBean.setIr_manufacturer(IRManufacturer);
        iJpegBean.setIr_desc(loadViewState.toString());
        iJpegBean.setIr_pn(PublicModuleInfoUtils.getInstance().getPnCode());
        iJpegBean.setIr_sn(PublicModuleInfoUtils.getInstance().getSnCode());
        iJpegBean.setIr_fw_version(PublicModuleInfoUtils.getInstance().getFirmwareVersion());
        iJpegBean.setIr_aperture_value(1.1f);
        iJpegBean.setIr_focal_len(3.2f);
        iJpegBean.setVl_manufacturer(VLManufacturer);
        iJpegBean.setVl_desc(loadViewState.toString());
        iJpegBean.setVl_pn(PublicModuleInfoUtils.getInstance().getPnCode());
        iJpegBean.setVl_sn(PublicModuleInfoUtils.getInstance().getSnCode());
        iJpegBean.setVl_fw_version(PublicModuleInfoUtils.getInstance().getFirmwareVersion());
        iJpegBean.setVl_aperture_value(1.1f);
        iJpegBean.setVl_focal_len(3.2f);

        LogUtils.d(TAG, "getMyIJpegBean->end iJpegBean = \n" + iJpegBean.toString());
        return iJpegBean;
    }

    /**
     * Inverse of getImageRotate. Any code that matches none of the 0, 90 and 180 values, unknown
     * codes included, returns the 270-degree string.
     */
    public String getImageRotateFromIjpeg(short image_rotate) {
        if (CommonParams.ImageRotate.DEGREE_0.getValue() == image_rotate) {
            return RotateFlipIRDegree.DEGREE_0.toString();
        } else if (CommonParams.ImageRotate.DEGREE_90.getValue() == image_rotate) {
            return RotateFlipIRDegree.DEGREE_90.toString();
        } else if (CommonParams.ImageRotate.DEGREE_180.getValue() == image_rotate) {
            return RotateFlipIRDegree.DEGREE_180.toString();
        } else
            return RotateFlipIRDegree.DEGREE_270.toString();
    }

    /**
     * 获取最精确的最后已知位置
     */
    public Location getLastKnownLocation(Context context) {
        android.location.LocationManager locationManager = null;
        locationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Continues only if fine or coarse location permission is granted; with neither it returns
        // null without touching the providers.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.e(TAG, "No permission, return null");
            return null;
        }
        // Uses only enabled providers and only their cached fixes; no new fix is requested.
        // getAccuracy is a radius in metres, so the smallest value wins, and on a tie the earlier
        // provider's fix is kept.
        List<String> providers = locationManager.getProviders(true);

        Location bestLocation = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            if (bestLocation == null) {
                bestLocation = location;
            } else {
                if (location.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = location;
                }
            }
        }


        // Reached only when no enabled provider had a cached fix. It asks for the best enabled
        // provider under low-power, coarse criteria and returns that provider's cached fix. A null
        // or empty provider name gives null.
        if ((bestLocation) == null) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            String provider = locationManager.getBestProvider(criteria, true);
            if (!TextUtils.isEmpty(provider)) {
                return locationManager.getLastKnownLocation(provider);
            } else {
                return null;
            }
        }

        return bestLocation;

    }

    /**
     * IJPEG的签名，为IJPEG字符串
     */
    private String getIjpeg_sign() {
        // Written as the bean's signature by both getMyIJpegBean and rebuildIjpegBean.
        return "IJPEG";
    }

    private short[] getIjpeg_version() {
        return new short[]{0, 1, 0, 0};
    }

    /**
     * 根据全局旋转角度获取图像旋转类型
     */
    private CommonParams.ImageRotate getImageRotate() {
        // Compares from the constant side, so a null global value does not throw. Any value that
        // does not match 0, 90 or 180, null included, is treated as 270.
        String rotateDegree = Constant.CURRENT_IMAGE_ROTATE_DEGREE;
        CommonParams.ImageRotate imageRotate;
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotateDegree)) {
            imageRotate = CommonParams.ImageRotate.DEGREE_0;
        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotateDegree)) {
            imageRotate = CommonParams.ImageRotate.DEGREE_90;
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(rotateDegree)) {
            imageRotate = CommonParams.ImageRotate.DEGREE_180;
        } else {
            imageRotate = CommonParams.ImageRotate.DEGREE_270;
        }
        LogUtils.e("degree123 imageRotate = " + imageRotate);
        return imageRotate;
    }

    /**
     * 图片原始类型
     * 只有红外、红外和温度、红外温度和可见光
     */
    private CommonParams.ImageOrgType getImage_org_type(LoadViewState loadViewState) {
        // P4 dual devices get IR, temperature and visible light; the five listed P2, P2L, X2L and
        // X3 states get IR and temperature; every other state gets ONLY_IR.
        CommonParams.ImageOrgType image_org_type = CommonParams.ImageOrgType.ONLY_IR;

        if (LoadViewState.USB_IR_RS001_P2 == loadViewState) {
            image_org_type = CommonParams.ImageOrgType.IR_AND_TEMP;
        } else if (LoadViewState.USB_IR_RS300_P2L == loadViewState) {
            image_org_type = CommonParams.ImageOrgType.IR_AND_TEMP;
        } else if (LoadViewState.USB_IR_RS300_P2L_X == loadViewState) {
            image_org_type = CommonParams.ImageOrgType.IR_AND_TEMP;
        } else if (LoadViewState.USB_IR_RS300_X2L == loadViewState) {
            image_org_type = CommonParams.ImageOrgType.IR_AND_TEMP;
        } else if (LoadViewState.WIFI_X3 == loadViewState) {
            image_org_type = CommonParams.ImageOrgType.IR_AND_TEMP;
        } else if (LoadViewState.USB_IR_DUAL_P4 == loadViewState) {
            image_org_type = CommonParams.ImageOrgType.IR_AND_TEMP_AND_VL;
        } else {
            image_org_type = CommonParams.ImageOrgType.ONLY_IR;
        }
        return image_org_type;
    }

    /**
     * 图片默认显示类型
     * 只有红外显示，或红外和可见光
     */
    private CommonParams.ImageDisType getImage_disp_type(LoadViewState loadViewState) {
        CommonParams.ImageDisType image_disp_type = CommonParams.ImageDisType.ONLY_IR;

        // The same five states get IR_AND_VL. The P4 dual device and any other state keep ONLY_IR,
        // even though P4 is the only state whose original type includes visible light.
        if (LoadViewState.USB_IR_RS001_P2 == loadViewState) {
            image_disp_type = CommonParams.ImageDisType.IR_AND_VL;
        } else if (LoadViewState.USB_IR_RS300_P2L == loadViewState) {
            image_disp_type = CommonParams.ImageDisType.IR_AND_VL;
        } else if (LoadViewState.USB_IR_RS300_P2L_X == loadViewState) {
            image_disp_type = CommonParams.ImageDisType.IR_AND_VL;
        } else if (LoadViewState.USB_IR_RS300_X2L == loadViewState) {
            image_disp_type = CommonParams.ImageDisType.IR_AND_VL;
        } else if (LoadViewState.WIFI_X3 == loadViewState) {
            image_disp_type = CommonParams.ImageDisType.IR_AND_VL;
        }
        return image_disp_type;
    }

    /**
     * 获取当前图像左右镜像状态
     * 开启左右翻转时为 XMIR，否则为原始
     */
    private CommonParams.ImageMirrorFlip getImage_mir_flip(MMKV mmkv) {
        CommonParams.ImageMirrorFlip imageMirrorFlip;

        // Only the left-right flag is read, so this method yields ORIGINAL or XMIR; YMIR and XYMIR
        // appear only in rebuildIjpegBean. A missing key counts as false.
        boolean rotateFlipIrStatus = mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false);
        if (rotateFlipIrStatus) {
            imageMirrorFlip = CommonParams.ImageMirrorFlip.XMIR;
        } else {
            imageMirrorFlip = CommonParams.ImageMirrorFlip.ORIGINAL;
        }
        return imageMirrorFlip;
    }

    private CommonParams.ImageColorSwitchable getImage_color_switchable() {
        //拍照图片都可以切换调色板
        return CommonParams.ImageColorSwitchable.YES;
    }


    //-----------------------APP1--------------------------

    /**
     * 红外数据格式：YUYV
     */
    private CommonParams.IRDataFormat getIRDataFormat() {
        return CommonParams.IRDataFormat.YUYV;
    }

    /**
     * 红外原始数据位数
     */
    private short getIRBitNum() {
        // Sixteen bits matches the two bytes per pixel used for irDataSize; the temperature block
        // below uses the same width.
        return 16;
    }

    /**
     * 温度数据格式：Y16
     */
    private CommonParams.IRDataFormat getTempDataFormat() {
        return CommonParams.IRDataFormat.Y16;
    }

    /**
     * 温度数据原始数据位数
     */
    private short getTempBitNum() {
        return 16;
    }

    /**
     * 可见光数据格式：RGBA
     */
    private CommonParams.VLDataFormat getVLDataFormat() {
        return CommonParams.VLDataFormat.RGBA_VL;
    }

    /**
     * 可见光原始数据位数
     */
    private short getVLBitNum() {
        // Thirty-two bits matches the four bytes per RGBA pixel used for vlDataSize.
        return 32;
    }

    //-------------------出厂默认值设置-----------------
    public void setFactDefEMS(short factDefEMS) {
        // Each setter logs the value and replaces the field. Beans already built keep the value
        // they copied, and only later builds or rebuilds see the change.
        LogUtils.i(TAG, "setFactDefEMS = " + factDefEMS);
        this.factDefEMS = factDefEMS;
    }

    public void setFactDefTAU(short factDefTAU) {
        LogUtils.i(TAG, "setFactDefTAU = " + factDefTAU);
        this.factDefTAU = factDefTAU;
    }

    public void setFactDefTA(int factDefTA) {
        LogUtils.i(TAG, "setFactDefTA = " + factDefTA);
        this.factDefTA = factDefTA;
    }

    public void setFactDefTU(int factDefTU) {
        LogUtils.i(TAG, "setFactDefTU = " + factDefTU);
        this.factDefTU = factDefTU;
    }

    public void setFactDefDIST(int factDefDIST) {
        LogUtils.i(TAG, "setFactDefDIST = " + factDefDIST);
        this.factDefDIST = factDefDIST;
    }

    public void setFactRelSensorTemp(int factRelSensorTemp) {
        LogUtils.i(TAG, "setFactRelSensorTemp = " + factRelSensorTemp);
        this.factRelSensorTemp = factRelSensorTemp;
    }

    public void setFactRelShutterTemp(int factRelShutterTemp) {
        LogUtils.i(TAG, "setFactRelShutterTemp = " + factRelShutterTemp);
        this.factRelShutterTemp = factRelShutterTemp;
    }

    public void setFactRelLensTemp(int factRelLensTemp) {
        LogUtils.i(TAG, "setFactRelLensTemp = " + factRelLensTemp);
        this.factRelLensTemp = factRelLensTemp;
    }

    public void setFactDefP0(int factDefP0) {
        LogUtils.i(TAG, "setFactDefP0 = " + factDefP0);
        this.factDefP0 = factDefP0;
    }

    public void setFactDefP1(int factDefP1) {
        LogUtils.i(TAG, "setFactDefP1 = " + factDefP1);
        this.factDefP1 = factDefP1;
    }

    public void setFactDefP2(int factDefP2) {
        LogUtils.i(TAG, "setFactDefP2 = " + factDefP2);
        this.factDefP2 = factDefP2;
    }

    public boolean isNewIjpeg(String version) {
        // Exact string match. Any version other than the three listed, including null or an
        // unknown string, counts as new.
        return !"0.1.1".equals(version) && !"0.2.2".equals(version) && !"0.3.0".equals(version);
    }

    public void onDestroy() {
        LogUtils.i(TAG, "onDestroy");
        // Only the static reference is cleared. The next getInstance builds a new object with the
        // default factory values, so callers must set them again; the static nvParameters keeps
        // its contents.
        mInstance = null;
    }

    //将旧版 IJpegBean 转换为 IJpegBean0210
    public IJpegBean0210 rebuildIjpegBean(IJpegBean iJpegBean) {
        // Builds a new-format bean from an old one. Identity, sizes, temperatures and measurements
        // are copied, the factory values come from this instance, and most other fields receive
        // fixed values.
        IJpegBean0210 iJpegNewBean = new IJpegBean0210();

        MMKV mmkv = MMKV.defaultMMKV();

        iJpegNewBean.setIjpeg_sign(iJpegBean.getIjpeg_sign());

        // Original type is always IR_AND_TEMP and display type ONLY_IR, whatever the old bean
        // held.
        iJpegNewBean.setImage_org_type(CommonParams.ImageOrgType.IR_AND_TEMP);

        iJpegNewBean.setImage_disp_type(CommonParams.ImageDisType.ONLY_IR);
        //获取当前图像旋转角度
        //0->0
        //1->90
        //2->180
        //3->270
        switch (iJpegBean.getImage_rotate()) {
            // Old codes 0 to 3 map to the four rotations; any other code leaves rotation unset on
            // the new bean.
            case 0:
                iJpegNewBean.setImage_rotate(CommonParams.ImageRotate.DEGREE_0);
                break;
            case 1:
                iJpegNewBean.setImage_rotate(CommonParams.ImageRotate.DEGREE_90);
                break;
            case 2:
                iJpegNewBean.setImage_rotate(CommonParams.ImageRotate.DEGREE_180);
                break;
            case 3:
                iJpegNewBean.setImage_rotate(CommonParams.ImageRotate.DEGREE_270);
                break;
        }

        //获取当前图片的镜像操作
        //1D - 0 - 原始
        //     1 - 向左右镜像翻转
        //     2 - 向上下翻转
        //     3 - 向左右上下翻转
        switch (iJpegBean.getImage_mir_flip()) {
            // All four mirror codes map here, vertical flips included; any other code leaves the
            // field unset.
            case 0:
                iJpegNewBean.setImage_mir_flip(CommonParams.ImageMirrorFlip.ORIGINAL);
                break;
            case 1:
                iJpegNewBean.setImage_mir_flip(CommonParams.ImageMirrorFlip.XMIR);
                break;
            case 2:
                iJpegNewBean.setImage_mir_flip(CommonParams.ImageMirrorFlip.YMIR);
                break;
            case 3:
                iJpegNewBean.setImage_mir_flip(CommonParams.ImageMirrorFlip.XYMIR);
                break;
        }
        iJpegNewBean.setImage_color_switchable(CommonParams.ImageColorSwitchable.YES);
        iJpegNewBean.setImage_cur_color(iJpegBean.getImage_cur_color());

        /******************* APP1 红外和温度数据 ********************/

        iJpegNewBean.setIr_data_size(iJpegBean.getIr_data_size());
        // IR and temperature sizes and dimensions, the IR bit count and the VL byte size are
        // copied. The IR format is forced to YUYV, and the temperature and VL formats and bit
        // counts come from the fixed helpers.
        iJpegNewBean.setIr_data_format(CommonParams.IRDataFormat.YUYV);
        iJpegNewBean.setIr_width(iJpegBean.getIr_width());
        iJpegNewBean.setIr_height(iJpegBean.getIr_height());

        iJpegNewBean.setIr_bit_num(iJpegBean.getIr_bit_num());

        iJpegNewBean.setTemp_data_size(iJpegBean.getTemp_data_size());
        iJpegNewBean.setTemp_data_format(getTempDataFormat());
        iJpegNewBean.setTemp_width(iJpegBean.getTemp_width());
        iJpegNewBean.setTemp_height(iJpegBean.getTemp_height());
        iJpegNewBean.setTemp_bit_num(getTempBitNum());
        //可见光
        iJpegNewBean.setVl_data_size(iJpegBean.getVl_data_size());
        // The VL byte size was copied, but width and height are written as 0 below, so a rebuilt
        // bean carries no VL dimensions.
        iJpegNewBean.setVl_data_format(getVLDataFormat());
        //设置像素大小
        iJpegNewBean.setVl_width(0);
        iJpegNewBean.setVl_height(0);
        iJpegNewBean.setVl_bit_num(getVLBitNum());

        //出厂默认值
        iJpegNewBean.setFact_def_ems(factDefEMS);
        // Factory values come from this singleton's current fields, not from the old image; only
        // the gain flag below is carried over.
        iJpegNewBean.setFact_def_tau(factDefTAU);
        iJpegNewBean.setFact_def_ta(factDefTA);
        iJpegNewBean.setFact_def_tu(factDefTU);
        iJpegNewBean.setFact_def_dist(factDefDIST);

        iJpegNewBean.setFact_def_A0(0);
        iJpegNewBean.setFact_def_B0(0);
        iJpegNewBean.setFact_def_A1(0);
        iJpegNewBean.setFact_def_B1(0);
        iJpegNewBean.setFact_def_P0(factDefP0);
        iJpegNewBean.setFact_def_P1(factDefP1);
        iJpegNewBean.setFact_def_P2(factDefP2);

        iJpegNewBean.setFact_rel_sensor_temp(factRelSensorTemp);

        iJpegNewBean.setFact_rel_shutter_temp(factRelShutterTemp);

        iJpegNewBean.setFact_rel_lens_temp(factRelLensTemp);

        //环境温度偏移校正开启
        iJpegNewBean.setFact_status_env_correct((short) 1);
        //距离校正开启
        iJpegNewBean.setFact_status_dist_correct((short) 1);

        //温度映射表开启
        iJpegNewBean.setFact_status_temp_map((short) 1);

        //沿用原图像的增益参数
        iJpegNewBean.setFact_status_gain(iJpegBean.getFact_status_gain());

        /**当前像素距离表，固定值**/
        int[] dist_table = new int[]{0x0c, 0x0, 0x100, 0x81};

        // A fixed four-entry distance table replaces any table from the old image, so the recorded
        // length is always 4.
        iJpegNewBean.setDist_table_len(dist_table.length);
        iJpegNewBean.setDist_table(dist_table);

        /**当前温度表，固定值**/
        int[] nuc_table = new int[]{0x029a, 0x1987, 0x1999, 0x019d};

        // Likewise a fixed four-entry temperature table, length 4.
        iJpegNewBean.setNuc_t_table_len(nuc_table.length);

        iJpegNewBean.setNuc_t_table(nuc_table);

        //    获取当前环境温度
        iJpegNewBean.setEnv_temp(iJpegBean.getEnv_temp());
        //获取当前目标距离
        iJpegNewBean.setDist(iJpegBean.getDist());
        //获取当前发射率
        iJpegNewBean.setEms(iJpegBean.getEms());
        //湿度值 0.5
        iJpegNewBean.setHum(0.5f);
        //获得目标温度
        iJpegNewBean.setRef_temp(iJpegBean.getRef_temp());

        //获取当前温度单位
        iJpegNewBean.setTemp_unit(BaseTempUtil.getCommonParams());
        //获取当前中心温度是否开启显示
        switch (iJpegBean.getCenter_temp()) {
            // Old display codes 0 and 1 map to HIDE and SHOW; any other code leaves the field
            // unset. The temperature unit above comes from the current app setting, not from the
            // old file.
            case 0:
                iJpegNewBean.setCenter_temp(CommonParams.DisplayState.HIDE);
                break;
            case 1:
                iJpegNewBean.setCenter_temp(CommonParams.DisplayState.SHOW);
                break;
        }
        //获取当前最大值温度是否开启显示
        switch (iJpegBean.getMax_temp()) {
            case 0:
                iJpegNewBean.setMax_temp(CommonParams.DisplayState.HIDE);
                break;
            case 1:
                iJpegNewBean.setMax_temp(CommonParams.DisplayState.SHOW);
                break;
        }
        //获取当前最小值温度是否开启显示
        switch (iJpegBean.getMin_temp()) {
            case 0:
                iJpegNewBean.setMin_temp(CommonParams.DisplayState.HIDE);
                break;
            case 1:
                iJpegNewBean.setMin_temp(CommonParams.DisplayState.SHOW);
                break;
        }

        // Each old measurement is converted through getTempMeasure0210; a null list from the old
        // bean throws here. The count is copied from the old bean's field, not taken from the new
        // list's size.
        ArrayList<TempMeasure> temp_measure_list = iJpegBean.getTemp_measure_list();
        ArrayList<TempMeasure0210> tempMeasurelist_Bean = new ArrayList<>();

        for (int i = 0; i < temp_measure_list.size(); i++) {
            TempMeasure0210 tempMeasure0210 = getTempMeasure0210(temp_measure_list.get(i));
            tempMeasurelist_Bean.add(tempMeasure0210);
        }

        iJpegNewBean.setTemp_measure_list(tempMeasurelist_Bean);
        iJpegNewBean.setTemp_measure_num(iJpegBean.getTemp_measure_num());
        //获取当前保存的图片混合方式
        iJpegNewBean.setMix_type(getMixType(mmkv.getString("mix_mode", "MODE_MIX")));
        //融合强度
        iJpegNewBean.setFusion_intensity_ratio(1.0f);
        //融合偏移量
        iJpegNewBean.setOffset_adjustment(2.0f);

        //矫正轴参数，全部为0
        byte[] R_Theta = new byte[30];
        // The mix type comes from the current MMKV setting, while fusion strength and offset take
        // fixed values of 1.0 and 2.0. The correction axis is a 30-byte array here, against the
        // 216-byte static buffer used in fresh builds.
        iJpegNewBean.setCorrection_asix(R_Theta);

        //工作模式
        iJpegNewBean.setWork_mode((short) 1);
        //积分时间
        iJpegNewBean.setIntegral_time(400);
        //高动态积分时间
        iJpegNewBean.setIntegrat_time_hdr(500);

        //增益档
        iJpegNewBean.setGain_state(CommonParams.GainStatus.MIDDLE);

        //是否开启控温功能
        iJpegNewBean.setTemp_control_enable((short) 1);
        //当前设备温度
        iJpegNewBean.setCurrent_device_temp(25f);

        //等温线最大值
        iJpegNewBean.setIsothermal_max(80.0f);
        //等温线最小值
        iJpegNewBean.setIsothermal_min(-20.0f);

        // The chroma bar bounds equal the fixed isothermal bounds of 80 and -20.
        iJpegNewBean.setChroma_bar_max(80.0f);

        iJpegNewBean.setChroma_bar_min(-20.0f);

        iJpegNewBean.setIr_manufacturer(IRManufacturer);

        // Description, PN, SN and firmware are copied from the old bean, so the serial-prefix
        // checks give the same result for the rebuilt image. Manufacturer, aperture and focal
        // length are fixed values.
        iJpegNewBean.setIr_desc(iJpegBean.getIr_desc());

        iJpegNewBean.setIr_pn(iJpegBean.getIr_pn());

        iJpegNewBean.setIr_sn(iJpegBean.getIr_sn());

        iJpegNewBean.setIr_fw_version(iJpegBean.getIr_fw_version());

        iJpegNewBean.setIr_aperture_value(1.1f);

        iJpegNewBean.setIr_focal_len(3.2f);

        iJpegNewBean.setVl_manufacturer(VLManufacturer);

        iJpegNewBean.setVl_desc(iJpegBean.getVl_desc());

        iJpegNewBean.setVl_pn(iJpegBean.getVl_pn());

        iJpegNewBean.setVl_sn(iJpegBean.getVl_sn());

        iJpegNewBean.setVl_fw_version(iJpegBean.getVl_fw_version());

        iJpegNewBean.setVl_aperture_value(1.1f);

        iJpegNewBean.setVl_focal_len(3.2f);

        Log.i(TAG, "rebuildIjpegBean->end iJpegBean = \n" + iJpegNewBean.toString());

        return iJpegNewBean;
    }

    //更新测温列表、调色板、混合方式和温度单位
    public IJpegBean0210 updateIJpegBean(IJpegBean0210 iJpegBean, ArrayList<TempMeasure0210> tempMeasures,
                                         int imagePalNumber, String mixType, float confusionDistance, float confusionStrength) {

        // A null bean returns null before any change.
        if (iJpegBean == null) {
            LogUtils.e(TAG, "iJpegBean is null, so return");
            return null;
        }
        //P4 图像需要更新融合偏移量和融合强度
        if (isP2lDIjpeg(iJpegBean)) {
            // Only beans whose IR serial starts with "P4" take the new offset and strength; for
            // other beans both arguments are ignored and the stored values stay.
            LogUtils.i("confusionDistance = " + confusionDistance + ", confusionStrength = " + confusionStrength);
            iJpegBean.setOffset_adjustment(confusionDistance);
            iJpegBean.setFusion_intensity_ratio(confusionStrength);
        }

        // Changes the given object in place and returns that same object. The palette, measurement
        // list and count, mix type and current temperature unit are replaced.
        iJpegBean.setImage_cur_color(imagePalNumber);

        iJpegBean.setTemp_measure_list(tempMeasures);
        iJpegBean.setTemp_measure_num(tempMeasures.size());

        // An unrecognised string maps to MIX through getMixType; a null string throws in its
        // switch.
        iJpegBean.setMix_type(getMixType(mixType));

        iJpegBean.setTemp_unit(BaseTempUtil.getCommonParams());

        LogUtils.i(TAG, "updateIJpegBean->end iJpegBean = " + iJpegBean.toString());

        return iJpegBean;
    }

    //将混合模式字符串转换为混合类型，未知时为 MIX
    private CommonParams.MixType getMixType(String mixMode) {
        // The starting PIP1 is overwritten in every branch, so this method never returns PIP1. A
        // null mixMode throws NullPointerException in the string switch. For example,
        // "MODE_VL_IN_IR" gives PIP2 and "ABC" gives MIX.
        CommonParams.MixType mixType = CommonParams.MixType.PIP1;
        switch (mixMode) {
            case "SINGLE_IR":
                mixType = CommonParams.MixType.SIRC;
                break;
            case "MODE_VL_IN_IR":
                mixType = CommonParams.MixType.PIP2;
                break;
            case "MODE_MIX":
                mixType = CommonParams.MixType.MIX;
                break;
            case "SINGLE_VL":
                mixType = CommonParams.MixType.SVLC;
                break;
            case "MODE_SPO":
                mixType = CommonParams.MixType.SPO;
                break;
            default:
                mixType = CommonParams.MixType.MIX;
                break;
        }
        return mixType;
    }

    public String getMixMode(short mixType) {
        // Reverse of getMixType. Values that match none of the five types, PIP1's value included,
        // give "MODE_MIX". A round trip such as getMixMode(getMixType("MODE_SPO").getValue())
        // returns "MODE_SPO".
        String mixMode = "MODE_MIX";
        if (mixType == CommonParams.MixType.SIRC.getValue()) {
            mixMode = "SINGLE_IR";
        } else if (mixType == CommonParams.MixType.PIP2.getValue()) {
            mixMode = "MODE_VL_IN_IR";
        } else if (mixType == CommonParams.MixType.MIX.getValue()) {
            mixMode = "MODE_MIX";
        } else if (mixType == CommonParams.MixType.SVLC.getValue()) {
            mixMode = "SINGLE_VL";
        } else if (mixType == CommonParams.MixType.SPO.getValue()) {
            mixMode = "MODE_SPO";
        }
        return mixMode;
    }

    /**
     * 获取温度信息的显示状态
     */
    private CommonParams.DisplayState getTempInfoDisplay(MMKV mmkv) {
        //专业测温模式开启时隐藏，否则显示
        boolean tempMeasProStatus = mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false);
        // A missing key counts as pro mode off, so the values show by default.
        if (tempMeasProStatus) {
            return CommonParams.DisplayState.HIDE;
        } else {
            return CommonParams.DisplayState.SHOW;
        }
    }

    private TempMeasure0210 getTempMeasure0210(TempMeasure tempMeasure) {
        if (tempMeasure == null) {
            LogUtils.e(TAG, "tempMeasure is null so return");
        }
        // Temperatures, distance, emissivity, reference temperature, geometry and label are
        // copied. Max and min positions are copied only when their location objects are non-null,
        // otherwise the new object keeps its own defaults.
        TempMeasure0210 tempMeasure0210 = new TempMeasure0210();

        //测温实例中的平均温度
        tempMeasure0210.setAvg_temp(tempMeasure.getAvg_temp());
        //测温实例中的最大温度
        tempMeasure0210.setMax_temp(tempMeasure.getMax_temp());
        //测温实例中的最小温度
        tempMeasure0210.setMin_temp(tempMeasure.getMin_temp());
        //测温实例中的最大温度位置x
        if (tempMeasure.getMax_temp_location() != null) {
            tempMeasure0210.setMax_temp_x(tempMeasure.getMax_temp_location().x);
            //测温实例中的最大温度位置y
            tempMeasure0210.setMax_temp_y(tempMeasure.getMax_temp_location().y);
        }

        //测温实例中的最小温度位置x
        if (tempMeasure.getMin_temp_location() != null) {
            tempMeasure0210.setMin_temp_x(tempMeasure.getMin_temp_location().x);
            //测温实例中的最小温度位置y
            tempMeasure0210.setMin_temp_y(tempMeasure.getMin_temp_location().y);
        }

        //测温实例中生成数据的距离
        tempMeasure0210.setDist(tempMeasure.getDist());
        //测温实例中生成数据对应的比辐射率
        tempMeasure0210.setEms(tempMeasure.getEms());
        //测温实例中生成数据的环境温度
        tempMeasure0210.setRef_temp(tempMeasure.getRef_temp());
        //测温实例中的起始位置x
        tempMeasure0210.setX1(tempMeasure.getX1());
        //测温实例中的起始位置y
        tempMeasure0210.setY1(tempMeasure.getY1());
        //测温实例中的终点位置x，或椭圆的第一个半径
        tempMeasure0210.setX2_or_r1(tempMeasure.getX2_or_r1());
        //测温实例中的终点位置y，或椭圆的第二个半径
        tempMeasure0210.setY2_or_r2(tempMeasure.getY2_or_r2());

        tempMeasure0210.setLabel(tempMeasure.getLabel());
        //類型
        switch (tempMeasure.getType()) {
            // Old codes 1 to 5 map to point, line, rectangle, circle and overall; codes 0, 6 and
            // any others leave the type unset.
            case 0:
                break;
            //点
            case 1:
                tempMeasure0210.setType(CommonParams.TempMeasureType.POINT);
                break;
            //线
            case 2:
                tempMeasure0210.setType(CommonParams.TempMeasureType.LINE);
                break;
            //框
            case 3:
                tempMeasure0210.setType(CommonParams.TempMeasureType.RECT);
                break;
            //圆圈
            case 4:
                tempMeasure0210.setType(CommonParams.TempMeasureType.CIRCLE);
                break;
            //整体
            case 5:
                tempMeasure0210.setType(CommonParams.TempMeasureType.OVERALL);
                break;
            case 6:
                break;
        }

        LogUtils.d(TAG, "getTempMeasure0210 tempMeasure0210 = " + tempMeasure0210.toString());

        return tempMeasure0210;
    }


    private String getTimeDate(String time) {
        DateFormat inputFormat, outFormat;
        // Output uses the EXIF "yyyy:MM:dd HH:mm:ss" pattern in the device's default locale and
        // time zone.
        Format formatter = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        String resultTime;
        // Empty or null input, a parse failure and a null parse result all give the literal text
        // "null", not a null reference.
        if (TextUtils.isEmpty(time)) {
            resultTime = "null";
        } else {
            inputFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS Z", Locale.getDefault());
            // Every "Z" becomes " UTC" so the pattern's space-separated zone field can parse it;
            // for parsing, SimpleDateFormat's Z also accepts a general zone name such as UTC. The
            // parsed instant is then shown in local time.
            time = time.replace("Z", " UTC");
            try {
                Date date = inputFormat.parse(time);
                if (date != null) {
                    resultTime = formatter.format(date.getTime());
                } else {
                    resultTime = "null";
                }
            } catch (ParseException e) {
                resultTime = "null";
            }
        }

        return resultTime;
    }

    public CustomExifBean getExifBeanByPath(String path) {
        // Reads Make, Model, GPS position, DateTime and the JSON in ImageDescription into a new
        // bean. The bean is returned in every case, never null.
        CustomExifBean exifBean = new CustomExifBean();
        ExifEditor exif = null;
        try {
            exif = new ExifEditor(path);
            exifBean.setTAG_MAKE(exif.getAttribute("Make"));
            exifBean.setTAG_MODEL(exif.getAttribute("Model"));
            // A location object is always set. Without GPS tags its latitude and longitude stay at
            // Location's default of 0.
            Location location = new Location(LocationManager.GPS_PROVIDER);
            double[] latlog = exif.getLatLong();
            if (latlog != null && latlog.length > 1) {
                location.setLatitude(latlog[0]);
                location.setLongitude(latlog[1]);
            }

            exifBean.setLocation(location);


            String time = exif.getAttribute("DateTime");

            LogUtils.d(TAG, "获取的时间=1111=====：" + time);


            //EXIF 中没有时间时，从媒体元数据读取
            if (TextUtils.isEmpty(time)) {

                // Runs only when EXIF has no DateTime; the media date is reformatted through
                // getTimeDate.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();


                try {
                    retriever.setDataSource(path);

                    time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
                    LogUtils.d(TAG, "获取的时间======：" + time);
                    time = getTimeDate(time);

                } catch (Exception e) {
                    LogUtils.d(TAG, "获取的时间======：" + e.getMessage());
                    // Any failure turns the time into the text "null", because getTimeDate cannot
                    // parse that string. The retriever is released in finally on both paths.
                    time = getTimeDate("null");


                } finally {
                    retriever.release();
                }

            }


            exifBean.setTAG_DATETIME(time);

            // saveExifInterface writes the JpegExtendInfo JSON into this tag, so the zoom flag and
            // factor can be read back here. A RuntimeException from parsing is logged and leaves
            // the extend field unset.
            String imageInfo = exif.getAttribute("ImageDescription");
            try {
                JpegExtendInfo jpegExtendInfo = GsonUtils.fromJson(imageInfo, JpegExtendInfo.class);
                exifBean.setExtend(jpegExtendInfo);
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "ImageDescription parse failed: " + e.getMessage());
            }

        } catch (IOException e) {
            // An IOException, for example from opening the file, skips the remaining reads, and
            // the partly filled bean is still returned.
            e.printStackTrace();
        }
        LogUtils.i(TAG, "exifBean = " + exifBean);
        return exifBean;
    }

    public static boolean isP2Image(IJpegBean0210 iJpegBean) {
        // True when the serial starts with "P2" and its third character is not "L": "P2X..." gives
        // true, "P2L..." gives false. The serial needs at least three characters, or substring
        // throws.
        String ir_sn = iJpegBean.getIr_sn();
        return "P2".equals(ir_sn.substring(0, 2)) && !"L".equals(ir_sn.substring(2, 3));
    }

    public static boolean isP3Image(IJpegBean0210 iJpegBean) {
        String ir_sn = iJpegBean.getIr_sn();
        // Exact three-character prefix "P30"; a serial shorter than three characters makes
        // substring throw.
        String snCodePrefix = ir_sn.substring(0, 3);
        LogUtils.d("snCodePrefix = " + snCodePrefix);
        if ("P30".equals(snCodePrefix)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isP1Image(IJpegBean0210 iJpegBean) {
        String ir_sn = iJpegBean.getIr_sn();
        // Exact three-character prefix "P10", with the same length requirement.
        String snCodePrefix = ir_sn.substring(0, 3);
        LogUtils.d("snCodePrefix = " + snCodePrefix);
        if ("P10".equals(snCodePrefix)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isP2lDIjpeg(IJpegBean0210 iJpegBean) {
        String ir_sn = iJpegBean.getIr_sn();
        // A two-character "P4" prefix; updateIJpegBean uses this check to decide whether to write
        // the fusion values.
        String snCodePrefix = ir_sn.substring(0, 2);
        LogUtils.d("snCodePrefix = " + snCodePrefix);
        if ("P4".equals(snCodePrefix)) {
            return true;
        } else {
            return false;
        }
    }


    @SuppressLint("RestrictedApi")
    public boolean saveExifInterface(String path, IJpegBean0210 iJpegBean, String maker, String model, Location location) {
        try {

            // Opens the file, sets the tags in memory, and writes them only on save. It returns
            // true on success and false on an IOException, whether from opening or from saving.
            ExifEditor exif = new ExifEditor(path);

            exif.setAttribute("Make", maker);

            exif.setAttribute("Model", model);

            // The description stores the current zoom flag and ZOOM_X2 as JSON, which
            // getExifBeanByPath parses back.
            JpegExtendInfo jpegExtendInfo = new JpegExtendInfo(AppUtil.isUseZetaZoom(), Constant.ZOOM_X2);
            String extendInfo = jpegExtendInfo.getExtendInfo();

            exif.setAttribute("ImageDescription", extendInfo);

            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

            // DateTime records the time of this call, not the capture time.
            String dateTime = dateTimeFormat.format(new Date(System.currentTimeMillis()));

            exif.setAttribute("DateTime", dateTime);

            exif.setLocation(location);

            exif.save();
            return true;
        } catch (
                IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("RestrictedApi")
    public boolean saveExifInterface(String ijpgPath, CustomExifBean exifBean, IJpegBean0210 iJpegBean) {
        try {

            // Make, model, orientation and location come from the given EXIF bean, but DateTime is
            // again set to now rather than to the bean's stored TAG_DATETIME.
            ExifEditor exif = new ExifEditor(ijpgPath);

            exif.setAttribute("Make", exifBean.getTAG_MAKE());

            exif.setAttribute("Model", exifBean.getTAG_MODEL());

            exif.setAttribute("Orientation", exifBean.getTAG_ORIENTATION());

            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

            String dateTime = dateTimeFormat.format(new Date(System.currentTimeMillis()));

            exif.setAttribute("DateTime", dateTime);

            exif.setLocation(exifBean.getLocation());

            exif.save();
            return true;
        } catch (
                IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
