/*
 * Keeps one full-screen RGBA picture as an opaque black mask, uploaded to a canvas text layer, and
 * cuts transparent holes in it for help highlights. init must run first, since it allocates the
 * picture and the layer; loadStamp redraws the whole mask from a table chosen by CCGame.gameType,
 * fillRect cuts one more hole, and dispose frees the picture. The picture's alpha also decides
 * which touches checkTouchValid accepts. All state is static, so only one mask exists at a time.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCHelpTBL;
import com.game.JewelsStar3.Data.CCStarHelpTBL;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;

public class CCMark {
	private static int textId = 0;
	private static CCPicture picture = null;
	private static float alpha = 0.7F;
	
	/**
	 * Scales the base alpha, so v = 0.5 gives 0.7 * 0.5 = 0.35.
	 */
	public static void setAlpha(float v) {
		Gbd.canvas.setTextColor(textId, 1.0f, 1.0f, 1.0f, alpha * v);
	}
	
	public static void init(int id, int depth)
	{
		textId = id;
		
		// Allocation happens only while picture is null, so repeated init calls reuse the existing
		// picture and only re-hide it and refill it black.
		if (picture == null) {
			Gbd.canvas.loadText(Gbd.graphics.getAppWidth(), Gbd.graphics.getAppHeight(), textId, depth, 0, 0, CCPicture.Format.RGBA8888);
			picture = new CCPicture(Gbd.graphics.getAppWidth(), Gbd.graphics.getAppHeight(), CCPicture.Format.RGBA8888);
		}
		
		Gbd.canvas.setTextVisible(textId, false);
		Gbd.canvas.setTextColor(textId, 1.0f, 1.0f, 1.0f, alpha);
		picture.setColor(0.0f, 0.0f, 0.0f, 1.0f);
		picture.fill();
	}
	
	public static void dispose()
	{
		if (picture != null) {
			picture.dispose();
			picture = null;
		}
		
		Gbd.canvas.setTextVisible(textId, false);
	}
	
	public static void loadStamp(int type, int x, int y, boolean visible)
	{
		// Cells are 56 pixels and the origin is shifted by half a cell, so x, y is the centre of
		// cell (0, 0); x = 100 puts column 0 at 72..128.
		int cellSize = 56;
		int originX = x - 28;
		int originY = y - 28;
		
		int[][][] table;
		if (CCGame.gameType == 2) {
			//ヘルプマーカー
			table = CCHelpTBL.masks;
		} else {
			//星取り用ヘルプテーブル
			table = CCStarHelpTBL.masks;
		}
		
		try {

			// With blending set to None, the transparent fill replaces pixels instead of blending
			// onto the black; the previous mode is restored afterwards.
			CCPicture.Blending bld = CCPicture.getBlending();
			CCPicture.setBlending(CCPicture.Blending.None);
			picture.setColor(0.0f, 0.0f, 0.0f, 1.0f);
			picture.fill();
			// The width comes from row 0, so every row of the chosen mask needs at least that many
			// entries.
			int sizeY = table[type].length;
			int sizeX = table[type][0].length;
			// Cells marked 1 are cut out of the opaque mask
			picture.setColor(0.0f, 0.0f, 0.0f, 0.0f);
			for (int ty = 0; ty < sizeY; ty++) {
				for (int tx = 0; tx < sizeX; tx++) {
					if (table[type][ty][tx] == 1) {
						picture.fillRectangle(originX + tx * cellSize, originY + ty * cellSize, cellSize, cellSize);
					}
				}
			}
			
			Gbd.canvas.updateTexture(textId, picture, 0, 0);
			
			// When visible is false, the layer's current visibility is left as it is.
			if (visible) {
				Gbd.canvas.setTextVisible(textId, true);
			}
			CCPicture.setBlending(bld);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static void fillRect(int x, int y, int sizeX, int sizeY)
	{
		// Uses the same half-cell shift as loadStamp, but sizeX and sizeY are in pixels, not
		// cells.
		int originX = x - 28;
		int originY = y - 28;
		
		try {
			CCPicture.Blending bld = CCPicture.getBlending();
			CCPicture.setBlending(CCPicture.Blending.None);
			picture.setColor(0.0f, 0.0f, 0.0f, 0.0f);
			picture.fillRectangle(originX, originY, sizeX, sizeY);
			Gbd.canvas.updateTexture(textId, picture, 0, 0);
			CCPicture.setBlending(bld);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setMarkDispDepth(int depth)
	{
		Gbd.canvas.setTextDepth(textId, depth);
	}
	
	public static void setVisible(boolean enable)
	{
		Gbd.canvas.setTextVisible(textId, enable);
	}
	
	public static boolean checkTouchValid(int x, int y)
	{
		boolean result = false;
		
		// Returns false until init has created the picture; x and y are picture pixel coordinates.
		if (picture != null) {
			// Touch is valid only where the mask has been cut out
			if ((picture.getPixel(x, y) & 0x000000FF) == 0x00)
			{
				result = true;
			}
		}
		
		return result;
	}
}
