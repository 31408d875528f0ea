/*
 * Mutable holder for one 0210 header: every field has a getter that returns it as stored and a
 * setter, and nothing converts or checks values. Enum-typed setters store the enum's getValue()
 * code, read back as a short or, for gain_state, an int; the other setters store exactly what they
 * are given. Arrays and the measurement list are stored and handed back by reference, and the
 * table lengths and measurement count live in separate fields that the caller keeps in step. Unset
 * fields read as 0, 0.0 or null, and the list starts empty.
 */
package com.dalvitro.ijpeglibrary;

import com.dalvitro.ijpeglibrary.util.CommonParams;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;

import java.util.ArrayList;

/**
 * The IJPEG header of version 0210, the one the app writes: how the picture is turned and coloured
 * (APP0 part), the sizes of the infrared, temperature and visible-light data (APP1 part), the factory
 * calibration with its distance and temperature tables, the measuring conditions, the measurements,
 * the fusion parameters and the two cameras' descriptions. Setters that take an enum keep its code.
 */
public class IJpegBean0210 extends IJpegBaseBean {
    /**
     * Each of these image_* shorts is set only through an enum setter, while the two colour fields
     * are ints that take a plain number.
     */
    private short image_org_type;
    private short image_disp_type;
    private short image_rotate;
    private short image_mir_flip;
    private int image_org_color;
    private short image_color_switchable;
    private int image_cur_color;
    /**
     * Data sizes are plain ints; the formats are enum codes held as shorts.
     */
    private int ir_data_size;
    private short ir_data_format;
    private int ir_width;
    private int ir_height;
    /**
     * Bit numbers are shorts set directly, with no enum in between.
     */
    private short ir_bit_num;
    private int temp_data_size;
    private short temp_data_format;
    private int temp_width;
    private int temp_height;
    private short temp_bit_num;
    private int vl_data_size;
    private short vl_data_format;
    private int vl_width;
    private int vl_height;
    private short vl_bit_num;
    /**
     * The factory values from fact_def_ems to fact_def_P2 are ints stored exactly as given; this
     * class applies no scale or unit to them.
     */
    private int fact_def_ems;
    private int fact_def_tau;
    private int fact_def_ta;
    private int fact_def_tu;
    private int fact_def_dist;
    private int fact_def_A0;
    private int fact_def_B0;
    private int fact_def_A1;
    private int fact_def_B1;
    private int fact_def_P0;
    private int fact_def_P1;
    private int fact_def_P2;
    /**
     * The fact_rel_* ints are likewise stored unconverted.
     */
    private int fact_rel_sensor_temp;
    private int fact_rel_shutter_temp;
    private int fact_rel_lens_temp;
    /**
     * These status shorts take a short directly rather than an enum, unlike the image_* shorts.
     */
    private short fact_status_env_correct;
    private short fact_status_dist_correct;
    private short fact_status_temp_map;
    private int fact_status_gain;
    /**
     * Each table has a separate length field; the setters never derive one from the other, so a
     * caller that sets a 20-entry dist_table also calls setDist_table_len(20).
     */
    private int dist_table_len;
    private int[] dist_table;
    private int nuc_t_table_len;
    private int[] nuc_t_table;
    /**
     * Measuring conditions kept as floats, unlike the int factory defaults above.
     */
    private float env_temp;
    private float dist;
    private float ems;
    private float hum;
    private float ref_temp;
    /**
     * Holds a TempUnit code.
     */
    private short temp_unit;
    /**
     * These three hold DisplayState codes from their setters, not temperatures.
     */
    private short center_temp;
    private short max_temp;
    private short min_temp;
    /**
     * Count kept apart from temp_measure_list and never derived from it.
     */
    private int temp_measure_num;
    /**
     * Starts as an empty list; setTemp_measure_list replaces it with whatever it is given, null
     * included.
     */
    private ArrayList<TempMeasure0210> temp_measure_list = new ArrayList<>();
    private short mix_type;
    private float fusion_intensity_ratio;
    private float offset_adjustment;
    /**
     * Raw bytes held by reference; nothing here copies them or checks their length.
     */
    private byte[] correction_asix;
    private short mix_product_type;
    private int fusion_width;
    private int fusion_height;
    /**
     * work_mode and temp_control_enable are shorts set directly, with no enum.
     */
    private short work_mode;
    private int integral_time;
    private int integrat_time_hdr;
    private int gain_state;
    private short temp_control_enable;
    /**
     * Device temperature and the isothermal and chroma bar bounds are stored independently, so a
     * max below its min is kept as given.
     */
    private float current_device_temp;
    private float isothermal_max;
    private float isothermal_min;
    private float chroma_bar_max;
    private float chroma_bar_min;
    /**
     * Descriptions of the two cameras: strings that stay null until set, plus aperture and focal
     * length as floats.
     */
    private String ir_manufacturer;
    private String ir_desc;
    private String ir_pn;
    private String ir_sn;
    private String ir_fw_version;
    private float ir_aperture_value;
    private float ir_focal_len;
    private String vl_manufacturer;
    private String vl_desc;
    private String vl_pn;
    private String vl_sn;
    private String vl_fw_version;
    private float vl_aperture_value;
    private float vl_focal_len;

    public short getImage_org_type() { return image_org_type; }
    /**
     * The (short) cast keeps only the low 16 bits of the enum's code; every short enum setter
     * below does the same.
     */
    public void setImage_org_type(CommonParams.ImageOrgType image_org_type) { this.image_org_type = (short) image_org_type.getValue(); }
    public short getImage_disp_type() { return image_disp_type; }
    public void setImage_disp_type(CommonParams.ImageDisType image_disp_type) { this.image_disp_type = (short) image_disp_type.getValue(); }
    public short getImage_rotate() { return image_rotate; }
    public void setImage_rotate(CommonParams.ImageRotate image_rotate) { this.image_rotate = (short) image_rotate.getValue(); }
    public short getImage_mir_flip() { return image_mir_flip; }
    public void setImage_mir_flip(CommonParams.ImageMirrorFlip image_mir_flip) { this.image_mir_flip = (short) image_mir_flip.getValue(); }
    public int getImage_org_color() { return image_org_color; }
    /**
     * Colours take a plain int code, not an enum.
     */
    public void setImage_org_color(int image_org_color) { this.image_org_color = image_org_color; }
    public short getImage_color_switchable() { return image_color_switchable; }
    public void setImage_color_switchable(CommonParams.ImageColorSwitchable image_color_switchable) { this.image_color_switchable = (short) image_color_switchable.getValue(); }
    public int getImage_cur_color() { return image_cur_color; }
    public void setImage_cur_color(int image_cur_color) { this.image_cur_color = image_cur_color; }
    public int getIr_data_size() { return ir_data_size; }
    public void setIr_data_size(int ir_data_size) { this.ir_data_size = ir_data_size; }
    public short getIr_data_format() { return ir_data_format; }
    /**
     * The same IRDataFormat enum is used for temp_data_format below.
     */
    public void setIr_data_format(CommonParams.IRDataFormat ir_data_format) { this.ir_data_format = (short) ir_data_format.getValue(); }
    public int getIr_width() { return ir_width; }
    public void setIr_width(int ir_width) { this.ir_width = ir_width; }
    public int getIr_height() { return ir_height; }
    public void setIr_height(int ir_height) { this.ir_height = ir_height; }
    public short getIr_bit_num() { return ir_bit_num; }
    public void setIr_bit_num(short ir_bit_num) { this.ir_bit_num = ir_bit_num; }
    public int getTemp_data_size() { return temp_data_size; }
    public void setTemp_data_size(int temp_data_size) { this.temp_data_size = temp_data_size; }
    public short getTemp_data_format() { return temp_data_format; }
    /**
     * Takes IRDataFormat too: temperature data has no format enum of its own here.
     */
    public void setTemp_data_format(CommonParams.IRDataFormat temp_data_format) { this.temp_data_format = (short) temp_data_format.getValue(); }
    public int getTemp_width() { return temp_width; }
    public void setTemp_width(int temp_width) { this.temp_width = temp_width; }
    public int getTemp_height() { return temp_height; }
    public void setTemp_height(int temp_height) { this.temp_height = temp_height; }
    public short getTemp_bit_num() { return temp_bit_num; }
    public void setTemp_bit_num(short temp_bit_num) { this.temp_bit_num = temp_bit_num; }
    public int getVl_data_size() { return vl_data_size; }
    public void setVl_data_size(int vl_data_size) { this.vl_data_size = vl_data_size; }
    public short getVl_data_format() { return vl_data_format; }
    /**
     * Visible-light format comes from VLDataFormat, the one format field not using IRDataFormat.
     */
    public void setVl_data_format(CommonParams.VLDataFormat vl_data_format) { this.vl_data_format = (short) vl_data_format.getValue(); }
    public int getVl_width() { return vl_width; }
    public void setVl_width(int vl_width) { this.vl_width = vl_width; }
    public int getVl_height() { return vl_height; }
    public void setVl_height(int vl_height) { this.vl_height = vl_height; }
    public short getVl_bit_num() { return vl_bit_num; }
    public void setVl_bit_num(short vl_bit_num) { this.vl_bit_num = vl_bit_num; }
    public int getFact_def_ems() { return fact_def_ems; }
    public void setFact_def_ems(int fact_def_ems) { this.fact_def_ems = fact_def_ems; }
    public int getFact_def_tau() { return fact_def_tau; }
    public void setFact_def_tau(int fact_def_tau) { this.fact_def_tau = fact_def_tau; }
    public int getFact_def_ta() { return fact_def_ta; }
    public void setFact_def_ta(int fact_def_ta) { this.fact_def_ta = fact_def_ta; }
    public int getFact_def_tu() { return fact_def_tu; }
    public void setFact_def_tu(int fact_def_tu) { this.fact_def_tu = fact_def_tu; }
    public int getFact_def_dist() { return fact_def_dist; }
    public void setFact_def_dist(int fact_def_dist) { this.fact_def_dist = fact_def_dist; }
    public int getFact_def_A0() { return fact_def_A0; }
    public void setFact_def_A0(int fact_def_A0) { this.fact_def_A0 = fact_def_A0; }
    public int getFact_def_B0() { return fact_def_B0; }
    public void setFact_def_B0(int fact_def_B0) { this.fact_def_B0 = fact_def_B0; }
    public int getFact_def_A1() { return fact_def_A1; }
    public void setFact_def_A1(int fact_def_A1) { this.fact_def_A1 = fact_def_A1; }
    public int getFact_def_B1() { return fact_def_B1; }
    public void setFact_def_B1(int fact_def_B1) { this.fact_def_B1 = fact_def_B1; }
    public int getFact_def_P0() { return fact_def_P0; }
    public void setFact_def_P0(int fact_def_P0) { this.fact_def_P0 = fact_def_P0; }
    public int getFact_def_P1() { return fact_def_P1; }
    public void setFact_def_P1(int fact_def_P1) { this.fact_def_P1 = fact_def_P1; }
    public int getFact_def_P2() { return fact_def_P2; }
    public void setFact_def_P2(int fact_def_P2) { this.fact_def_P2 = fact_def_P2; }
    public int getFact_rel_sensor_temp() { return fact_rel_sensor_temp; }
    public void setFact_rel_sensor_temp(int fact_rel_sensor_temp) { this.fact_rel_sensor_temp = fact_rel_sensor_temp; }
    public int getFact_rel_shutter_temp() { return fact_rel_shutter_temp; }
    public void setFact_rel_shutter_temp(int fact_rel_shutter_temp) { this.fact_rel_shutter_temp = fact_rel_shutter_temp; }
    public int getFact_rel_lens_temp() { return fact_rel_lens_temp; }
    public void setFact_rel_lens_temp(int fact_rel_lens_temp) { this.fact_rel_lens_temp = fact_rel_lens_temp; }
    public short getFact_status_env_correct() { return fact_status_env_correct; }
    public void setFact_status_env_correct(short fact_status_env_correct) { this.fact_status_env_correct = fact_status_env_correct; }
    public short getFact_status_dist_correct() { return fact_status_dist_correct; }
    public void setFact_status_dist_correct(short fact_status_dist_correct) { this.fact_status_dist_correct = fact_status_dist_correct; }
    public short getFact_status_temp_map() { return fact_status_temp_map; }
    public void setFact_status_temp_map(short fact_status_temp_map) { this.fact_status_temp_map = fact_status_temp_map; }
    public int getFact_status_gain() { return fact_status_gain; }
    public void setFact_status_gain(int fact_status_gain) { this.fact_status_gain = fact_status_gain; }
    public int getDist_table_len() { return dist_table_len; }
    /**
     * Does not look at dist_table; the length stays whatever was last set here.
     */
    public void setDist_table_len(int dist_table_len) { this.dist_table_len = dist_table_len; }
    /**
     * Returns the stored array itself; writing into it changes the bean's table.
     */
    public int[] getDist_table() { return dist_table; }
    /**
     * Keeps the caller's array, so later changes the caller makes to it show in this bean.
     */
    public void setDist_table(int[] dist_table) { this.dist_table = dist_table; }
    public int getNuc_t_table_len() { return nuc_t_table_len; }
    /**
     * Independent of nuc_t_table, as with the distance table and its length.
     */
    public void setNuc_t_table_len(int nuc_t_table_len) { this.nuc_t_table_len = nuc_t_table_len; }
    public int[] getNuc_t_table() { return nuc_t_table; }
    public void setNuc_t_table(int[] nuc_t_table) { this.nuc_t_table = nuc_t_table; }
    public float getEnv_temp() { return env_temp; }
    public void setEnv_temp(float env_temp) { this.env_temp = env_temp; }
    public float getDist() { return dist; }
    public void setDist(float dist) { this.dist = dist; }
    public float getEms() { return ems; }
    public void setEms(float ems) { this.ems = ems; }
    public float getHum() { return hum; }
    public void setHum(float hum) { this.hum = hum; }
    public float getRef_temp() { return ref_temp; }
    public void setRef_temp(float ref_temp) { this.ref_temp = ref_temp; }
    public short getTemp_unit() { return temp_unit; }
    /**
     * Stores the TempUnit code; getTemp_unit returns that code, not the enum.
     */
    public void setTemp_unit(CommonParams.TempUnit temp_unit) { this.temp_unit = (short) temp_unit.getValue(); }
    public short getCenter_temp() { return center_temp; }
    /**
     * center_temp, max_temp and min_temp each take a DisplayState and keep its short code.
     */
    public void setCenter_temp(CommonParams.DisplayState center_temp) { this.center_temp = (short) center_temp.getValue(); }
    public short getMax_temp() { return max_temp; }
    public void setMax_temp(CommonParams.DisplayState max_temp) { this.max_temp = (short) max_temp.getValue(); }
    public short getMin_temp() { return min_temp; }
    public void setMin_temp(CommonParams.DisplayState min_temp) { this.min_temp = (short) min_temp.getValue(); }
    public int getTemp_measure_num() { return temp_measure_num; }
    /**
     * Independent of the list: setting a list of 3 measurements leaves this at its old value until
     * it is set to 3 as well.
     */
    public void setTemp_measure_num(int temp_measure_num) { this.temp_measure_num = temp_measure_num; }
    /**
     * Returns the live list, so adding to it changes what toString and later readers see.
     */
    public ArrayList<TempMeasure0210> getTemp_measure_list() { return temp_measure_list; }
    /**
     * A null list is stored as is; toString then prints measures=null.
     */
    public void setTemp_measure_list(ArrayList<TempMeasure0210> temp_measure_list) { this.temp_measure_list = temp_measure_list; }
    public short getMix_type() { return mix_type; }
    public void setMix_type(CommonParams.MixType mix_type) { this.mix_type = (short) mix_type.getValue(); }
    public float getFusion_intensity_ratio() { return fusion_intensity_ratio; }
    public void setFusion_intensity_ratio(float fusion_intensity_ratio) { this.fusion_intensity_ratio = fusion_intensity_ratio; }
    public float getOffset_adjustment() { return offset_adjustment; }
    public void setOffset_adjustment(float offset_adjustment) { this.offset_adjustment = offset_adjustment; }
    public byte[] getCorrection_asix() { return correction_asix; }
    /**
     * Stored by reference, not copied.
     */
    public void setCorrection_asix(byte[] correction_asix) { this.correction_asix = correction_asix; }
    public short getMix_product_type() { return mix_product_type; }
    /**
     * mix_product_type takes a MixProductForm code.
     */
    public void setMix_product_type(CommonParams.MixProductForm mix_product_type) { this.mix_product_type = (short) mix_product_type.getValue(); }
    public int getFusion_width() { return fusion_width; }
    public void setFusion_width(int fusion_width) { this.fusion_width = fusion_width; }
    public int getFusion_height() { return fusion_height; }
    public void setFusion_height(int fusion_height) { this.fusion_height = fusion_height; }
    public short getWork_mode() { return work_mode; }
    /**
     * Plain short with no enum, so any value is kept.
     */
    public void setWork_mode(short work_mode) { this.work_mode = work_mode; }
    public int getIntegral_time() { return integral_time; }
    public void setIntegral_time(int integral_time) { this.integral_time = integral_time; }
    public int getIntegrat_time_hdr() { return integrat_time_hdr; }
    public void setIntegrat_time_hdr(int integrat_time_hdr) { this.integrat_time_hdr = integrat_time_hdr; }
    public int getGain_state() { return gain_state; }
    /**
     * Stores the code as an int with no cast, so the full value is kept, unlike the short enum
     * fields.
     */
    public void setGain_state(CommonParams.GainStatus gain_state) { this.gain_state = gain_state.getValue(); }
    public short getTemp_control_enable() { return temp_control_enable; }
    public void setTemp_control_enable(short temp_control_enable) { this.temp_control_enable = temp_control_enable; }
    public float getCurrent_device_temp() { return current_device_temp; }
    public void setCurrent_device_temp(float current_device_temp) { this.current_device_temp = current_device_temp; }
    public float getIsothermal_max() { return isothermal_max; }
    public void setIsothermal_max(float isothermal_max) { this.isothermal_max = isothermal_max; }
    public float getIsothermal_min() { return isothermal_min; }
    public void setIsothermal_min(float isothermal_min) { this.isothermal_min = isothermal_min; }
    public float getChroma_bar_max() { return chroma_bar_max; }
    public void setChroma_bar_max(float chroma_bar_max) { this.chroma_bar_max = chroma_bar_max; }
    public float getChroma_bar_min() { return chroma_bar_min; }
    public void setChroma_bar_min(float chroma_bar_min) { this.chroma_bar_min = chroma_bar_min; }
    public String getIr_manufacturer() { return ir_manufacturer; }
    /**
     * Strings are kept as given, null included; nothing trims them or limits their length.
     */
    public void setIr_manufacturer(String ir_manufacturer) { this.ir_manufacturer = ir_manufacturer; }
    public String getIr_desc() { return ir_desc; }
    public void setIr_desc(String ir_desc) { this.ir_desc = ir_desc; }
    public String getIr_pn() { return ir_pn; }
    public void setIr_pn(String ir_pn) { this.ir_pn = ir_pn; }
    public String getIr_sn() { return ir_sn; }
    public void setIr_sn(String ir_sn) { this.ir_sn = ir_sn; }
    public String getIr_fw_version() { return ir_fw_version; }
    public void setIr_fw_version(String ir_fw_version) { this.ir_fw_version = ir_fw_version; }
    public float getIr_aperture_value() { return ir_aperture_value; }
    public void setIr_aperture_value(float ir_aperture_value) { this.ir_aperture_value = ir_aperture_value; }
    public float getIr_focal_len() { return ir_focal_len; }
    public void setIr_focal_len(float ir_focal_len) { this.ir_focal_len = ir_focal_len; }
    public String getVl_manufacturer() { return vl_manufacturer; }
    public void setVl_manufacturer(String vl_manufacturer) { this.vl_manufacturer = vl_manufacturer; }
    public String getVl_desc() { return vl_desc; }
    public void setVl_desc(String vl_desc) { this.vl_desc = vl_desc; }
    public String getVl_pn() { return vl_pn; }
    public void setVl_pn(String vl_pn) { this.vl_pn = vl_pn; }
    public String getVl_sn() { return vl_sn; }
    public void setVl_sn(String vl_sn) { this.vl_sn = vl_sn; }
    public String getVl_fw_version() { return vl_fw_version; }
    public void setVl_fw_version(String vl_fw_version) { this.vl_fw_version = vl_fw_version; }
    public float getVl_aperture_value() { return vl_aperture_value; }
    public void setVl_aperture_value(float vl_aperture_value) { this.vl_aperture_value = vl_aperture_value; }
    public float getVl_focal_len() { return vl_focal_len; }
    public void setVl_focal_len(float vl_focal_len) { this.vl_focal_len = vl_focal_len; }

    @Override
    public String toString() {
        // Summarises only some fields; rotate, color, unit and gain print as raw numbers, the
        // measurement list prints through each element's toString, and a missing signature or
        // serial prints as null.
        return "IJpegBean0210{sign=" + getIjpeg_sign() + ", ir=" + ir_width + "x" + ir_height + ", temp=" + temp_width + "x" + temp_height
                + ", vl=" + vl_width + "x" + vl_height + ", rotate=" + image_rotate + ", color=" + image_cur_color + ", unit=" + temp_unit
                + ", gain=" + gain_state + ", ems=" + ems + ", dist=" + dist + ", env_temp=" + env_temp + ", measures=" + temp_measure_list
                + ", ir_sn=" + ir_sn + "}";
    }
}
