// Stand-in for the phone's Nokia UI API, which no registry serves: only what OnTrack uses.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {

  /** OnTrack calls this on every paint and ignores what it returns. */
  public static Graphics getDirectGraphics(Graphics g) {
    return g;
  }
}
