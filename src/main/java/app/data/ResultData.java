/*
 * Mutable record of an int value and four raw ArrayLists; toString passes only value and a fixed
 * text to MiscUtils.appendIntAndBuild, leaving the lists out.
 */
package app.data;

import app.debug.MiscUtils;

import java.util.ArrayList;

public final class ResultData {
    public int value;
    public ArrayList firstList;
    public ArrayList secondList;
    public ArrayList thirdList;
    public ArrayList fourthList;

    @Override
    public final String toString() {
        return MiscUtils.appendIntAndBuild(new StringBuilder("当前数据是： "), value, "title: null; content : null");
    }
}
