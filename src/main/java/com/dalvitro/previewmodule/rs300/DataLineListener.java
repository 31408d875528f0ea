/*
 * Callback through which an InfoLineBean is delivered to a listener.
 */
package com.dalvitro.previewmodule.rs300;

import com.gartelor.ac020library.bean.InfoLineBean;

public interface DataLineListener {
    public void dataLine(InfoLineBean infoLineBean);
}
