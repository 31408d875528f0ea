package com.dalvitro.ijpeglibrary;

/**
 * What every IJPEG header starts with: the signature "IJPEG". IJpegUtils hands back an IJpegBean0210
 * or, for the old versions, an IJpegBean; a file without an IJPEG block gives a bean whose signature
 * is null.
 */
public abstract class IJpegBaseBean {
    private String ijpeg_sign;

    public String getIjpeg_sign() { return ijpeg_sign; }
    public void setIjpeg_sign(String ijpeg_sign) { this.ijpeg_sign = ijpeg_sign; }
}
