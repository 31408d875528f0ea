package com.common.rootbaselibrary.widget;

/**
 * What every measurement shape drawn on the temperature view shares: an id, a label (P1, R1, C1,
 * ...) and the text shown with it.
 */
public class ViewParentBean {
    public String id;
    public String label;
    public String content;

    public String getId() {
        return id;
    }

    public String getmLabel() {
        return label;
    }

    public void setmLabel(String label) {
        this.label = label;
    }

    public String getmContent() {
        return content;
    }

    public void setmContent(String content) {
        this.content = content;
    }
}
