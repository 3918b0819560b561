/*
 * Plays one game without starting the train, and the jobs run in name order on that shared game.
 * Some jobs write board or trainBox directly to set up a case, and they put trainBox back
 * afterwards. Each job relies on the cursor, board and screen left by the previous one. Tunes are
 * counted from the lines printed to standard output.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** One game with the train waiting: the board, the cursor, turning pieces, pause, menu and sound. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {

  static OnTrack game;

  @BeforeClass
  public static void start() {
    game = Play.start();
    // Leaves the menu open, so job04 can pick Start2play.
    Play.menu(game);
  }

  @Test
  public void job04_start2playLaysABoardAndCountsTheTimeDown() {
    Play.choose(game, 1);
    Play.playing(game);
    assertEquals(2, game.board[0][0]);
    assertEquals(2, game.board[7][7]);
    // trainBox marks the train's cell, so the train begins at the top-left corner.
    assertEquals(1, game.trainBox[0][0]);
    assertEquals(0, game.cursorX);
    assertEquals(0, game.cursorY);
    assertEquals(0, game.level);
    assertEquals(100, game.timeLeft);
    Play.waitFor("the time to count down", () -> game.timeLeft == 99);
  }

  @Test
  public void job05_arrowsMoveTheCursorButNeverOffTheBoard() {
    // Had LEFT or UP left the board at the top-left corner, RIGHT and DOWN would not reach (1,1).
    Play.press(Play.LEFT);
    Play.press(Play.UP);
    Play.press(Play.RIGHT);
    Play.press(Play.DOWN);
    Play.waitFor("the cursor at (1,1)", () -> game.cursorX == 1 && game.cursorY == 1);
    // Six RIGHT and DOWN pairs take the cursor from (1,1) to (7,7).
    for (int i = 0; i < 6; i++) {
      Play.press(Play.RIGHT);
      Play.press(Play.DOWN);
    }
    Play.waitFor("the cursor at (7,7)", () -> game.cursorX == 7 && game.cursorY == 7);
    // If RIGHT or DOWN went past 7, then LEFT and UP would not end the cursor at (6,6).
    Play.press(Play.RIGHT);
    Play.press(Play.DOWN);
    Play.press(Play.LEFT);
    Play.press(Play.UP);
    Play.waitFor("the cursor at (6,6)", () -> game.cursorX == 6 && game.cursorY == 6);
  }

  @Test
  public void job06_fireStepsEveryPieceRoundButNeverTheTrainsCellWithTheTrackTune() {
    int x = game.cursorX, y = game.cursorY, tunes = Play.tunes();
    // Setting the piece to 2 fixes the sequence: straights flip between 2 and 1, and each of the
    // three turns plays a tune.
    game.board[y][x] = 2;
    int[] turns = {1, 2, 1};
    for (int piece : turns) {
      Play.press(Play.FIRE);
      Play.waitFor("piece " + piece, () -> game.board[y][x] == piece);
    }
    Play.waitFor("the track tune", () -> Play.tunes() == tunes + turns.length);
    // Curves step round 3, 4, 5, 6 and then back to 3.
    game.board[y][x] = 3;
    int[] steps = {4, 5, 6, 3};
    for (int piece : steps) {
      Play.press(Play.FIRE);
      Play.waitFor("piece " + piece, () -> game.board[y][x] == piece);
    }
    // Moves the train onto the cursor's cell. LEFT is pressed after FIRE, so once the cursor has
    // moved, FIRE has had its turn and the piece must still be 3.
    game.trainBox[0][0] = 0;
    game.trainBox[y][x] = 1;
    Play.press(Play.FIRE);
    Play.press(Play.LEFT);
    Play.waitFor("the cursor to move on", () -> game.cursorX == x - 1);
    assertEquals(3, game.board[y][x]);
    // Puts the train back at its start for later jobs.
    game.trainBox[y][x] = 0;
    game.trainBox[0][0] = 1;
  }

  @Test
  public void job08_sevenAndNineWaitForACompletedLevel() {
    int x = game.cursorX;
    Play.press(Play.KEY_7);
    Play.press(Play.KEY_9);
    // '7' would have put the cursor back at the corner.
    Play.press(Play.RIGHT);
    // The cursor moving one step shows that 7 did not reset it, and level 0 shows that 9 did
    // nothing.
    Play.waitFor("the cursor to move on", () -> game.cursorX == x + 1);
    assertEquals(0, game.level);
    assertEquals(10, game.state);
    assertEquals(game.gameCanvas, Play.current());
  }

  @Test
  public void job11_rightSoftKeyPausesTimeAndKeysAndLosingTheScreenPauses() throws Exception {
    int x = game.cursorX;
    Play.press(Play.RIGHT_SOFT);
    Play.waitFor("the pause", () -> game.checkPause);
    // timecnt advances with the game's frames. Over half a second of pause it may grow by one
    // paint at most.
    int frames = game.timecnt;
    Thread.sleep(500);
    // At most the one paint that shows "Game Paused".
    assertTrue(game.timecnt <= frames + 1);
    Play.press(Play.LEFT);
    Play.press(Play.RIGHT_SOFT);
    Play.waitFor("the game to resume", () -> !game.checkPause);
    // The LEFT pressed during the pause must not have moved the cursor.
    assertEquals(x, game.cursorX);
    Play.waitFor("the time to go on", () -> game.timecnt > frames + 2);

    // Replacing the canvas with another Displayable is expected to pause the game, just like the
    // soft key.
    game.display.setCurrent(new Form("Call"));
    Play.waitFor("the pause", () -> game.checkPause);
    game.display.setCurrent(game.gameCanvas);
    Play.waitFor("the game canvas", () -> Play.current() == game.gameCanvas);
    Play.press(Play.RIGHT_SOFT);
    Play.waitFor("the game to resume", () -> !game.checkPause);

    // The platform pausing and resuming the game keeps the board and its one timer.
    int[][] board = Play.copy(game.board);
    // Counted before and after pauseApp and startApp, so an extra timer from the restart would
    // show as a higher count.
    long timers = timers();
    MIDletBridge.getMIDletAccess().pauseApp();
    MIDletBridge.getMIDletAccess().startApp();
    assertEquals(10, game.state);
    assertArrayEquals(board, game.board);
    assertEquals(timers, timers());
  }

  /**
   * java.util.Timer names its threads "Timer-" followed by a number by default, so this counts the
   * live timers.
   */
  private static long timers() {
    return Thread.getAllStackTraces().keySet().stream()
        .filter(t -> t.getName().startsWith("Timer-")).count();
  }

  @Test
  public void job12_leftSoftKeyGoesToTheMenuAndContinue2playResumesTheBoard() {
    int[][] board = Play.copy(game.board);
    Play.press(Play.LEFT_SOFT);
    Play.waitFor("the menu", () -> game.state == 2 && Play.current() == game.intro);
    // game is 1 here because a game is in progress, while a fresh start shows 0.
    assertEquals(1, game.game);
    Play.choose(game, 1);
    Play.playing(game);
    assertArrayEquals(board, game.board);
  }

  @Test
  public void job15_soundOffSilencesTheTunesAndFireTurnsItBackOn() {
    Play.press(Play.LEFT_SOFT);
    Play.waitFor("the menu", () -> game.state == 2);
    Play.choose(game, 4);
    Play.waitFor("Sound(off)", () -> game.sound == 1);
    Play.choose(game, 1);
    Play.playing(game);
    int x = game.cursorX, y = game.cursorY, tunes = Play.tunes();
    // A straight piece, so FIRE turns it to 2. With sound off, the tune count must not change.
    game.board[y][x] = 1;
    Play.press(Play.FIRE);
    Play.waitFor("the turn", () -> game.board[y][x] == 2);
    assertEquals(tunes, Play.tunes());
    Play.press(Play.LEFT_SOFT);
    Play.waitFor("the menu", () -> game.state == 2);
    // Picking Sound again switches it back on.
    Play.choose(game, 4);
    Play.waitFor("Sound(on)", () -> game.sound == 0);
  }
}
