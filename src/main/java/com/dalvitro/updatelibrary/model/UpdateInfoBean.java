/*
 * Plain holder that Gson fills by field name from the update-info reply. It has only getters, so
 * fields missing from the JSON stay null or 0.
 */
package com.dalvitro.updatelibrary.model;

/**
 * The update server's answer to the update-info GET (read with Gson):
 * {"code":200,"msg":..,"data":{"version","allowLowestVersion","downloadUrl","forceUpdate","description"}}.
 */
public class UpdateInfoBean {
    /**
     * The status is kept as sent and not checked here. getData is null when the JSON has no data
     * object.
     */
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String version;
        /**
         * Version strings are kept as text, and no comparison with the installed version happens
         * in this class.
         */
        private String allowLowestVersion;
        private String downloadUrl;
        private int forceUpdate;
        private String description;

        public String getVersion() {
            return version;
        }

        public String getAllowLowestVersion() {
            return allowLowestVersion;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public String getDescription() {
            return description;
        }
    }
}
