/*
 * Pairs a Line with a display name and an initially empty note, and gives each instance a random
 * UUID string as its identifier.
 */
package com.dalvitro.previewmodule.base;

import com.gartelor.irutilslibrary.bean.Line;

import java.util.UUID;

public final class LineItem {

    public final String uuid;

    public String name;

    public String note;

    public final Line line;

    public LineItem(String name, Line line) {
        this.uuid = UUID.randomUUID().toString();
        this.name = name;
        this.note = "";
        this.line = line;
    }

    public Line getLine(){
        return line;
    }
}
