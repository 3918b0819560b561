// Stand-in for the phone's Nokia UI API, which no registry serves: only what OnTrack uses.
package com.nokia.mid.sound;

public interface SoundListener {

  void soundStateChanged(Sound sound, int event);
}
