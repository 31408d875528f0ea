/*
 * Maps a mode value and a measure type to a scene id by plain branching.
 */
package com.common.baselibrary.util;

public class ModelHelper {

    /**
     * Only MODE_CITY, MODE_JUNGLE, MODE_BIRD and MODE_RAIN_FOG have their own rows; any other
     * mode, the _50 variants included, uses the normal row of 8, 7 and 6. Within a row,
     * measureType 5 gives the highest id, 7 the middle one and any other value the lowest, so mode
     * 2 with type 7 gives 4, and mode 4 with type 1 gives 6.
     */
    public static int getSceneId(int mode, int measureType) {
        // This starting value is always replaced by one of the branches below.
        int sceneId = 6;

        if (mode == ModeSelect.MODE_CITY.getValue()) {
            if (measureType == 5) {
                sceneId = 11;
            } else if (measureType == 7) {
                sceneId = 10;
            } else {
                sceneId = 9;
            }
        } else if (mode == ModeSelect.MODE_JUNGLE.getValue()) {
            if (measureType == 5) {
                sceneId = 5;
            } else if (measureType == 7) {
                sceneId = 4;
            } else {
                sceneId = 3;
            }
        } else if (mode == ModeSelect.MODE_BIRD.getValue()) {
            if (measureType == 5) {
                sceneId = 2;
            } else if (measureType == 7) {
                sceneId = 1;
            } else {
                sceneId = 0;
            }
        } else if (mode == ModeSelect.MODE_RAIN_FOG.getValue()) {
            if (measureType == 5) {
                sceneId = 14;
            } else if (measureType == 7) {
                sceneId = 13;
            } else {
                sceneId = 12;
            }
        } else {
            if (measureType == 5) {
                sceneId = 8;
            } else if (measureType == 7) {
                sceneId = 7;
            } else {
                sceneId = 6;
            }
        }

        return sceneId;
    }


}
