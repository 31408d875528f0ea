/*
 * Serializable bundle of a source image buffer and its size, with the view source, valrirel type,
 * rotation settings and mode flags that go with it.
 */
package com.dalvitro.previewmodule.mode;

import com.common.rootbaselibrary.global.ViewSource;
import com.gartelor.commonlibrary.util.ValrirelType;

import java.io.Serializable;

public class FakeColor implements Serializable {
    public byte[] imageSrc;
    public int imageWidth;
    public int imageHeight;
    public ViewSource viewSource;
    public ValrirelType valriRel;
    public int screenDegree=0;
    public String ROTATE_FLIP_IR_DEGREE;
    public boolean isDual;
    public boolean isP2lDIjpeg;
}
