/*
 * Keeps the board map for the current stage: it loads the level's rows, copies the grid into a
 * shared 10x8 int map, and sets up the maze's mode, limits, goals and obstacles from the parameter
 * row that follows the grid. Each map word holds a layer count in its low 16 bits and attribute
 * flags above them; static helpers test these flags and peel them one stage at a time, queuing
 * effects as they go. renderFrm draws the layers, attributes and the border pieces that calcFrm
 * works out once per Init, while sliding the board in or out by nMoveX. The map, level data,
 * border flags and scroll offset are static, so every instance shares them. The constructor must
 * run before Init, and Init before any query or draw.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

import java.lang.reflect.Array;

public class CCExec_Scr
{
	/**
	 * Allocates the shared map and border arrays. A second instance replaces both, which drops
	 * whatever the first had loaded.
	 */
	public CCExec_Scr(CCMaze p_owner)
	{
		this.m_owner = p_owner;
		int[] t_len = {10,8};
		// The grid is fixed at 10 rows by 8 columns and is shared by every instance. Init copies
		// nRow x nCol into it, so a level must fit in 10x8, and calcFrm and isGrid assume
		// the same size.
		CCExec_Scr.scrMp = (int[][]) Array.newInstance(int.class, t_len);
		int[] t_len2 = {10,8};
		// arrFrame has the same 10x8 shape so that calcFrm can give every grid cell a flag word.
		CCExec_Scr.arrFrame = (int[][]) Array.newInstance(int.class, t_len2);
	}
	public void Init()
	{
		// readMap must run first, because the copy loop below is bounded by the nRow and nCol it
		// sets.
		this.readMap();
		this.m_1 = 0;
		while(m_1 < CCExec_Scr.nRow)
		{
			this.m_2 = 0;
			while(m_2 < CCExec_Scr.nCol)
			{
				CCExec_Scr.scrMp[this.m_1][this.m_2] = CCExec_Scr.scrData[this.m_1][this.m_2];
				++ this.m_2;
			}
			++ this.m_1;
		}
		// In game type 2 the parameter row drives the whole setup. Field 0 is the maze mode, 4 the
		// limit type, 5 the limit value, 6 the jewel type count, 7 to 9 the score goals, 10 to 15
		// three obstacle pairs and 16 to 18 the task types.
		if(CCGame.gameType == 2)
		{
			CCMaze.mazeMode = CCExec_Scr.scrData[CCExec_Scr.nRow][0];
			CCMaze.limitType = CCExec_Scr.scrData[CCExec_Scr.nRow][4];
			CCMaze.jewelTypeCount = CCExec_Scr.scrData[CCExec_Scr.nRow][6];
			CCMaze.scoreGoals[0] = CCExec_Scr.scrData[CCExec_Scr.nRow][7];
			CCMaze.scoreGoals[1] = CCExec_Scr.scrData[CCExec_Scr.nRow][8];
			CCMaze.scoreGoals[2] = CCExec_Scr.scrData[CCExec_Scr.nRow][9];
			CCMaze.taskTypes[0] = CCExec_Scr.scrData[CCExec_Scr.nRow][16];
			CCMaze.taskTypes[1] = CCExec_Scr.scrData[CCExec_Scr.nRow][17];
			CCMaze.taskTypes[2] = CCExec_Scr.scrData[CCExec_Scr.nRow][18];
			// The first of the three score goals becomes the current target.
			CCMaze.targetScore = CCMaze.scoreGoals[0];
			// Limit type 1 reads field 5 as a move count. Limit type 2 reads it as packed time
			// values. Any other type sets no limit here.
			if(CCMaze.limitType==1) CCCondition_Move.setMove(CCExec_Scr.scrData[CCExec_Scr.nRow][5]);
			if(CCMaze.limitType==2)
			{
				int t_value = CCExec_Scr.scrData[CCExec_Scr.nRow][5];
				// The top byte and the next byte of field 5 are passed to setDelay as two separate
				// values.
				CCCondition_Time.setDelay((t_value>>24)&0xFF, (t_value>>16)&0xFF);
				// low two bytes hold minutes and seconds as BCD digits
				CCCondition_Time.setTime(
						(((((t_value>>0)&0xF) + ((t_value>>4)&0xF)*10) +
								(((t_value>>8)&0xF) + ((t_value>>12)&0xF)*10)*60))*1000);
			}
			// The obstacle list is reset before the three pairs are added, so obstacles from an
			// earlier stage do not carry over.
			this.m_owner.execObstacle.Init();
			int t_idx=0;
			while(t_idx<3)
			{
				// Pair t_idx uses field 10+2*t_idx whole, and splits the next field into its high
				// and low byte. For example, with t_idx 1 and field 13 equal to 0x0305,
				// addObstacle gets field 12, 3 and 5.
				this.m_owner.execObstacle.addObstacle(CCExec_Scr.scrData[CCExec_Scr.nRow][10+t_idx*2+0],
										(CCExec_Scr.scrData[CCExec_Scr.nRow][10+t_idx*2+1]&0xFF00)>>8,
										(CCExec_Scr.scrData[CCExec_Scr.nRow][10+t_idx*2+1]&0x00FF)>>0);
				++ t_idx;
			}
			// targetCount ends up between 0 and 3, one for each nonzero task type.
			CCMaze.targetCount = 0;
			if(CCMaze.taskTypes[0] != 0) ++ CCMaze.targetCount;
			if(CCMaze.taskTypes[1] != 0) ++ CCMaze.targetCount;
			if(CCMaze.taskTypes[2] != 0) ++ CCMaze.targetCount;
		}
		else
		{
			// In other game types the mode is fixed at 2, field 0 of the parameter row gives the
			// jewel type count, and the target is the best score saved for this stage.
			CCMaze.mazeMode = 2;
			CCMaze.jewelTypeCount = CCExec_Scr.scrData[CCExec_Scr.nRow][0];
			CCMaze.targetScore = CCSave.getBestScores(CCGame.stageIndex);
		}
		// The board starts 480 pixels to the left and slides in. calcFrm must come after the copy
		// above, because it reads scrMp.
		this.resetScroll(true);
		this.calcFrm();
	}

	/**
	 * For each cell in the playing area that holds a jewel, bit 0x20000000 triggers setBomb_O and
	 * bit 0x40000000 triggers spawnGhost. Both can fire on the same cell.
	 */
	public void actSp()
	{
		this.m_1 = CCMaze.originRow;
		while(m_1 < CCMaze.endRow)
		{
			this.m_2 = CCMaze.originCol;
			while(m_2 < CCMaze.endCol)
			{
				if(CCMaze.jewels[this.m_1][this.m_2] != null)
				{
					if(((CCExec_Scr.scrMp[this.m_1][this.m_2] & 0x20000000) == 0x20000000))
					{
						CCExec_OBomb.setBomb_O(this.m_1,this.m_2);
					}
					if(((CCExec_Scr.scrMp[this.m_1][this.m_2] & 0x40000000) == 0x40000000))
					{
						this.m_owner.execGhost.spawnGhost(this.m_1,this.m_2);
					}
				}
				++m_2;
			}
			++ m_1;
		}
	}
	/**
	 * Runs over the playing area only, so cells in any extra rows or columns keep their bits.
	 */
	public void clrSp()
	{
		this.m_1 = CCMaze.originRow;
		while(m_1 < CCMaze.endRow)
		{
			this.m_2 = CCMaze.originCol;
			while(m_2 < CCMaze.endCol)
			{
				// The mask clears bits 0x70000000 and the 0x00010000 flag tested by IsUnInit. It
				// leaves the layer and the other attribute bits unchanged.
				CCExec_Scr.scrMp[this.m_1][this.m_2] &= 0x8FFEFFFF;
				++m_2;
			}
			++ this.m_1;
		}
	}
	/**
	 * Loads the stage's rows. The last row holds parameters and the rows before it form the grid.
	 */
	private void readMap()
	{
		CCExec_Scr.scrData = CCData.getLevelData(CCGame.stageIndex);
		// A level with R rows therefore has R-1 grid rows. The column count is taken from row 1,
		// so the level data needs at least two rows.
		CCExec_Scr.nRow = CCExec_Scr.scrData.length-1;
		CCExec_Scr.nCol = CCExec_Scr.scrData[1].length;
	}
	/**
	 * Draws every cell with a layer of 1 or more, then its attribute overlay, then the border
	 * pieces. It then moves the scroll offset one step and returns true once the board is fully in
	 * place.
	 */
	public boolean renderFrm()
	{
		this.m_1 = CCMaze.originRow;
		while(m_1 < CCMaze.endRow+CCMaze.extraRows)
		{
			this.m_2 = CCMaze.originCol;
			while(m_2 < CCMaze.endCol+CCMaze.extraCols)
			{
				if(CCExec_Scr.GetScrLayer(this.m_1,this.m_2) >= 1)
				{
					// nMoveX is added to x only, so the board slides horizontally.
					int m_x = CCMaze.getCell_CX(this.m_2) + CCGame.originX - CCMaze.offsetX + CCExec_Scr.nMoveX;
					int m_y = CCMaze.getCell_CY(this.m_1) + CCGame.originY - CCMaze.offsetY;
					Gbd.canvas.writeSprite(CCExec_Scr.scrPic(this.m_1,this.m_2),m_x,m_y,0);
					if(CCExec_Scr.GetScrAttr(this.m_1,this.m_2) != 0x00000000)
					{
						// Stone stages and mucus are drawn with 0 as the last writeSprite
						// argument; every other attribute uses 2.
						int alpha = 2;
						if(
							(CCExec_Scr.GetScrAttr(this.m_1,this.m_2) == 0x00800000) ||
							(CCExec_Scr.GetScrAttr(this.m_1,this.m_2) == 0x01000000) ||
							(CCExec_Scr.GetScrAttr(this.m_1,this.m_2) == 0x02000000) ||
							(CCExec_Scr.GetScrAttr(this.m_1,this.m_2) == 0x08000000)
							)
						{
							alpha = 0;
						}
						// Mucus cells are drawn by execMucus rather than from scrAtrPic.
						if(this.IsScrMucus(this.m_1,this.m_2))
						{
							this.m_owner.execMucus.drawMucus(this.m_1,this.m_2,alpha);
						}
						else
						{
							Gbd.canvas.writeSprite(this.scrAtrPic(this.m_1,this.m_2),m_x,m_y,alpha);
						}

					}
				}
				++ this.m_2;
			}
			++ this.m_1;
		}
		// Borders are drawn after the cells so they sit on top of them.
		this.drawFrmPICS();
		// When sliding in, nMoveX stops at 0. When sliding out, it stops at 480. Both clamps test
		// only the upper side.
		CCExec_Scr.nMoveX += CCPUB.getDeltaTime_H(scrMoveSpeed);
		if(this.scrDir)
		{
			if(CCExec_Scr.nMoveX >= 0)
			{
				CCExec_Scr.nMoveX = 0;
			}
		}
		else
		{
			if(CCExec_Scr.nMoveX >= 480)
			{
				CCExec_Scr.nMoveX = 480;
			}
		}
		// True only when nMoveX is exactly 0, which the clamp above guarantees once the slide-in
		// has finished.
		return this.isScrState(1);
	}
	/**
	 * true restarts the slide-in from -480. false keeps the current offset and switches to the
	 * slide-out, which ends at 480.
	 */
	public void resetScroll(boolean p_state)
	{
		if(p_state)
		{
			CCExec_Scr.nMoveX = -480;
		}
		this.scrDir = p_state;
	}
	/**
	 * State 1 means fully in (offset 0), state 2 means fully out (offset 480), and state 3 is
	 * always true. Any other value returns false.
	 */
	public boolean isScrState(int p_state)
	{
		return ((p_state == 1) && (CCExec_Scr.nMoveX == 0))
				|| ((p_state == 2) && (CCExec_Scr.nMoveX == 480))
				|| ((p_state == 3));
	}
	/**
	 * Field k of the level's parameter row, 0 past its end.
	 */
	public static int GetParam(int k)
	{
		// k must not be negative. Only the upper end is checked.
		int[] t_params = CCExec_Scr.scrData[CCExec_Scr.nRow];
		return k < t_params.length ? t_params[k] : 0;
	}
	/**
	 * The layer count is the low 16 bits of the cell word.
	 */
	public static int GetScrLayer(int m_1,int m_2)
	{
		return (CCExec_Scr.scrMp[m_1][m_2]&0x0000FFFF);
	}
	/**
	 * Layers 1 to 4 each map to a picture. Any other layer gives -1.
	 */
	private static int scrPic(int m_1,int m_2)
	{
		int m_pic = -1;
		switch(CCExec_Scr.GetScrLayer(m_1,m_2))
		{
			case 1: {m_pic = 153;} break;
			case 2: {m_pic = 152;} break;
			case 3: {m_pic = 151;} break;
			case 4: {m_pic = 150;} break;
		}
		return m_pic;
	}
	/**
	 * Removes one layer, but only from a cell with no attribute bits and a layer above 1. With no
	 * attribute the whole-word decrement touches only the layer, so 3 becomes 2, and a layer never
	 * drops below 1 here.
	 */
	public static void SubScrMap(int m_1,int m_2)
	{
		if((CCExec_Scr.GetScrAttr(m_1,m_2) == 0x00000000))
		{
			if((CCExec_Scr.GetScrLayer(m_1,m_2) > 1))
			{
				CCGameRenderer.renderer.addEffect(3,CCExec_Scr.scrPic(m_1,m_2),0,0,CCMaze.getCell_CX(m_2),CCMaze.getCell_CY(m_1));
				CCExec_Scr.scrMp[m_1][m_2]--;
			}
		}
	}
	/**
	 * Null means the whole word is 0: no layer and no flag.
	 */
	public static boolean IsScrNull(int m_1,int m_2)
	{
		return CCExec_Scr.scrMp[m_1][m_2] == 0;
	}
	/**
	 * Valid means not null and free of bits 0x0F800000, which covers the three stone stages, the
	 * wall and mucus. Ice and lock do not block it.
	 */
	public static boolean IsScrValid(int m_1,int m_2)
	{
		return !CCExec_Scr.IsScrNull(m_1,m_2) && ((CCExec_Scr.scrMp[m_1][m_2]&0xF800000) == 0);
	}
	/**
	 * Stricter than IsScrValid: mask 0x0FFE0000 also rules out the three ice and three lock
	 * stages.
	 */
	public static boolean IsScrNoCtrl(int m_1,int m_2)
	{
		return !CCExec_Scr.IsScrNull(m_1,m_2) && ((CCExec_Scr.scrMp[m_1][m_2]&0xFFE0000) == 0);
	}
	public static boolean IsUnInit(int m_1,int m_2)
	{
		return (CCExec_Scr.scrMp[m_1][m_2]&0x00010000) != 0;
	}
	/**
	 * Returns the whole high half, including the 0x00010000 flag and the bits above 0x08000000. So
	 * the exact-value switches and comparisons in this class match only when no other high bit is
	 * set.
	 */
	public static int GetScrAttr(int m_1,int m_2)
	{
		return CCExec_Scr.scrMp[m_1][m_2]&(~0xFFFF);
	}
	/**
	 * Replaces every high bit, keeps the layer, and leaves the cell holding exactly p_attr.
	 */
	public static void SetScrAttr(int m_1,int m_2,int p_attr)
	{
		CCExec_Scr.scrMp[m_1][m_2] &= 0x0000FFFF;
		CCExec_Scr.scrMp[m_1][m_2] |= p_attr;
	}
	/**
	 * Maps a single attribute value to its overlay picture. A combination of bits, or an unknown
	 * bit, gives -1.
	 */
	private int scrAtrPic(int m_1,int m_2)
	{
		int m_pic = -1;
		switch(CCExec_Scr.GetScrAttr(m_1,m_2))
		{
			case 0x00020000: {m_pic = 591;} break;
			case 0x00040000: {m_pic = 590;} break;
			case 0x00080000: {m_pic = 589;} break;
			case 0x00100000: {m_pic = 582;} break;
			case 0x00200000: {m_pic = 583;} break;
			case 0x00400000: {m_pic = 584;} break;
			case 0x00800000: {m_pic = 606;} break;
			case 0x01000000: {m_pic = 607;} break;
			case 0x02000000: {m_pic = 608;} break;
			case 0x04000000: {m_pic = 635;} break;
			case 0x08000000: {m_pic = 882;} break;
		}
		return m_pic;
	}
	/**
	 * Lock is any of the three stages 0x00100000, 0x00200000 and 0x00400000.
	 */
	public static boolean IsScrLock(int m_1,int m_2)
	{
		return (CCExec_Scr.GetScrAttr(m_1,m_2)&0x00700000) != 0;
	}
	public static boolean IsScrMucus(int m_1,int m_2)
	{
		return (CCExec_Scr.GetScrAttr(m_1,m_2)&0x08000000) != 0;
	}
	/**
	 * Ice is any of the three stages 0x00020000, 0x00040000 and 0x00080000.
	 */
	public static boolean IsScrIce(int m_1,int m_2)
	{
		return (CCExec_Scr.GetScrAttr(m_1,m_2)&0x000E0000) != 0;
	}
	/**
	 * Stone is any of the three stages 0x00800000, 0x01000000 and 0x02000000.
	 */
	public static boolean IsScrStone(int m_1,int m_2)
	{
		return (CCExec_Scr.GetScrAttr(m_1,m_2)&0x03800000) != 0;
	}
	public static boolean IsScrWall(int m_1,int m_2)
	{
		return (CCExec_Scr.GetScrAttr(m_1,m_2)&0x04000000) != 0;
	}
	/**
	 * Hits one cell with every kind in turn. SubScrMap runs first, so the layer drops only if the
	 * cell had no attribute when the call began. Each later step peels one stage of its own kind.
	 */
	public static void ClrScrAttr_1(int m_1,int m_2)
	{
		CCExec_Scr.SubScrMap(m_1,m_2);
		CCExec_Scr.ClrAttr_Mucus(m_1,m_2);
		CCExec_Scr.ClrAttr_Lock(m_1,m_2);
		CCExec_Scr.ClrAttr_Ice(m_1,m_2);
		CCExec_Scr.ClrAttr_Stone(m_1,m_2);
	}
	/**
	 * When has_sp is true, the centre cell must hold a jewel, because its phase is read. The four
	 * orthogonal neighbours are hit only if has_sp is false or the jewel's phase has bit 0x200.
	 * The centre itself is not touched.
	 */
	public static void ClrScrAttr_4(int m_1,int m_2,boolean has_sp)
	{
		if(has_sp==false || ((CCMaze.jewels[m_1][m_2].phase&0x200) == 0x200))
		{
			CCExec_Scr.ClrScrAttr_4Sub(m_1 + 1, m_2);
			CCExec_Scr.ClrScrAttr_4Sub(m_1 - 1, m_2);
			CCExec_Scr.ClrScrAttr_4Sub(m_1, m_2 + 1);
			CCExec_Scr.ClrScrAttr_4Sub(m_1, m_2 - 1);
		}
	}
	public static void ClrScrAttr_4Sub(int m_1,int m_2)
	{
		// The bounds start at 0, not at originRow/originCol. Locks are never touched from
		// neighbours.
		if(m_1 >= 0 && m_1 < CCMaze.endRow && m_2 >= 0 && m_2 < CCMaze.endCol)
		{
			CCExec_Scr.ClrAttr_Mucus(m_1,m_2);
			CCExec_Scr.ClrAttr_Ice(m_1,m_2);
			CCExec_Scr.ClrAttr_Stone(m_1,m_2);
		}
	}
	/**
	 * The || short-circuits, so only the first kind that reports a change is stepped, in the order
	 * mucus, lock, ice, stone. A mucus cell that IsExecClr does not clear reports false, so the
	 * lock step is still tried.
	 */
	public static boolean ClrScrAttr(int m_1,int m_2)
	{
		boolean t_flag = false;
		t_flag = t_flag || CCExec_Scr.ClrAttr_Mucus(m_1,m_2);
		t_flag = t_flag || CCExec_Scr.ClrAttr_Lock(m_1,m_2);
		t_flag = t_flag || CCExec_Scr.ClrAttr_Ice(m_1,m_2);
		t_flag = t_flag || CCExec_Scr.ClrAttr_Stone(m_1,m_2);
		return t_flag;
	}
	/**
	 * cancelSpread runs whenever the cell has mucus, even when IsExecClr declines. The result is
	 * true only if the mucus was actually removed.
	 */
	public static boolean ClrAttr_Mucus(int m_1,int m_2)
	{
		boolean t_result = false;
		if((CCExec_Scr.IsScrMucus(m_1,m_2)))
		{
			CCExec_OMucus.cancelSpread();
			if(CCExec_OMucus.IsExecClr(m_1,m_2))
			{
				CCExec_Scr.SetScrAttr(m_1,m_2,0x00000000);
				CCGameRenderer.renderer.addEffect(13,0,0,0,CCMaze.getCell_CX(m_2),CCMaze.getCell_CY(m_1));
				t_result = true;
			}
		}
		return t_result;
	}
	/**
	 * Each call moves a lock one stage: 0x00100000 to 0x00200000 to 0x00400000 to none, so a new
	 * lock takes three hits. Because SetScrAttr replaces all high bits, any other flags on the
	 * cell are dropped as well.
	 */
	public static boolean ClrAttr_Lock(int m_1,int m_2)
	{
		boolean t_result = false;
		if((CCExec_Scr.IsScrLock(m_1,m_2)))
		{
			switch(CCExec_Scr.GetScrAttr(m_1,m_2)&0x00700000)
			{
				case 0x00100000:
				{
					CCExec_Scr.SetScrAttr(m_1,m_2,0x00200000);
					CCGameRenderer.renderer.addEffect(81,3,0,0,CCMaze.getCell_CX(m_2),CCMaze.getCell_CY(m_1));
				}
				break;
				case 0x00200000:
				{
					CCExec_Scr.SetScrAttr(m_1,m_2,0x00400000);
					CCGameRenderer.renderer.addEffect(81,2,0,0,CCMaze.getCell_CX(m_2),CCMaze.getCell_CY(m_1));
				}
				break;
				case 0x00400000:
				{
					CCExec_Scr.SetScrAttr(m_1,m_2,0x00000000);
					CCGameRenderer.renderer.addEffect(81,1,0,0,CCMaze.getCell_CX(m_2),CCMaze.getCell_CY(m_1));
				}
				break;
			}
			// Reports true whenever a lock bit was present, even if the masked value matched no
			// case and nothing changed.
			t_result = true;
		}
		return t_result;
	}
	/**
	 * Ice steps 0x00020000 to 0x00040000 to 0x00080000 to none, queuing the same effect at each
	 * stage.
	 */
	public static boolean ClrAttr_Ice(int m_1,int m_2)
	{
		boolean t_result = false;
		if((CCExec_Scr.IsScrIce(m_1,m_2)))
		{
			switch(CCExec_Scr.GetScrAttr(m_1,m_2)&0x000E0000)
			{
				case 0x00020000:
				{
					CCExec_Scr.SetScrAttr(m_1,m_2,0x00040000);
					CCGameRenderer.renderer.addEffect(82,0,0,0,CCMaze.getCell_CX(m_2),CCMaze.getCell_CY(m_1));
				}
				break;
				case 0x00040000:
				{
					CCExec_Scr.SetScrAttr(m_1,m_2,0x00080000);
					CCGameRenderer.renderer.addEffect(82,0,0,0,CCMaze.getCell_CX(m_2),CCMaze.getCell_CY(m_1));
				}
				break;
				case 0x00080000:
				{
					CCExec_Scr.SetScrAttr(m_1,m_2,0x00000000);
					CCGameRenderer.renderer.addEffect(82,0,0,0,CCMaze.getCell_CX(m_2),CCMaze.getCell_CY(m_1));
				}
				break;
			}
			t_result = true;
		}
		return t_result;
	}
	/**
	 * Stone steps 0x00800000 to 0x01000000 to 0x02000000 to none. The final break queues effect 84
	 * instead of 85.
	 */
	public static boolean ClrAttr_Stone(int m_1,int m_2)
	{
		boolean t_result = false;
		if((CCExec_Scr.IsScrStone(m_1,m_2)))
		{
			switch(CCExec_Scr.GetScrAttr(m_1,m_2)&0x03800000)
			{
				case 0x00800000:
				{
					CCExec_Scr.SetScrAttr(m_1,m_2,0x01000000);
					CCGameRenderer.renderer.addEffect(85,0,0,0,CCMaze.getCell_CX(m_2),CCMaze.getCell_CY(m_1));
				}
				break;
				case 0x01000000:
				{
					CCExec_Scr.SetScrAttr(m_1,m_2,0x02000000);
					CCGameRenderer.renderer.addEffect(85,0,0,0,CCMaze.getCell_CX(m_2),CCMaze.getCell_CY(m_1));
				}
				break;
				case 0x02000000:
				{
					CCExec_Scr.SetScrAttr(m_1,m_2,0x00000000);
					CCGameRenderer.renderer.addEffect(84,0,0,0,CCMaze.getCell_CX(m_2),CCMaze.getCell_CY(m_1));
				}
				break;
			}
			t_result = true;
		}
		return t_result;
	}
	/**
	 * Covers the 3x3 block centred on the given cell, including the centre.
	 */
	public static void ExecBomb_O(int m_row,int m_col)
	{
		CCExec_Scr.ExecBomb_OSub(m_row-1,m_col-1);
		CCExec_Scr.ExecBomb_OSub(m_row-1,m_col+0);
		CCExec_Scr.ExecBomb_OSub(m_row-1,m_col+1);
		CCExec_Scr.ExecBomb_OSub(m_row+0,m_col-1);
		CCExec_Scr.ExecBomb_OSub(m_row+0,m_col+0);
		CCExec_Scr.ExecBomb_OSub(m_row+0,m_col+1);
		CCExec_Scr.ExecBomb_OSub(m_row+1,m_col-1);
		CCExec_Scr.ExecBomb_OSub(m_row+1,m_col+0);
		CCExec_Scr.ExecBomb_OSub(m_row+1,m_col+1);
	}
	/**
	 * Only queues effect 16 on non-null cells inside the grid whose attribute is none or exactly
	 * 0x00080000. The map itself is left unchanged.
	 */
	public static void ExecBomb_OSub(int m_row,int m_col)
	{
		if(m_row >= 0 && m_row < CCMaze.endRow)
		{
			if(m_col >= 0 && m_col < CCMaze.endCol)
			{
				if(!CCExec_Scr.IsScrNull(m_row,m_col))
				{
					if(	(CCExec_Scr.GetScrAttr(m_row,m_col) == 0x00000000) ||
						(CCExec_Scr.GetScrAttr(m_row,m_col) == 0x00080000)
					)
					{
						CCGameRenderer.renderer.addEffect(16,0,0,0,CCMaze.getCell_CX(m_col),CCMaze.getCell_CY(m_row));
					}
				}
			}
		}
	}
	/**
	 * Also true for a layer of 0.
	 */
	public boolean isLayerLow(int m_row,int m_col)
	{
		return (CCExec_Scr.GetScrLayer(m_row,m_col) <= 1);
	}
	/**
	 * Scans from column 0, not originCol. An all-empty row returns 0, the same result as a row
	 * whose column 0 is filled.
	 */
	public int firstFilledCol(int m_row)
	{
		for(int m_col = 0; m_col < CCMaze.endCol; ++m_col)
		{
			if(!CCExec_Scr.IsScrNull(m_row,m_col))
			{
				return m_col;
			}
		}
		return 0;
	}
	/**
	 * Scans from endCol-1 down to 0. An all-empty row returns endCol-1, the same result as a row
	 * filled at that column.
	 */
	public int lastFilledCol(int m_row)
	{
		for(int m_loop = 0; m_loop < CCMaze.endCol; ++m_loop)
		{
			int m_col = CCMaze.endCol - m_loop - 1;
			if(!CCExec_Scr.IsScrNull(m_row,m_col))
			{
				return m_col;
			}
		}
		return CCMaze.endCol - 1;
	}
	public int firstFilledRow(int m_col)
	{
		for(int m_row = CCMaze.originRow; m_row < CCMaze.endRow; ++m_row)
		{
			if(!CCExec_Scr.IsScrNull(m_row,m_col))
			{
				return m_row;
			}
		}
		// With no filled cell this returns originRow.
		return CCMaze.originRow;
	}
	public int lastFilledRow(int m_col)
	{
		for(int m_row = CCMaze.endRow - 1; m_row >= CCMaze.originRow; --m_row)
		{
			if(!CCExec_Scr.IsScrNull(m_row,m_col))
			{
				return m_row;
			}
		}
		// With no filled cell this returns endRow-1.
		return CCMaze.endRow - 1;
	}
	/**
	 * Same as firstFilledRow, but the caller chooses what an empty column returns. A value such as
	 * -1 tells an empty column apart from a filled one.
	 */
	public int firstFilledRowOr(int m_col,int p_default)
	{
		for(int m_row = CCMaze.originRow; m_row < CCMaze.endRow; ++m_row)
		{
			if(!CCExec_Scr.IsScrNull(m_row,m_col))
			{
				return m_row;
			}
		}
		return p_default;
	}
	/**
	 * Same as lastFilledRow, with a default chosen by the caller.
	 */
	public int lastFilledRowOr(int m_col,int p_default)
	{
		for(int m_row = CCMaze.endRow - 1; m_row >= CCMaze.originRow; --m_row)
		{
			if(!CCExec_Scr.IsScrNull(m_row,m_col))
			{
				return m_row;
			}
		}
		return p_default;
	}

	/**
	 * The full level rows, with the parameter row at index nRow.
	 */
	public static int[][] scrData;
	public static int nRow;
	public static int nCol;
	/**
	 * The shared cell words: layer in bits 0 to 15, flags from bit 16 up. A word of 0 marks a cell
	 * that is not part of the board.
	 */
	public static int[][] scrMp;
	/**
	 * Loop counters kept as fields and reused by renderFrm, drawFrmPICS, actSp and clrSp.
	 * drawFrmPICS runs only after renderFrm's loops have ended, so their uses do not overlap.
	 */
	private int m_1;
	private int m_2;
	/**
	 * Horizontal offset added to every cell's x: -480 before the slide-in, 0 in place, 480 after
	 * the slide-out.
	 */
	public static int nMoveX;
	/**
	 * true while sliding in toward 0, false while sliding out toward 480.
	 */
	private boolean scrDir;
	private final int scrMoveSpeed = 20;
	CCMaze m_owner;
	/**
	 * Each maskN has the value N, from bit 1 through bit 16. Border flag n uses bit n, and bit 0
	 * is never set.
	 */
	public final int mask2 = 1<<1;
	public final int mask4 = 1<<2;
	public final int mask8 = 1<<3;
	public final int mask16 = 1<<4;
	public final int mask32 = 1<<5;
	public final int mask64 = 1<<6;
	public final int mask128 = 1<<7;
	public final int mask256 = 1<<8;
	public final int mask512 = 1<<9;
	public final int mask1024 = 1<<10;
	public final int mask2048 = 1<<11;
	public final int mask4096 = 1<<12;
	public final int mask8192 = 1<<13;
	public final int mask16384 = 1<<14;
	public final int mask32768 = 1<<15;
	public final int mask65536 = 1<<16;
	// 图片Id常量
	public final int p226 = 226;
	public final int p227 = 227;
	public final int p228 = 228;
	public final int p229 = 229;
	public final int p230 = 230;
	public final int p231 = 231;
	public final int p232 = 232;
	public final int p233 = 233;
	public final int p234 = 234;
	public final int p235 = 235;
	public final int p236 = 236;
	public final int p237 = 237;
	public final int p238 = 238;
	public final int p239 = 239;
	public final int p240 = 240;
	public final int p241 = 241;
	public final int p242 = 242;
	public final int p243 = 243;
	public final int p244 = 244;
	public final int p245 = 245;
	public final int p246 = 246;
	public final int p247 = 247;
	public final int p248 = 248;
	public final int p249 = 249;
	public final int p250 = 250;
	public final int p251 = 251;
	public final int p252 = 252;
	public final int p253 = 253;
	public final int kind0 = 0;
	public final int kind1 = 1;

	/**
	 * One word per grid cell holding the border flags that calcFrm sets.
	 */
	public static int[][] arrFrame;
	/**
	 * Accumulated frame time that drives pulseAlpha.
	 */
	private float amFrm;
	private float pulseAlpha;
	private final float scrFrmSpeed = 0.0150f;
	/**
	 * Works out each cell's border flags from which of its eight neighbours are part of the board.
	 * is1 to is4 are up, down, left and right, and is5 to is8 are up-left, up-right, down-left and
	 * down-right. Flags 1 to 4 mark a filled cell whose corner and both sides next to it are
	 * empty. Flags 5 to 8 mark an empty cell with two filled sides that meet. Flags 9 to 16 mark
	 * filled cells where the edge continues along one side. A lone filled cell gets flags 1 to 4,
	 * so its word is 2+4+8+16 = 30.
	 */
	private void calcFrm()
	{
		// 边框标志算法
		for(int i=0; i<10; ++i)
		{
			for(int j=0; j<8; ++j)
			{
				arrFrame[i][j] = 0;
				boolean isC = this.isGrid(i,j);
				boolean is1 = this.isGrid(i-1,j);
				boolean is2 = this.isGrid(i+1,j);
				boolean is3 = this.isGrid(i,j-1);
				boolean is4 = this.isGrid(i,j+1);
				boolean is5 = this.isGrid(i-1,j-1);
				boolean is6 = this.isGrid(i-1,j+1);
				boolean is7 = this.isGrid(i+1,j-1);
				boolean is8 = this.isGrid(i+1,j+1);
				if(isC && !is5 && !is3 && !is1)
				{
					arrFrame[i][j] |= this.mask2;// 1 on
				}
				if(isC && !is6 && !is4 && !is1)
				{
					arrFrame[i][j] |= this.mask4;// 2 on
				}
				if(isC && !is7 && !is3 && !is2)
				{
					arrFrame[i][j] |= this.mask8;// 3 on
				}
				if(isC && !is8 && !is4 && !is2)
				{
					arrFrame[i][j] |= this.mask16;// 4 on
				}
				if(!isC && is3 && is1)
				{
					arrFrame[i][j] |= this.mask32;// 5 on
				}
				if(!isC && is4 && is1)
				{
					arrFrame[i][j] |= this.mask64;// 6 on
				}
				if(!isC && is3 && is2)
				{
					arrFrame[i][j] |= this.mask128;// 7 on
				}
				if(!isC && is4 && is2)
				{
					arrFrame[i][j] |= this.mask256;// 8 on
				}
				if(isC && !is5 && is3 && !is1)
				{
					arrFrame[i][j] |= this.mask512;// 9 on
				}
				if(isC && !is6 && is4 && !is1)
				{
					arrFrame[i][j] |= this.mask1024;// 10 on
				}
				if(isC && !is7 && is3 && !is2)
				{
					arrFrame[i][j] |= this.mask2048;// 11 on
				}
				if(isC && !is8 && is4 && !is2)
				{
					arrFrame[i][j] |= this.mask4096;// 12 on
				}
				if(isC && !is5 && !is3 && is1)
				{
					arrFrame[i][j] |= this.mask8192;// 13 on
				}
				if(isC && !is7 && !is3 && is2)
				{
					arrFrame[i][j] |= this.mask16384;// 14 on
				}
				if(isC && !is6 && !is4 && is1)
				{
					arrFrame[i][j] |= this.mask32768;// 15 on
				}
				if(isC && !is8 && !is4 && is2)
				{
					arrFrame[i][j] |= this.mask65536;// 16 on
				}
			}
		}
	}
	/**
	 * Anything outside the 10x8 grid counts as empty, so cells on the edge of the grid still get
	 * borders.
	 */
	private boolean isGrid(int a,int b)
	{
		return a>=0 && a<10 && b>=0 && b<8 && CCExec_Scr.scrMp[a][b] != 0;
	}
	/**
	 * In normal drawing, border flag n draws picture p(225+n), so flag 1 draws p226 and flag 16
	 * draws p241.
	 */
	private void drawFrmPICS()
	{
		amFrm += CCPUB.getDeltaTime_H(scrFrmSpeed);
		// A triangle wave that repeats every 1.2 units of amFrm and runs from 1.0 down to 0.4. For
		// example, amFrm 0 gives 1.0, 0.3 gives |0.3-0.6|+0.4 = 0.7, and 0.6 gives 0.4.
		pulseAlpha = (float)(Math.abs(amFrm%1.2f-0.6f)+0.4f);
		for(m_1 = CCMaze.originRow; m_1 < CCMaze.endRow+CCMaze.extraRows; ++m_1)
		{
			for(m_2 = CCMaze.originCol; m_2 < CCMaze.endCol+CCMaze.extraCols; ++m_2)
			{
				int m_x = CCMaze.getCell_CX(m_2) + CCGame.originX - CCMaze.offsetX + CCExec_Scr.nMoveX;
				int m_y = CCMaze.getCell_CY(m_1) + CCGame.originY - CCMaze.offsetY;
				// The top y of the next row down, used where a piece belongs to the row below.
				int m_y_total = CCMaze.getCell_CY(1+m_1) + CCGame.originY - CCMaze.offsetY;
				// falling mode: cells already reached by the fall use the lit frame set
				if((CCMaze.mazeMode == 3) && (m_1 >= CCMode_Fall.columnRow[m_2] && CCMode_Fall.columnCollect[m_2] != 0))
				{
					// This set skips the plain pictures for flags 3 to 6, 11 and 12. Flags 3 and 4
					// instead draw p239 and p241, the same pictures as flags 14 and 16.
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask2) == this.mask2)// 1 on
					{
						Gbd.canvas.writeSprite(this.p226,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask4) == this.mask4)// 2 on
					{
						Gbd.canvas.writeSprite(this.p227,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask128) == this.mask128)// 7 on
					{
						Gbd.canvas.writeSprite(this.p232,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask256) == this.mask256)// 8 on
					{
						Gbd.canvas.writeSprite(this.p233,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask512) == this.mask512)// 9 on
					{
						Gbd.canvas.writeSprite(this.p234,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask1024) == this.mask1024)// 10 on
					{
						Gbd.canvas.writeSprite(this.p235,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask8192) == this.mask8192)// 13 on
					{
						Gbd.canvas.writeSprite(this.p238,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask16384) == this.mask16384)// 14 on
					{
						Gbd.canvas.writeSprite(this.p239,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask32768) == this.mask32768)// 15 on
					{
						Gbd.canvas.writeSprite(this.p240,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask65536) == this.mask65536)// 16 on
					{
						Gbd.canvas.writeSprite(this.p241,m_x,m_y,0);
					}
					// In this set, flags 11, 12, 3, 4, 5 and 6 add overlays that fade with
					// pulseAlpha.
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask2048) == this.mask2048)// 11 on
					{
						Gbd.canvas.writeSprite(this.p250,m_x,m_y,0,1.0f,1.0f,1.0f,pulseAlpha,1.0f,1.0f,0.0f,false,false);
						Gbd.canvas.writeSprite(this.p252,m_x,m_y,1);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask4096) == this.mask4096)// 12 on
					{
						Gbd.canvas.writeSprite(this.p251,m_x,m_y,0,1.0f,1.0f,1.0f,pulseAlpha,1.0f,1.0f,0.0f,false,false);
						Gbd.canvas.writeSprite(this.p253,m_x,m_y,1);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask8) == this.mask8)// 3 on
					{
						Gbd.canvas.writeSprite(this.p239,m_x,m_y,0);
						Gbd.canvas.writeSprite(this.p250,m_x,m_y,0,1.0f,1.0f,1.0f,pulseAlpha,1.0f,1.0f,0.0f,false,false);
						Gbd.canvas.writeSprite(this.p252,m_x,m_y,1);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask16) == this.mask16)// 4 on
					{
						Gbd.canvas.writeSprite(this.p241,m_x,m_y,0);
						Gbd.canvas.writeSprite(this.p251,m_x,m_y,0,1.0f,1.0f,1.0f,pulseAlpha,1.0f,1.0f,0.0f,false,false);
						Gbd.canvas.writeSprite(this.p253,m_x,m_y,1);
					}
					// Flags 5 and 6 are read from the row below and drawn at that row's y. The
					// guard keeps m_1+1 inside endRow.
					if(m_1+1 < CCMaze.endRow)
					{
						if((CCExec_Scr.arrFrame[m_1+1][m_2]&this.mask32) == this.mask32)// 5 on
						{
							Gbd.canvas.writeSprite(this.p246,m_x,m_y_total,0);
							Gbd.canvas.writeSprite(this.p250,m_x,m_y,0,1.0f,1.0f,1.0f,pulseAlpha,1.0f,1.0f,0.0f,false,false);
							Gbd.canvas.writeSprite(this.p252,m_x,m_y,1);
						}
						if((CCExec_Scr.arrFrame[m_1+1][m_2]&this.mask64) == this.mask64)// 6 on
						{
							Gbd.canvas.writeSprite(this.p248,m_x,m_y_total,0);
							Gbd.canvas.writeSprite(this.p251,m_x,m_y,0,1.0f,1.0f,1.0f,pulseAlpha,1.0f,1.0f,0.0f,false,false);
							Gbd.canvas.writeSprite(this.p253,m_x,m_y,1);
						}
					}
				}
				else
				{
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask2) == this.mask2)// 1 on
					{
						Gbd.canvas.writeSprite(this.p226,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask4) == this.mask4)// 2 on
					{
						Gbd.canvas.writeSprite(this.p227,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask8) == this.mask8)// 3 on
					{
						Gbd.canvas.writeSprite(this.p228,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask16) == this.mask16)// 4 on
					{
						Gbd.canvas.writeSprite(this.p229,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask32) == this.mask32)// 5 on
					{
						Gbd.canvas.writeSprite(this.p230,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask64) == this.mask64)// 6 on
					{
						Gbd.canvas.writeSprite(this.p231,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask128) == this.mask128)// 7 on
					{
						Gbd.canvas.writeSprite(this.p232,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask256) == this.mask256)// 8 on
					{
						Gbd.canvas.writeSprite(this.p233,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask512) == this.mask512)// 9 on
					{
						Gbd.canvas.writeSprite(this.p234,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask1024) == this.mask1024)// 10 on
					{
						Gbd.canvas.writeSprite(this.p235,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask2048) == this.mask2048)// 11 on
					{
						Gbd.canvas.writeSprite(this.p236,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask4096) == this.mask4096)// 12 on
					{
						Gbd.canvas.writeSprite(this.p237,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask8192) == this.mask8192)// 13 on
					{
						Gbd.canvas.writeSprite(this.p238,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask16384) == this.mask16384)// 14 on
					{
						Gbd.canvas.writeSprite(this.p239,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask32768) == this.mask32768)// 15 on
					{
						Gbd.canvas.writeSprite(this.p240,m_x,m_y,0);
					}
					if((CCExec_Scr.arrFrame[m_1][m_2]&this.mask65536) == this.mask65536)// 16 on
					{
						Gbd.canvas.writeSprite(this.p241,m_x,m_y,0);
					}
				}
			}
		}
	}
}
