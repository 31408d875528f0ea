/*
 * Single-method factory that supplies an IJpegBean0210 on each build call.
 */
package com.dalvitro.previewmodule.listener;

import com.dalvitro.ijpeglibrary.IJpegBean0210;

public interface IJpegBean0210Builder {
    /**
     * 构造jpeg所需要的数据
     * @return
     */
    IJpegBean0210 build();
}
