/*
 * Runs the match-three board: a 10-by-8 static grid of jewels plus flags, timers and counters kept
 * in static fields, which the helper objects created below read and write through this instance.
 * Init prepares a level and picks the mode object; resetRound then clears and refills the board
 * and re-initialises every helper. Each frame, update pauses the clock when needed, runs the
 * helpers in a fixed order while the game state is 6, and finally recomputes isStable. Jewels move
 * through modes 3, 5 and 6: SetJewelsClr1 marks a mode-3 jewel as 5 with a delay, runJewels clears
 * it once that delay reads 0, and clearMatched sets mode 6 and fires any special effect.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;

public class CCMaze {
	/**
	 * Indexed [row][col]. Every instance initializer replaces it with an empty 10-by-8 array, so
	 * all static users see the new board.
	 */
	public static CCJewels jewels[][];
	/**
	 * canFill, fallEnabled and needSameCheck are forced false by updateTimers on any frame where
	 * the round has ended or the board is not stable.
	 */
	public static boolean starCollected, timeOver, canFill, flagP, isStable, hasJewel, flagT, isTimerDone, allWaiting;
	public static boolean allCleared, needSameCheck, fallEnabled, hasPendingMove;
	public static int timeElapsed, moveLimit, mazeMode,timeLimit;
	public static int originCol, originRow, endCol, endRow;
	public static int comboCount, clearCount, stepCount, shuffleCount, extraRows, extraCols, limitType;
	public static int delayTimer, effectTimer, pauseTimer, lightningTimer, randomCounter, idleFrames;
	public static int targetCount, prizeCount;
	public static int jewelTypeCount, cellsCleared;
	/**
	 * Color order for new jewels. Spawns draw an index below jewelTypeCount, so only the leading
	 * entries are used.
	 */
	public int jewelColors[]=new int[6];
	public static int scoreGoals[],taskTypes[];
	public static int tickCount,scanRow, scanCol;
	/**
	 * Selected by selectMode from mazeMode and driven each frame by runMode.
	 */
	public static CCMode_OBJ currentMode;
	/** The shown score, the points still to be counted into it, and the stars it has reached. */
	public static int score, pendingScore, starsReached, targetScore;
	/** The board's scroll offset: screen = board - offset. */
	public static int offsetX, offsetY;
	/** Chase effects running this frame, and the count of the frame before. */
	public static int counter, prevCounter;
	/** The input gate; the swap handler re-arms it every frame. */
	public static boolean touchEnabled = true;
	// the grid and the mode are reset before the helpers below are created
	{
		jewels=new CCJewels[10][8];
		currentMode=null;
	}
	CCMode_Score scoreMode=new CCMode_Score(this);
	CCMode_Scr scrMode=new CCMode_Scr(this);
	CCMode_Fall fallMode=new CCMode_Fall(this);
	CCMode_Task taskMode=new CCMode_Task(this);
	CCMode_Clone cloneMode=new CCMode_Clone(this);
	CCMode_Star starMode=new CCMode_Star(this);
	CCExec_Fall execFall=new CCExec_Fall(this);
	CCExec_Swap execSwap=new CCExec_Swap(this);
	CCExec_Scr execScr=new CCExec_Scr(this);
	CCExec_Prop execProp=new CCExec_Prop(this);
	CCExec_Init execInit=new CCExec_Init(this);
	CCExec_NoMove execNoMove=new CCExec_NoMove(this);
	CCExec_Score execScore=new CCExec_Score(this);
	CCExec_Combo execCombo=new CCExec_Combo(this);
	CCExec_Equip execEquip=new CCExec_Equip(this);
	CCExec_Magic execMagic=new CCExec_Magic(this);
	CCExec_Obstacle execObstacle=new CCExec_Obstacle(this);
	CCExec_OMucus execMucus=new CCExec_OMucus(this);
	CCExec_OBomb execBomb=new CCExec_OBomb(this);
	CCExec_OGhost execGhost=new CCExec_OGhost(this);
	CCExec_Help execHelp=new CCExec_Help(this);
	public CCExec_InfoBar execInfoBar=new CCExec_InfoBar(this);
	CCCHK_Same chkSame=new CCCHK_Same(this);
	CCCHK_Hint chkHint=new CCCHK_Hint(this);
	CCCHK_Result chkResult=new CCCHK_Result(this);
	CCExec_Star execStar=new CCExec_Star(this);
	CCExec_RanBlitz execRanBlitz=new CCExec_RanBlitz(this);
    /**
     * Loop cursors shared by refillColumns, applyFlags and runJewels.
     */
    private int curCol, curRow;
    CCJewels swapTemp;
    private final int fallLimit = 40;
    /**
     * The goal and task arrays are static, so each construction replaces the arrays every other
     * user reads.
     */
    public CCMaze() {
		scoreGoals=new int[3];
		taskTypes=new int[3];
    }
    /**
     * Order matters: colors are shuffled and counters zeroed before the mode is chosen, and
     * selectMode must set currentMode before its init runs.
     */
    public void Init() {
		// Item slots are the level's own: empty unless its help sets a count.
		execEquip.Init();
		execHelp.loadHelp();
        this.shuffleJewelColors();
        comboCount=clearCount=stepCount=shuffleCount=0;
		isStable=isTimerDone=CCExec_NoMove.reshuffling=false;
		cellsCleared=targetCount=prizeCount=0;
		score=pendingScore=starsReached=0;
        setOrigin(0,0);
        CCCondition_Time.Init();
        CCCondition_Move.Init();
		execScr.Init();
        execScore.Init();
        selectMode();
        currentMode.init();
        if(CCGame.gameType==1){
        	CCTimeBar.Init();
        	execStar.Init();
        }
    }
    /**
     * Copies the six base kinds, then, outside help levels, swaps each slot with the slot at
     * CCPUB.Random(5). In help the fixed order keeps the board repeatable.
     */
    private void shuffleJewelColors() {
        for (int i = 0; i < 6; i++) {
            this.jewelColors[i] = CCJewels.jewelKinds[i];
        }
        if (!CCExec_Help.isHelp()) {
             for (int i = 0; i < 6; ++i) {
                 int n = CCPUB.Random(5);
                 if (n != i) {
                     int n2 = this.jewelColors[i];
                     this.jewelColors[i] = this.jewelColors[n];
                     this.jewelColors[n] = n2;
                 }
             }
        }
    }
	/**
	 * endCol is fixed at 8 and endRow is originRow + 10, so setOrigin(0,0) spans rows 0 to 9 and
	 * columns 0 to 7, the whole grid.
	 */
	public void setOrigin(int row,int col) {
		originCol=col;
		originRow=row;
		endCol=8;
		endRow=originRow+10;
	}
	public void resetRound() {
		// The reshuffle flag is read before any helper is re-initialised. It decides whether the
		// grid is cleared and refilled as a reshuffle, and whether the 64-unit lightning pause
		// starts.
		boolean flag=CCExec_NoMove.reshuffling;
		starCollected=timeOver=allWaiting=false;
		needSameCheck=true;
		CCCHK_Result.failShown=CCCHK_Result.winShown=false;
		extraCols=extraRows=delayTimer=effectTimer=pauseTimer=lightningTimer=idleFrames=0;
		if(flag) lightningTimer=64;
		execInfoBar.init();
		execCombo.Init();
		execNoMove.Init();
		execInit.clearGrid(flag);
		execInit.fillJewels(flag);
		execScr.actSp();
		execScr.clrSp();
		chkHint.init();
		execSwap.Init();
		chkResult.Init();
		execRanBlitz.Init();
		execMagic.Init();
		execGhost.Init();
		execBomb.Init();
		execMucus.Init();
		// isStable is refreshed last, so the first frame after a reset sees the new board's state.
		updateStable();
	}
	/**
	 * mazeMode must be 1 to 5. Any other value keeps the previous currentMode, which is null after
	 * construction, so Init would fail at currentMode.init().
	 */
	public void selectMode() {
		switch(mazeMode){
		case 1:
			currentMode=scoreMode;
			break;
		case 2:
			currentMode=scrMode;
			break;
		case 3:
			currentMode=fallMode;
			break;
		case 4:
			currentMode=cloneMode;
			break;
		case 5:
			currentMode=taskMode;
			break;
		default:
			break;
		}
	}
	/**
	 * updateTimers and updateStable run in every game state; the board pipeline runs only in state
	 * 6. Matching follows falling, refilling and swapping, and results follow all of them.
	 */
	public void update() {
		updateTimers();
		if(CCGame.gameState == 6){
			runHelp();
			scanBoardFlags();
			runJewels();
			runFall();
			refillColumns();
			runSwap();
			runChecks();
			runHint();
			runCombo();
			runNoMove();
			runSpecials();
			runResults();
			runRanBlitz();
			runMode();
		}
		updateStable();
	}
	private void updateTimers(){
		// Type 2 stops on a shown fail or win screen; type 1 stops once the star is collected or
		// time is over. Both also stop while the board is unstable.
		if(CCGame.gameType==2&&(CCCHK_Result.failShown||CCCHK_Result.winShown||!isStable))canFill=fallEnabled=needSameCheck=false;
		if(CCGame.gameType==1&&(starCollected||timeOver||!isStable))canFill=fallEnabled=needSameCheck=false;
		if(execScr.isScrState(1)){
			lightningTimer-=CCPUB.getDeltaTime_H(1);
			if(lightningTimer < 0)lightningTimer=0;
		}
		// Several conditions can each pause the clock in one frame. Any single one is enough.
		if(lightningTimer>0)PauseTime();
		if(!isStable)PauseTime();
		if(CCExec_NoMove.reshuffling)PauseTime();
		if(!IsRun())PauseTime();
		
	}
	private void PauseTime() {
		if(CCGame.gameType == 2)CCCondition_Time.PauseTime();
		else CCTimeBar.PauseTime();
	}
	/**
	 * Type 2 asks the result checker. Any other type runs only while no star is collected, time is
	 * not over and the board is stable.
	 */
	public static boolean IsRun() {
		boolean flag=false;
        if(CCGame.gameType==2)flag=CCCHK_Result.chkIsRun();
		else{
			if(!starCollected && !timeOver && isStable)flag=true;
		}
		return flag;
	}
	private void runHelp() {
		execHelp.Run();
	}
	/**
	 * allWaiting is set true here on every frame; IsAllWaiting then checks each jewel and may
	 * clear it. allCleared ends true only if every cell that is not a null layer has a low layer.
	 */
	private void scanBoardFlags() {
		allWaiting=true;
		allCleared=true;
		hasJewel=false;
		for(int row=originRow;row<endRow;row++){
			for(int col=originCol;col<endCol;col++){
				if(CCExec_Scr.IsScrNull(row, col))continue;
				if(!execScr.isLayerLow(row, col)){
					allCleared=false;
				}
				if(jewels[row][col]==null)continue;
				// Type 9 marks the star target. If several exist, the last one in scan order is
				// recorded. hasTarget is only ever set here, never cleared.
				if(jewels[row][col].jewelType==9){
					execStar.hasTarget=true;
					execStar.targetRow=row;
					execStar.targetCol=col;
				}
                hasJewel=true;
			}
		}
	}
	/**
	 * Returns true only when every jewel in a cell outside the mask is in mode 3.
	 */
	public static boolean IsAllWaiting() {
		boolean flag=false;
		if(allWaiting){
			flag=true;
			for(int i=originRow;i<endRow;i++){
				for(int j=originCol;j<endCol;j++){
					// Cells with any bit of the 0xf800000 mask set in scrMp are skipped. Once a
					// jewel is found outside mode 3, allWaiting stays false until scanBoardFlags
					// sets it again.
					if((CCExec_Scr.scrMp[i][j]&0xf800000)==0&&jewels[i][j]!=null){
						if(jewels[i][j].mode!=3){
							flag=false;
							allWaiting=false;
							break;
						}
					}
				}
				if(allWaiting==false){
					break;
				}
			}
		}
		return flag;
	}
	private void runSwap() {
		execSwap.Run();
	}
	private void runFall(){
		execFall.Run();
	}
	// spawns new jewels above the top row of every column that has room to fall
	private void refillColumns(){
		// While the delay runs, canFill is not re-armed, so no spawn happens until the delay ends.
		if(delayTimer>0){
			delayTimer-=CCPUB.getDeltaTime_H(1);
			return;
		}else{
			if(canFill){
				// Scans from column 0 up to endCol. A column is filled only if a jewel could fall
				// from the top row, the top cell is empty, and the column's first filled cell is
				// not blocking.
				for(curCol=0;curCol<endCol;curCol++){
					if(execFall.findFallRow(originRow, curCol, -1)!=-1&&jewels[originRow][curCol]==null&&!isColumnBlocked(curCol)){
						int jewelType=jewelColors[CCPUB.Random(jewelTypeCount)];
						// The new jewel is centered one cell height above its cell, so it slides
						// in from the top. With originRow 0 the y is 102 - 56 = 46.
						placeJewel(originRow, curCol,getCell_CX(curCol),getCell_CY(originRow)-56, jewelType, 0);
						// Only a plain jewel (normal type, no effect) feeds the mode spawn tick,
						// obstacles, prize timing and the glow roll.
						if(jewels[originRow][curCol]!=null&&isPlainJewel(originRow, curCol)){
							fallMode.tickSpawn(jewelType,originRow,curCol);
							execObstacle.tickObstacles(jewelType,originRow,curCol);
							CCCondition_Time.PrizeTime(jewelType,originRow,curCol);
							maybeGlow(originRow,curCol);
						}
					}
				}
			}
			// Re-armed after every fill pass. updateTimers clears it again on each frame the stop
			// conditions hold.
			canFill=true;
		}
	}
	/**
	 * Only in game type 1. Every 40th plain spawn gets a one-in-three CCPUB.Random(3) roll to
	 * glow, and only if it has no effect.
	 */
	private void maybeGlow(int row,int col) {
		if(CCGame.gameType==1){
			randomCounter++;
			if(randomCounter>=40){
				randomCounter=0;
				if(jewels[row][col].effect==0&&CCPUB.Random(3)==1)jewels[row][col].glowing=true;
			}
		}
	}
	private boolean isPlainJewel(int row,int col){
		int type=jewels[row][col].jewelType;
		int effect=jewels[row][col].effect;
		return CCJewels.IsNormalType(type)&&effect==0;
	}
	/**
	 * The column blocks spawning when the jewel in its first filled row is in any mode other than
	 * 0, 1 or 2. An empty cell there does not block.
	 */
	private boolean isColumnBlocked(int col) {
		boolean flag=false;
		int row=execScr.firstFilledRow(col);
		if(jewels[row][col] != null){
			switch(jewels[row][col].mode){
			case 0:
			case 1:
			case 2:
				break;
			default:
				flag=true;
				break;
			}
		}
		return flag;
	}
	/**
	 * The order is fixed: match flags from the same-check and clone passes must be set before
	 * applyFlags reads them.
	 */
	private void runChecks() {
		runSameCheck();
		cloneMode.runClone();
		applyFlags();
	}
	private void runSameCheck() {
		if(needSameCheck)chkSame.update();
	}
	// turns matched jewels into special jewels or starts clearing them
	private void applyFlags() {
		// Cells in mode 6 are already being removed and are skipped.
		for(curRow=originRow;curRow<endRow;curRow++){
			for(curCol=originCol;curCol<endCol;curCol++){
				if(jewels[curRow][curCol]==null||getCellCtrl(curRow, curCol)==6)continue;
				// Bits are tested in priority order 7, 5, 4, 6, and each branch ends with
				// continue, so a cell takes at most one conversion per frame. A cell with bits 7
				// and 5 becomes effect 5. The matching clear bits are wiped, so the cell stays on
				// the board as a special jewel.
				if((jewels[curRow][curCol].phase&(1<<7))==(1<<7)){
					// In clearMatched, effect 5 fires magic, 4 clears a column, 3 clears a row and
					// 1 blasts an area.
					jewels[curRow][curCol].effect = 5;
					jewels[curRow][curCol].phase&=~(1<<1|1<<2|1<<4|1<<5|1<<6|1<<7|1<<8|1<<9);
					jewels[curRow][curCol].setJewelType(8);
					jewels[curRow][curCol].magic.type=jewels[curRow][curCol].jewelType;
					CCExec_Scr.SubScrMap(curRow, curCol);
					CCCondition_Time.ExecPrizeA(curRow,curCol);
					CCExec_Scr.ClrScrAttr_4(curRow, curCol,false);
					execGhost.hitGhostNeighbors(curRow,curCol,false);
					CCGameRenderer.renderer.addEffect(6,curRow, curCol);
					CCGameRenderer.renderer.addEffect(4,curRow, curCol);
					continue;
				}
				if((jewels[curRow][curCol].phase&(1<<5))==(1<<5)){
					jewels[curRow][curCol].effect = 4;
					jewels[curRow][curCol].phase&=~(1<<1|1<<2|1<<4|1<<5|1<<6|1<<7|1<<8|1<<9);
					CCExec_Scr.SubScrMap(curRow, curCol);
					CCCondition_Time.ExecPrizeA(curRow,curCol);
					CCExec_Scr.ClrScrAttr_4(curRow, curCol,false);
					execGhost.hitGhostNeighbors(curRow,curCol,false);
					CCGameRenderer.renderer.addEffect(6,curRow, curCol);
					CCGameRenderer.renderer.addEffect(4,curRow, curCol);
					continue;
				}
				if((jewels[curRow][curCol].phase&(1<<4))==(1<<4)){
					jewels[curRow][curCol].effect = 3;
					jewels[curRow][curCol].phase&=~(1<<1|1<<2|1<<4|1<<5|1<<6|1<<7|1<<8|1<<9);
					CCExec_Scr.SubScrMap(curRow, curCol);
					CCCondition_Time.ExecPrizeA(curRow,curCol);
					CCExec_Scr.ClrScrAttr_4(curRow, curCol,false);
					execGhost.hitGhostNeighbors(curRow,curCol,false);
					CCGameRenderer.renderer.addEffect(6,curRow, curCol);
					CCGameRenderer.renderer.addEffect(4,curRow, curCol);
					continue;
				}
				if((jewels[curRow][curCol].phase&(1<<6))==(1<<6)){
					jewels[curRow][curCol].effect = 1;
					jewels[curRow][curCol].phase&=~(1<<1|1<<2|1<<4|1<<5|1<<6|1<<7|1<<8|1<<9);
					CCExec_Scr.SubScrMap(curRow, curCol);
					CCCondition_Time.ExecPrizeA(curRow,curCol);
					CCExec_Scr.ClrScrAttr_4(curRow, curCol,false);
					execGhost.hitGhostNeighbors(curRow,curCol,false);
					CCExec_Score.setCrossScore(curRow,curCol);
					CCGameRenderer.renderer.addEffect(6,curRow, curCol);
					CCGameRenderer.renderer.addEffect(4,curRow, curCol);
					continue;
				}
				// Bits 1 to 3 (mask 0xe) mean a plain match with no conversion. The cell is tagged
				// with bit 9 and queued for clearing with no delay.
				if((jewels[curRow][curCol].phase&(0xe))!=0){
					jewels[curRow][curCol].phase|=(1<<9);
					SetJewelsClr1(curRow, curCol, 0);
				}
			}
		}
	}
	private void runJewels(){
		// The scan reaches extraRows and extraCols past the board end.
		for(curRow=originRow;curRow<endRow+extraRows;curRow++){
			for(curCol=originCol;curCol<endCol+extraCols;curCol++){
				if(jewels[curRow][curCol]==null)continue;
				jewels[curRow][curCol].Run();
				// A finished jewel frees its cell at once. A mode-5 jewel whose delay reads 0 is
				// cleared only when the clone mode reports the cell free.
				if(jewels[curRow][curCol].finished)detachCell(curRow, curCol);
				else if(jewels[curRow][curCol].mode==5&&jewels[curRow][curCol].delay==0&&cloneMode.isCloneFree(curRow, curCol)){
					clearMatched(curRow, curCol);
				}
			}
		}
	}
	private void runResults(){
		if(CCGame.gameType==1){
			execStar.update();
			flashRandom();
		}else{
			chkResult.Run();
		}
	}
	// once the time is over, removes one random jewel per frame, then ends the round
	private void flashRandom(){
		// A random start offset wraps over the board, so the first non-null cell found in wrapped
		// order is removed. Each frame removes at most one jewel.
		if(timeOver){
			int rowOffset=CCPUB.Random(endRow);
			int colOffset=CCPUB.Random(endCol);
			for(int i=originRow;i<endRow;i++){
				for(int j=originCol;j<endCol;j++){
					int tmpr=(i+rowOffset)%endRow;
					int tmpc=(j+colOffset)%endCol;
					if(jewels[tmpr][tmpc]!=null){
						int jewelsType=jewels[tmpr][tmpc].jewelType;
						int jewelsSpriteId=jewels[tmpr][tmpc].actor.mSpriteId;
						int jewelsX=(int) jewels[tmpr][tmpc].actor.posX;
						int jewelsY=(int) jewels[tmpr][tmpc].actor.posY;
						CCGameRenderer.renderer.addEffect(18,jewelsSpriteId,0,jewelsType,jewelsX,jewelsY);
						clearJewel(tmpr, tmpc);
						return;
					}
				}
			}
			// Counted only on frames that find no jewel. The compare uses the old value, so state
			// 13 is set on the 66th empty frame: old values 0 to 64 fail, and 65 passes.
			if(idleFrames++>64)CCPUB.setGameState(13);
		}
	}
	private void updateStable() {
		isStable=execScr.renderFrm();
	}
	private void runMode() {
		currentMode.Run();
	}
	private void runHint() {
		chkHint.update();
	}
	private void runCombo() {
		execCombo.Run();
	}
	public void restartHint() {
		chkHint.restartHint();
	}
	private void runNoMove() {
		execNoMove.Run();
	}
	private void runSpecials() {
		execMagic.Run();
		execGhost.Run();
		execMucus.Run();
		execBomb.Run();
	}
	private void runRanBlitz() {
		if(CCGame.gameType!=2){
			execRanBlitz.Run();
		}
	}
	public void removeJewel(int row, int col){
		jewels[row][col]=null;
	}
	public void placeJewel(int row, int col, int centerX, int centerY, int type, int effect){
		jewels[row][col]=new CCJewels(centerX, centerY, type, effect);
	}
	public void clearJewel(int row, int col){
		if(jewels[row][col]!=null){
			jewels[row][col]=null;
		}
	}
	public void detachCell(int row, int col){
		jewels[row][col]=null;
	}
	/**
	 * Type -1 (out of range, empty or null layer) and no-clear types only clear layer attribute 1.
	 * A mode-5 jewel keeps the smaller delay, except type 8. A mode-3 jewel becomes mode 5 with
	 * this delay. Any other mode clears attribute 1.
	 */
	public static void SetJewelsClr1(int row, int col, int delay) {
		int type=getCellType(row, col, false, false);
		if(type==-1)CCExec_Scr.ClrScrAttr_1(row, col);
		else if(CCJewels.IsNoClr(type))CCExec_Scr.ClrScrAttr_1(row, col);
		else if(getCellCtrl(row, col)==5){
			if(type!=8&&jewels[row][col].delay>=delay)jewels[row][col].delay=delay;
		}else if(getCellCtrl(row, col)==3){
			jewels[row][col].setMode(5);
			jewels[row][col].delay=delay;
		}else{
			CCExec_Scr.ClrScrAttr_1(row, col);
		}
	}	
	/**
	 * Acts only on mode 5. It counts the jewel, clears the cell's layers, hits nearby ghosts and
	 * sets mode 6. Type 8 gets no burst effect. Once the win screen shows, effects and special
	 * actions are suppressed.
	 */
	public void clearMatched(int row, int col) {
		int jewelType=getCellType(row, col, false, false);
		if(jewelType!=-1){
			if(getCellCtrl(row, col)==5){
				taskMode.countJewel(row,col);
				if(!CCCHK_Result.winShown)CCGameRenderer.renderer.addEffect(6,row, col);
				CCCondition_Time.ExecPrizeA(row,col);
				CCExec_Scr.ClrScrAttr_1(row, col);
				CCExec_Scr.ClrScrAttr_4(row, col,true);
				execGhost.hitGhostNeighbors(row,col,true);
				CCMedia.PlaySound(3);
				jewels[row][col].setMode(6);
				if(jewelType!=8){
					CCGameRenderer.renderer.addEffect(19,jewelType, 0, 0, getCell_CX(col), getCell_CY(row));
				}
				if(!CCCHK_Result.winShown){
					switch(jewels[row][col].effect){
					case 0:
						break;
					case 1:
						execProp.blastArea(row,col);
						break;
					case 3:
						execProp.clearRow(row,col);
						break;
					case 4:
						execProp.clearColumn(row,col);
						break;
					case 5:
						execProp.fireMagic(row,col);
						break;
					}
				}
			}
		}
	}
	/**
	 * Cells are 56 pixels apart. Column 0 centers at x 43 and column 7 at 435.
	 */
	public static int getCell_CX(int col){
		return col * 56 + 43;
	}
	public static int getCell_CY(int row){
		return row * 56 + 102;
	}
	/**
	 * Inverse of getCell_CX. Column 0 covers x 15 to 70, so its center 43 maps back to 0. Returns
	 * -1 outside the endCol columns.
	 */
	public static int getCell_Col(int x){
		int col=-1;
		if(x >= 15 && x < endCol * 56 + 15){
			col=(x - 15)/56;
		}
		return col;
	}
	/**
	 * Inverse of getCell_CY. Row 0 covers y 74 to 129, so its center 102 maps back to 0. Returns
	 * -1 outside the endRow rows.
	 */
	public static int getCell_Row(int y){
		int row=-1;
		if(y >= 74 && y < endRow * 56 + 74){
			row=(y - 74)/56;
		}
		return row;
	}
	/**
	 * Modes 5 and 6 count as each other, so asking for either matches a jewel in both stages of
	 * clearing.
	 */
	public boolean hasCtrl(int row, int col, int ctrl){
		boolean flag=false;
		if(jewels[row][col]!=null){
			int tmp=getCellCtrl(row, col);
			if(tmp==ctrl)flag=true;
			else if(tmp==5&&ctrl==6)flag=true;
			else if(tmp==6&&ctrl==5)flag=true;
		}
		return flag;
	}
	/**
	 * Marks every jewel not already in mode 5 or 6 as removed (mode 6) and adds its burst effect.
	 */
	public void prepareStarCollect() {
		for(int i=0;i<endRow;i++){
			for(int j=0;j<endCol;j++){
				if(jewels[i][j]!=null&&!hasCtrl(i, j, 5)){
					jewels[i][j].setMode(6);
					CCGameRenderer.renderer.addEffect(19,jewels[i][j].jewelType, 0, 0, getCell_CX(j), getCell_CY(i));
				}
			}
		}
	}
	public void swapJewels(int row1,int col1,int row2,int col2){
		swapTemp=jewels[row1][col1];
		jewels[row1][col1]=jewels[row2][col2];
		jewels[row2][col2]=swapTemp;
	}
	/**
	 * Unlike swapJewels, it also snaps both actors to their new cell centers. Both cells must hold
	 * jewels.
	 */
	public void swapJewelsAndPos(int row1,int col1,int row2,int col2){
		swapTemp=jewels[row1][col1];
		jewels[row1][col1]=jewels[row2][col2];
		jewels[row2][col2]=swapTemp;
		jewels[row1][col1].actor.posY=getCell_CY(row1);
		jewels[row1][col1].actor.posX=getCell_CX(col1);
		jewels[row2][col2].actor.posY=getCell_CY(row2);
		jewels[row2][col2].actor.posX=getCell_CX(col2);
	}
	/**
	 * Returns -1 outside the board, on empty cells and on null layers. Setting ignoreIce or
	 * ignoreLock to true also returns -1 for iced or locked cells.
	 */
	public static int getCellType(int row, int col, boolean ignoreIce, boolean ignoreLock) {
		int type=-1;
		if(row>=0&&row<endRow&&col>=0&&col<endCol&&jewels[row][col]!=null){
			if(!CCExec_Scr.IsScrNull(row, col)){
				if(!CCExec_Scr.IsScrIce(row, col)||!ignoreIce){
					if(!CCExec_Scr.IsScrLock(row, col)||!ignoreLock){
						type=jewels[row][col].jewelType;
					}
				}
			}
		}
		return type;
	}
	/**
	 * No null check. Callers test the cell first.
	 */
	public static int getCellCtrl(int row, int col) {
		return jewels[row][col].mode;
	}
	/**
	 * Scans all 80 cells from a random start, skipping iced cells. Returns the first matchable
	 * type, or 1 if none is found.
	 */
	public static int getRanType() {
		int row=CCPUB.Random(10);
		int col=CCPUB.Random(8);
		for(int i=0;i<10;i++){
			for(int j=0;j<8;j++){
				int type=getCellType((i + row) % 10 + originRow,
						 (j + col) % 8 + originCol, true, false);
				if(type != -1 && !CCJewels.IsNoMatch(type))return type;
			}
		}
		return 1;
	}
	/**
	 * On true, scanRow and scanCol hold the chosen cell. The filters can require mode 3
	 * (ctrlFlag), a cell with no layer control (ctrlFlag2) and no effect (effFlag). Returns false
	 * when no cell passes.
	 */
	public static boolean getRanJewels(boolean ctrlFlag,boolean ctrlFlag2,boolean effFlag) {
		boolean flag=false;
		int rowOffset=CCPUB.Random(endRow);
		int colOffset=CCPUB.Random(endCol);
		for(int i=originRow;i<endRow;i++){
			for(int j=originCol;j<endCol;j++){
				scanRow=(i+rowOffset)%endRow;
				scanCol=(j+colOffset)%endCol;
				if(jewels[scanRow][scanCol]==null)continue;
				if(!(ctrlFlag&&getCellCtrl(scanRow,scanCol)!=3))
				if(!(ctrlFlag2&&!CCExec_Scr.IsScrNoCtrl(scanRow, scanCol)))
				if(!(effFlag&&jewels[scanRow][scanCol].effect != 0)){
					return true;
				}
			}
		}
		return flag;
	}
    
}
