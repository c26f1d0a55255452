/*
 * Static stage countdown plus the bar that shows it. Run performs bonus payout, warning blink and
 * sound, clock advance and drawing, in that order, then clears paused. Time is milliseconds
 * measured with System.currentTimeMillis. Time-outs are counted per stage, and Init turns that
 * count into extra starting time.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCTimeBar
{
	/** 時間　*/
	private static long        totalTime;
	private static long        remainTime;
	private static long        bonusTime;
	private static long        nowMillis;
	private static long        lastMillis;
	private static long        promptTimer;

	private static long        lastDiff;
	private static long        diffCount;
	private static long        compensateTime;

	private static boolean     paused;

	private static boolean     blinkFirst;
	private static boolean     blinkSecond;

	/** 座標 */
	private static int posY;

	public CCTimeBar()
	{
		Init();
		ResetDiff();
	}

	/** 初期化 */
	public static void Init()
	{
		posY           = 0;
		totalTime        = 0L;
		remainTime        = 0L;
		bonusTime         = 0L;
		nowMillis      = 0L;
		lastMillis     = 0L;
		promptTimer       = 0L;
		paused           = false;
		blinkFirst        = false;
		blinkSecond      = false;

		// Compensation reads diffCount, so three time-outs on the same stage give 270000 + 10000 =
		// 280000. A difficulty outside 0 to 2 calls no setTime, leaving both times at 0.
		long c = GetCompensate();
		switch (CCGame.difficulty)
		{
			case 0: setTime((long) (270000 + c )); break;
			case 1: setTime((long) (270000 + c )); break;
			case 2: setTime((long) (270000 + c )); break;
		}
	}

	/** 実行 */
	public static void Run()
	{
			ExecPrize();

			ExecPrompt();

			RunTime();

			drawBar();

			paused = false;
	}

	/** 設定時間 */
	public static void setTime( long value )
	{
		totalTime         = value;
		remainTime        = value;

		ResumeTime();
	}

	/** 設定座標 */
	public static void setPos( int x, int y )
	{
		posY = y;
	}

	/** 現在時間 */
	public static long getTime()
	{
		return remainTime;
	}

	/** 時間進行 */
	private static void RunTime()
	{
		if (CCGame.gameState != 6)
			PauseTime();

		if ((CCGame.gameState == 6) && !CCMaze.IsRun())
			PauseTime();

		// A paused frame only rebases lastMillis, so wall time spent paused is never subtracted.
		if (paused)
			ResumeTime();
		else
		{
			nowMillis      = System.currentTimeMillis();
			remainTime        += ( nowMillis - lastMillis ) * -1;

			// Keeps bonus added by ExecPrize from pushing the time above its starting total.
			if (remainTime > totalTime)
				remainTime = totalTime;

			if (remainTime < 0)
			{
				remainTime = 0;

				// The timeOver flag makes the sound and RecordDiff fire once per time-out.
				if (!CCMaze.timeOver)
				{
					     CCMaze.timeOver = true;
					     CCMedia.PlaySound(24);

						RecordDiff();
				}
			}

			lastMillis = nowMillis;
		}
	}

	/** 停止時間 */
	public static void PauseTime()
	{
		paused = true;
	}

	/** 再開時間 */
	public static void ResumeTime()
	{
		nowMillis      = System.currentTimeMillis();
		lastMillis     = System.currentTimeMillis();
	}

	/** 残り時間 (RATE) */
	public static float GetTimeRate()
	{
		return (((float)remainTime)/totalTime);
	}

	/** 経過時間 */
	public static int getPastTime()
	{
		return (int)(totalTime-remainTime)/1000;
	}

	public static float GetTimeRate(int sec)
	{
		// With totalTime 270000, sec 27 gives 0.1, and sec 300 is capped to 1.
		float r = ((float)(sec*1000))/totalTime;

		return (r >= 1) ? 1:r;
	}


	/** 繪圖 */
	private static void drawBar()
	{
		Gbd.canvas.writeSprite( 220, 55, posY, 4 );
		  Gbd.canvas.writeSprite( 221, 98, posY, 4 );

		 float rate = GetTimeRate();
		 CCPUB.ShowActCut_R(222, 98, posY, 4, rate);

			 if ( blinkFirst )
			 CCPUB.ShowActCut_R(223, 98, posY, 4, rate);

			 if ( blinkSecond )
			   Gbd.canvas.writeSprite( 224, 98, posY, 4 );
	}


	/** 提示 */
	public static void ExecPrompt()
	{
		blinkFirst  = false;
		blinkSecond = false;

		if (CCMaze.starCollected) return;
		if (CCMaze.timeOver) return;

		if (paused) return;

		// The bonus blink takes priority over the low-time warning. It shows on frames whose
		// counter modulo 8 is 5 to 7, which is 3 of every 8.
		if (bonusTime > 0)
		{
			if(CCGame.frameCounter % 8  > 4) blinkFirst  = true;
		}
		else if (remainTime < 15000)
		{
			if(CCGame.frameCounter % 16 > 8) blinkSecond = true;


			// The tick sound plays only between 10000 and 15000 remaining, each time promptTimer
			// passes 24.
			if (remainTime >= 10000)
			{
				promptTimer = promptTimer + (long) CCPUB.getDeltaTime_H(1);

					if (promptTimer > 24)
					{
						 promptTimer = 0;
						 CCMedia.PlaySound(32);
					}
			}
		}
	}

	public static void ExecPrize()
	{
		if (CCMaze.IsRun())
			if (bonusTime > 0)
			{
				// Bonus is moved into the clock at 100 per frame while the maze runs, so a 12000
				// prize takes 120 frames.
				bonusTime -= 100;
				remainTime      += 100;
			}
	}

	/** 得到獎勵 */
	public static void GetPrize()
	{
		if (CCMaze.IsRun())
		bonusTime = bonusTime + 12000;
	}



	/** 重置延差 */
	public static void ResetDiff()
	{
		lastDiff      = -1;
		diffCount       = 0;

		compensateTime = 0;
	}

	/** 紀錄延差 */
	public static void RecordDiff()
	{
		// The count covers one stage only: a time-out on a different stage restarts it at 1.
		if (CCGame.stageIndex != lastDiff)
		{
				ResetDiff();

				lastDiff = CCGame.stageIndex;
		}

			diffCount = diffCount + 1;
	}

	/** 取得時補 */
	public static long GetCompensate()
	{
		compensateTime = 0;

		// Counts of 1 to 2 give 5000, 3 to 4 give 10000, and 5 or more give 15000. Zero gives
		// nothing.
		if (diffCount >= 1) compensateTime =  5000;
		if (diffCount >= 3) compensateTime = 10000;
		if (diffCount >= 5) compensateTime = 15000;

		return compensateTime;
	}
}
