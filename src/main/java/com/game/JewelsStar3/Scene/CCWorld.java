/*
 * Shows the world-selection screen as a horizontal strip of world cards spaced 480 pixels apart,
 * with page dots and a back button. Init reads each world's saved values into arrays once. Each
 * frame then reads touch, scrolls or snaps the strip, draws the dots and cards, and handles
 * presses. A world button stores CCGame.worldIndex and requests mode 5, and the back button
 * requests mode 3. A mode change fades out first and switches the scene only once
 * CCGame.fadeOutDone is set.
 */
package com.game.JewelsStar3.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.CCObject;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCAd;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCWorld
  implements CCObject
{
  /**
   * Sprite ids indexed by world number in drawWorldCard.
   */
  public static final int[] worldIconIds = { 650, 651, 652, 653, 654, 655, 656, 657, 658 };
  private final int worldSlots = 5;
  /**
   * worldCount is 5 for task games and 2 otherwise. centerIndex, which is worldCount / 2, centres
   * the row of page dots.
   */
  private int worldCount;
  /**
   * Set to 6 in setupLayout. drawWorldCard uses the focused style, and drawWorldButtons skips the
   * button, only for the card whose index equals this value.
   */
  private int focusWorld;
  private int centerIndex;
  private int[] worldCards;
  private boolean[] worldLocked = new boolean[5];
  private boolean[] worldOpened = new boolean[5];
  private int[] worldRatingNums = new int[5];
  private int[] worldPlayedCounts = new int[5];
  /**
   * Used as the divisor for each card's progress. This is float division, so a value of 0 yields
   * Infinity or NaN rather than an exception.
   */
  private int maxLevel;
  /**
   * Page p is centred when scrollX equals p * 480 + 240. The min and max limits let a drag run 16
   * pixels short of the strip's outer edges, while snapMin and snapMax keep the snap target on a
   * page centre.
   */
  private int scrollX;
  private int scrollTarget;
  private int minScrollX;
  private int maxScrollX;
  private int snapMin;
  private int snapMax;
  private float pulsePhase;
  private final float pulseHalfPeriod = 0.18F;
  private final float pulseSpeed = 0.005F;
  private float pulseScale;
  /**
   * Index 10 holds the sprite drawn between the two numbers of a pair; indexes 0 to 9 are passed
   * to ShowNum.
   */
  private final int[] digitSpritesA = { 674, 675, 676, 677, 678, 679, 680, 681, 682, 683, 684 };

  private final int[] digitSpritesB = { 685, 686, 687, 688, 689, 690, 691, 692, 693, 694, 695 };

  /**
   * Indexed by world. The star set has 5 entries, which covers the 2 worlds shown when gameType
   * is not 2.
   */
  private final int[] worldCardsTask = { 659, 660, 661, 662, 663, 664, 665 };

  private final int[] worldCardsStar = { 667, 668, 669, 670, 665 };

  /**
   * handleButtons turns id - 8 back into the world index.
   */
  private final int[] worldButtonIds = { 8, 9, 10, 11, 12, 13 };
  private final float dampingFactor = 0.5F;

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The back key runs button 14, the same id as the on-screen back button.
    switch (keyCode)
    {
    case KeyEvent.KEYCODE_BACK:
      CCBTN.ExecBTN(14);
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
    // Same pattern as the play scene: the coordinates are written under the lock that runFrame
    // holds while reading touch.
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
    runFrame();
  }

  public void Init()
  {
    int i = 0;
    CCGame.sceneStep = 0;
    CCGame.stageIndex = 0;

    CCGame.currentMode = CCGame.nextMode;

    // Starts centred on the current world's page. For example, worldIndex 1 gives 720, which draws
    // card 1 at x 240. A scrollTarget of 0 means no snap target has been chosen yet.
    this.scrollX = (CCGame.worldIndex * 480 + 240);
    this.scrollTarget = 0;
    setupLayout();

    if (CCGame.gameType == 2)
      this.worldCards = this.worldCardsTask;
    else {
      this.worldCards = this.worldCardsStar;
    }
    // isWorldLocked(j) reads worldOpened[j-1], which the previous pass filled in, so this loop
    // must run upward from 0. After the loop, maxLevel holds world 4's value, and every card uses
    // that value.
    for (; i < 5; i++)
    {
      int j = 0 + i;
      this.maxLevel = CCSave.getWorldLevelMax(j);
      this.worldLocked[i] = isWorldLocked(j);
      // Checks whether stage maxLevel - 1 of world j will open; isWorldLocked(j + 1) reads this on
      // the next pass.
      this.worldOpened[i] = CCSave.chkStageWillOpen(j, this.maxLevel - 1);
      this.worldRatingNums[i] = CCSave.getWorldRatingNum(j);
      this.worldPlayedCounts[i] = CCSave.getPlayedCount(j);
    }
    CCBTN.InitBTN();
    CCTouch.InitTouch();
    showWorldBackground();
  }

  private void checkModeChange()
  {
    if (CCGame.currentMode != CCGame.nextMode) {
      if (CCGame.fadeState != 2) {
        fadeOutScene();
      }
      if (CCGame.fadeOutDone)
        CCGameRenderer.mainScene.setMode(CCGame.nextMode);
    }
  }

  private void showWorldBackground()
  {
    CCPUB.loadText("menub.tex", 0, 0);
    Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3F);
    CCGame.fadeState = 1;
  }

  private void fadeOutScene() {
    Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3F);
    CCGame.fadeState = 2;
  }

  private void runFrame() {
    synchronized (this) {
    	CCTouch.ReadTouch();
    }
    CCPUB.RunTime();
    // Scrolling runs before drawing, so the cards use this frame's scrollX.
    updateScroll();
    drawPageIndicators();
    drawWorldButtons();
    handleButtons();
    CCAd.Ad();
    CCMedia.MediaContrl();
    checkModeChange();
  }

  private void setupLayout()
  {
    // With 5 worlds: maxScrollX 2384, snapMax 2160, centerIndex 2. With 2 worlds: maxScrollX 944,
    // snapMax 720, centerIndex 1.
    if (CCGame.gameType == 2)
      this.worldCount = 5;
    else {
      this.worldCount = 2;
    }
    this.focusWorld = 6;
    this.centerIndex = (this.worldCount / 2);

    this.minScrollX = 16;
    this.maxScrollX = (this.worldCount * 480 - 16);
    this.snapMin = 240;
    this.snapMax = ((this.worldCount - 1) * 480 + 240);
  }

  private void updateScroll()
  {
    CCPUB.CHKTouchMove_X();
    if (CCPUB.m_IsTouch())
    {
      // While dragging, the move adds straight to scrollX, and the target is cleared so that a new
      // one is picked on release.
      this.scrollX += CCPUB.getMoveArea();
      this.scrollTarget = 0;
    }
    else {
      // A scrollTarget of 0 marks it as not chosen. A chosen target is at least 240, so it is
      // picked only once per release. For example, scrollX 700 with a move of 20 gives 900, which
      // rounds down to page 1 and a target of 720.
      if (this.scrollTarget == 0) {
        this.scrollTarget = (CCPUB.getMoveArea() * 10 + this.scrollX);
        this.scrollTarget = (this.scrollTarget / 480 * 480 + 240);
        if (this.scrollTarget < this.snapMin) {
          this.scrollTarget = this.snapMin;
        }
        if (this.scrollTarget > this.snapMax) {
          this.scrollTarget = this.snapMax;
        }
      }
      // After release, each frame moves scrollX by getOffset toward the target.
      this.scrollX += CCPUB.getOffset(this.scrollX, this.scrollTarget, CCPUB.getDeltaTime_H(16));
    }
    // These clamps apply both while dragging and while snapping.
    if (this.scrollX < this.minScrollX)
      this.scrollX = this.minScrollX;
    if (this.scrollX > this.maxScrollX)
      this.scrollX = this.maxScrollX;
  }

  private void drawPageIndicators()
  {
    this.pulsePhase += this.pulseSpeed;

    // The phase grows by 0.005 each frame, and the scale follows a triangle wave between 0.8 and
    // 0.98. One full cycle takes 0.36 / 0.005 = 72 frames.
    this.pulseScale = (Math.abs(this.pulsePhase % (2.0F * this.pulseHalfPeriod) - this.pulseHalfPeriod) + 0.8F);

    // The current page is scrollX / 480. Dots are spaced 30 pixels apart around x 240, so 5 worlds
    // put them at 180 to 300. Only the current page's dot uses sprite 700 with the pulse scale.
    int i = this.scrollX / 480;
    for (int j = 0; j < this.worldCount; j++)
      if (j == i)
        Gbd.canvas.writeSprite(700, 240 + (j - this.centerIndex) * 30, 620, 3, 1.0F, 1.0F, 1.0F, 1.0F, this.pulseScale, this.pulseScale, 0.0F, false, false);
      else
        Gbd.canvas.writeSprite(699, 240 + (j - this.centerIndex) * 30, 620, 3);
  }

  private void drawWorldButtons() {
    Gbd.canvas.writeSprite(666, 240, 80, 3);
    for (int i = 0; i < this.worldCount; i++) {
      boolean locked = this.worldLocked[(0 + i)];
      // CCDEF.unlockAll overrides the saved lock for both drawing and the button.
      if (CCDEF.unlockAll)
        locked = false;
      // Card i sits at (i + 1) * 480 - scrollX. With scrollX 720, card 1 is at 240 and card 0 is
      // at -240, off screen.
      int j = (i + 1) * 480 - this.scrollX;
      drawWorldCard(locked, i, j, 340, 3);

      // Only cards that are unlocked and not focused get a pressable zoom button.
      if ((this.focusWorld != i) && (!locked)) {
        CCBTN.BTNFun_ZOOM(this.worldButtonIds[i], this.worldCards[i], j, 340, 3, CCPUB.IsClick());
      }
    }
    CCBTN.BTNFun_Scale(14, 697, 698, 380, 680, 3, true);
  }

  private void handleButtons() {
    CCBTN.BTNRun();
    switch (CCBTN.pressedId) {
    case 8:
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
      // For example, id 10 selects world 2 and then requests mode 5.
      CCGame.worldIndex = (CCBTN.pressedId - 8 + 0);
      CCPUB.setGameMode(5);
      break;
    case 14:
      CCPUB.setGameMode(3);
      break;
    default:
      break;
    }
    CCBTN.pressedId = -1;
  }

  private void drawWorldCard(boolean locked, int world, int x, int y, int layer)
  {
    int infoY = y + 190;
    int rating = this.worldRatingNums[world];
    int played = this.worldPlayedCounts[world];
    // For example, 30 played with maxLevel 120 fills the bar to 0.25.
    float progress = (float)played / this.maxLevel;

    Gbd.canvas.writeSprite(649, x + 20 - 40, y - 170, layer);
    Gbd.canvas.writeSprite(worldIconIds[world], x + 20 + 70, y - 170, layer);

    // The focused style draws the card at full colour. A locked card is drawn at half brightness
    // with sprite 665 over it and no info. An unlocked card shows its rating pair and a progress
    // bar instead.
    if (this.focusWorld == world)
    {
      Gbd.canvas.writeSprite(this.worldCards[world], x, y, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
      Gbd.canvas.writeSprite(699, x, infoY, layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
    }
    else if (locked)
    {
      Gbd.canvas.writeSprite(this.worldCards[world], x, y, layer, 0.5F, 0.5F, 0.5F, 1.0F, 1.0F, 1.0F, 0.0F, false, false);
      Gbd.canvas.writeSprite(665, x, y, layer);
    }
    else {
      Gbd.canvas.writeSprite(671, x, infoY, layer);

      int ratingY = infoY - 16;
      CCPUB.ShowNum(rating, x - 20 - 16, ratingY, 18, 1, 2, this.digitSpritesA, layer);
      Gbd.canvas.writeSprite(this.digitSpritesA[10], x - 20 + 0, ratingY, layer);
      // The right-hand number of the rating pair is always the constant 120.
      CCPUB.ShowNum(120, x - 20 + 16, ratingY, 18, 1, 1, this.digitSpritesA, layer);

      Gbd.canvas.writeSprite(701, x - 25 + 90, ratingY, layer);

      int barY = infoY + 18;
      Gbd.canvas.writeSprite(672, x - 35, barY, layer);
      CCPUB.ShowActCut_R(673, x - 35, barY, layer, progress);
      Gbd.canvas.writeSprite(696, x - 75 + 0, barY, layer);
      CCPUB.ShowNum(played, x + 35 - 12, barY, 12, 1, 2, this.digitSpritesB, layer);
      Gbd.canvas.writeSprite(this.digitSpritesB[10], x + 35 + 0, barY, layer);
      CCPUB.ShowNum(this.maxLevel, x + 35 + 12, barY, 12, 1, 1, this.digitSpritesB, layer);
    }
  }

  // Returns true when the previous world has not been opened yet; the first world never is.
  private boolean isWorldLocked(int world)
  {
    // Any world number outside 0 to 5 falls through to the default case and counts as locked.
    switch (world)
    {
    case 0:
      return false;
    case 1:
      if (this.worldOpened[0])
        return false;
      break;
    case 2:
      if (this.worldOpened[1])
        return false;
      break;
    case 3:
      if (this.worldOpened[2])
        return false;
      break;
    case 4:
      if (this.worldOpened[3])
        return false;
      break;
    case 5:
      if (this.worldOpened[4])
        return false;
      break;
    default:
      break;
    }
    return true;
  }
}
