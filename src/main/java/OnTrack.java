/*
 * Runs a tile-turning train puzzle on an 8×8 grid as a MIDlet with three full-screen canvases, all
 * sharing the game state held in the outer object's fields. startApp loads the images, resets the
 * level and schedules FieldMover every 60 ms. Each run ticks either the game canvas (state 10) or
 * the Intro canvas, which handles the loading bar, splash, menu and info screens. Intro's key
 * handler only latches up/down/fire flags, and its tick applies them before repainting. Choosing
 * the first menu item switches to the game canvas, whose paint generates the board, animates the
 * train and checks the route. A crash, or quitting after a level, calls End; its Gameover screen
 * may store the best level count in a record store and then returns to the menu.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The nested canvases and the timer task keep a reference to this object and read and write its
 * package fields directly, so every screen sees the same board, counters and state.
 */
public class OnTrack extends MIDlet implements SoundListener{

  Display display;
  Intro intro;
  GameCanvas gameCanvas;
  Gameover gameover;
  /**
   * Created in a field initializer so it exists before startApp schedules it; a TimerTask can be
   * scheduled only once, and the started flag in startApp keeps that to one call.
   */
  FieldMover mover = new FieldMover(this);
  Timer timer = new Timer();


  /**
   * Screen size in pixels, fixed at 176×208 in startApp rather than read from the canvas; the 8
   * cells of 22 pixels fill the 176-pixel width.
   */
  int w,h;
  int savedLevel;
  /**
   * cursorX and cursorY pick a cell from 0 to 7. trainDir is 1 up, 2 right, 3 down, 4 left.
   * trainStep 0 means the train waits, 1 means it tries the next cell, and 2 to 9 animate a move.
   * endState 1 to 5 picks the explosion frame after a crash. timeLeft counts down from 100, and
   * level counts completed levels.
   */
  int levelDone,cursorX,cursorY,gamePaints,gameend,endState,trainDir,trainStep,trackCount,
      roll,timecnt,trackBonus,timeLeft,level,score,trainX,trainY ;

  private Random random;
  /**
   * Pieces are indexed [row][column]. 0 is not yet generated, 1 joins top and bottom, 2 joins left
   * and right, 3 top and right, 4 right and bottom, 5 bottom and left, and 6 left and top, as the
   * movement rules in GameCanvas.paint show.
   */
  int board[][]={
    {0,0,0,0,0,0,0,0},
    {0,0,0,0,0,0,0,0},
    {0,0,0,0,0,0,0,0},
    {0,0,0,0,0,0,0,0},
    {0,0,0,0,0,0,0,0},
    {0,0,0,0,0,0,0,0},
    {0,0,0,0,0,0,0,0},
    {0,0,0,0,0,0,0,0}
  };



  /**
   * Holds a single 1 that marks the train's cell; it starts at [0][0], and each move clears the
   * old cell and sets the neighbour.
   */
  int trainBox[][]={
      {1,0,0,0,0,0,0,0},
      {0,0,0,0,0,0,0,0},
      {0,0,0,0,0,0,0,0},
      {0,0,0,0,0,0,0,0},
      {0,0,0,0,0,0,0,0},
      {0,0,0,0,0,0,0,0},
      {0,0,0,0,0,0,0,0},
      {0,0,0,0,0,0,0,0}
    };




  /**
   * exp holds the explosion frames; startApp fills indices 0 to 5, and the crash sequence draws
   * only 1 to 5.
   */
  public Image gamebg, track1, track2,track3, track4,track5, track6, train1, train2, train3, train4, train5, train6,
              imglevel, exp[], gover;
  /**
   * Intro is built before the display is fetched; its constructor already loads the loading image
   * that the first screen draws.
   */
  public OnTrack(){
    intro= new Intro(this);
    gameCanvas = new GameCanvas(this);
    display = Display.getDisplay(this);
    exp=new Image[7];
  }
  /**
   * Shown by End after a crash or a quit; because its constructor does the end-of-game
   * bookkeeping, a fresh instance is made for each game over.
   */
  public static class Gameover extends FullCanvas {

    private final OnTrack owner;

    public Gameover(OnTrack owner) {
      this.owner=owner;
      // Clearing game while gameend is 1 makes the menu's first item read Play Again.
      owner.game=0;
      // Saves only when the finished level count beats the stored one and nothing was saved yet in
      // this game; PlayAgain sets highscorecheck back to true. Example: stored 3, level 5, so 5 is
      // written, and a second Gameover in the same game cannot write again.
      owner.savedLevel=owner.HighScoreDisplayDB();
      if(owner.savedLevel<owner.level && owner.highscorecheck){
        owner.HighScore(owner.level);
        owner.highscorecheck=false;
      }
      // A sound value of 0 means sound on, matching the menu's Sound(on) label; a null or failing
      // tone is absorbed by the catch.
      if(owner.sound==0){
        try {
            owner.overSound.play(1);
        } catch (Exception ex) {}
      }
    }


  /**
   * Draws the game-over image centred at the top, and the number of completed levels 15 pixels
   * above the bottom edge.
   */
  public void paint(Graphics g){
      g.setColor(0x00000000);
      g.fillRect(0, 0,  owner.w, owner.h);
      g.drawImage(owner.gover,owner.w/2, 0, Graphics.HCENTER|Graphics.TOP);
      g.setColor(0xffffff);
      g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
      g.drawString("Level Completed: "+owner.level,owner.w/2, owner.h-15, Graphics.HCENTER|Graphics.TOP);
  }

      public void keyPressed(int keyCode) {


        // FIRE and the left soft key both return to the menu with score and level zeroed. gameend
        // stays 1, so the next start goes through PlayAgain and gets a new board.
        switch(getGameAction(keyCode)){
          case FIRE:
            owner.state=2;
            owner.gamePaints=0;
            owner.score=0;
            owner.level=0;
            owner.display.setCurrent(owner.intro);
            break;
            default:
          if(keyCode==KEY_SOFTKEY1){
            owner.state=2;
            owner.gamePaints=0;
            owner.score=0;
            owner.level=0;
            owner.display.setCurrent(owner.intro);
          }
        }
      }
    }

    /**
     * State 20 is neither 10 nor any Intro screen, so FieldMover stops ticking the game canvas
     * while Gameover is up. The Gameover constructor runs before setCurrent, so the level is saved
     * before the screen appears.
     */
    public void End() {

      state=20;
      gameover=new Gameover(this);
      display.setCurrent(gameover);
    }

  // High score Starts
  public boolean highscorecheck=true;
  public boolean highscoretext=false;
  /**
   * Name of the record store whose record 1 holds the best level count.
   */
  static final String DBNAME = "OnTrack5";

 /**
  * Overwrites the stored best with high. The store is deleted and reopened empty so that the added
  * record gets ID 1, the ID HighScoreDisplayDB reads. A RecordStoreException ends the method
  * quietly and may leave nothing stored, in which case the reader returns 0.
  */
 public void HighScore(int high) {

    RecordStore recordStore = null;
    byte [] highscore=new byte[2];

    try {
      recordStore =  RecordStore.openRecordStore(DBNAME,true);
      try{
      highscore=recordStore.getRecord(1);}
      catch(InvalidRecordIDException e){
          highscore[0]=0;
          highscore[1]=0;
      }
      recordStore.closeRecordStore();
      recordStore=null;
      RecordStore.deleteRecordStore(DBNAME);
      recordStore =  RecordStore.openRecordStore(DBNAME,true);
      byte [] namescore=new byte[2];

      // Splits the value into tens and units: 37 becomes {3, 7}, and HighScoreDisplayDB rebuilds
      // 3*10+7. The round trip holds from 0 to 1279, because high/10 must fit a signed byte.
      namescore[0] = (byte) (high/ SCORE_DIV);
      namescore[1] = (byte) (high % SCORE_DIV);

      recordStore.addRecord(namescore, 0,namescore.length);
      recordStore.closeRecordStore();

}
  catch (RecordStoreException e) {}
  }


  /**
   * Base of the two-byte encoding; the writer and the reader must both use it.
   */
  static final int SCORE_DIV = 10;

  /**
   * Returns the stored best level count, or 0 when record 1 is absent or the store cannot be
   * opened. Opening with create set to true means the first call makes an empty store.
   */
  public int HighScoreDisplayDB(){

      RecordStore recordStore = null;
      byte [] namescore=new byte[2];

      try {
        recordStore =  RecordStore.openRecordStore(DBNAME,true);

      try{
      namescore=recordStore.getRecord(1);
      recordStore.closeRecordStore();
      recordStore=null;
      return namescore[0]*SCORE_DIV+namescore[1];
  }
  catch(InvalidRecordIDException e){
          namescore[0] = 0 ;
          recordStore.closeRecordStore();
          recordStore=null;
          return 0;

        }
      }
      catch (RecordStoreException e) {

      }
      return 0;
  }
  // high score ends

         byte[] soundBuffer = new byte[1000];

         /**
          * soundBuffer, declared just above, is non-null here because field initializers run in
          * textual order. All three loads share it, and each copies its bytes out before the next
          * load.
          */
         Sound introSound =  loadSound(this, "/intro.ott" ,soundBuffer );
         Sound trackSound =  loadSound(this, "/track.ott" ,soundBuffer);
         Sound overSound =  loadSound(this, "/over.ott" ,soundBuffer );

       public void soundStateChanged(Sound s, int event) {
       }

       /**
        * Reads one chunk of the resource, at most 1000 bytes, and builds a tone from a copy of
        * exactly the bytes read. Any exception is printed and null is returned: a missing
        * resource, bytes the Sound constructor rejects, or an empty resource, where read returns
        * -1 and the array size goes negative. Callers play inside try blocks that absorb the
        * exception a null tone causes.
        */
       public static Sound loadSound(MIDlet m, String name, byte[] soundBuffer) {

         try {
           DataInputStream is = new DataInputStream(m.getClass().getResourceAsStream(name));
           int len = is.read(soundBuffer);
           byte[] data = new byte[len];
           System.arraycopy(soundBuffer, 0, data, 0, data.length);
           Sound ret = new Sound(data, Sound.FORMAT_TONE);
           is.close();
           return ret;
         } catch (Exception ex) { // IO, Argument
           ex.printStackTrace();
         }
         return null;
       }

  /**
   * state picks the screen: 0 loading bar, 1 splash, 2 menu, 3 to 6 info screens, 7 exit, 10 game,
   * 20 game over. up, down and fire are flags latched by Intro.keyPressed and cleared by
   * Intro.tick. selectno is the menu item from 1 to 7, selecty is the bullet's y, and sound 0
   * means on.
   */
  int state,
      count,
      introcnt,
      joyReady,
      selectx,
      selecty,
      selectno,
      up,
      down,
      fire,
      sound;

  /**
   * Set to 1 by every game paint, which makes the menu say Continue2play; Gameover sets it back to
   * 0.
   */
  int game=0;
  int scrollX,scrollY;
  public Image loading, imgintro, imgmenu, bullet, imgjoy;
  /**
   * While true, GameCanvas ignores play keys and its tick stops repainting.
   */
  public boolean checkPause;
  boolean started;


  /**
   * Plays one level. paint generates the board, moves and draws the train, detects a crash or
   * arrival and runs the clock, so game speed follows the repaints requested by the 60 ms tick.
   */
  public static class GameCanvas extends FullCanvas {

    private final OnTrack owner;

    public GameCanvas(OnTrack owner) {
      this.owner=owner;
    }

    public void tick(){
          // gamePaints reaches 2 only after the game canvas has painted twice. Losing focus after that
          // turns on pause, and no repaint is made while paused.
          if (!owner.gameCanvas.isShown() && owner.gamePaints==2)
              owner.checkPause = true;
          else {
             if (!owner.checkPause)
               repaint();
          }
       }

  public void paint(Graphics g1){

     owner.game=1;
     DirectUtils.getDirectGraphics(g1);
      g1.setColor(0xc5c5a9);
    g1.fillRect(0,0,owner.w,owner.h);

      // levelDone 0 means play is under way; 1 shows the completion screen until 7 or 9 is
      // pressed.
      if(owner.levelDone==0){
        for(int i=0;i<8;i++){
          for(int j=0;j<8;j++){
           g1.drawImage(owner.gamebg,j*22,i*22,Graphics.TOP|Graphics.LEFT);
           g1.drawImage(owner.gamebg,i*22,j*22,Graphics.TOP|Graphics.LEFT);
          }
        }


        g1.setColor(0xffffff);
        // Grid lines every 22 pixels across the 176-pixel board; the dark squares mark the start
        // cell at the top left and the goal at the bottom right.
        for(int i=1;i<8;i++){
           g1.drawLine(0,22*i,176,22*i);
           g1.drawLine(22*i,0,22*i,176);
        }
        g1.setColor(0x666633);
        g1.fillRect(0,0,22,22);
        g1.fillRect(154,154,22,22);
        // Runs on every paint. Cells still at 0 get a piece and filled cells keep theirs, so a
        // layout is made once after resetLevel zeroes the board and afterwards changes only
        // through FIRE.
        owner.random  = new Random();

      for(int i=0;i<8;i++){
          for(int j=0;j<8;j++){

            // Start and goal are forced to 2, horizontal, on every paint, so turning them never
            // lasts. The train leaves [0][0] heading right, and it can enter [7][7] only while
            // moving right.
            if((j==0 && i==0) ||(j==7 && i==7)){
                owner.board[i][j] = 2;
                }
                else{
                    // nextInt() % 6 lies in -5..5, and negating plus adding 1 gives 1..6. Example:
                    // -13 % 6 = -1, which becomes 1 and then 2, a horizontal piece. A roll is
                    // drawn for every cell on every paint but used only for empty cells.
                    owner.roll = owner.random.nextInt() % 6;
                    if (owner.roll < 0)
                        owner.roll=-owner.roll;
                    owner.roll++;

                    if (owner.board[i][j] == 0){
                        // On the first fill, [0][4] is fixed to 4 and [7][5] to 5; the player can
                        // still turn both.
                        if(i==0 && j==4)
                            owner.board[i][j] =4;
                        else if(i==7 && j==5)
                            owner.board[i][j] =5;
                        else
                            owner.board[i][j] = owner.roll;
                    }
                }


             // The board is redrawn from its values on each paint, so a FIRE turn shows on the
             // next repaint.
             if(owner.board[i][j]==1){
                   g1.drawImage(owner.track1,j*22,i*22,Graphics.TOP|Graphics.LEFT);
                 }else if(owner.board[i][j]==2){
                     g1.drawImage(owner.track2,j*22,i*22,Graphics.TOP|Graphics.LEFT);
                 }else if(owner.board[i][j]==3){
                     g1.drawImage(owner.track3,j*22,i*22,Graphics.TOP|Graphics.LEFT);
                 }else if(owner.board[i][j]==4){
                     g1.drawImage(owner.track4,j*22,i*22,Graphics.TOP|Graphics.LEFT);
                 }else if(owner.board[i][j]==5){
                     g1.drawImage(owner.track5,j*22,i*22,Graphics.TOP|Graphics.LEFT);
                 }else if(owner.board[i][j]==6){
                     g1.drawImage(owner.track6,j*22,i*22,Graphics.TOP|Graphics.LEFT);
                 }
                 }
    }

       g1.setColor(0xff0000);
       // cursorX is the column and cursorY the row, so the outline sits at x = cursorX*22, y =
       // cursorY*22.
       g1.drawRect(owner.cursorX*22,owner.cursorY*22,22,22);

         // Once a move sets trainStep to 2, each paint advances it. Up to 3 the train is drawn in
         // its cell, at 4 to 6 it is shifted 7 pixels toward the next cell, and at 7 to 9 it is
         // shifted 11 pixels. The paint that reaches 10 sets it back to 1, and the scan below
         // makes the next move in that same paint, so each cell takes eight paints.
         if(owner.trainStep>=2){
          owner.trainStep++;
         }

         if(owner.trainStep>=4 && owner.trainStep<=6){

           if(owner.trainDir==1)
           g1.drawImage(owner.train1,owner.trainX,owner.trainY-7,Graphics.TOP|Graphics.LEFT);
           else if(owner.trainDir==2)
           g1.drawImage(owner.train2,owner.trainX+7,owner.trainY,Graphics.TOP|Graphics.LEFT);
           else if(owner.trainDir==3)
           g1.drawImage(owner.train1,owner.trainX,owner.trainY+7,Graphics.TOP|Graphics.LEFT);
           else if(owner.trainDir==4)
           g1.drawImage(owner.train2,owner.trainX-7, owner.trainY,Graphics.TOP|Graphics.LEFT);
         }else if(owner.trainStep>=7 && owner.trainStep<=9){

         if(owner.trainDir==1)
         g1.drawImage(owner.train1,owner.trainX,owner.trainY-11,Graphics.TOP|Graphics.LEFT);
         else if(owner.trainDir==2)
         g1.drawImage(owner.train2,owner.trainX+11, owner.trainY,Graphics.TOP|Graphics.LEFT);
         else if(owner.trainDir==3)
         g1.drawImage(owner.train1,owner.trainX,owner.trainY+11,Graphics.TOP|Graphics.LEFT);
         else if(owner.trainDir==4)
         g1.drawImage(owner.train2,owner.trainX-11, owner.trainY,Graphics.TOP|Graphics.LEFT);
         }else if(owner.trainStep>=9)
         owner.trainStep=1;

          // Scans every cell. At the train's cell with trainStep 1, it tries to enter the
          // neighbour in trainDir and takes only pieces whose open side faces the train, turning
          // it to the piece's other side. trackCount counts the cells entered, and any other piece
          // starts a crash with endState 1.
          for(int i=0;i<8;i++){
          for(int j=0;j<8;j++){

          // Moving right: 5 turns down, 6 turns up and 2 goes straight. j<7 keeps [i][j+1] in
          // range; at the right edge this branch is skipped and the edge check below ends the run.
          // Setting trainStep to 2 stops the scan from moving the train again when it reaches the
          // new cell later in the pass.
          if (owner.trainDir == 2 && owner.trainBox[i][j]==1 && owner.trainStep==1 && j<7) {

              if (owner.board[i][j+1] == 5) {

              owner.trainBox[i][j] = 0;
              owner.trainBox[i][j+1] = 1;
              owner.trainDir = 3;
              owner.trainStep=2;
              owner.trackCount++;
              }else if (owner.board[i][j+1] == 6) {

              owner.trainBox[i][j] = 0;
              owner.trainBox[i][j+1] = 1;
              owner.trainDir = 1;
              owner.trainStep=2;
              owner.trackCount++;
             }else if (owner.board[i][j+1] == 2){
              owner.trainBox[i][j] = 0;
              owner.trainBox[i][j+1]=1;
              owner.trainDir = 2;
              owner.trainStep=2;
              owner.trackCount++;
             }else if ((owner.board[i][j+1] == 5 || owner.board[i][j+1] == 6 || owner.board[i][j+1] == 2)==false && owner.endState == 0) {
               owner.endState=1;
             }
            }
            else if(owner.trainDir==4 && owner.trainBox[i][j]==1 && owner.trainStep==1 && j>0){

            // Moving left: 3 turns up, 4 turns down and 2 goes straight.
            if (owner.board[i][j-1] == 3) {

              owner.trainBox[i][j] = 0;
              owner.trainBox[i][j-1] = 1;
              owner.trainDir = 1;
              owner.trainStep=2;
              owner.trackCount++;
             } else  if (owner.board[i][j-1] == 4) {
              owner.trainBox[i][j] = 0;
              owner.trainBox[i][j-1] = 1;
              owner.trainDir = 3;
              owner.trainStep=2;
              owner.trackCount++;
              }else if (owner.board[i][j-1] == 2) {
              owner.trainBox[i][j] = 0;
              owner.trainBox[i][j-1] = 1;
              owner.trainDir = 4;
              owner.trainStep=2;
              owner.trackCount++;
             }else if ((owner.board[i][j-1] == 2 || owner.board[i][j-1] == 3 || owner.board[i][j-1] == 4)==false && owner.endState == 0) {
                owner.endState=1;
             }
            } else if (owner.trainDir == 1 && owner.trainBox[i][j] == 1 && owner.trainStep==1 && i>0) {

              // Moving up: 4 turns right, 5 turns left and 1 goes straight.
              if (owner.board[i-1][j] == 4) {

                owner.trainBox[i][j] = 0;
                owner.trainBox[i-1][j] = 1;
                owner.trainDir = 2;
                owner.trainStep=2;
                owner.trackCount++;
              }
              else  if (owner.board[i-1][j] == 5) {

                 owner.trainBox[i][j] = 0;
                 owner.trainBox[i-1][j] = 1;
                 owner.trainDir = 4;
                 owner.trainStep=2;
                 owner.trackCount++;
               }
              else if (owner.board[i-1][j] == 1) {

                owner.trainBox[i][j] = 0;
                owner.trainBox[i-1][j] = 1;
                owner.trainDir = 1;
                owner.trainStep=2;
                owner.trackCount++;
               }
               else if ((owner.board[i-1][j] == 1|| owner.board[i-1][j] == 4 || owner.board[i-1][j] == 5) == false && owner.endState == 0) {
               owner.endState=1;
              }
             } else if (owner.trainDir == 3 && owner.trainBox[i][j] == 1 && owner.trainStep==1 && i<7) {

                // Moving down: 1 goes straight, 3 turns right and 6 turns left.
                if (owner.board[i+1][j] == 1) {

                    owner.trainBox[i][j] = 0;
                    owner.trainBox[i+1][j] = 1;
                    owner.trainDir = 3;
                    owner.trainStep=2;
                    owner.trackCount++;
                  }
                  else if (owner.board[i+1][j] == 3) {
                      owner.trainBox[i][j] = 0;
                      owner.trainBox[i+1][j] = 1;
                      owner.trainDir = 2;
                      owner.trainStep=2;
                      owner.trackCount++;
                    }
                    else if (owner.board[i+1][j] == 6) {
                        owner.trainBox[i][j] = 0;
                        owner.trainBox[i+1][j]=1;
                        owner.trainDir = 4;
                        owner.trainStep=2;
                        owner.trackCount++;
                    }

               else if ((owner.board[i+1][j] == 1|| owner.board[i+1][j] == 3 || owner.board[i+1][j] == 6) == false && owner.endState == 0) {
                   owner.endState=1;
             }
           }
           // Drawn in the cell only while the train waits or has just arrived and no crash is
           // shown. trainX and trainY keep the cell's pixel corner for the offset sprites and the
           // explosion. The sprite follows the piece under the train, so curves show a turning
           // engine.
           if (owner.trainBox[i][j]==1 && owner.endState==0 && owner.trainStep<=3){

            owner.trainX=j*22;
            owner.trainY=i*22;

             if(owner.board[i][j]==1)
              g1.drawImage(owner.train1,owner.trainX,owner.trainY,Graphics.TOP|Graphics.LEFT);
              else if(owner.board[i][j]==2)
              g1.drawImage(owner.train2,owner.trainX,owner.trainY,Graphics.TOP|Graphics.LEFT);
              else if(owner.board[i][j]==3)
             g1.drawImage(owner.train3,owner.trainX,owner.trainY,Graphics.TOP|Graphics.LEFT);
              else if(owner.board[i][j]==4)
              g1.drawImage(owner.train4,owner.trainX,owner.trainY,Graphics.TOP|Graphics.LEFT);
              else if(owner.board[i][j]==5)
              g1.drawImage(owner.train5,owner.trainX,owner.trainY,Graphics.TOP|Graphics.LEFT);
              else if(owner.board[i][j]==6)
              g1.drawImage(owner.train6,owner.trainX,owner.trainY,Graphics.TOP|Graphics.LEFT);


               }
              // Reaching [7][7] scores once, since levelDone is set here. The bonus is 5 per cell
              // entered plus 5, and the time left is added. Example: 14 moves with 40 left gives
              // (14+1)*5 = 75, so score grows by 115.
              if(owner.trainBox[7][7]==1 &&  owner.levelDone==0){
                owner.trackBonus=(owner.trackCount+1)*5 ;
                owner.score=owner.score+owner.timeLeft+owner.trackBonus ;
                owner.levelDone=1;
               }

                 // A train on the outer row or column that heads off the board crashes. On arrival
                 // at [7][7] heading right this also sets endState, but levelDone is already 1, so
                 // no explosion is drawn and the completion screen clears endState.
                 if (owner.trainDir==1 && owner.trainBox[0][j]==1 && owner.endState == 0) {
                        owner.endState=1;
                    } else  if (owner.trainDir==2 && owner.trainBox[i][7]==1 && owner.endState == 0) {
                        owner.endState=1;
                    } else  if (owner.trainDir==3 && owner.trainBox[7][j]==1 && owner.endState == 0) {
                        owner.endState=1;
                    } else  if (owner.trainDir==4 && owner.trainBox[i][0]==1 && owner.endState == 0) {
                        owner.endState=1;
                    }
                    }
                  }

                       // endState 1 to 5 draws exp[1] to exp[5], one per paint, 14 pixels left of
                       // and 35 above the train's cell corner. The paint that raises it to 6 sets
                       // gameend and calls End, so Gameover follows the fifth frame.
                       if (owner.endState >= 1 && owner.levelDone==0) {

                          g1.setColor(0xff0000);
                          g1.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                          g1.drawImage(owner.exp[owner.endState],owner.trainX - 14,owner.trainY - 35,
                                       Graphics.TOP | Graphics.LEFT);
                          owner.endState++;

                          if (owner.endState >= 6) {
                              owner.gameend = 1;
                              owner.End();
                          }
                      }

              g1.setColor(0x00000000);
              // The status bar covers the bottom 31 pixels from y = 177, just below the 176-pixel
              // board; the level is shown counting from 1.
              g1.fillRect(0,owner.h-31,owner.w,31);
              g1.setColor(0xffffff);
              g1.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
              g1.drawString("Level: "+(owner.level+1),4,owner.h-22,Graphics.LEFT |Graphics.TOP);
              g1.drawString("Time: "+owner.timeLeft,owner.w-59,owner.h-22,Graphics.LEFT |Graphics.TOP);

             // timecnt counts paints. Every 12th paint while the train waits takes one from
             // timeLeft, so 100 units last 1200 paints. At 0 the train starts by itself, and once
             // it moves the clock stops.
             owner.timecnt++;

             if (owner.timecnt % 12 == 0 && owner.trainStep == 0)
              owner.timeLeft--;

             if (owner.timeLeft == 0 && owner.trainStep == 0)
              owner.trainStep = 1;
   }
             else if (owner.levelDone==1){
              // endState is cleared because the edge check may set it on arrival. While levelDone
              // is 1, none of the play code runs, so the board, train and clock stay frozen.
              owner.endState=0;
              g1.drawImage(owner.imglevel,0, 0,Graphics.TOP|Graphics.LEFT);
              g1.setColor(0x00000000);
              g1.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
              g1.drawString("Level "+(owner.level+1)+" Completed",owner.w/2,10,Graphics.HCENTER|Graphics.TOP);
              g1.drawString("Press '7' To Continue",owner.w/2,35,Graphics.HCENTER|Graphics.TOP);
              g1.drawString("'9' To Quit",owner.w/2,50,Graphics.HCENTER|Graphics.TOP);
             }

            // Drawn over either view. tick stops repainting while paused, so this banner stays on
            // screen until SOFTKEY2 requests a repaint.
            if (owner.checkPause) {
                    g1.setColor(0xff0000);
                    g1.fillRect(0, owner.h / 2 + 13, owner.w, 15);
                    g1.setColor(0xffffff);
                    g1.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g1.drawString("Game Paused", owner.w / 2, owner.h / 2 + 15, Graphics.HCENTER | Graphics.TOP);
                }

             // Capped at 2 so that the pause check in tick can test for exactly 2.
             owner.gamePaints++;
             if (owner.gamePaints>=2)
                 owner.gamePaints=2;

           }

  /**
   * Play keys act only when the game is not paused, the level is running and no crash is under
   * way; the cursor stays within 0 to 7.
   */
  public void keyPressed(int keyCode) {
            switch (getGameAction(keyCode)){
                case UP :
                    if (!owner.checkPause && owner.cursorY > 0 && owner.levelDone == 0 && owner.endState == 0)
                        owner.cursorY--;
                    break;
                case LEFT :
                    if (!owner.checkPause && owner.cursorX > 0 && owner.levelDone == 0 && owner.endState == 0)
                        owner.cursorX--;
                    break;
                case RIGHT :
                    if (!owner.checkPause && owner.cursorX < 7 && owner.levelDone == 0 && owner.endState == 0)
                        owner.cursorX++;
                    break;
                case DOWN :
                    if (!owner.checkPause && owner.cursorY < 7 && owner.levelDone == 0 && owner.endState == 0)
                        owner.cursorY++;
                    break;
                case FIRE:
                    if ( !owner.checkPause && owner.levelDone == 0 && owner.endState == 0) {
                        // Arrays are indexed [y][x], so the cursor's cell is [cursorY][cursorX]. FIRE
                        // turns 1 and 2 into each other and steps 3→4→5→6→3, a quarter turn
                        // clockwise each time. The cell holding the train is never turned.
                        if (owner.board[owner.cursorY][owner.cursorX] == 1 && owner.trainBox[owner.cursorY][owner.cursorX] != 1)
                            owner.board[owner.cursorY][owner.cursorX] = 2;
                        else if (owner.board[owner.cursorY][owner.cursorX] == 2 && owner.trainBox[owner.cursorY][owner.cursorX] != 1)
                            owner.board[owner.cursorY][owner.cursorX] = 1;
                        else if (owner.board[owner.cursorY][owner.cursorX] == 3 && owner.trainBox[owner.cursorY][owner.cursorX] != 1)
                            owner.board[owner.cursorY][owner.cursorX] = 4;
                        else if (owner.board[owner.cursorY][owner.cursorX] == 4 && owner.trainBox[owner.cursorY][owner.cursorX] != 1)
                            owner.board[owner.cursorY][owner.cursorX] = 5;
                        else if (owner.board[owner.cursorY][owner.cursorX] == 5 && owner.trainBox[owner.cursorY][owner.cursorX] != 1)
                            owner.board[owner.cursorY][owner.cursorX] = 6;
                        else if (owner.board[owner.cursorY][owner.cursorX] == 6 && owner.trainBox[owner.cursorY][owner.cursorX] != 1)
                            owner.board[owner.cursorY][owner.cursorX] = 3;
                        // The click plays on every accepted FIRE, including one on the train's
                        // cell, which stays unturned.
                        if (owner.sound == 0) {
                            try {
                                owner.trackSound.play(1);
                            } catch (Exception ex) {  }
                        }
                    }
                    break;

                default :
                    // Ignored during a pause or a crash. The level is not reset, so the menu's
                    // first item resumes the same board.
                    if (keyCode == FullCanvas.KEY_SOFTKEY1)  // Left - soft key
                        if (!owner.checkPause && owner.endState == 0) {
                            owner.state = 2;
                            owner.gamePaints = 0;
                            owner.display.setCurrent(owner.intro);
                        }
                    if (keyCode == FullCanvas.KEY_SOFTKEY2) {
                        // This repaint is needed because tick() stops repainting while the game
                        // is paused, so the pause banner would not otherwise change.
                        owner.checkPause = !owner.checkPause;
                        repaint();
                    }
                    // 0 starts the train early, which stops the clock and leaves the remaining
                    // time to be added to the score.
                    if (!owner.checkPause && keyCode == KEY_NUM0 && owner.levelDone == 0 && owner.trainStep == 0)
                        owner.trainStep = 1;
                    // 7 starts the next level: level now counts the finished one, and resetLevel
                    // clears board, train and clock so the next paint makes a new layout.
                    if (!owner.checkPause && keyCode == KEY_NUM7 && owner.levelDone == 1) {
                        owner.cursorX = 0;
                        owner.cursorY = 0;
                        owner.level++;
                        owner.resetLevel();
                    }
                    // 9 quits after a completed level. level is raised first so that Gameover
                    // saves and shows the completed count, and gameend makes the menu offer Play
                    // Again.
                    if (!owner.checkPause && keyCode == KEY_NUM9 && owner.levelDone == 1) {
                        owner.level++;
                        owner.gameend = 1;
                        owner.End();
                    }
                    break;
            }
        }
    }

/**
 * Called by Intro when a new game begins after game over. It allows one more high-score save and
 * resets the level; level and score were already zeroed by Gameover's key handler.
 */
public void PlayAgain() {
      highscorecheck = true;
      highscoretext = false;
      resetLevel();
    }

  /**
   * Besides the level state, it also puts the menu bullet back on item 1 at y = 40. The board is
   * zeroed so the next GameCanvas paint generates a new layout, and the train returns to [0][0]
   * heading right.
   */
  public void resetLevel(){
      selectno=1;
      selectx=30;
      selecty=40;
      cursorX=0;
      cursorY=0;
      levelDone=0;
      timeLeft=100;
      timecnt=0;
      trainStep=0;
      trainDir=2;
      trackCount=0;
      endState=0;
      for(int i=0;i<8;i++){
          for(int j=0;j<8;j++){
             board[i][j]=0;
             trainBox[i][j]=0;
          }
      }
      trainBox[0][0]=1;
  }

public void startApp(){
      // The platform calls startApp again on resume, when the game and its timer must go on as
      // they were.
      if (started)
        return;
      started=true;
      // The loading bar is the first screen Intro paints.
      state = 0;
      w = 176;
      h = 208;
      level=0;
      score=0;
      resetLevel();

 try {
        imgmenu=Image.createImage("/imgmenu.gif");
        bullet=Image.createImage("/bullet.gif");
        imgjoy=Image.createImage("/joystick.png");
        gamebg=Image.createImage("/gamebg.gif");
        track1=Image.createImage("/track1.gif");
        track2=Image.createImage("/track2.gif");
        track3=Image.createImage("/track3.gif");
        track4=Image.createImage("/track4.gif");
        track5=Image.createImage("/track5.gif");
        track6=Image.createImage("/track6.gif");
        train1=Image.createImage("/train1.gif");
        train2=Image.createImage("/train2.gif");
        train3=Image.createImage("/train3.gif");
        train4=Image.createImage("/train4.gif");
        train5=Image.createImage("/train5.gif");
        train6=Image.createImage("/train6.gif");
        imglevel=Image.createImage("/level.gif");
        gover=Image.createImage("/gameover.gif");
        // Loads exp0 to exp5. One try block wraps every load, so a single failure leaves that
        // image and all later ones null.
        for (int i=0;i<6;i++){

            exp[i]=Image.createImage("/exp"+i+".gif");
        }
    }  catch (Exception e) {
            e.printStackTrace();
        }

         // One tick every 60 ms from now on; the task decides on each run which canvas to advance.
         timer.schedule(mover, 0, 60);
         display.setCurrent(intro);
 }

    /**
     * Runs on the timer thread. State 10 advances the game canvas, and any other state advances
     * Intro, whose tick also applies menu input.
     */
    static class FieldMover extends TimerTask {
       private final OnTrack owner;

      FieldMover(OnTrack owner) {
            this.owner=owner;
      }

      public void run() {

            if (owner.state==10)
               owner.gameCanvas.tick();
            else
               owner.intro.tick();

      }
    }

  /**
   * One canvas for every screen outside play. paint picks the screen from state, and keyPressed
   * only latches flags that tick turns into menu moves and state changes.
   */
  public static class Intro extends FullCanvas {

    private final OnTrack owner;

    public Intro(OnTrack owner) {
      this.owner=owner;
      try{
         owner.loading=Image.createImage("/loading.gif");

      }catch(Exception e){}
   }

  public void paint(Graphics g1){

     DirectUtils.getDirectGraphics(g1);
     // count rises on every Intro paint. The bar fills count*5 of its 105 pixels, so count 21
     // fills it, and that same paint moves on to the splash and plays the intro tune.
     owner.count++;

     if(owner.state==0){
      g1.drawImage(owner.loading,0,0,Graphics.TOP|Graphics.LEFT);
      g1.setColor(0xFF0000);
      g1.fillRect(39,194,105,8);
      g1.setColor(0x000000);
      g1.fillRect(39,194,owner.count * 5,8);
       if (owner.count>20){
         owner.state=1;
         owner.count=0;
         owner.joyReady=0;
         if(owner.sound==0){
           try{
               owner.introSound.play(1);
          }catch(Exception exc){}
         }
       }
     }
// loading ends

     else if(owner.state==1){
     // The loading image is dropped once the splash shows. The splash image loads only when
     // introcnt is 1, which happens once, because introcnt afterwards cycles from 2 to 11.
     owner.loading=null;
     owner.introcnt++;
     if(owner.introcnt==1)
       try{owner.imgintro=Image.createImage("/imgintro.gif");
        }catch(Exception e){}

     g1.drawImage(owner.imgintro,0,0,Graphics.TOP|Graphics.LEFT);
           // The joystick hint blinks: it is hidden when introcnt is 5 or 10.
           if (owner.introcnt%5 != 0){
            g1.drawImage(owner.imgjoy,39,194,Graphics.TOP|Graphics.LEFT);
           }
     if(owner.introcnt>10)
       owner.introcnt=2;
       // Set on every splash paint, outside the if above; tick then treats FIRE as leaving the
       // splash for the menu. A FIRE latched during loading is still set, so it leaves the splash
       // on the first tick after this.
       owner.joyReady=5;
     }

 //Main Menu
     else if (owner.state==2){
     owner.imgintro=null;
     owner.scrollX=0;
     owner.scrollY=0;
     g1.drawImage(owner.imgmenu,0,0,Graphics.TOP|Graphics.LEFT);
     g1.drawImage(owner.bullet,owner.selectx,owner.selecty,Graphics.TOP|Graphics.LEFT);
     g1.setColor(0xffff00);
     g1.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
     // The first item reads Continue2play whenever game is 1, otherwise Play Again if gameend is
     // 1, else Start2play. The selected item is black and the others are red.
     if (owner.gameend == 1) {
         if (owner.game == 1) {
             if (owner.selectno == 1) {
                 g1.setColor(0X000000);
                 g1.drawString("Continue2play", 63, 55, Graphics.TOP | Graphics.LEFT);
             } else {
                 g1.setColor(0XFF0000);
                 g1.drawString("Continue2play", 63, 55, Graphics.TOP | Graphics.LEFT);
             }
         } else {
             if (owner.selectno == 1) {
                 g1.setColor(0X000000);
                 g1.drawString("Play Again", 63, 55, Graphics.TOP | Graphics.LEFT);
             } else {
                 g1.setColor(0XFF0000);
                 g1.drawString("Play Again", 63, 55, Graphics.TOP | Graphics.LEFT);
             }
         }
     }

     if (owner.gameend != 1) {
         if (owner.game == 1) {
             if (owner.selectno == 1) {
                 g1.setColor(0X000000);
                 g1.drawString("Continue2play", 63, 55, Graphics.TOP | Graphics.LEFT);
             } else {
                 g1.setColor(0XFF0000);
                 g1.drawString("Continue2play", 63, 55, Graphics.TOP | Graphics.LEFT);
             }
         } else {
             if (owner.selectno == 1) {
                 g1.setColor(0X000000);
                 g1.drawString("Start2play", 63, 55, Graphics.TOP | Graphics.LEFT);
             } else {
                 g1.setColor(0XFF0000);
                 g1.drawString("Start2play", 63, 55, Graphics.TOP | Graphics.LEFT);
             }
         }
     }

     if(owner.selectno==2){
       g1.setColor(0X000000);
       g1.drawString("Game2play", 63, 72, Graphics.TOP|Graphics.LEFT);
     }
     else{
       g1.setColor(0XFF0000);
       g1.drawString("Game2play", 63, 72, Graphics.TOP|Graphics.LEFT);
     }
     if(owner.selectno==3){
       g1.setColor(0X000000);
       g1.drawString("How2play",63,89,Graphics.TOP|Graphics.LEFT);
     }
     else{
       g1.setColor(0XFF0000);
       g1.drawString("How2play",63,89,Graphics.TOP|Graphics.LEFT);
     }
    if(owner.sound==0){
      if(owner.selectno==4){
        g1.setColor(0X000000);
        g1.drawString("Sound(on)",63,106,Graphics.TOP|Graphics.LEFT);
      }
      else{
        g1.setColor(0XFF0000);
        g1.drawString("Sound(on)",63,106,Graphics.TOP|Graphics.LEFT);
      }
    }
    else{
      if(owner.selectno==4){
        g1.setColor(0X000000);
        g1.drawString("Sound(off)",63,106,Graphics.TOP|Graphics.LEFT);
      }
      else{
        g1.setColor(0XFF0000);
        g1.drawString("Sound(off)",63,106,Graphics.TOP|Graphics.LEFT);
      }
    }
    if(owner.selectno==5){
      g1.setColor(0X000000);
      g1.drawString("Top Score",63,123,Graphics.TOP|Graphics.LEFT);
    }
    else{
      g1.setColor(0XFF0000);
      g1.drawString("Top Score",63,123,Graphics.TOP|Graphics.LEFT);
    }
    if(owner.selectno==6){
      g1.setColor(0X000000);
      g1.drawString("About",63,140,Graphics.TOP|Graphics.LEFT);
    }
    else{
      g1.setColor(0X0FF00000);
      g1.drawString("About",63,140,Graphics.TOP|Graphics.LEFT);
    }
    if(owner.selectno==7){
      g1.setColor(0X000000);
      g1.drawString("Exit",63,157,Graphics.TOP|Graphics.LEFT);
    }
    else{
      g1.setColor(0XFF0000);
      g1.drawString("Exit",63,157,Graphics.TOP|Graphics.LEFT);

        }
       }
      else if(owner.state==3){
        g1.drawImage(owner.imgmenu,0,0,Graphics.TOP|Graphics.LEFT);
       g1.setColor(0X000000);
       g1.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
       g1.drawString("Game2play ",1,30,Graphics.TOP|Graphics.LEFT);
       g1.drawString("Your engine\u2019s raring to go",1,48,Graphics.TOP|Graphics.LEFT);
       g1.drawString("but the tracks are in pieces.",1,63,Graphics.TOP|Graphics.LEFT);
       g1.drawString("Fix all the tracks in time- top",1,78,Graphics.TOP|Graphics.LEFT);
       g1.drawString("left to bottom right. Chalk out",1,93,Graphics.TOP|Graphics.LEFT);
       g1.drawString("the entire route & reach your",1,108,Graphics.TOP|Graphics.LEFT);
       g1.drawString("destination in time or land",1,123,Graphics.TOP|Graphics.LEFT);
       g1.drawString("up stranded midway! You've",1,138,Graphics.TOP|Graphics.LEFT);
       g1.drawString("unlimited levels to play.",1,153,Graphics.TOP|Graphics.LEFT);
      }
      else if(owner.state==4){
          g1.drawImage(owner.imgmenu,0,0,Graphics.TOP|Graphics.LEFT);
         g1.setColor(0X000000);
         g1.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
         g1.drawString("How2play ",1,30,Graphics.TOP|Graphics.LEFT);
         g1.drawString("RIGHT: To Move Right",1,48,Graphics.TOP|Graphics.LEFT);
         g1.drawString("LEFT: To Move Left",1,63,Graphics.TOP|Graphics.LEFT);
         g1.drawString("UP: To Move Up",1,78,Graphics.TOP|Graphics.LEFT);
         g1.drawString("DOWN: To Move Down",1,93,Graphics.TOP|Graphics.LEFT);
         g1.drawString("FIRE: To Rotate The Track",1,108,Graphics.TOP|Graphics.LEFT);
         g1.drawString("0: To Get The Engine Moving",1,123,Graphics.TOP|Graphics.LEFT);
        }
      else if(owner.state==5){
          g1.drawImage(owner.imgmenu,0,0,Graphics.TOP|Graphics.LEFT);
          g1.setColor(0X000000);
          g1.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));

         // Reads the record store on each paint, up to twice; 0 means no level has been completed
         // yet.
         if(owner.HighScoreDisplayDB()>0)
         g1.drawString("Level Completed: "+owner.HighScoreDisplayDB(),
                   (getWidth()/2),(getHeight()/2),Graphics.HCENTER | Graphics.TOP);
         else{
             g1.drawString("You've Not Completed",getWidth()/2,getWidth()/2-10,Graphics.HCENTER|Graphics.TOP);
             g1.drawString("Any Level",getWidth()/2,getWidth()/2+10,Graphics.HCENTER|Graphics.TOP);
         }
        }
      else if(owner.state==6){
        g1.setColor(0x000000);
        g1.fillRect(0, 0,  owner.w, owner.h);
        g1.drawImage(owner.imgmenu,0,0,Graphics.TOP|Graphics.LEFT);
        g1.setColor(0X000000);
        g1.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
        g1.drawString("About",owner.w / 2, 50, Graphics.HCENTER| Graphics.TOP);
        g1.drawString("Copyright \u00a9 Gamecorp Ltd. ",5,70,Graphics.TOP|Graphics.LEFT);
        g1.drawString("For any enquiries, send an",5,85,Graphics.TOP|Graphics.LEFT);
        g1.drawString("email to",5,100,Graphics.TOP|Graphics.LEFT);
        g1.drawString("games@gamecorp.example",5,115,Graphics.TOP|Graphics.LEFT);
        g1.drawString("Visit us at",5,130,Graphics.TOP|Graphics.LEFT);
        g1.drawString("www.gamecorp.example",5,145,Graphics.TOP|Graphics.LEFT);
            }

      else if(owner.state==7){
          // The Exit item ends the app from paint: destroyApp does nothing, and notifyDestroyed
          // then ends the MIDlet.
          owner.destroyApp(false);
          owner.notifyDestroyed();
         }
     else if (owner.state==10){
          // After a game over, PlayAgain resets the level before the switch, and clearing gameend
          // makes this happen only once.
          owner.imgintro=null;
          if (owner.gameend ==1){
              owner.PlayAgain();
              owner.gameend =0;
              }
          // gamePaints 0 stops tick from pausing during the first ticks, when the game canvas is
          // current but not yet shown; it reaches 2 only after two game paints.
          owner.gamePaints = 0;
          owner.display.setCurrent(owner.gameCanvas);

           }

     }


  /**
   * Only sets flags. UP and DOWN are taken only on the menu, while FIRE and the left soft key are
   * taken in any state; a flag that is already set stays as it is until tick clears it.
   */
  public void keyPressed(int keyCode) {

            switch (getGameAction(keyCode)) {

                case DOWN :
                    if (owner.down == 0 && owner.state == 2)
                        owner.down = 1;
                    break;
                case UP :
                    if (owner.up == 0 && owner.state == 2)
                        owner.up = 1;
                    break;
                case FIRE:
                    if (owner.fire == 0)
                        owner.fire = 1;
                    break;
                default :
                    if (keyCode == FullCanvas.KEY_SOFTKEY1 && owner.fire == 0)
                        owner.fire = 1;
                    break;
            }
        }


   /**
    * Applies at most one up, one down and one fire per tick, then repaints. Each item moves
    * selecty by 17 pixels, with wrapping: up from item 1 goes to 7 at y = 142 (40 + 6*17), and
    * down from 7 returns to 1 at y = 40.
    */
   public void tick(){

        if(owner.up==1 && owner.state==2 && owner.selectno>1){
          owner.selectno--;
          owner.up=0;
          owner.selecty=owner.selecty-17;
        }
        else if (owner.up==1 && owner.state==2 && owner.selectno==1){
          owner.selectno=7;
          owner.up=0;
          owner.selecty=142;
        }
        if (owner.down==1 && owner.state==2 && owner.selectno<7){
          owner.selectno++;
          owner.down=0;
          owner.selecty=owner.selecty+17;
        }
        else if (owner.down==1 && owner.state==2 && owner.selectno==7){
          owner.selectno=1;
          owner.down=0;
          owner.selecty=40;
        }
        // FIRE on the splash goes to the menu. On the menu it opens the selected item's screen,
        // and on each info screen the unchanged selectno sends the next FIRE back to the menu.
        // Item 4 flips sound between 0 (on) and 1 (off) without leaving the menu.
        if (owner.fire==1 && owner.joyReady==5){
          owner.state=2;
          owner.joyReady=0;
          owner.fire=0;
        }
        else  if (owner.fire==1 && owner.state==2 && owner.selectno==1){
          owner.state=10;
          owner.fire=0;
        }

        else if(owner.fire==1 && owner.state==2 && owner.selectno==2){
           owner.state=3;
           owner.fire=0;
        }
        else if (owner.fire==1 && owner.state==3 && owner.selectno==2){
           owner.state=2;
           owner.fire=0;
        }

        else if(owner.fire==1 && owner.state==2 && owner.selectno==3){
           owner.state=4;
           owner.fire=0;
        }
        else if (owner.fire==1 && owner.state==4 && owner.selectno==3){
            owner.state=2;
            owner.fire=0;

        }
         else if(owner.fire==1 && owner.state==2 && owner.selectno==4 &&owner.sound==0){
            owner.sound=1;
            owner.fire=0;

        }
        else if(owner.fire==1 && owner.state==2 && owner.selectno==4 && owner.sound==1){
            owner.sound=0;
            owner.fire=0;
        }
        else if(owner.fire==1 && owner.state==2 && owner.selectno==5){
            owner.state=5;
            owner.fire=0;
        }
        else if(owner.fire==1 && owner.state==5 && owner.selectno==5){
            owner.state=2;
            owner.fire=0;
        }

        else if(owner.fire==1 && owner.state==2 && owner.selectno==6){
            owner.state=6;
            owner.fire=0;
        }
        else if(owner.fire==1 && owner.state==6 && owner.selectno==6){
            owner.state=2;
            owner.fire=0;
        }
        else if(owner.fire==1 && owner.state==2 && owner.selectno==7){
           // State 7 takes effect in the repaint just below, whose paint ends the app.
           owner.state=7;
        }
        repaint();
     }
  }


 /**
  * Nothing is stopped here; the timer keeps running, and GameCanvas.tick pauses play itself once
  * its canvas is no longer shown.
  */
 public void pauseApp() { }

 /**
  * Does nothing; the Exit screen calls it just before notifyDestroyed.
  */
 public void destroyApp(boolean unconditional) { }
}
