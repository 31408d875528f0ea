/*
 * Holds the decoded header of the older IJPEG versions as private fields with getters only, so
 * this class offers no way to change a value once read; fields start at zero, null or an empty
 * measurement list. Rotation, mirror and colour are raw codes, the three temp flags are shorts,
 * and toString gives a short summary for logs.
 */
package com.dalvitro.ijpeglibrary;

import com.dalvitro.ijpeglibrary.util.TempMeasure;

import java.util.ArrayList;

/**
 * The header of the versions before 0210 (0.1.1, 0.2.2, 0.3.0). Only read: MyIJpegUtils.rebuildIjpegBean
 * turns it into an IJpegBean0210. Rotation and mirror are bare codes 0..3, the display flags 0 hide / 1
 * show, the measurements TempMeasure.
 */
public class IJpegBean extends IJpegBaseBean {
    private short image_rotate;
    private short image_mir_flip;
    private int image_cur_color;
    private int ir_data_size;
    private int ir_width;
    private int ir_height;
    private short ir_bit_num;
    private int temp_data_size;
    private int temp_width;
    private int temp_height;
    private int vl_data_size;
    private short fact_status_gain;
    /**
     * env_temp, dist, ems and ref_temp are kept as floats, unlike the int factory values of the
     * 0210 header.
     */
    private float env_temp;
    private float dist;
    private float ems;
    private float ref_temp;
    private short center_temp;
    private short max_temp;
    private short min_temp;
    /**
     * A count kept apart from temp_measure_list; nothing in this class ties it to the list's size.
     */
    private int temp_measure_num;
    /**
     * Starts as an empty list, so callers can iterate it when no measurements were stored.
     */
    private ArrayList<TempMeasure> temp_measure_list = new ArrayList<>();
    private String ir_desc;
    private String ir_pn;
    private String ir_sn;
    private String ir_fw_version;
    private String vl_desc;
    private String vl_pn;
    private String vl_sn;
    private String vl_fw_version;

    public short getImage_rotate() { return image_rotate; }
    public short getImage_mir_flip() { return image_mir_flip; }
    public int getImage_cur_color() { return image_cur_color; }
    public int getIr_data_size() { return ir_data_size; }
    public int getIr_width() { return ir_width; }
    public int getIr_height() { return ir_height; }
    public short getIr_bit_num() { return ir_bit_num; }
    public int getTemp_data_size() { return temp_data_size; }
    public int getTemp_width() { return temp_width; }
    public int getTemp_height() { return temp_height; }
    public int getVl_data_size() { return vl_data_size; }
    public short getFact_status_gain() { return fact_status_gain; }
    public float getEnv_temp() { return env_temp; }
    public float getDist() { return dist; }
    public float getEms() { return ems; }
    public float getRef_temp() { return ref_temp; }
    public short getCenter_temp() { return center_temp; }
    public short getMax_temp() { return max_temp; }
    public short getMin_temp() { return min_temp; }
    public int getTemp_measure_num() { return temp_measure_num; }
    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public ArrayList<TempMeasure> getTemp_measure_list() { return temp_measure_list; }
    public String getIr_desc() { return ir_desc; }
    public String getIr_pn() { return ir_pn; }
    public String getIr_sn() { return ir_sn; }
    public String getIr_fw_version() { return ir_fw_version; }
    public String getVl_desc() { return vl_desc; }
    public String getVl_pn() { return vl_pn; }
    public String getVl_sn() { return vl_sn; }
    public String getVl_fw_version() { return vl_fw_version; }

    @Override
    public String toString() {
        // Prints the list's size, not temp_measure_num, and null for a missing signature or serial
        // number.
        return "IJpegBean{sign=" + getIjpeg_sign() + ", ir=" + ir_width + "x" + ir_height + ", temp=" + temp_width + "x" + temp_height
                + ", measures=" + temp_measure_list.size() + ", ir_sn=" + ir_sn + "}";
    }
}
