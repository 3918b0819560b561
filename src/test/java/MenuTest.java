/*
 * Checks one game, started once, from the loading bar through the intro and the menu to Exit.
 * JUnit runs the jobs in name order and they share that game, so each job starts on the screen the
 * previous one left. Jobs 04 to 12 and 15 are in other classes, so the numbering here has gaps.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The start, the intro and the menu's screens, in one run of the game, in the order named. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

  static OnTrack game;

  @BeforeClass
  public static void start() {
    game = Play.start();
  }

  @Test
  public void job01_loadingBarFillsThenTheIntroJoystickBlinksWithTheIntroTune() {
    Play.waitFor("the loading bar to fill", () -> game.state == 1);
    Play.waitFor("the intro tune", () -> Play.tunes() == 1);
    // Waiting first for a multiple of 5 and then for a non-multiple shows that introcnt really
    // moves, not just that one value was seen.
    Play.waitFor("the joystick to blink off", () -> game.introcnt % 5 == 0);
    Play.waitFor("the joystick to blink on", () -> game.introcnt % 5 != 0);
    assertEquals(game.intro, Play.current());
  }

  @Test
  public void job02_leftSoftKeyOpensTheMenuAtStart2play() {
    Play.press(Play.LEFT_SOFT);
    Play.waitFor("the menu", () -> game.state == 2);
    assertEquals(1, game.selectno);
    assertEquals(0, game.game);
  }

  @Test
  public void job03_upAndDownWrapAtBothEnds() {
    Play.press(Play.UP);
    // UP from item 1 wraps to item 7. The expected y values fit 17 pixels per item: 40 + 6 × 17 =
    // 142.
    Play.waitFor("Exit", () -> game.selectno == 7 && game.selecty == 142);
    Play.press(Play.DOWN);
    Play.waitFor("Start2play", () -> game.selectno == 1 && game.selecty == 40);
    Play.press(Play.DOWN);
    // Leaves Game2play highlighted, so the choose call in job13 presses FIRE straight away.
    Play.waitFor("Game2play", () -> game.selectno == 2 && game.selecty == 57);
  }

  @Test
  public void job13_game2playOpensItsScreenAndFireReturns() {
    openAndReturn(2, 3);
  }

  @Test
  public void job14_how2playOpensItsScreenAndFireReturns() {
    openAndReturn(3, 4);
  }

  @Test
  public void job16_topScoreWithNoRecordStoredAndFireReturns() {
    openAndReturn(5, 5);
    // The game runs with the in-memory record store, and here no level has been stored yet.
    assertEquals(0, game.HighScoreDisplayDB());
  }

  @Test
  public void job17_aboutOpensItsScreenAndFireReturns() {
    openAndReturn(6, 6);
  }

  @Test
  public void job18_exitEndsTheGame() {
    Play.choose(game, 7);
    Play.waitFor("the game to end", () -> MIDletBridge.getCurrentMIDlet() != game);
  }

  /**
   * item is the menu entry to pick, and screen is the state it should open. FIRE must bring the
   * game back to state 2.
   */
  private static void openAndReturn(int item, int screen) {
    Play.choose(game, item);
    Play.waitFor("screen " + screen, () -> game.state == screen);
    Play.press(Play.FIRE);
    Play.waitFor("the menu", () -> game.state == 2);
  }
}
