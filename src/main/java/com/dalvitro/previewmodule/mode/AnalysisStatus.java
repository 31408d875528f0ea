/*
 * Serializable value holder for an analysis record's name, author and time text, plus flags
 * choosing which of these and other items are shown.
 */
package com.dalvitro.previewmodule.mode;

import java.io.Serializable;

public class AnalysisStatus implements Serializable {
    public String name;
    public String authorName;
    public String time;
    public boolean isShowTime;
    public boolean isShowAuthor;
    public boolean isShowTemp;
    public boolean isShowEms;
    public boolean isShowDis;
    public boolean isShowWark;
    public String content;

    /**
     * Sets every field except content, which stays null until it is assigned directly.
     */
    public AnalysisStatus(String name, String authorName, String time, boolean isShowTime, boolean isShowAuthor, boolean isShowTemp, boolean isShowEms, boolean isShowDis, boolean isShowWark) {
        this.name = name;
        this.authorName = authorName;
        this.time = time;
        this.isShowTime = isShowTime;
        this.isShowAuthor = isShowAuthor;
        this.isShowTemp = isShowTemp;
        this.isShowEms = isShowEms;
        this.isShowDis = isShowDis;
        this.isShowWark = isShowWark;
    }
}
