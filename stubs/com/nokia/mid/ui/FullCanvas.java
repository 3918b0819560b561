// Stand-in for the phone's Nokia UI API, which no registry serves: only what OnTrack uses.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/** A Canvas that takes the whole screen; the soft keys send the codes MicroEmulator gives them. */
public abstract class FullCanvas extends Canvas {

  public static final int KEY_SOFTKEY1 = -6;
  public static final int KEY_SOFTKEY2 = -7;

  protected FullCanvas() {
    setFullScreenMode(true);
  }
}
