import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The train's turns, '9', a crash at the board's edge and the top score's rules, in one run. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RulesTest {

  static OnTrack game;

  @BeforeClass
  public static void start() {
    game = Play.newGame();
  }

  @Test
  public void rule1_theTrainTakesEveryPieceFromEveryHeading() {
    // {row, column, piece} along a path that enters straights and curves heading right, down, up
    // and left, and reaches the goal only if every one of them turns the train the right way.
    int[][] path = {
      {0, 1, 5}, {1, 1, 1}, {2, 1, 3}, {2, 2, 6}, {1, 2, 4}, {1, 3, 2}, {1, 4, 2}, {1, 5, 2},
      {1, 6, 5}, {2, 6, 1}, {3, 6, 1}, {4, 6, 6}, {4, 5, 2}, {4, 4, 3}, {3, 4, 1}, {2, 4, 5},
      {2, 3, 4}, {3, 3, 1}, {4, 3, 1}, {5, 3, 1}, {6, 3, 1}, {7, 3, 3}, {7, 4, 2}, {7, 5, 2},
      {7, 6, 2}
    };
    for (int[] cell : path)
      game.board[cell[0]][cell[1]] = cell[2];
    Play.press(Play.KEY_0);
    Play.waitFor("the goal", () -> game.levelDone == 1);
    assertEquals(path.length + 1, game.trackCount);
  }

  @Test
  public void rule2_nineCountsTheLevelStoredAsTwoDigitsOnceAGame() throws Exception {
    game.level = 11; // as if eleven levels had been completed before this one
    Play.press(Play.KEY_9);
    Play.waitFor("the game over screen", () -> Play.current() == game.gameover);
    assertEquals(12, game.level);
    assertArrayEquals(new byte[] {1, 2}, topScore());
    game.level = 20;
    game.End();
    assertArrayEquals(new byte[] {1, 2}, topScore());
  }

  @Test
  public void rule3_aTrainHeadingOffTheBoardCrashesAndALowerLevelIsNotStored() throws Exception {
    Play.press(Play.FIRE);
    Play.waitFor("the menu", () -> game.state == 2);
    Play.choose(game, 1);
    Play.playing(game);
    game.level = 5;
    game.board[0][1] = 6; // turns the train up, off the top edge
    Play.press(Play.KEY_0);
    Play.waitFor("the game over screen", () -> Play.current() == game.gameover);
    assertEquals(1, game.trainBox[0][1]);
    assertArrayEquals(new byte[] {1, 2}, topScore());
  }

  private static byte[] topScore() throws Exception {
    RecordStore store = RecordStore.openRecordStore(OnTrack.DBNAME, false);
    try {
      return store.getRecord(1);
    } finally {
      store.closeRecordStore();
    }
  }
}
