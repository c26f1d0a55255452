/*
 * Drives the animated panels shown over a stage: the task brief, pause menu, two kinds of pass
 * result and two kinds of fail result. Every panel shares one static slide state machine. MoveFun
 * brings the panel in from the left and marks it in use, then, after a button is chosen, slides it
 * out to the right and runs that button's action through ExecBTN. Each Init method resets the
 * counters for its panel once and reports results and ads. The matching Window method is called
 * every frame: it advances the slide first and then draws at the panel's current offset. Pass
 * panels reveal stars on a countdown, while the first fail panel reveals per-task stamps through
 * TaskInfo, drawMark and ExecScale.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;

// CCExec_Window：游戏窗口类
public class CCExec_Window {
	// 窗口移动目标X与速度
	private static final int[] moveDx = { 40, -20, 10, 0, 0, 0 };
	/**
	 * Paired by moveIndex with moveDx: each pair is passed to MoveFun as target X and third
	 * getOffset argument, so the slide overshoots to 40, back to -20, then 10, and settles at 0.
	 */
	private static final int[] moveDy = { 30, 10, 5, 2, 0, 0 };
	/**
	 * Advances only when the current waypoint is reached exactly; once X 0 is reached the panel
	 * switches to state 2 instead, so the index stops at 3.
	 */
	private static int moveIndex;
	/**
	 * Passed to every button and sound/music control as its enabled flag; only setMoveCtrl(2) sets
	 * it true, so buttons respond only while the panel rests in place.
	 */
	private static boolean spawnEnabled;// 按钮激活

	/**
	 * 0 idle, 1 sliding in, 2 in use, 3 sliding out; MoveFun moves the panel only in states 1 and
	 * 3.
	 */
	private static int state; // 窗口状态
	private static int offsetX; // 窗口坐标X
	private static int offsetY; // 窗口坐标Y
	/**
	 * Button id stored by setMoveCtrl(3) and executed when the slide-out ends; -1 matches no case
	 * in ExecBTN.
	 */
	private static int pendingButton; // 缓存按钮
	/**
	 * Pixels added per call while sliding out, frame-based rather than time-scaled: from 0 it
	 * reaches 480 after 16 calls.
	 */
	private static final int FRAME_SPEED = 30;// 动画帧速

	// 任务列表行偏移
	public static final int[][] taskRowOffsets = { { -70, 0, 0 },
			{ -80, -35, 0 }, { -95, -50, -5 } };
	/**
	 * Indexed by task slot 0 to 2 in TaskInfo; taskRowOffsets rows are chosen by
	 * CCMaze.targetCount - 1, so targetCount must be 1 to 3.
	 */
	public static final int[] taskLabelSprites = { 436, 437, 438 };
	public static final int[] valueSprites = { 439, 440, 441, 442 };
	public static final int[] stampSprites = { 550, 551 };
	/**
	 * Row chosen by CCMode_Fall.targetCount - 1, column by target index: two targets sit at -60
	 * and +60 from center, three at -90, 0 and 90.
	 */
	private static final int[][] columnOffsets = { { 0 }, { -60, 60 },
			{ -90, 0, 90 } };

	// 窗口状态初始化
	public static void Init() {
		state = 0; // 初始状态
		// Starts 480 left of center; the slide-out ends at +480, the mirrored side.
		offsetX = -480; // 坐标
		offsetY = 0;
		moveIndex = 0;
		pendingButton = -1;
		spawnEnabled = false;
	}

	// 窗口移动方程
	public static void MoveFun(int setX, int setY) {
		// Must be called once per frame before drawing, since the draw code adds offsetX to the
		// panel center.
		int f_X;
		switch (state) {
		// 移入画面
		case 1:
			f_X = offsetX;
			f_X += CCPUB.getOffset(f_X, setX, setY);
			offsetX = f_X;

			// Equality is exact, so a waypoint counts as reached only when offsetX lands on it:
			// reaching 40 moves to -20, and reaching 0 enters state 2.
			if (offsetX == setX) {
				if (setX == 0)
					setMoveCtrl(2, -1);
				else
					moveIndex++;
			}
			break;
		// 移出后的通知
		case 3:
			// The button action runs before Init, which resets the panel to state 0 at -480 and
			// clears pendingButton.
			offsetX += FRAME_SPEED;
			if (offsetX >= 480) {
				ExecBTN(pendingButton);
				Init();
			}
			break;
		default:
			break;
		}

	}

	// 窗口移动控制
	public static void setMoveCtrl(int flag, int btnID) {
		// Flag 1 calls Init first, so every slide-in starts from -480 with moveIndex 0; flag 2
		// keeps the current offset; flags other than 0 to 3 are ignored.
		switch (flag) {
		case 0:// 初始状态
			Init();
			break;
		case 1:// 移动
			Init();
			state = flag;
			spawnEnabled = false;
			CCMedia.PlaySound(2);
			break;
		case 2:// 使用中
			state = flag;
			spawnEnabled = true;
			break;
		case 3:// 镜头移出
			state = flag;
			spawnEnabled = false;
			pendingButton = btnID;
			CCMedia.PlaySound(2);
			break;
		default:
			break;
		}
	}

	// 按钮确定后执行
	private static void ExecBTN(int btnID) {
		// Maps a button id to a game state or mode change; ids 100 and 102 both lead to state 6,
		// and unknown ids, including -1, do nothing.
		switch (btnID) {
		case 100:
			CCPUB.setGameState(6);
			break;
		case 103:// 重玩本关
			CCPUB.setGameState(1);
			break;
		case 5:// 返回关卡选择画面
			CCPUB.setGameMode(5);
			break;

		case 102:// 继续游戏
			CCPUB.setGameState(6);
			break;
			
		case 108:// 跳过本关
			// The index is raised before state 1 restarts play, so the following stage is the one
			// loaded.
			CCGame.stageIndex++;
			CCPUB.setGameState(1);
			break;
			
		case 106:// 开放下一关
			// A true result restarts play with state 1, while false switches to game mode 4.
			if (CCPUB.AddGameStage(1)) // 是否为副本结束
			{
				CCPUB.setGameState(1);
			} else {
				CCPUB.setGameMode(4); // 副本完成
			}
			break;
		default:
			break;
		}
	}

	// 取得窗口X偏移
	public static int getWindowSetOff_X() {
		return offsetX;
	}

	/**
	 * One countdown shared by the task, pass and fail panels; each Init method sets it before its
	 * panel uses it.
	 */
	private static int totalCount; // 计时器

	public static void InitTask() {
		totalCount = 16 * 7; // 计时器
	}

	// 任务中窗口
	public static void TaskWindow(int centerX, int centerY) {
		// Any touch while the panel is in use starts the slide-out with button 102, which ends in
		// game state 6.
		MoveFun(moveDx[moveIndex], moveDy[moveIndex]); // 窗口移动

		int cx = centerX + offsetX; // 窗口中心X坐标
		int cy = centerY + offsetY; // 窗口中心Y坐标

		if (state == 2 && CCTouch.getisTouch())
			setMoveCtrl(3, 102);

		// 任务描述榜
		Gbd.canvas.writeSprite(433, cx, cy, 6);
		Gbd.canvas.writeSprite(434, cx, cy, 6);
		Gbd.canvas.writeSprite(435, cx, cy - 130, 6);

		int px, py;

		// 模式1：步数限制
		if (CCMaze.limitType == 1) {
			px = cx + 5;
			py = cy + 135;
			Gbd.canvas.writeSprite(444, px, py, 6); // 显示圖案

			px = cx + 60;
			py = cy + 135;
			CCPUB.ShowNum(CCCondition_Move.getMove(), px, py, 16, 2, 5,
					CCNumActTBL.fontSmall, 6);
		}

		// 模式2：时间限制
		if (CCMaze.limitType == 2) {
			// The cast binds to getTime before the division, and integer division truncates: 12999
			// shows as 12.
			int second = (int) (CCCondition_Time.getTime()) / 1000;

			px = cx + 5;
			py = cy + 135;
			Gbd.canvas.writeSprite(443, px, py, 6); // 显示圖案

			px = cx + 53;
			py = cy + 135;
			CCPUB.ShowNum(second, px, py, 16, 2, 5, CCNumActTBL.fontSmall, 6);
		}

		int baseX = cx;
		int baseY = cy + 20;

		// All three slots are always passed to TaskInfo; it draws nothing for a taskType outside
		// 1, 2, 4 and 5. With targetCount 1 the first row sits 70 above baseY.
		TaskInfo(0, CCMaze.taskTypes[0], baseX,
				taskRowOffsets[CCMaze.targetCount - 1][0] + baseY, false);

		TaskInfo(1, CCMaze.taskTypes[1], baseX,
				taskRowOffsets[CCMaze.targetCount - 1][1] + baseY, false);

		TaskInfo(2, CCMaze.taskTypes[2], baseX,
				taskRowOffsets[CCMaze.targetCount - 1][2] + baseY, false);

		CCMaze.currentMode.drawTaskGoal( cx, baseY,6);

	}

	// 游戏暂停窗口
	public static void PauseWindow(int centerX, int centerY) {
		MoveFun(moveDx[moveIndex], moveDy[moveIndex]); // 窗口移动

		int cx = centerX + offsetX; // 窗口中心X坐标
		int cy = centerY + offsetY; // 窗口中心Y坐标

		// 面板底圖
		Gbd.canvas.writeSprite(727, cx, cy - 30, 6);

		// 發光按鈕
		int i = 0;
		// Rows step 80 down from cy - 110, giving cy - 110, cy - 30 and cy + 50; i is 3
		// afterwards, so the sound and music controls share row cy + 130.
		CCBTN.BTNFun(102, 723, 726, cx, cy - 110 + i++ * 80, 6, spawnEnabled);
		CCBTN.BTNFun(103, 724, 726, cx, cy - 110 + i++ * 80, 6, spawnEnabled);
		CCBTN.BTNFun(5, 725, 726, cx, cy - 110 + i++ * 80, 6, spawnEnabled);

		// 声音按钮(协同显示)
		CCPUB.SoundBTN(cx - 60, cy - 110 + i * 80, 6, spawnEnabled);
		// 音乐按钮(协同显示)
		CCPUB.MusicBTN(cx + 60, cy - 110 + i * 80, 6, spawnEnabled);

	}

	/**
	 * Counts star effects fired; once it reaches starsReached, the pass panels call Show_B(48)
	 * every frame after that.
	 */
	private static int passedStars; // 完成星星数量
	private static int phase; // 步骤

	// 成功：初始化
	public static void InitAPass() {
		// Starting at 0 lets phase 0 run on the first in-use frame.
		totalCount = 0; // 计时器
		phase = 0; // 画星数
		passedStars = 0;

		CCSave.UpDataStage(CCGame.stageIndex, CCMaze.score,
				CCMaze.starsReached); // 回報遊戲成績
		CCSave.UpdataData();// 處存玩家資料

		CCExec_AdsInterface.Init();
		CCExec_AdsInterface.Show_A();

	}

	// 任务成功
	public static void PassAWindow(int centerX, int centerY) {
		MoveFun(moveDx[moveIndex], moveDy[moveIndex]); // 窗口移动

		int cx = centerX + offsetX; // 窗口中心X坐标
		int cy = centerY + offsetY; // 窗口中心Y坐标

		if (state == 2) {
			// Decrements may overshoot below zero, which is why the test below uses <= 0.
			if (totalCount > 0) // 时间递减
				totalCount -= CCPUB.getDeltaTime_H(1);

			if (totalCount <= 0) // 倒数结束
			{
				// Phase 0 waits 16 ticks, then phases 1 to 3 fire one star effect each at x -100,
				// 0 and +100, 32 ticks apart; with starsReached 2 only the first two fire. No case
				// handles phase 4 or above, so the sequence stops.
				switch (phase) {
				case 0: // 等待
					totalCount = 2 * 8;
					phase++;
					break;

				case 1: // 第一颗星
					totalCount = 2 * 16;
					phase++;
					if (CCMaze.starsReached >= 1) {
						CCGameRenderer.renderer.addEffect(9, 0, 0, 0, cx - 100,
								cy + 90);
						passedStars++;
					}
					break;

				case 2: // 第二颗星
					totalCount = 2 * 16;
					phase++;
					if (CCMaze.starsReached >= 2) {
						CCGameRenderer.renderer.addEffect(9, 0, 0, 0, cx + 0,
								cy + 90);
						passedStars++;
					}
					break;

				case 3: // 第三颗星
					totalCount = 2 * 16;
					phase++;
					if (CCMaze.starsReached >= 3) {
						CCGameRenderer.renderer.addEffect(9, 0, 0, 0, cx + 100,
								cy + 90);
						passedStars++;
					}
					break;

				} // end switch(phase)

			}
		} // end if(state==2)

		// 星星全部獲取後跳出插頁
		if (passedStars >= CCMaze.starsReached)
			CCExec_AdsInterface.Show_B(48);

		// 副本數
		int worldNum = 0;
		// worldIndex is zero-based; adding 1 gives the shown world number, drawn as a single glyph
		// from fontMain.
		worldNum += CCGame.worldIndex;
		worldNum += 1;

		int px, py;

		// 面板底圖
		Gbd.canvas.writeSprite(433, cx, cy, 6);

		// 关卡编号
		px = cx + 10;
		py = cy - 110 + 0;
		Gbd.canvas.writeSprite(502, px, py, 6); // 顯示副本
		px = cx + 40;
		py = cy - 120 - 14;
		Gbd.canvas.writeSprite(CCNumActTBL.fontMain[worldNum], px, py, 6);
		px = cx + 58;
		py = cy - 120 - 14;
		Gbd.canvas.writeSprite(CCNumActTBL.fontMain[10], px, py, 6); // 顯示-
		px = cx + 80;
		py = cy - 120 - 14;
		CCPUB.ShowNum(CCGame.stageIndex + 1, px, py, 22, 2, 1,
				CCNumActTBL.fontMain, 6);

		// 步数
		px = cx - 60;
		py = cy - 110 + 80;
		Gbd.canvas.writeSprite(526, px, py, 6); // 顯示滿分
		px = cx + 30;
		py = cy - 110 + 80;
		CCPUB.ShowNum(CCMaze.targetScore, px, py, 14, 1, 1,
				CCNumActTBL.fontScore, 6);

		// 显示消除
		px = cx - 60;
		py = cy - 110 + 125;
		Gbd.canvas.writeSprite(538, px, py, 6); // 顯示目標
		px = cx + 30;
		py = cy - 110 + 125;
		CCPUB.ShowNum(CCMaze.score, px, py, 18, 1, 1,
				CCNumActTBL.fontLimit, 6);

		// 获得星星
		py = cy - 110 + 200;
		// Dark star slots sit at cy + 90, the same points where the phase effects spawn.
		px = cx - 100;
		Gbd.canvas.writeSprite(465, px, py, 6); // 顯示暗星
		px = cx + 0;
		Gbd.canvas.writeSprite(465, px, py, 6); // 顯示暗星
		px = cx + 100;
		Gbd.canvas.writeSprite(465, px, py, 6); // 顯示暗星

		// 发光按钮
		py = cy + 160;
		// Button 106 tries to open the next stage, 103 replays and 5 returns to stage select; the
		// rows sit at cy + 225 and cy + 300.
		CCBTN.BTNFun_Scale(106, 468, 467, cx, py + 65, 6,
				spawnEnabled); // 發光按鈕(中)
		CCBTN.BTNFun_Scale(103, 469, 467, cx - 100, py + 140, 6,
				spawnEnabled); // 發光按鈕(左)
		CCBTN.BTNFun_Scale(5, 470, 467, cx + 100, py + 140, 6,
				spawnEnabled); // 發光按鈕(右)

	}

	/**
	 * Number of fail stamps revealed so far; drawMark raises it by one per reveal.
	 */
	private static int shownCount; // 已蓋章數
	/**
	 * Pulse driver for the newest stamp: set to 0.5 on a reveal and moved toward 1.5 by ExecScale.
	 */
	private static float scaleTime;
	private static float scaleValue;
	private static int timeLeft; // 剩餘時間
	/**
	 * Starts as CCMaze.score in InitBPass and is counted down into scoreTotal by PassBWindow.
	 */
	private static int movesLeft; // 剩餘步數
	private static int scoreTotal; // 總紅利

	// 成功B：初始化
	public static void InitBPass() {
		totalCount = 0; // 计时器
		phase = 0; // 画星数
		passedStars = 0;

		// Only gameType 1 recomputes starsReached; other types keep the value already in CCMaze.
		int starCount = 1;

		if (CCGame.gameType == 1) {
			starCount = 3;

			timeLeft = 0; // 時間紅利
			movesLeft = CCMaze.score; // 步數紅利
			scoreTotal = 0; // 總紅利

			int bonus = 0; // 紅利換算星數

			// World 1 gives (27000 * rate + score) / 9000, other worlds /10000. Example: rate
			// 0.5 and score 5000 give (13500 + 5000) / 9000 = 2 stars.
			switch (CCGame.worldIndex) {
			case 1:
				timeLeft = (int) (27000.0f * CCTimeBar.GetTimeRate());
				bonus = timeLeft + movesLeft;
				bonus /= 1000 * 9;
				break;

			default:
				timeLeft = (int) (30000.0f * CCTimeBar.GetTimeRate());
				bonus = timeLeft + movesLeft;
				bonus /= 1000 * 10;
				break;
			}

			// 最多三顆星
			if (bonus <= 3)
				starCount = bonus;
			// A bonus above 3 keeps the starting 3 and a bonus of 0 is lifted to 1, so this path
			// always reports 1 to 3 stars: 35000 in a world other than 1 gives 3.
			if (starCount < 1)
				starCount = 1;
			CCMaze.starsReached = starCount; // 一顆星以上成功

		}

		// The stage score saved here is the combined bonus, not CCMaze.score alone.
		CCSave.UpDataStage(CCGame.stageIndex, timeLeft + movesLeft,
				CCMaze.starsReached); // 回報遊戲成績
		CCSave.UpdataData();// 處存玩家資料

		CCExec_AdsInterface.Init();
		CCExec_AdsInterface.Show_A();

	}

	// 任务成功B
	public static void PassBWindow(int centerX, int centerY) {
		MoveFun(moveDx[moveIndex], moveDy[moveIndex]); // 窗口移动

		int cx = centerX + offsetX; // 窗口中心X坐标
		int cy = centerY + offsetY; // 窗口中心Y坐标

		if (state == 2) {
			if (totalCount > 0) // 时间递减
				totalCount -= CCPUB.getDeltaTime_H(1);

			if (totalCount <= 0) // 倒数结束
			{
				switch (phase) {
				case 0: // 等待
					totalCount = 2 * 8;
					phase++;
					break;

				case 1: // 開始紅利計算
				{
					// A touch moves both remaining amounts into the total at once, which ends the
					// count on this pass.
					if (CCTouch.getisTouch()) {
						scoreTotal += movesLeft;
						scoreTotal += timeLeft;

						movesLeft = 0;
						timeLeft = 0;
					}

					// Each step adds to scoreTotal exactly what it removes from a counter, so the
					// three values keep their sum: 15000 time and 5000 moves always end as a total
					// of 20000.
					int timeSpeed = CCPUB.getCountSpeed(0, timeLeft);
					scoreTotal += timeSpeed; // 總紅利提高
					timeLeft -= timeSpeed; // 剩餘時間遞減

					int movesSpeed = CCPUB.getCountSpeed(0, movesLeft);
					scoreTotal += movesSpeed; // 總紅利提高
					movesLeft -= movesSpeed; // 剩餘步數遞減

					// Always true here, since this case runs only after the countdown ends;
					// resetting to 3 makes the transfer and the counting sound repeat once per
					// 3-tick wait.
					if (totalCount <= 0) {
						totalCount = 3;
						CCMedia.PlaySound(34); // 計算聲音
					}

					if (movesLeft <= 0 && timeLeft <= 0) // 步數與時間皆歸零
						phase++;
				}
					break;

				// Star effects use cy + 115, matching the dark star slots drawn below.
				case 2: // 第一颗星
					totalCount = 2 * 16;
					phase++;
					if (CCMaze.starsReached >= 1) {
						CCGameRenderer.renderer.addEffect(9, 0, 0, 0, cx - 100,
								cy + 115);
						passedStars++;
					}
					break;

				case 3: // 第二颗星
					totalCount = 2 * 16;
					phase++;
					if (CCMaze.starsReached >= 2) {
						CCGameRenderer.renderer.addEffect(9, 0, 0, 0, cx + 0,
								cy + 115);
						passedStars++;
					}
					break;

				case 4: // 第三颗星
					totalCount = 2 * 16;
					phase++;
					if (CCMaze.starsReached >= 3) {
						CCGameRenderer.renderer.addEffect(9, 0, 0, 0, cx + 100,
								cy + 115);
						passedStars++;
					}
					break;

				} // end switch(phase)

			}
		} // end if(state==2)

		// 星星全部獲取後跳出插頁
		if (passedStars >= CCMaze.starsReached)
			CCExec_AdsInterface.Show_B(48);

		// 副本數
		int worldNum = 0;
		worldNum += CCGame.worldIndex;
		worldNum += 1;

		int px, py;

		// 面板底圖
		Gbd.canvas.writeSprite(433, cx, cy, 6);

		// 关卡编号
		px = cx + 10;
		py = cy - 110 + 0;
		Gbd.canvas.writeSprite(502, px, py, 6); // 顯示副本
		px = cx + 40;
		py = cy - 120 - 14;
		Gbd.canvas.writeSprite(CCNumActTBL.fontMain[worldNum], px, py, 6);
		px = cx + 58;
		py = cy - 120 - 14;
		Gbd.canvas.writeSprite(CCNumActTBL.fontMain[10], px, py, 6);
		px = cx + 80;
		py = cy - 120 - 14;
		CCPUB.ShowNum(CCGame.stageIndex + 1, px, py, 22, 2, 1,
				CCNumActTBL.fontMain, 6);

		// Shows the live counters, so the numbers fall and the total rises while phase 1 runs.
		py = cy - 110 + 80;
		px = cx - 60;
		Gbd.canvas.writeSprite(575, px, py, 6); // 顯示時間紅利
		px = cx + 50;
		CCPUB.ShowNum(timeLeft, px, py, 18, 1, 1, CCNumActTBL.fontBonusA, 6);

		py = cy - 110 + 120;
		px = cx - 60;
		Gbd.canvas.writeSprite(576, px, py, 6); // 顯示步數紅利
		px = cx + 50;
		CCPUB.ShowNum(movesLeft, px, py, 18, 1, 1, CCNumActTBL.fontBonusA, 6);

		py = cy - 110 + 160;
		px = cx - 60;
		Gbd.canvas.writeSprite(577, px, py, 6); // 顯示總紅利
		px = cx + 50;
		CCPUB.ShowNum(scoreTotal, px, py, 20, 1, 1, CCNumActTBL.fontBonusB, 6);

		// 获得星星
		py = cy + 115;
		px = cx - 100;
		Gbd.canvas.writeSprite(465, px, py, 6); // 顯示暗星
		px = cx + 0;
		Gbd.canvas.writeSprite(465, px, py, 6); // 顯示暗星
		px = cx + 100;
		Gbd.canvas.writeSprite(465, px, py, 6); // 顯示暗星

		// 发光按钮
		py = cy + 160;
		CCBTN.BTNFun_Scale(106, 468, 467, cx, py + 65, 6,
				spawnEnabled); // 發光按鈕(中)
		CCBTN.BTNFun_Scale(103, 469, 467, cx - 100, py + 140, 6,
				spawnEnabled); // 發光按鈕(左)
		CCBTN.BTNFun_Scale(5, 470, 467, cx + 100, py + 140, 6,
				spawnEnabled); // 發光按鈕(右)

	}

	/**
	 * Reset at the start of each fail frame and raised by every drawMark call, so stamps are
	 * numbered 1, 2, 3 in draw order.
	 */
	private static int markCount; // 本帧印章计数
	/**
	 * Number of the stamp due for reveal; drawMark reveals stamp n only when this equals n.
	 */
	private static int stampStep;

	/**
	 * Row chosen by CCMaze.targetCount - 1, like taskRowOffsets, but with tighter spacing.
	 */
	private static final int[][] failRowOffsets = { { -60, 0, 0 },
			{ -70, -20, 0 }, { -80, -40, 0 } };
	private static int failDelay = 16 * 2;

	// 游戏失败:初始化
	public static void InitFailA() {
		totalCount = failDelay;
		stampStep = 0;
		shownCount = 0;
		markCount = 0;

		// Checked once here and stored, because it picks the button layout drawn every frame.
		hasNextStage = CCSave.chkStageWillOpen(CCGame.worldIndex,
				CCGame.stageIndex + 1);

		CCExec_AdsInterface.Init();
		CCExec_AdsInterface.Show_A();

	}

	// 任务失败
	public static void FailAWindow(int centerX, int centerY) {
		// Uses last frame's markCount before the reset below; the zero test skips the first frame
		// after InitFailA, when nothing has been counted yet.
		if (markCount != 0 && shownCount >= markCount)
			CCExec_AdsInterface.Show_B(32);

		MoveFun(moveDx[moveIndex], moveDy[moveIndex]); // 窗口移动

		// Unlike the task and pass panels, the fail panels add CCGame.originX and originY to the
		// center.
		int cx = centerX + (offsetX + CCGame.originX); // 窗口中心X坐标
		int cy = centerY + (offsetY + CCGame.originY); // 窗口中心Y坐标

		// This must come before the TaskInfo calls, or stamp numbers would keep growing across
		// frames.
		markCount = 0; // 每帧重新计数印章

		int px, py;

		// 副本数
		int worldNum = 0;
		worldNum += CCGame.worldIndex;
		worldNum += 1;

		// 面板底图
		Gbd.canvas.writeSprite(433, cx, cy, 6);

		// 关卡编号
		px = cx + 10;
		py = cy - 110 + 0;
		Gbd.canvas.writeSprite(503, px, py, 6); // 显示副本
		px = cx + 40;
		py = cy - 120 - 14;
		Gbd.canvas.writeSprite(CCNumActTBL.fontFail[worldNum], px, py, 6);
		px = cx + 58;
		py = cy - 120 - 14;
		Gbd.canvas.writeSprite(CCNumActTBL.fontFail[10], px, py, 6); // 顯示-
		px = cx + 80;
		py = cy - 120 - 14;
		CCPUB.ShowNum(CCGame.stageIndex + 1, px, py, 22, 2, 1,
				CCNumActTBL.fontFail, 6);

		int baseX = cx;
		int baseY = cy + 50;

		// showAlone true draws done and needed values with a stamp on each result.
		TaskInfo(0, CCMaze.taskTypes[0], baseX,
				failRowOffsets[CCMaze.targetCount - 1][0] + baseY, true);

		TaskInfo(1, CCMaze.taskTypes[1], baseX,
				failRowOffsets[CCMaze.targetCount - 1][1] + baseY, true);

		TaskInfo(2, CCMaze.taskTypes[2], baseX, baseY
				+ failRowOffsets[CCMaze.targetCount - 1][2], true);

		CCMaze.currentMode.drawFailGoal(cx, cy, 6);

		py = cy + 160;
		// With the next stage open, skip button 108 is added between replay and back.
		if (hasNextStage) {
			CCBTN.BTNFun(103, 469, 467, cx + 0, py + 65, 6,
					spawnEnabled); // 發光按鈕(中)
			CCBTN.BTNFun(108, 471, 467, cx - 100, py + 140, 6,
					spawnEnabled); // 發光按鈕(左)
			CCBTN.BTNFun(5, 470, 467, cx + 100, py + 140, 6, spawnEnabled); // 發光按鈕(右)
		} else {
			CCBTN.BTNFun(103, 474, 472, cx - 90, py + 70, 6,
					spawnEnabled); // 發光按鈕(左)
			CCBTN.BTNFun(5, 475, 472, cx + 90, py + 70, 6,
					spawnEnabled); // 發光按鈕(右)

		}

		// stampStep rises once every failDelay (32) ticks while the window is in use. It stops
		// changing once it passes 10, and each value reveals the stamp with that number.
		if (state == 2) {
			if (stampStep > 10)
				return;

			if (totalCount > 0)
				totalCount -= CCPUB.getDeltaTime_H(1);
			else {
				// InitFailA preloads totalCount, so stamp 1 is due one failDelay after the panel
				// settles. A step with no matching stamp reveals nothing.
				stampStep++;
				totalCount = failDelay;

			}
		}

	}

	/**
	 * Shared by both fail panels; each fail Init recomputes it from the save data.
	 */
	private static boolean hasNextStage; // 存檔關卡是否已超過進度

	// 游戏失败：初始化
	public static void InitFailB() {
		totalCount = failDelay;

		hasNextStage = CCSave.chkStageWillOpen(CCGame.worldIndex,
				CCGame.stageIndex + 1);

		CCExec_AdsInterface.Init();
		CCExec_AdsInterface.Show_A();

	}

	// 任务失败2
	public static void FailBWindow(int centerX, int centerY) {
		// Calls Show_B only while buttons are enabled, that is in state 2.
		if (spawnEnabled)
			CCExec_AdsInterface.Show_B(32);

		MoveFun(moveDx[moveIndex], moveDy[moveIndex]); // 窗口移动

		int cx = centerX + (offsetX + CCGame.originX); // 窗口中心X坐标
		int cy = centerY + (offsetY + CCGame.originY); // 窗口中心Y坐标

		cy += 60; // 向下移

		int i = 0;
		int px, py;

		// 佈景
		Gbd.canvas.writeSprite(553, cx, cy, 6); // 顯示通知
		px = cx;
		py = cy - 130;
		Gbd.canvas.writeSprite(554, px, py, 6); // 顯示通知

		// Cleared here every frame, so the two-button layout with 103 and 5 is drawn.
		hasNextStage = false;
		if (hasNextStage) {

			py = cy - 130 + 90;
			CCBTN.BTNFun(103, 469, 467, cx, py + i++ * 80, 6, spawnEnabled);
			CCBTN.BTNFun(108, 471, 467, cx, py + i++ * 80, 6, spawnEnabled);
			CCBTN.BTNFun(5, 470, 467, cx, py + i++ * 80, 6, spawnEnabled);
		} else {
			// With cy already 60 lower, the buttons land at cy - 10 and cy + 85.
			py = cy - 130 + 120;
			CCBTN.BTNFun(103, 469, 467, cx, py, 6, spawnEnabled);
			CCBTN.BTNFun(5, 470, 467, cx, py + 95, 6, spawnEnabled);

		}
	}

	// 任务目标显示
	private static final int FONT_SIZE = 13;
	private static final int FONT_WIDTH = 1;
	private static final int FONT_MAX = 5;
	private static final float LABEL_SCALE = 1.0f;
	private static final float VALUE_PRESS_SCALE = 1.0f;
	private static final float VALUE_BASE_SCALE = 1.2f;

	/**
	 * X offsets from baseX: task label at -135, value description at +40 and the result stamp at
	 * +120.
	 */
	private static final int LABEL_OFFSET = -135;
	private static final int VALUE_OFFSET = 40;
	private static final int STAMP_OFFSET = 120;

	/**
	 * Draws one task row. With showAlone false it previews the goal as a needed count; with
	 * showAlone true it shows progress against the goal and calls drawMark. Unknown task types
	 * return before ExecScale, so only drawn rows advance the pulse, and three rows advance it
	 * three steps per frame.
	 */
	public static void TaskInfo(int index, int taskType, int baseX,
			int baseY, boolean showAlone) {

		int[] numTBL; // 字型陣列
		int numX, numY; // 数值坐标
		int px; // 圖案坐標
		int passState = 1; // 1=过关

		switch (taskType) {
		// 分数目标
		case 1: {
			// Score rows pass once score reaches targetScore.
			numTBL = CCNumActTBL.fontCount;
			// Passes when score reaches targetScore.
			passState = CCMaze.score < CCMaze.targetScore ? 0 : 1;

			// 任务描述
			Gbd.canvas.writeSprite(taskLabelSprites[index], baseX + LABEL_OFFSET, baseY, 6);
			Gbd.canvas.writeSprite(valueSprites[0], baseX + VALUE_OFFSET, baseY, 6); // 畫上數字描述

			if (showAlone) {
				CCPUB.ShowNum(CCMaze.targetScore, baseX - 30, baseY, 15, 2,
						FONT_MAX, numTBL, 6);
				drawMark(passState, baseX + STAMP_OFFSET, baseY, 6);
			} else {
				CCPUB.ShowNumFun(CCMaze.targetScore, baseX - 30, baseY, 15, 2,
						FONT_MAX, numTBL, 6, LABEL_SCALE, VALUE_BASE_SCALE,
						VALUE_PRESS_SCALE);
			}
			break;
		}

		// 消除格子
		case 2: {
			numTBL = CCNumActTBL.fontTask;
			if (!CCMaze.allCleared)
				passState = 0;

			// 任务描述
			Gbd.canvas.writeSprite(taskLabelSprites[index], baseX + LABEL_OFFSET, baseY, 6);
			Gbd.canvas.writeSprite(valueSprites[1], baseX + VALUE_OFFSET, baseY, 6); // 畫上數字描述

			numX = baseX + 0;
			numY = baseY + 60;
			if (!showAlone) {
				// Preview shows the multiply sign, numTBL[10] and the total cell count.
				Gbd.canvas.writeSprite(157, numX - 30, numY, 6); // Ｘ(乘號)
				Gbd.canvas.writeSprite(numTBL[10], numX + 0, numY, 6);
				CCPUB.ShowNumFun(CCMode_Scr.totalCells, numX + 30, numY, FONT_SIZE,
						FONT_WIDTH, FONT_MAX, numTBL, 6, LABEL_SCALE,
						VALUE_BASE_SCALE, VALUE_PRESS_SCALE);

			} else {
				// Passed rows use the red font; the row reads cleared over total, so 40 cells with
				// 12 remaining shows 28/40.
				if (passState == 1)
					numTBL = CCNumActTBL.fontRed;
				Gbd.canvas.writeSprite(157, numX - 40, numY, 6); // Ｘ(乘號)

				drawMark(passState, numX + 90, numY + 0, 6);

				// 已消除格子數
				px = CCMode_Scr.totalCells - CCMode_Scr.remainCells;
				int memCellNum = CCMode_Scr.totalCells;

				CCPUB.ShowNumFun(px, numX - 5, numY, FONT_SIZE, FONT_WIDTH,
						FONT_MAX, numTBL, 6, LABEL_SCALE, VALUE_BASE_SCALE,
						VALUE_PRESS_SCALE);

				// 斜線
				Gbd.canvas.writeSprite(numTBL[11], numX + 20, numY, 6);

				// 上限數字
				CCPUB.ShowNumFun(memCellNum, numX + 45, numY, FONT_SIZE,
						FONT_WIDTH, FONT_MAX, numTBL, 6, LABEL_SCALE,
						VALUE_BASE_SCALE, VALUE_PRESS_SCALE);
			}
			break;
		}

		// 收集寶石
		case 4: {
			numTBL = CCNumActTBL.fontTask;

			// 任务描述
			Gbd.canvas.writeSprite(taskLabelSprites[index], baseX + LABEL_OFFSET, baseY, 6);
			Gbd.canvas.writeSprite(valueSprites[2], baseX + VALUE_OFFSET, baseY, 6); // 畫上數字描述

			numX = baseX + 0;
			numY = baseY + 80;
			// Null targets are skipped; passState is recomputed per target, so each stamp reflects
			// only its own target.
			for (int k = 0; k < CCMode_Fall.targetCount; k++) {
				if (CCMode_Fall.targets[k] != null) {
					px = columnOffsets[CCMode_Fall.targetCount - 1][k] + numX;
					int sprite = CCJewels.spritesA[CCMode_Fall.targets[k].jewelType];
					int doneNum = CCMode_Fall.targets[k].doneCount;
					int needNum = CCMode_Fall.targets[k].needCount;
					if (doneNum < needNum)
						passState = 0;
					else
						passState = 1;

					// 寶石圖案
					Gbd.canvas.writeSprite(sprite, px, numY - 6, 6, 1.0f, 1.0f,
							1.0f, 1.0f, 0.8f, 0.8f, 0.0f, false, false);

					if (!showAlone) {
						Gbd.canvas.writeSprite(numTBL[10], px - 9, numY + 28, 6);
						CCPUB.ShowNumFun(needNum, px + 9, numY + 28, FONT_SIZE,
								FONT_WIDTH, FONT_MAX, numTBL, 6, LABEL_SCALE,
								VALUE_BASE_SCALE, VALUE_PRESS_SCALE);
					} else {
						// The font is chosen per target, so a met target shows red while the
						// others keep the task font.
						numTBL = passState == 1 ? CCNumActTBL.fontRed : CCNumActTBL.fontTask;
						CCPUB.ShowNumFun(doneNum, px - 13, numY + 28, FONT_SIZE,
								FONT_WIDTH, FONT_MAX, numTBL, 6, LABEL_SCALE,
								VALUE_BASE_SCALE, VALUE_PRESS_SCALE);
						CCPUB.ShowNumFun(needNum, px + 13, numY + 28, FONT_SIZE,
								FONT_WIDTH, FONT_MAX, numTBL, 6, LABEL_SCALE,
								VALUE_BASE_SCALE, VALUE_PRESS_SCALE);
						Gbd.canvas.writeSprite(numTBL[11], px + 0, numY + 28, 6); // 斜線
						drawMark(passState, px + 35, numY + 10, 6);
					}
				}
			}
			break;
		}

		// 複製圖形
		case 5: {
			numTBL = CCNumActTBL.fontTask;

			// 任务描述
			Gbd.canvas.writeSprite(taskLabelSprites[index], baseX + LABEL_OFFSET, baseY, 6);
			Gbd.canvas.writeSprite(valueSprites[3], baseX + VALUE_OFFSET, baseY, 6); // 畫上數字描述

			numX = baseX + 0;
			numY = baseY + 94;
			CCMode_Clone.ShowArray(numX - 35, numY - 40, 24, 0.44f, 6);
			int doneNum = CCMode_Clone.doneCount;
			int needNum = CCMode_Clone.needCount;
			// Passes when doneCount reaches needCount.
			passState = doneNum < needNum ? 0 : 1;

			if (!showAlone) {
				Gbd.canvas.writeSprite(numTBL[10], numX + 50, numY - 16, 6);
				CCPUB.ShowNumFun(needNum, numX + 70, numY - 16, FONT_SIZE,
						FONT_WIDTH, FONT_MAX, numTBL, 6, LABEL_SCALE,
						VALUE_BASE_SCALE, VALUE_PRESS_SCALE);
			} else {
				CCPUB.ShowNumFun(doneNum, numX + 45, numY - 16, FONT_SIZE,
						FONT_WIDTH, FONT_MAX, numTBL, 6, LABEL_SCALE,
						VALUE_BASE_SCALE, VALUE_PRESS_SCALE);
				Gbd.canvas.writeSprite(numTBL[11], numX + 60, numY - 16, 6); // 斜線
				CCPUB.ShowNumFun(needNum, numX + 75, numY - 16, FONT_SIZE,
						FONT_WIDTH, FONT_MAX, numTBL, 6, LABEL_SCALE,
						VALUE_BASE_SCALE, VALUE_PRESS_SCALE);
				drawMark(passState, numX + 100, numY - 16, 6);
			}
			break;
		}

		default:
			return;
		} // end switch

		ExecScale();

	}

	/**
	 * Each call takes the next stamp number; the empty slot is always drawn, and the stamp only
	 * after it has been revealed.
	 */
	private static void drawMark(int i, int px, int py, int Anch) {
		markCount++; // 基準值

		// 印章放大
		if (stampStep == markCount && stampStep == shownCount + 1) {
			// The second test keeps reveals in order, and raising shownCount here means each stamp
			// is revealed and heard once; sound 20 plays on a fail and 21 on a pass.
			shownCount++;

			// 沒通過任務
			if (i == 0)
				CCMedia.PlaySound(20);

			// 通過任務
			if (i == 1)
				CCMedia.PlaySound(21);

			// At 0.5, scaleValue is |0.5 - 0.5| = 0, so the pulse starts at normal size.
			scaleTime = 0.5f;
		}

		Gbd.canvas.writeSprite(552, px, py, Anch); // 显示印章填充

		// Stamps numbered up to shownCount are drawn; only the newest, equal to shownCount, pulses
		// with the scale, and older ones stay static.
		if (shownCount >= markCount) {
			// 剛蓋章：縮放動畫
			if (shownCount == markCount) {
				Gbd.canvas.writeSprite(stampSprites[i], px, py, Anch, 1.0f, 1.0f, 1.0f, 1.0f,
						1.0f + scaleValue, 1.0f + scaleValue, 0, false, false);

			}

			// 已蓋章：靜態顯示
			else {
				Gbd.canvas.writeSprite(stampSprites[i], px, py, Anch); // 显示印章
			}
		}
	}

	// 任务结果 Effect
	public static void ExecScale() {
		// Moves scaleTime toward 1.5 with the time-scaled step from getOffset.
		scaleTime += CCPUB.getOffset(scaleTime, 1.5f,
				CCPUB.getDeltaTime_H(0.04f));

		// |scaleTime mod 1 - 0.5| rises and falls: 0.5 gives 0, 0.75 gives 0.25, 1.0 gives 0.5,
		// 1.25 gives 0.25 and 1.5 gives 0, so the stamp swells to 1.5 and returns to 1.0.
		scaleValue = (scaleTime % 1.0f - 0.5f);
		scaleValue = Math.abs(scaleValue);
	}

}
