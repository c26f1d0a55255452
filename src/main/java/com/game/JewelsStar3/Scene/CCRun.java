/*
 * Runs one play scene as a per-frame state machine over CCGame.gameState. Touches arrive on the
 * input thread and are recorded under this object's lock, and runFrame reads them under the same
 * lock. Each frame runs the current state's work, then per-frame services, then the back key, and
 * then applies any pending CCGame.nextGameState with that state's one-time window setup, so that
 * setup finishes before the state's own work starts on a later frame. Leaving the scene fades to
 * black, waits for CCGame.fadeOutDone, and only then switches the main scene's mode.
 */
package com.game.JewelsStar3.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.CCObject;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCAd;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCRate;
import com.game.JewelsStar3.Function.CCTouch;
import com.game.JewelsStar3.Game.CCExec_Help;
import com.game.JewelsStar3.Game.CCExec_NoMove;
import com.game.JewelsStar3.Game.CCExec_Window;
import com.game.JewelsStar3.Game.CCMaze;
import com.game.JewelsStar3.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.utils.CCTimer;

public class CCRun
  implements CCObject
{
  /**
   * Rows are worlds and columns are blocks of 20 stages, so stageIndex 45 picks column 2. This
   * means stageIndex must stay below 60 and worldIndex below 5. The task set is used when gameType
   * is 2, the star set otherwise.
   */
  private static final String[][] sceneTexTask = { { "scene10.tex", "scene11.tex", "scene11.tex" }, { "scene20.tex", "scene21.tex", "scene21.tex" }, { "scene30.tex", "scene31.tex", "scene31.tex" }, { "scene40.tex", "scene41.tex", "scene41.tex" }, { "scene50.tex", "scene51.tex", "scene51.tex" } };
  /**
   * Same layout as sceneTexTask, with columns 0 and 1 swapped.
   */
  private static final String[][] sceneTexStar = { { "scene11.tex", "scene10.tex", "scene11.tex" }, { "scene21.tex", "scene20.tex", "scene21.tex" }, { "scene31.tex", "scene30.tex", "scene31.tex" }, { "scene41.tex", "scene40.tex", "scene41.tex" }, { "scene51.tex", "scene50.tex", "scene51.tex" } };
  /**
   * One maze lives as long as the scene: state 1 re-initialises it, and states 1 and 2 reset its
   * round.
   */
  CCMaze maze = new CCMaze();
  CCActEff actEffect;

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The back key is only latched here and is acted on in handleBackKey inside runFrame.
    switch (keyCode)
    {
    case KeyEvent.KEYCODE_BACK:
      CCTouch.KeyBack(true);
      return true;
    }
    return false;
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Each action passes its coordinates, cast to int, to CCTouch under the same lock runFrame
    // holds around ReadTouch, so a write cannot interleave with that read. Every path returns
    // false.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      synchronized (this)
      {
        int i = (int)event.getX();
        int j = (int)event.getY();
        CCTouch.TouchDown_W(i, j);
        return false;
      }
    }
    if (event.getAction() == MotionEvent.ACTION_MOVE) {
      synchronized (this)
      {
        int k = (int)event.getX();
        int m = (int)event.getY();
        CCTouch.TouchMove_W(k, m);
        return false;
      }
    }
    if (event.getAction() == MotionEvent.ACTION_UP) {
      synchronized (this)
      {
        int n = (int)event.getX();
        int i1 = (int)event.getY();
        CCTouch.TouchUp_W(n, i1);
        return false;
      }
    }
    return false;
  }

  @Override
  public void update(float delta)
  {
    // delta is not used here.
    runFrame();
  }

  public CCRun(CCActEff actEffect)
  {
    this.actEffect = actEffect;
  }

  public void Init()
  {
    // Adopting nextMode as currentMode means checkModeChange sees no pending switch. State 1 is
    // handled on a later frame, where the maze and effects are built.
    CCGame.sceneStep = 0;
    CCGame.pauseRequested = false;
    CCGame.resumeRequested = false;

    CCGame.currentMode = CCGame.nextMode;
    CCPUB.setGameState(1);
    CCBTN.InitBTN();
    CCTouch.InitTouch();
    CCPUB.AddGameStage(0);
    CCMedia.PlayGameMusic(false);
    showStageBackground();
  }

  /**
   * Unlike Init, this keeps the scene step and game state and does not restart music.
   */
  public void restart()
  {
    CCGame.currentMode = CCGame.nextMode;
    CCGame.pauseRequested = false;
    CCGame.resumeRequested = false;
    CCTouch.InitTouch();
    showStageBackground();
  }

  /**
   * The fade-out starts only once, because fadeState 2 blocks a second start. The mode switch
   * waits for fadeOutDone, which can take several frames.
   */
  private void checkModeChange() {
    if (CCGame.currentMode != CCGame.nextMode) {
      if (CCGame.fadeState != 2) {
        fadeOutScene();
      }
      if (CCGame.fadeOutDone)
        CCGameRenderer.mainScene.setMode(CCGame.nextMode);
    }
  }

  private void showStageBackground()
  {
    if (CCGame.gameType == 2)
    {
      CCPUB.loadText(sceneTexTask[CCGame.worldIndex][(CCGame.stageIndex / 20)], 0, 0);
    }
    else
    {
      CCPUB.loadText(sceneTexStar[CCGame.worldIndex][(CCGame.stageIndex / 20)], 0, 0);
    }
    Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3F);
    // Only fadeState 2 counts as a fade-out in progress for checkModeChange.
    CCGame.fadeState = 1;
  }

  private void fadeOutScene()
  {
    Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3F);
    CCGame.fadeState = 2;
  }

  private void runFrame() {
	  synchronized (this) {
		  CCTouch.ReadTouch();
	  }
	  CCPUB.RunTime();

	  switch (CCGame.gameState)
	  {
	  // First setup, followed by state 3, which picks the next state from gameType.
	  case 1:
		  this.actEffect.Init();
		  this.maze.Init();
	    this.maze.resetRound();
	    CCPUB.setGameState(3);
	    break;
	  // Task games (gameType 2) open the task window in state 5. Other games go to state 4, which
	  // has no work in this switch; applyPendingState only adds renderer effect 2 when entering
	  // it.
	  case 3:
	    if (CCGame.gameType == 2)
	      CCPUB.setGameState(5);
	    else
	      CCPUB.setGameState(4);
	    break;
	  case 5:
	    CCExec_Window.TaskWindow(240, 360);
	    break;
	  // While the no-move check is reshuffling, play resumes in state 6 without re-running effect
	  // Init; otherwise the round restarts through state 3. resetRound runs in both branches.
	  case 2:
	    if (CCExec_NoMove.reshuffling)
	      CCPUB.setGameState(6);
	    else {
	      this.actEffect.Init();
	      CCPUB.setGameState(3);
	    }
	    this.maze.resetRound();
	    break;
	  // The timer delta is forced to 0 on every paused frame, not just once.
	  case 7:
	    CCPUB.setPauseSCR();
	    CCTimer.setDeltaTime(0.0F);
	    CCExec_Window.PauseWindow(240, 400);
	    break;
	  // State 6 is the only state where maze.update runs. It is also the only state in which a
	  // pause request, or button 101, switches to state 7.
	  case 6:
	    this.maze.update();
	    break;
	  // States 10 to 13 each draw their result window over the paused screen.
	  case 10:
	    CCPUB.setPauseSCR();
	    CCExec_Window.PassAWindow(240, 310);
	    break;
	  case 11:
	    CCPUB.setPauseSCR();
	    CCExec_Window.FailAWindow(240, 310);
	    break;
	  case 12:
	    CCPUB.setPauseSCR();
	    CCExec_Window.PassBWindow(240, 310);
	    break;
	  case 13:
	    CCPUB.setPauseSCR();
	    CCExec_Window.FailBWindow(240, 310);
	    break;
	  case 15:
	    CCRate.Run();
	    break;
	  default:
	    break;
	  }
	  // From here on, everything runs on every frame, whatever the state.
	  this.maze.execInfoBar.Run();
	  onIdle();
	  handleButtons();

	  this.actEffect.Run();
	  CCAd.Ad();
	  
	  CCMedia.MediaContrl();
	  CCPUB.SceneDashCtrl();
	  CCPUB.showPauseSCR();
	  CCExec_Help.MarkCtrl();
	  handleBackKey();

	  // Order matters here. The pending state is applied before applyPauseRequest tests for state 6,
	  // and the flags are cleared after that, so a pause request seen in any other state is
	  // dropped.
	  applyPendingState();
	  applyPauseRequest();
	  rollCounters();
	  checkModeChange();
  }

  private void applyPendingState()
  {
    // Entry setup runs only on the frame the state actually changes, so requesting the current
    // state again does nothing. Each window state calls setMoveCtrl(1, -1) before its window's
    // Init.
    if (CCGame.gameState != CCGame.nextGameState) {
      CCGame.gameState = CCGame.nextGameState;
      switch (CCGame.gameState) {
      case 5:
        CCExec_Window.setMoveCtrl(1, -1);
        CCExec_Window.InitTask();
        break;
      case 7:
        CCExec_Window.setMoveCtrl(1, -1);
        break;
      case 4:
        CCGameRenderer.renderer.addEffect(2, 0, 0);
        break;
      case 10:
        CCExec_Window.setMoveCtrl(1, -1);
        CCExec_Window.InitAPass();
        break;
      case 11:
        CCExec_Window.setMoveCtrl(1, -1);
        CCExec_Window.InitFailA();
        break;
      case 12:
        CCExec_Window.setMoveCtrl(1, -1);
        CCExec_Window.InitBPass();
        break;
      case 13:
        CCExec_Window.setMoveCtrl(1, -1);
        CCExec_Window.InitFailB();
        break;
      default:
        break;
      }
    }
  }

  private void rollCounters() {
    // The count gathered during this frame is kept in prevCounter, and counter restarts from 0 for
    // the next frame.
    CCMaze.prevCounter = CCMaze.counter;
    CCMaze.counter = 0;
  }

  private void applyPauseRequest() {
    if ((CCGame.pauseRequested) && (CCGame.gameState == 6)) {
      CCPUB.setGameState(7);
    }
    CCGame.pauseRequested = false;
    CCGame.resumeRequested = false;
  }

  private void handleBackKey() {
    // Maps the latched back key to the button id for the current state: 101 in play, 102 when
    // paused, 5 in any result window, 202 in state 15. In all other states the key is ignored.
    if (CCTouch.getKeyBack())
      switch (CCGame.gameState)
      {
      case 6:
        CCBTN.ExecBTN(101);
        break;
      case 7:
        CCBTN.ExecBTN(102);
        break;
      case 10:
      case 11:
      case 12:
      case 13:
        CCBTN.ExecBTN(5);
        break;
      case 15:
        CCBTN.ExecBTN(202);
        break;
      default:
        break;
      }
  }

  private void onIdle()
  {
  }

  private void handleButtons()
  {
    // Dispatches on CCBTN.pressedId once BTNRun has run. Ids 102, 103, 106, 108 and 5 are passed
    // to the window through setMoveCtrl(3, id).
    CCBTN.BTNRun();
    switch (CCBTN.pressedId) {
    case 106:
      CCExec_Window.setMoveCtrl(3, CCBTN.pressedId);
      break;
    case 108:
      CCExec_Window.setMoveCtrl(3, CCBTN.pressedId);
      break;
    case 107:
      CCExec_Help.setFlag(false);
      CCMaze.touchEnabled = true;
      break;
    case 101:
      if (CCGame.gameState == 6)
        CCPUB.setGameState(7);
      break;
    case 102:
      CCExec_Window.setMoveCtrl(3, CCBTN.pressedId);
      break;
    case 103:
      CCExec_Window.setMoveCtrl(3, CCBTN.pressedId);
      break;
    case 104:
      CCPUB.setGameState(10);
      break;
    case 5:
      CCExec_Window.setMoveCtrl(3, CCBTN.pressedId);
      break;
    case 16:
      this.maze.restartHint();
      break;
    case 6:
      CCPUB.setSoundStatus();
      break;
    case 7:
      CCPUB.setMusicStatus();
      break;
    // Ids 201, 202 and 203 all end in state 10 for task games and in state 12 otherwise. Id 201
    // records use 1, saves and calls Rate; 203 records use 3 and saves; 202 only changes the
    // state.
    case 201:
      CCSave.UpDataUseRate(1);
      CCSave.UpdataData();
      CCPUB.Rate();
      if (CCGame.gameType == 2)
        CCPUB.setGameState(10);
      else
        CCPUB.setGameState(12);
      break;
    case 202:
      if (CCGame.gameType == 2)
        CCPUB.setGameState(10);
      else {
        CCPUB.setGameState(12);
      }
      break;
    case 203:
      CCSave.UpDataUseRate(3);
      CCSave.UpdataData();
      if (CCGame.gameType == 2)
        CCPUB.setGameState(10);
      else
        CCPUB.setGameState(12);
      break;
    default:
      break;
    }
    // Resetting to -1 keeps one press from being handled again on later frames.
    CCBTN.pressedId = -1;
  }
}
