/*
 * Runs one animated, moving sprite. Run advances the frame timer, then adds acceleration into
 * velocity and velocity into position, and show draws the current sprite id at the position plus
 * the draw offset, with its colour, alpha, scale and rotation. A frame table from CCActTBL is
 * attached with setFrameSets, and selectFrameSet picks one of its sequences and resets timing and
 * flags. The static ShowAct and GetAct helpers need no instance: they derive the frame of a single
 * sequence from CCGame.frameCounter.
 */
package com.game.JewelsStar3.PlayAct;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCPlayAct {
   /**
    * True only during the updateAnimation call in which frameIndex wraps back to 0, because every
    * call starts by clearing it.
    */
   public boolean finished;
   public float mBlue;
   public float mGreen;
   public boolean mIsVisible;
   public float mRed;
   public float posX;
   public float posY;
   public float velX;
   public float velY;
   public float accelX;
   public float accelY;
   public float drawOffsetX;
   public float drawOffsetY;
   public float mScaleX;
   public float mScaleY;
   public float mRotation;
   public float mAlpha;
   public int state;
   /**
    * selectFrameSet resets every bit to 0, so flags must be set after a frame set is chosen.
    */
   public int flags;
   public int mSpriteId;
   public int frameSetIndex;
   public int frameCount;
   public int frameIndex;
   public int frameTimer;
   public int mDepth;
   /**
    * Must be set through setFrameSets before Run or updateAnimation, which index it without a null
    * check.
    */
   public int[][] frameSets = null;
   public int frameDuration;

   public CCPlayAct() {
      this.init();
   }

   public void init() {
      this.mIsVisible = true;
      this.finished = false;
      this.state = 0;
      this.flags = 0;
      this.mSpriteId = 0;
      this.frameSetIndex = 0;
      this.frameCount = 0;
      this.frameIndex = 0;
      this.frameTimer = 0;
      this.mDepth = 0;
      this.posX = 0.0F;
      this.posY = 0.0F;
      this.velX = 0.0F;
      this.velY = 0.0F;
      this.accelX = 0.0F;
      this.accelY = 0.0F;
      this.drawOffsetX = 0.0F;
      this.drawOffsetY = 0.0F;
      this.mScaleX = 1.0F;
      this.mScaleY = 1.0F;
      this.mRotation = 0.0F;
      this.mRed = 1.0F;
      this.mGreen = 1.0F;
      this.mBlue = 1.0F;
      this.mAlpha = 1.0F;
   }

   public void Run() {
      this.updateAnimation();
      this.updatePosition();
   }

   public final void updateAnimation() {
      this.finished = false;
      // flag bit 16384 pauses the frame animation
      if ((this.flags & 16384) == 0) {
         this.frameTimer += CCPUB.getDeltaTime_H(1);
         if (this.frameTimer >= this.frameDuration) {
            // Advances at most one frame per call and keeps the leftover time. For example, with
            // duration 3, a timer of 2 and a step of 2, the timer reaches 4, the frame moves on by
            // one and the timer drops to 1.
            this.frameTimer -= this.frameDuration;
            ++this.frameIndex;
            if (this.frameIndex >= this.frameCount) {
               this.frameIndex = 0;
               this.finished = true;
            }
         }
      }

      // Runs even while the animation is paused, so mSpriteId always matches frameIndex. The +1
      // skips the duration stored at index 0.
      this.mSpriteId = this.frameSets[this.frameSetIndex][this.frameIndex + 1];
   }

   public final void updatePosition() {
      // flag bit 4096 stops acceleration, flag bit 8192 stops movement
      if ((this.flags & 4096) == 0) {
         this.velX += CCPUB.getDeltaTime_H(this.accelX);
         this.velY += CCPUB.getDeltaTime_H(this.accelY);
      }

      // With bit 8192 set but 4096 clear, velocity keeps growing while the position holds still.
      if ((this.flags & 8192) == 0) {
         this.posX += CCPUB.getDeltaTime_H(this.velX);
         this.posY += CCPUB.getDeltaTime_H(this.velY);
      }

   }

   public void show() {
      if (this.mIsVisible) {
         Gbd.canvas.writeSprite(this.mSpriteId, this.posX + this.drawOffsetX, this.posY + this.drawOffsetY, this.mDepth, this.mRed, this.mGreen, this.mBlue, this.mAlpha, this.mScaleX, this.mScaleY, this.mRotation, false, false);
      }

   }

   /**
    * Restarts the chosen sequence from its first frame. frameSetIndex must be below
    * frameSets.length.
    */
   public void selectFrameSet(int frameSetIndex) {
      this.frameSetIndex = frameSetIndex;
      this.flags = 0;
      this.frameTimer = 0;
      this.frameIndex = 0;
      this.frameDuration = this.frameSets[frameSetIndex][0];
      this.frameCount = this.frameSets[frameSetIndex].length - 1;
   }

   public void setFrameSets(int[][] frameSets) {
      this.frameSets = frameSets;
      // Keeps the current index, so switching to a one-slot table while index 6 is selected throws
      // ArrayIndexOutOfBoundsException.
      this.selectFrameSet(this.frameSetIndex);
   }

   public static void ShowAct(int[] frameSeq, float x, float y, int depth, float red, float green, float blue, float alpha, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
      int duration = frameSeq[0];
      // For example, with {4, 299, 300, 301, 302} and frameCounter 10, 10 / 4 = 2 and 2 % 4 = 2,
      // so sprite 301 is drawn. A duration of 0 would divide by zero.
      int frame = CCGame.frameCounter / duration % (frameSeq.length - 1);
      Gbd.canvas.writeSprite(frameSeq[frame + 1], x, y, depth, red, green, blue, alpha, scaleX, scaleY, rotation, flipX, flipY);
   }

   public static void ShowAct(int[] frameSeq, float x, float y, int depth) {
      int duration = frameSeq[0];
      int frame = CCGame.frameCounter / duration % (frameSeq.length - 1);
      Gbd.canvas.writeSprite(frameSeq[frame + 1], x, y, depth);
   }

   public static void ShowAct(int[] frameSeq, float x, float y, int depth, int frameOffset) {
      int duration = frameSeq[0];
      // frameOffset shifts the phase. With frameCounter 10, duration 4 and four frames, an offset
      // of 1 gives (2 + 1) % 4 = 3.
      int frame = (CCGame.frameCounter / duration + frameOffset) % (frameSeq.length - 1);
      Gbd.canvas.writeSprite(frameSeq[frame + 1], x, y, depth);
   }

   /**
    * Returns the id that ShowAct would draw for the same sequence and counter, without drawing
    * anything.
    */
   public static int GetAct(int[] frameSeq) {
      int duration = frameSeq[0];
      return frameSeq[CCGame.frameCounter / duration % (frameSeq.length - 1) + 1];
   }
}
