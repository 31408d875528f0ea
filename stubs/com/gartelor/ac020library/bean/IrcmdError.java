/*
 * Stand-in for the maker's AC020 camera SDK (com.gartelor.ac020library.bean.IrcmdError: command results).
 */
package com.gartelor.ac020library.bean;

public enum IrcmdError {
    IRCMD_SUCCESS, IRCMD_ERROR_PARAM, IRCMD_ERROR_NO_DEVICE, IRCMD_ERROR_NOT_SUPPORTED
}
