import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs OnTrack in MicroEmulator's Headless host, in this JVM, and presses keys as a player does. */
class Play {

  static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
  static final int KEY_0 = 48, KEY_7 = 55, KEY_9 = 57;

  private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

  static OnTrack start() {
    PrintStream console = System.out;
    System.setOut(new PrintStream(new OutputStream() {
      public synchronized void write(int b) {
        console.write(b);
        printed.write(b);
      }
    }, true));
    System.setProperty("java.awt.headless", "true");
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "OnTrack"});
    waitFor("the game to start", () -> MIDletBridge.getCurrentMIDlet() instanceof OnTrack);
    return (OnTrack) MIDletBridge.getCurrentMIDlet();
  }

  /** Starts the game and picks Start2play. */
  static OnTrack newGame() {
    OnTrack game = start();
    menu(game);
    choose(game, 1);
    playing(game);
    return game;
  }

  /** Opens the menu from the intro screen. */
  static void menu(OnTrack game) {
    waitFor("the intro", () -> game.joyReady == 5);
    press(FIRE);
    waitFor("the menu", () -> game.state == 2);
  }

  /** Moves the menu's highlight down to item and picks it. */
  static void choose(OnTrack game, int item) {
    while (game.selectno != item) {
      int next = game.selectno % 7 + 1;
      press(DOWN);
      waitFor("menu item " + next, () -> game.selectno == next);
    }
    press(FIRE);
  }

  /** Waits until the game canvas is shown and has laid a board of pieces 1 to 6. */
  static void playing(OnTrack game) {
    waitFor("the board", () -> {
      if (current() != game.gameCanvas || game.gamePaints != 2)
        return false;
      for (int[] cells : game.board)
        for (int piece : cells)
          if (piece < 1 || piece > 6)
            return false;
      return true;
    });
  }

  static int[][] copy(int[][] board) {
    int[][] copy = new int[8][];
    for (int i = 0; i < 8; i++)
      copy[i] = board[i].clone();
    return copy;
  }

  static void press(int keyCode) {
    MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
  }

  static Displayable current() {
    return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
  }

  /** How many tunes the Sound stand-in has played so far. */
  static int tunes() {
    return printed.toString().split("Sound: ", -1).length - 1;
  }

  static void waitFor(String what, BooleanSupplier done) {
    long end = System.currentTimeMillis() + 20000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end)
        fail("timed out waiting for " + what);
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
