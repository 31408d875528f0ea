package album.config;

import android.content.res.Configuration;
import android.graphics.Typeface;

import com.elbenex.album.constant.DisplayDateMode;
import com.elbenex.album.engine.GlideImageLoader;
import com.elbenex.album.engine.ImageEngine;
import com.elbenex.album.global.AlbumType;
import com.elbenex.album.listener.OnImageDetailListener;
import com.elbenex.album.listener.OnImageDetailRefreshListener;
import com.elbenex.album.listener.OnImageEditListener;
import com.elbenex.album.listener.OnImageReportListener;
import com.elbenex.album.listener.OnSelectedListener;
import com.elbenex.album.listener.OnlyRefreshAlbumListener;
import com.elbenex.album.listener.TemperatureListener;
import com.elbenex.album.log.AlbumLogger;
import com.elbenex.album.log.InfiLogInterface;

import okhttp3.OkHttpClient;

import storage.StoragePaths;

/**
 * 相册配置项
 */
public final class AlbumOptions {

    // --- 数值配置 ---
    public int maxSelectable;
    public int columnCount; // 列数
    public int minCount; // type mask of "all", which maxCount is compared with
    public int maxCount; // type mask the album shows (the selection limit is maxSelectable)
    public int themeRes; // 主题
    public int orientation; // 横竖屏模式
    public int allTypes; // type mask of the "all" choice
    public int enabledTypes; // type mask the type filter offers

    // --- 布尔值配置 ---
    public boolean multiSelect; // 是否可多选
    public boolean displayDate; // 是否显示日期
    public boolean enableEdit; // 是否允许编辑
    public boolean enableReport;
    public boolean enableDetail;
    public boolean allowCrop; // 是否允许裁切
    public boolean allowReport; // 是否允许举报
    public boolean allowDetail;
    public boolean allowEdit; // 是否允许编辑
    public boolean showCamera; // 是否显示相机
    public boolean showPreview; // 是否显示预览页面
    public boolean showVideo;
    public boolean showGrid; // 是否显示网格
    public boolean hasLimit;
    public boolean showSingleMediaType; // set by launchers, not read by the album
    public boolean showOriginal; // set by launchers, not read by the album

    // --- 枚举类型 ---
    public AlbumType albumType; // 相册类型
    public DisplayDateMode dateMode;

    // --- 字符串配置 ---
    public String title; // 标题
    public String cameraPath; // 相机路径
    public String saveDirectory; // 保存路径
    public String[] filterTypes; // 过滤类型
    public String directoryName;
    public OkHttpClient okHttpClient;
    // --- 配置类 ---
    public Typeface typeface; // 字体
    public Configuration configuration;
    // --- 图片加载引擎 ---
    public ImageEngine imageEngine;
    // --- 日志 ---
    public InfiLogInterface logger = new AlbumLogger();
    // --- 回调 ---
    public OnImageEditListener editListener; // 编辑回调
    public OnlyRefreshAlbumListener onlyRefreshListener;
    public OnImageReportListener reportListener; // 举报回调
    public OnImageDetailListener detailListener;
    public OnSelectedListener selectedListener; // 选择回调
    public OnImageDetailRefreshListener detailRefreshListener;
    public TemperatureListener temperatureListener;

    /**
     * Sets only the fields listed here. maxSelectable, columnCount, showCamera, allowEdit, allowDetail
     * and albumType keep their current values, and these defaults differ from AlbumDefaults, for
     * example multiSelect and showGrid.
     */
    public final void initDefaults() {
        // 初始化默认配置
        this.imageEngine = new GlideImageLoader(3);
        this.multiSelect = true;
        this.showGrid = true;
        // Min and max are equal, so the default allows exactly 7 selections.
        this.minCount = 7;
        this.maxCount = 7;
        this.displayDate = true;
        this.dateMode = DisplayDateMode.DISPLAY_NONE;
        this.filterTypes = null;
        this.cameraPath = "";
        this.showVideo = false;
        this.showPreview = false;
        this.themeRes = com.elbenex.album.R.style.Theme_Infiray;
        this.hasLimit = false;
        this.orientation = 1;
        this.okHttpClient = new OkHttpClient();
        this.enableEdit = false;
        String storagePath = StoragePaths.path;
        this.enableDetail = false;
        this.title = "";
        this.allowCrop = false;
        this.allowReport = false;
    }

    /**
     * True only when hasLimit and enableEdit are both set. After initDefaults, both are false, so
     * this returns false.
     */
    public final boolean isVisibleAndEnabled() {
        return hasLimit && enableEdit;
    }

    /**
     * Requires no limit and maxSelectable exactly 1. initDefaults leaves maxSelectable at 0 on a fresh
     * object, so this returns false until maxSelectable is set.
     */
    public final boolean isSingleSelection() {
        return !hasLimit && maxSelectable == 1;
    }
}
