package album.config;

import com.elbenex.album.constant.DisplayDateMode;
import com.elbenex.album.global.AlbumType;

import okhttp3.OkHttpClient;

/**
 * 默认配置
 */
public abstract class AlbumDefaults {

    /**
     * 静态默认配置
     */
    public static final AlbumOptions DEFAULT_OPTIONS;

    static {
        // minCount and maxCount are both 7.
        AlbumOptions opts = new AlbumOptions();
        opts.minCount = 7; // type mask of "all": images, videos and PDFs
        opts.maxCount = 7; // type mask shown first
        opts.displayDate = true; // 是否展示日期
        opts.dateMode = DisplayDateMode.DISPLAY_NONE;
        opts.maxSelectable = 9;
        opts.columnCount = 4; // 列数，默认4列
        opts.okHttpClient = new OkHttpClient();
        opts.albumType = AlbumType.STANDARD;
        opts.showCamera = true; // 是否显示相机
        opts.allowEdit = false; // 是否允许编辑
        opts.allowReport = false; // 是否允许举报
        opts.allowDetail = true; // 是否允许查看详情
        // One shared instance with public fields, so a change made by one user is seen by all.
        DEFAULT_OPTIONS = opts;
    }
}
