/*
 * Stand-in for the maker's IR camera command SDK (com.gartelor.iruvc.ircmd.IRCMD): the command
 * channel of a USB IR camera, which can't be had here. Only the members the app calls.
 */
package com.gartelor.iruvc.ircmd;

public class IRCMD {
}
