/*
 * Stand-in for the maker's AC020 camera SDK (com.gartelor.ac020library.bean.HandleInitCallback).
 */
package com.gartelor.ac020library.bean;

import com.gartelor.ac020library.IrcmdEngine;

public interface HandleInitCallback {
    void onSuccess(IrcmdEngine ircmdEngine);

    void onFail(ErrorCode errorCode);
}
