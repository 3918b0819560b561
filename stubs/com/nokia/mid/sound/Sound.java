// Stand-in for the phone's Nokia UI API, which no registry serves: only what OnTrack uses.
package com.nokia.mid.sound;

/** There is no speaker here: play says on standard output that the tune plays. */
public class Sound {

  public static final int FORMAT_TONE = 1;

  private final byte[] data;

  public Sound(byte[] data, int type) {
    this.data = data;
  }

  public void play(int loops) {
    System.out.println("Sound: a tune of " + data.length + " bytes plays");
  }
}
