package com.common.rootbaselibrary.util;

public class ModelHelper {
    /**
     * Maps a mode and a palette to a scene id. Palettes 5 and 7 get their own ids, and every other
     * palette gets the base id of the mode. For example, MODE_JUNGLE gives 4 with palette 7 and 3
     * with palette 0.
     */
    public static int getSceneId(int mMode, int mPallete) {
        int scene = 6;
        if (mMode == ModeSelect.MODE_CITY.getValue()) {
            switch (mPallete) {
                case 5:
                    scene = 11;
                    break;
                case 7:
                    scene = 10;
                    break;
                default:
                    scene = 9;
                    break;
            }
        } else if (mMode == ModeSelect.MODE_JUNGLE.getValue()) {
            switch (mPallete) {
                case 5:
                    scene = 5;
                    break;
                case 7:
                    scene = 4;
                    break;
                default:
                    scene = 3;
                    break;
            }
        } else if (mMode == ModeSelect.MODE_BIRD.getValue()) {
            switch (mPallete) {
                case 5:
                    scene = 2;
                    break;
                case 7:
                    scene = 1;
                    break;
                default:
                    scene = 0;
                    break;
            }
        } else if (mMode == ModeSelect.MODE_RAIN_FOG.getValue()) {
            switch (mPallete) {
                case 5:
                    scene = 14;
                    break;
                case 7:
                    scene = 13;
                    break;
                default:
                    scene = 12;
                    break;
            }
        } else {
            switch (mPallete) {
                case 5:
                    scene = 8;
                    break;
                case 7:
                    scene = 7;
                    break;
                default:
                    scene = 6;
                    break;
            }
        }
        return scene;
    }
}
