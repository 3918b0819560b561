/*
 * Plays one game through the train's whole run, and the jobs run in name order on that shared
 * game. Job07 writes a track into board and presses 0, and job08 waits for that same train to
 * reach the goal. Job09 breaks the first piece so the next level ends in a crash. It saves the
 * board in crashed, so job10 can show that Play Again lays a new one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One game from the train's start to a completed level, a crash, game over and Play Again. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TrainTest {

  static OnTrack game;
  static int[][] crashed;

  @BeforeClass
  public static void start() {
    game = Play.newGame();
  }

  @Test
  public void job07_zeroStartsTheTrainAlongJoinedPiecesTurningOnCurves() {
    // Right into a bottom-left curve, down the second column, right along the bottom row.
    game.board[0][1] = 5;
    // Straights (1) down column 1 from row 1 to row 6, then a curve (3) at row 7 and straights (2)
    // along row 7 to column 6.
    for (int i = 1; i < 7; i++)
      game.board[i][1] = 1;
    game.board[7][1] = 3;
    for (int j = 2; j < 7; j++)
      game.board[7][j] = 2;
    Play.press(Play.KEY_0);
    Play.waitFor("the turn down", () -> game.trainBox[1][1] == 1 && game.trainDir == 3);
    Play.waitFor("the turn right", () -> game.trainBox[7][2] == 1 && game.trainDir == 2);
  }

  @Test
  public void job08_reachingTheGoalAddsTimeAndBonusThenSevenLaysTheNextLevel() {
    Play.waitFor("the level to complete", () -> game.levelDone == 1);
    // 1 + 6 + 1 + 5 = 13 pieces written, plus one more, gives 14. The score is then timeLeft + 15
    // × 5, that is, timeLeft + 75.
    assertEquals(14, game.trackCount);
    assertEquals(game.timeLeft + (14 + 1) * 5, game.score);
    int[][] done = Play.copy(game.board);
    Play.press(Play.KEY_7);
    Play.waitFor("the next level", () -> game.level == 1 && game.levelDone == 0);
    Play.playing(game);
    // The next level must lay a different board.
    assertFalse(Arrays.deepEquals(done, game.board));
    assertEquals(1, game.trainBox[0][0]);
    assertEquals(100, game.timeLeft);
  }

  @Test
  public void job09_aPieceTheTrainCannotEnterExplodesItAndEndsTheGame() {
    // A straight of kind 1 in the cell right of the start, which the train heading right is not
    // expected to enter.
    game.board[0][1] = 1;
    // The train starts by itself when the time runs out.
    game.timeLeft = 1;
    Play.waitFor("the train to start", () -> game.trainStep != 0);
    assertEquals(0, game.timeLeft);
    Play.waitFor("the game over screen", () -> Play.current() == game.gameover);
    assertEquals(6, game.endState);
    assertEquals(1, game.trainBox[0][0]);
    crashed = Play.copy(game.board);
  }

  @Test
  public void job10_gameOverStoresTheLevelAndPlayAgainStartsOver() {
    assertEquals(1, game.level);
    // By this point the printed output must hold two tunes, the second of them the game over tune.
    Play.waitFor("the game over tune", () -> Play.tunes() == 2);
    assertEquals(1, game.HighScoreDisplayDB());
    Play.press(Play.FIRE);
    Play.waitFor("the menu", () -> game.state == 2 && Play.current() == game.intro);
    assertEquals(1, game.gameend);
    assertEquals(0, game.game);
    Play.choose(game, 1);
    Play.playing(game);
    assertFalse(Arrays.deepEquals(crashed, game.board));
    // Play Again resets the level, score and time.
    assertEquals(0, game.level);
    assertEquals(0, game.score);
    assertEquals(100, game.timeLeft);
  }
}
