/*
 * Keeps the game's save data in static fields and moves it between memory and two stores: an app
 * store reached through DataAccess and an external store reached through CCFile. LoadData resets
 * everything to defaults. Then, for each of Config.ini, Level.ini and JewelStar.ini, it tries the
 * app copy, falls back to the external copy, and decodes the bytes into the fields. After that it
 * runs the progress check and writes all three files back to both stores. Gameplay code records
 * results through UpDataStage and reads them through the getters; CCGame.gameType picks the
 * 40-level or 60-level tables, and a world number from 0 to 4 picks one of five. Encoding and
 * decoding share one cursor (buffer and byteIndex), so each pack or unpack must finish before the
 * next starts.
 */
package com.game.JewelsStar3.Data;

import android.app.Activity;
import android.content.Context;

import com.game.JewelsStar3.DataAccess;
import com.game.JewelsStar3.Function.CCAd;
import com.rabbit.gbd.Gbd;

import unnamed.Dialogs;
import unnamed.Network;

/**
 * Every member is static, so there is one shared copy of the save state per process.
 */
public class CCSave {
	/**
	 * Created in LoadData, so every load or save method here needs LoadData to have run first.
	 */
	private static DataAccess dataAccess;
	private static Activity activity;
	// 关卡相关=======================
	private static int levelIndex;
	/**
	 * Scratch output of AdjustStage, read by initProgress right after each call; levelIndex counts
	 * levels inside the world held here.
	 */
	private static int worldIndex;
	// ===============================
	// 存档对象========================
	// 配置写入头=====================
	public static int saveVersion = 1001;

	/**
	 * 声音开关，是否有音量
	 */
	public static boolean soundEnabled = true;

	/**
	 * 音乐开关
	 */
	public static boolean musicEnabled = true;

	/**
	 * 其他音效开关
	 */
	public static boolean effectEnabled = true;

	/**
	 * 已发放的进程标志位
	 */
	public static int progressFlags = 0;

	/**
	 * 游戏使用统计
	 */
	public static int useRate = 0;

	/**
	 * 道具A
	 */
	public static int itemCountA = 0;

	/**
	 * 道具B
	 */
	public static int itemCountB = 0;

	/**
	 * 道具C
	 */
	public static int itemCountC = 0;
	
	/**
	 * 模式2排行榜
	 */
    public static int mode2LastScores0[] = new int[ 40 ];
    public static int mode2BestScores0[] = new int[ 40 ];
    public static int mode2Ratings0[] = new int[ 40 ];
    
    /**
     * Suffixes 0 to 4 are the five worlds, picked by CCGame.worldIndex or a world argument; these
     * 40-entry tables serve gameType 2 and are stored in Level.ini, indexed by level.
     */
    public static int mode2LastScores1[] = new int[ 40 ];
    public static int mode2BestScores1[] = new int[ 40 ];
    public static int mode2Ratings1[] = new int[ 40 ];
    
    public static int mode2LastScores2[] = new int[ 40 ];
    public static int mode2BestScores2[] = new int[ 40 ];
    public static int mode2Ratings2[] = new int[ 40 ];
    
    public static int mode2LastScores3[] = new int[ 40 ];
    public static int mode2BestScores3[] = new int[ 40 ];
    public static int mode2Ratings3[] = new int[ 40 ];
    
    public static int mode2LastScores4[] = new int[ 40 ];
    public static int mode2BestScores4[] = new int[ 40 ];
    public static int mode2Ratings4[] = new int[ 40 ];

	/**
	 * 模式1排行榜
	 */
    public static int mode1LastScores0[] = new int[ 60 ];
    public static int mode1BestScores0[] = new int[ 60 ];
    public static int mode1Ratings0[] = new int[ 60 ];
    
    /**
     * These 60-entry tables serve every gameType other than 2 and are stored in JewelStar.ini,
     * with the same world suffixes and level indexing.
     */
    public static int mode1LastScores1[] = new int[ 60 ];
    public static int mode1BestScores1[] = new int[ 60 ];
    public static int mode1Ratings1[] = new int[ 60 ];
    
    public static int mode1LastScores2[] = new int[ 60 ];
    public static int mode1BestScores2[] = new int[ 60 ];
    public static int mode1Ratings2[] = new int[ 60 ];
    
    public static int mode1LastScores3[] = new int[ 60 ];
    public static int mode1BestScores3[] = new int[ 60 ];
    public static int mode1Ratings3[] = new int[ 60 ];
    
    public static int mode1LastScores4[] = new int[ 60 ];
    public static int mode1BestScores4[] = new int[ 60 ];
    public static int mode1Ratings4[] = new int[ 60 ];
    
 // ===============================
 	// 存档对象========================

	// =============================================
	private static byte[] buffer;
	/**
	 * Shared cursor into buffer: every pack and unpack method sets it to 0 and points buffer at
	 * its own array, then steps four bytes per int and one byte per boolean.
	 */
	private static int byteIndex;

	/**
	 * 27 bytes is six ints (saveVersion, progressFlags, useRate and three item counts, 24 bytes)
	 * plus three booleans (3 bytes); this size must change whenever packConfig and applyConfig
	 * change.
	 */
	private static byte[] configBuffer = new byte[27];
	/**
	 * 40 levels × 5 worlds × 3 values × 4 bytes = 2400, holding the gameType 2 tables that go to
	 * Level.ini.
	 */
	private static byte[] levelBuffer = new byte[2400];
	/**
	 * 60 levels × 5 worlds × 3 values × 4 bytes = 3600, holding the other game type's tables that
	 * go to JewelStar.ini.
	 */
	private static byte[] jewelStarBuffer = new byte[3600];
	
	/**
	 * Sets every field to its default and packs each group right after, so all three buffers hold
	 * the default encoding before LoadData reads into them; any byte a read leaves untouched
	 * decodes as its default. Audio switches are not pushed to Gbd.audio here, only in
	 * applyConfig.
	 */
	private static void resetAll() {
		saveVersion = 1001;
		soundEnabled = true;
		musicEnabled = true;
		effectEnabled = true;
		progressFlags = 0;

		useRate = 0;

		itemCountA = 0;
		itemCountB = 0;
		itemCountC = 0;

//	封包========================================================================
		packConfig();
		
		for (int i = 0; i < 40; i++) {
	        mode2LastScores0[ i ] = 0;
	        mode2BestScores0[ i ] = 0;
	        mode2Ratings0[ i ] = 0;
		}
		for (int i = 0; i < 40; i++) {
	        mode2LastScores1[ i ] = 0;
	        mode2BestScores1[ i ] = 0;
	        mode2Ratings1[ i ] = 0;
		}
		for (int i = 0; i < 40; i++) {
	        mode2LastScores2[ i ] = 0;
	        mode2BestScores2[ i ] = 0;
	        mode2Ratings2[ i ] = 0;
		}
		for (int i = 0; i < 40; i++) {
	        mode2LastScores3[ i ] = 0;
	        mode2BestScores3[ i ] = 0;
	        mode2Ratings3[ i ] = 0;
		}
		for (int i = 0; i < 40; i++) {
	        mode2LastScores4[ i ] = 0;
	        mode2BestScores4[ i ] = 0;
	        mode2Ratings4[ i ] = 0;
		}
		// Encodes the zeroed 40-level tables; packJewelStar below does the same for the 60-level
		// ones.
		packLevels();
		
		for (int i = 0; i < 60; i++) {
	        mode1LastScores0[ i ] = 0;
	        mode1BestScores0[ i ] = 0;
	        mode1Ratings0[ i ] = 0;
		}
		for (int i = 0; i < 60; i++) {
	        mode1LastScores1[ i ] = 0;
	        mode1BestScores1[ i ] = 0;
	        mode1Ratings1[ i ] = 0;
		}
		for (int i = 0; i < 60; i++) {
	        mode1LastScores2[ i ] = 0;
	        mode1BestScores2[ i ] = 0;
	        mode1Ratings2[ i ] = 0;
		}
		for (int i = 0; i < 60; i++) {
	        mode1LastScores3[ i ] = 0;
	        mode1BestScores3[ i ] = 0;
	        mode1Ratings3[ i ] = 0;
		}
		for (int i = 0; i < 60; i++) {
	        mode1LastScores4[ i ] = 0;
	        mode1BestScores4[ i ] = 0;
	        mode1Ratings4[ i ] = 0;
		}
		packJewelStar();
		
	}

	/**
	 * Must run before any other load or save call, since it creates dataAccess and sets activity.
	 * Gbd.app is cast to both Activity and Context, so it has to be an Activity.
	 */
	public static void LoadData() {
		dataAccess = new DataAccess();
		activity = (Activity) Gbd.app;
		// Runs before every CCFile read or write in this class.
		CCFile.Init((Context) Gbd.app, "game//JewelsStar3");
		
		resetAll();
		
		// Config.ini
		if(!LoadConfigFile()){
			//读取SD卡文件
			if(CCFile.ReadExFile("Config.ini")){
				// Reached only when the app copy could not be opened or its decoding threw; the
				// external copy is then decoded through the same applyConfig path.
				CCFile.readBuffer(configBuffer);
				applyConfig();
				CCFile.closeReadFile();
			}
		}

		// Level.ini holds the gameType 2 tables and uses the same app-then-external fallback.
		if(!LoadLevelFile()){
			if(CCFile.ReadExFile("Level.ini")){
				CCFile.readBuffer(levelBuffer);
				unpackLevels();
				CCFile.closeReadFile();
			}
		}
		
		// JewelStar.ini holds the 60-level tables used when gameType is not 2.
		if(!LoadJewelStarFile()){
			if(CCFile.ReadExFile("JewelStar.ini")){
				CCFile.readBuffer(jewelStarBuffer);
				unpackJewelStar();
				CCFile.closeReadFile();
			}
		}
		
		//记录当前模式,进程初始化后恢复模式
		int tempMode = CCGame.gameType;
		// initProgress may set CCGame.gameType to 1 for its checks, so the caller's mode is saved
		// before and put back after.
		initProgress();
		
		//恢复模式
		CCGame.gameType = tempMode;
		// Writes everything back to both stores, so a save found only on the external store is
		// copied into the app store, and any flag initProgress set is kept.
		UpdataData();
	}

	/**
	 * Packs each group and sends it to the app store, then to the external store; each open is
	 * tried on its own, so one failed open does not stop the other writes. The pack-then-write
	 * pairs must stay together in this order, because each pack reassigns buffer, the array the
	 * following writes send. Nothing is written unless saveVersion is 1001, so a loaded Config.ini
	 * whose first int is anything else stops all saving.
	 */
	public static void UpdataData() {
		if (saveVersion == 1001) {
			//Config.ini
			packConfig();
			if(dataAccess.openWrite(activity, "Config.ini")){
				dataAccess.write(buffer);
				dataAccess.closeWrite();
			}
			if(CCFile.WriteExFile("Config.ini")){
				CCFile.writeBuffer(buffer);
				CCFile.closewriteFile();
			}
			
			packLevels();
			if(dataAccess.openWrite(activity, "Level.ini")){
				dataAccess.write(buffer);
				dataAccess.closeWrite();
			}
			if(CCFile.WriteExFile("Level.ini")){
				CCFile.writeBuffer(buffer);
				CCFile.closewriteFile();
			}
			
			packJewelStar();
			if(dataAccess.openWrite(activity, "JewelStar.ini")){
				dataAccess.write(buffer);
				dataAccess.closeWrite();
			}
			if(CCFile.WriteExFile("JewelStar.ini")){
				CCFile.writeBuffer(buffer);
				CCFile.closewriteFile();
			}
			
		}
	}
	
	/**
	 * Returns true only when the app copy opens and decodes without an exception; false tells
	 * LoadData to try the external copy. When an exception is caught it is printed, and the config
	 * fields may already hold partly decoded values.
	 */
	public static boolean LoadConfigFile() {
		try {
			if (dataAccess.openRead(activity,"Config.ini")) {
				dataAccess.read(configBuffer);
				applyConfig();
				dataAccess.closeRead();
				return true;
			}

	    }
	    catch(Exception e)
		{
			e.printStackTrace();
	    }
		return false;
	}
	
	/**
	 * Same pattern as LoadConfigFile, for the 40-level tables in Level.ini.
	 */
	public static boolean LoadLevelFile() {
		try {
			if (dataAccess.openRead(activity,"Level.ini")) {
				dataAccess.read(levelBuffer);
				unpackLevels();
				dataAccess.closeRead();
				return true;
			}
	    }
	    catch(Exception e)
		{
			e.printStackTrace();
	    }
		return false;
	}

	/**
	 * Same pattern as LoadConfigFile, for the 60-level tables in JewelStar.ini.
	 */
	public static boolean LoadJewelStarFile() {
		try {
			if (dataAccess.openRead(activity,"JewelStar.ini")) {
				dataAccess.read(jewelStarBuffer);
				unpackJewelStar();
				dataAccess.closeRead();
				return true;
			}

	    }
	    catch(Exception e)
		{
			e.printStackTrace();
	    }
		return false;
	}

	// 配置文件，写入封包，解开封包
	private static void applyConfig() {
		// Reads the fields in exactly the order packConfig writes them; reordering one side
		// without the other shifts and scrambles every later value.
		byteIndex = 0;
		buffer = configBuffer;
		saveVersion= readInt();
		soundEnabled = readBool();
		musicEnabled = readBool();
		effectEnabled = readBool();
		progressFlags = readInt();
		
		useRate = readInt();
		
		itemCountA = readInt();
		itemCountB = readInt();
		itemCountC = readInt();
		
		// Loaded sound and music switches take effect at once; effectEnabled is only stored.
		Gbd.audio.setSoundEnable(soundEnabled);
		Gbd.audio.setMusicEnable(musicEnabled);
	}

	/**
	 * Encodes the config fields into configBuffer. For example, saveVersion 1001 (0x3E9) becomes
	 * bytes E9 03 00 00 at offsets 0 to 3, the three switches take offsets 4, 5 and 6, and
	 * progressFlags starts at offset 7.
	 */
	private static void packConfig() {
		byteIndex = 0;
		buffer = configBuffer;
		writeInt(saveVersion);
		writeBool(soundEnabled);
		writeBool(musicEnabled);
		writeBool(effectEnabled);
		writeInt(progressFlags);
		
		writeInt(useRate);
		
		writeInt(itemCountA);
		writeInt(itemCountB);
		writeInt(itemCountC);
	}

	// 每一关依次存放各世界的 上次分数/最高分数/评级
	private static void unpackLevels() {
		// The layout is level-major: level i starts at byte i × 60 and holds last score, best
		// score and rating for worlds 0 to 4 in turn, 15 ints. For example, world 2's rating for
		// level 3 is int 8 of that level, at byte 3 × 60 + 8 × 4 = 212.
		byteIndex = 0;
		buffer = levelBuffer;
		for (int i = 0; i < 40; i++) {
			mode2LastScores0[ i ] = readInt();
			mode2BestScores0[ i ] = readInt();
			mode2Ratings0[ i ] = readInt();
			mode2LastScores1[ i ] = readInt();
			mode2BestScores1[ i ] = readInt();
			mode2Ratings1[ i ] = readInt();
			mode2LastScores2[ i ] = readInt();
			mode2BestScores2[ i ] = readInt();
			mode2Ratings2[ i ] = readInt();
			mode2LastScores3[ i ] = readInt();
			mode2BestScores3[ i ] = readInt();
			mode2Ratings3[ i ] = readInt();
			mode2LastScores4[ i ] = readInt();
			mode2BestScores4[ i ] = readInt();
			mode2Ratings4[ i ] = readInt();
		}
	}

	/**
	 * Uses the same 15-int, level-major layout as unpackLevels but over 60 levels, so level i
	 * starts at byte i × 60 and the data ends at byte 3600.
	 */
	private static void unpackJewelStar() {
		byteIndex = 0;
		buffer = jewelStarBuffer;
		for (int i = 0; i < 60; i++) {
			mode1LastScores0[ i ] = readInt();
			mode1BestScores0[ i ] = readInt();
			mode1Ratings0[ i ] = readInt();
			mode1LastScores1[ i ] = readInt();
			mode1BestScores1[ i ] = readInt();
			mode1Ratings1[ i ] = readInt();
			mode1LastScores2[ i ] = readInt();
			mode1BestScores2[ i ] = readInt();
			mode1Ratings2[ i ] = readInt();
			mode1LastScores3[ i ] = readInt();
			mode1BestScores3[ i ] = readInt();
			mode1Ratings3[ i ] = readInt();
			mode1LastScores4[ i ] = readInt();
			mode1BestScores4[ i ] = readInt();
			mode1Ratings4[ i ] = readInt();
		}
	}

	/**
	 * Mirror of unpackLevels; changing the order here without changing it there misreads every
	 * saved score.
	 */
	private static void packLevels() {
		byteIndex = 0;
		buffer = levelBuffer;
		for (int i = 0; i < 40; i++) {
			writeInt(mode2LastScores0[ i ]);
			writeInt(mode2BestScores0[ i ]);
			writeInt(mode2Ratings0[ i ]);
			writeInt(mode2LastScores1[ i ]);
			writeInt(mode2BestScores1[ i ]);
			writeInt(mode2Ratings1[ i ]);
			writeInt(mode2LastScores2[ i ]);
			writeInt(mode2BestScores2[ i ]);
			writeInt(mode2Ratings2[ i ]);
			writeInt(mode2LastScores3[ i ]);
			writeInt(mode2BestScores3[ i ]);
			writeInt(mode2Ratings3[ i ]);
			writeInt(mode2LastScores4[ i ]);
			writeInt(mode2BestScores4[ i ]);
			writeInt(mode2Ratings4[ i ]);
		}
	}

	/**
	 * Mirror of unpackJewelStar over the 60-level tables.
	 */
	private static void packJewelStar() {
		byteIndex = 0;
		buffer = jewelStarBuffer;
		for (int i = 0; i < 60; i++) {
			writeInt(mode1LastScores0[ i ]);
			writeInt(mode1BestScores0[ i ]);
			writeInt(mode1Ratings0[ i ]);
			writeInt(mode1LastScores1[ i ]);
			writeInt(mode1BestScores1[ i ]);
			writeInt(mode1Ratings1[ i ]);
			writeInt(mode1LastScores2[ i ]);
			writeInt(mode1BestScores2[ i ]);
			writeInt(mode1Ratings2[ i ]);
			writeInt(mode1LastScores3[ i ]);
			writeInt(mode1BestScores3[ i ]);
			writeInt(mode1Ratings3[ i ]);
			writeInt(mode1LastScores4[ i ]);
			writeInt(mode1BestScores4[ i ]);
			writeInt(mode1Ratings4[ i ]);
		}
	}

	/**
	 * Stores the low byte first. -1 is written as FF FF FF FF and reads back as -1, because
	 * readInt rebuilds all 32 bits. Writing past the end of buffer throws
	 * ArrayIndexOutOfBoundsException, so the buffer sizes must match the pack code.
	 */
	private static void writeInt(int data) {
		//数据存储规范——小端序
		buffer[byteIndex++] = (byte) (data & 0xFF);
		buffer[byteIndex++] = (byte) ((data >> 8) & 0xFF);
		buffer[byteIndex++] = (byte) ((data >> 16) & 0xFF);
		buffer[byteIndex++] = (byte) ((data >> 24) & 0xFF);
	}

	/**
	 * Writes 1 or 0, the two values readBool tells apart.
	 */
	private static void writeBool(boolean data) {
		if (data) {
			buffer[byteIndex++] = 1;
		} else {
			buffer[byteIndex++] = 0;
		}
	}

	/**
	 * Each byte is masked with 0xFF before shifting, so the sign of a Java byte does not spread
	 * ones into higher bits. For example, E9 03 00 00 gives 0xE9 | 0x03 << 8 = 1001.
	 */
	private static int readInt() {
		//数据存储规范——小端序
		return buffer[byteIndex++] & 0xFF |
				(buffer[byteIndex++] & 0xFF) << 8 |
				(buffer[byteIndex++] & 0xFF) << 16 |
				(buffer[byteIndex++] & 0xFF) << 24;
	}

	/**
	 * Only the byte 1 reads as true; any other value, such as 2 or -1, reads as false.
	 */
	private static boolean readBool() {
		return buffer[byteIndex++] == 1;
	}
	
//==========进程=====start=======
    public static final int[] progressBits = { 1 << 0, 1 << 1, 1 << 2,
            1 << 3, 1 << 4, 1 << 5 };
    /**
     * Same length as progressBits, whose entries are the single bits 1, 2, 4, 8, 16 and 32.
     */
    public static final int[] unlockThresholds = { 20, 40, 70, 100, 120, 160 };
    
    /**
     * Records network availability in CCAd.networkEnabled and, when online, grants at most one
     * progress step per call. It first checks world 0, level 55. Only if that level is not yet
     * open, or its flag 0x00010000 is already set, does it go on to level 115, which AdjustStage
     * maps to world 1, level 55 (115 − 60), with flag 0x00020000. A newly set flag reaches storage
     * only through the UpdataData call that LoadData makes afterwards.
     */
    private static void initProgress() {
        CCAd.networkEnabled = true;
 
        if(!Network.isAvailable((Activity) Gbd.app)){
        	CCAd.networkEnabled = false;
        }
        else{
            // 以模式1检查进程
            CCGame.gameType = 1;
            
            // 第55关可开启时发放进程1,否则检查第115关并发放进程2
            AdjustStage(55);
    		if (!chkStageWillOpen(worldIndex, levelIndex)
    				|| !sendPlayerProgressSub( 0x00010000, 1 )) {
                // gameType is 1 here, so AdjustStage divides by 60 levels per world.
                AdjustStage(115);
                if (chkStageWillOpen(worldIndex, levelIndex)) {
                	 if ( sendPlayerProgressSub( 0x00020000, 2 ) ) {
                	 
                	 }
                }
    		}
            
        }
    }
    
    /**
     * Returns true and calls Dialogs.showProgress only when flag is not yet fully set. With
     * progressFlags at 0, flag 0x00010000 gets set and the call returns true; a second call
     * returns false and shows nothing. A multi-bit flag counts as sent only when all its bits are
     * set. The change stays in memory until UpdataData saves it.
     */
    public static boolean sendPlayerProgressSub( int flag, int progressIndex ) {
        boolean needUpdate = false;
        if ( ( progressFlags & flag ) != flag ) {
        	progressFlags |= flag;
            Dialogs.showProgress( progressIndex );
            needUpdate = true;
        }
        return needUpdate;
    }

	/**
	 * Turns a global level number into worldIndex and levelIndex by subtracting the current game
	 * type's world size until the remainder fits. With gameType 2, 115 gives world 2, level 35
	 * (115 − 40 − 40). A negative number stays in world 0 unchanged, and a number past the last
	 * world gives a worldIndex above 4.
	 */
	public static void AdjustStage(int levelID) {
	    // 指定关卡数,调整当前世界及关卡索引
	    levelIndex = levelID;
	    worldIndex = 0;
	    while (true) {
	        int worldLevelMax = getWorldLevelMax(worldIndex);
	        if (levelIndex < worldLevelMax) {
	            return;
	        }
	        levelIndex -= worldLevelMax;
	        worldIndex++;
	    }
	}

	/**
	 * Sets the value in memory only; the next UpdataData writes it.
	 */
	public static void UpDataUseRate(int useRate2) {
		useRate = useRate2;
	}
	
	/**
	 * The world comes from CCGame.worldIndex and the table from CCGame.gameType. The last score is
	 * always replaced, while best score and rating only ever rise. A world outside 0 to 4 records
	 * nothing. levelIndex2 must be below 40 in mode 2 and below 60 otherwise. Values reach storage
	 * only on the next UpdataData.
	 */
	public static void UpDataStage(int levelIndex2, int score, int rating) {
        if (CCGame.gameType == 2) {
        	switch (  CCGame.worldIndex ) {
	            case 0:
	            	mode2LastScores0[ levelIndex2 ] = score;
	                if ( mode2BestScores0[ levelIndex2 ] < score ) {
	                	mode2BestScores0[ levelIndex2 ] = score;
	                }
	                if ( mode2Ratings0[ levelIndex2 ] < rating ) {
	                	mode2Ratings0[ levelIndex2 ] = rating;
	                }
	                break;
	            case 1:
	            	mode2LastScores1[ levelIndex2 ] = score;
	                if ( mode2BestScores1[ levelIndex2 ] < score ) {
	                	mode2BestScores1[ levelIndex2 ] = score;
	                }
	                if ( mode2Ratings1[ levelIndex2 ] < rating ) {
	                	mode2Ratings1[ levelIndex2 ] = rating;
	                }
	                break;
	            case 2:
	            	mode2LastScores2[ levelIndex2 ] = score;
	                if ( mode2BestScores2[ levelIndex2 ] < score ) {
	                	mode2BestScores2[ levelIndex2 ] = score;
	                }
	                if ( mode2Ratings2[ levelIndex2 ] < rating ) {
	                	mode2Ratings2[ levelIndex2 ] = rating;
	                }
	                break;
	            case 3:
	            	mode2LastScores3[ levelIndex2 ] = score;
	                if ( mode2BestScores3[ levelIndex2 ] < score ) {
	                	mode2BestScores3[ levelIndex2 ] = score;
	                }
	                if ( mode2Ratings3[ levelIndex2 ] < rating ) {
	                	mode2Ratings3[ levelIndex2 ] = rating;
	                }
	                break;
	            case 4:
	            	mode2LastScores4[ levelIndex2 ] = score;
	                if ( mode2BestScores4[ levelIndex2 ] < score ) {
	                	mode2BestScores4[ levelIndex2 ] = score;
	                }
	                if ( mode2Ratings4[ levelIndex2 ] < rating ) {
	                	mode2Ratings4[ levelIndex2 ] = rating;
	                }
	                break;
            }
        } else {
        	// Every gameType other than 2 lands here, so any value besides 2 writes the 60-level
        	// tables.
        	switch (  CCGame.worldIndex ) {
                case 0:
                	mode1LastScores0[ levelIndex2 ] = score;
                    if ( mode1BestScores0[ levelIndex2 ] < score ) {
                    	mode1BestScores0[ levelIndex2 ] = score;
                    }
                    if ( mode1Ratings0[ levelIndex2 ] < rating ) {
                    	mode1Ratings0[ levelIndex2 ] = rating;
                    }
                    break;
                case 1:
                	mode1LastScores1[ levelIndex2 ] = score;
                    if ( mode1BestScores1[ levelIndex2 ] < score ) {
                    	mode1BestScores1[ levelIndex2 ] = score;
                    }
                    if ( mode1Ratings1[ levelIndex2 ] < rating ) {
                    	mode1Ratings1[ levelIndex2 ] = rating;
                    }
                    break;
                case 2:
                	mode1LastScores2[ levelIndex2 ] = score;
                    if ( mode1BestScores2[ levelIndex2 ] < score ) {
                    	mode1BestScores2[ levelIndex2 ] = score;
                    }
                    if ( mode1Ratings2[ levelIndex2 ] < rating ) {
                    	mode1Ratings2[ levelIndex2 ] = rating;
                    }
                    break;
                case 3:
                	mode1LastScores3[ levelIndex2 ] = score;
                    if ( mode1BestScores3[ levelIndex2 ] < score ) {
                    	mode1BestScores3[ levelIndex2 ] = score;
                    }
                    if ( mode1Ratings3[ levelIndex2 ] < rating ) {
                    	mode1Ratings3[ levelIndex2 ] = rating;
                    }
                    break;
                case 4:
                	mode1LastScores4[ levelIndex2 ] = score;
                    if ( mode1BestScores4[ levelIndex2 ] < score ) {
                    	mode1BestScores4[ levelIndex2 ] = score;
                    }
                    if ( mode1Ratings4[ levelIndex2 ] < rating ) {
                    	mode1Ratings4[ levelIndex2 ] = rating;
                    }
                    break;
            }
        }
	}
	
    /**
     * Counts the levels of one world whose last score is nonzero, in the tables chosen by
     * CCGame.gameType. A level finished with score 0 counts as unplayed. Unlike getLastScores, a
     * world outside 0 to 4 gives 0 instead of falling back to world 0.
     */
    public static int getPlayedCount( int worldIndex ) {
        int n = 0;
        
        if ( CCGame.gameType == 2 ) {
	        switch ( worldIndex ) {
		        case 0:
		            for ( int i = 0; i < 40; ++i ) {
		                if ( mode2LastScores0[ i ] != 0 ) {
		                    ++n;
		                }
		            }
		            break;
		        case 1:
		            for ( int i = 0; i < 40; ++i ) {
		                 if ( mode2LastScores1[ i ] != 0 ) {
		                     ++n;
		                 }
		             }
		             break;
		        case 2:
		            for ( int i = 0; i < 40; ++i ) {
		                if ( mode2LastScores2[ i ] != 0 ) {
		                    ++n;
		                }
		            }
		            break;
		        case 3:
		            for ( int i = 0; i < 40; ++i ) {
		                 if ( mode2LastScores3[ i ] != 0 ) {
		                     ++n;
		                 }
		             }
		             break;
		        case 4:
		            for ( int i = 0; i < 40; ++i ) {
		                if ( mode2LastScores4[ i ] != 0 ) {
		                    ++n;
		                }
		            }
		            break;
	        }
        }else{
        	switch ( worldIndex ) {
	        case 0:
	            for ( int i = 0; i < 60; ++i ) {
	                if ( mode1LastScores0[ i ] != 0 ) {
	                    ++n;
	                }
	            }
	            break;
	        case 1:
	            for ( int i = 0; i < 60; ++i ) {
	                 if ( mode1LastScores1[ i ] != 0 ) {
	                     ++n;
	                 }
	             }
	             break;
	        case 2:
	            for ( int i = 0; i < 60; ++i ) {
	                if ( mode1LastScores2[ i ] != 0 ) {
	                    ++n;
	                }
	            }
	            break;
	        case 3:
	            for ( int i = 0; i < 60; ++i ) {
	                 if ( mode1LastScores3[ i ] != 0 ) {
	                     ++n;
	                 }
	             }
	             break;
	        case 4:
	            for ( int i = 0; i < 60; ++i ) {
	                if ( mode1LastScores4[ i ] != 0 ) {
	                    ++n;
	                }
	            }
	            break;
	        }
        }

        return n;
    }
    
    /**
     * worldIndex selects the world, and any value other than 1 to 4 reads world 0. The table depends
     * on CCGame.gameType, not on the argument.
     */
    public static int getLastScores( int worldIndex, int levelIndex ) {
    	if (CCGame.gameType == 2) {
	        switch ( worldIndex ) {
                case 1:
                    return mode2LastScores1[ levelIndex ];
                case 2:
                    return mode2LastScores2[ levelIndex ];
                case 3:
                    return mode2LastScores3[ levelIndex ];
                case 4:
                    return mode2LastScores4[ levelIndex ];
                default:
                    return mode2LastScores0[ levelIndex ];
	        }
    	}else{
	        switch ( worldIndex ) {
                case 1:
                    return mode1LastScores1[ levelIndex ];
                case 2:
                    return mode1LastScores2[ levelIndex ];
                case 3:
                    return mode1LastScores3[ levelIndex ];
                case 4:
                    return mode1LastScores4[ levelIndex ];
                default:
                    return mode1LastScores0[ levelIndex ];
	        }
    	}
    }
    
    /**
     * The world is CCGame.worldIndex, not an argument; values other than 1 to 4 read world 0.
     */
    public static int getBestScores( int levelIndex ) {
    	if (CCGame.gameType == 2) {
	        switch ( CCGame.worldIndex ) {
                case 1:
                    return mode2BestScores1[ levelIndex ];
                case 2:
                    return mode2BestScores2[ levelIndex ];
                case 3:
                    return mode2BestScores3[ levelIndex ];
                case 4:
                    return mode2BestScores4[ levelIndex ];
                default:
                    return mode2BestScores0[ levelIndex ];
	        }
    	}
    	else{
	        switch ( CCGame.worldIndex ) {
                case 1:
                    return mode1BestScores1[ levelIndex ];
                case 2:
                    return mode1BestScores2[ levelIndex ];
                case 3:
                    return mode1BestScores3[ levelIndex ];
                case 4:
                    return mode1BestScores4[ levelIndex ];
                default:
                    return mode1BestScores0[ levelIndex ];
	        }
    	}

    }
    
    /**
     * As in getBestScores, the world comes from CCGame.worldIndex and falls back to world 0.
     */
    public static int getRating( int levelIndex ) {
    	if (CCGame.gameType == 2) {
	        switch ( CCGame.worldIndex ) {
                case 1:
                    return mode2Ratings1[ levelIndex ];
                case 2:
                    return mode2Ratings2[ levelIndex ];
                case 3:
                    return mode2Ratings3[ levelIndex ];
                case 4:
                    return mode2Ratings4[ levelIndex ];
                default:
                    return mode2Ratings0[ levelIndex ];
	        }
    	}else{
	        switch ( CCGame.worldIndex ) {
                case 1:
                    return mode1Ratings1[ levelIndex ];
                case 2:
                    return mode1Ratings2[ levelIndex ];
                case 3:
                    return mode1Ratings3[ levelIndex ];
                case 4:
                    return mode1Ratings4[ levelIndex ];
                default:
                    return mode1Ratings0[ levelIndex ];
	        }
    	}
    }
    
    /**
     * A level counts as open if it already has a last score, or if at most four of levels 0
     * through levelID, itself included, have no score. For example, level 10 with seven of levels
     * 0 to 10 scored has four unscored and opens; with six scored it has five unscored and stays
     * shut. A levelID at or past the world size is always shut, and a world outside 1 to 4 reads
     * world 0 through getLastScores.
     */
    public static boolean chkStageWillOpen( int worldIndex, int levelID ) {
        boolean stageWillOpen = false;
        if ( levelID < getWorldLevelMax( worldIndex ) ) {
            if ( getLastScores( worldIndex, levelID ) != 0 ) {
                stageWillOpen = true;
            }
            else if ( levelID < getWorldLevelMax( worldIndex ) ) {
                int unplayedCount = 0;
                for ( int i = 0; i <= levelID; ++i ) {
                    if ( getLastScores( worldIndex , i ) == 0 ) {
                        ++unplayedCount;
                    }
                }
                stageWillOpen = ( unplayedCount <= 4 );
            }
        }
        return stageWillOpen;
    }


    /**
     * Sums the ratings over one world's levels for the current gameType; for example, 40 levels
     * each rated 3 give 120 in gameType 2. A world outside 0 to 4 gives 0.
     */
    public static int getWorldRatingNum(int worldIndex) {
        int n = 0;
    	if (CCGame.gameType == 2) {
	        switch (worldIndex) {
	            case 0:
	                for (int i = 0; i < 40; ++i) {
	                    n += mode2Ratings0[i];
	                }
	                break;
	            case 1:
	                for (int i = 0; i < 40; ++i) {
	                    n += mode2Ratings1[i];
	                }
	                break;
	            case 2:
	                for (int i = 0; i < 40; ++i) {
	                    n += mode2Ratings2[i];
	                }
	                break;
	            case 3:
	                for (int i = 0; i < 40; ++i) {
	                    n += mode2Ratings3[i];
	                }
	                break;
	            case 4:
	                for (int i = 0; i < 40; ++i) {
	                    n += mode2Ratings4[i];
	                }
	                break;
	        }
    	}else{
	        switch (worldIndex) {
            case 0:
                for (int i = 0; i < 60; ++i) {
                    n += mode1Ratings0[ i ];
                }
                break;
            case 1:
                for (int i = 0; i < 60; ++i) {
                    n += mode1Ratings1[i];
                }
                break;
            case 2:
                for (int i = 0; i < 60; ++i) {
                    n += mode1Ratings2[i];
                }
                break;
            case 3:
                for (int i = 0; i < 60; ++i) {
                    n += mode1Ratings3[i];
                }
                break;
            case 4:
                for (int i = 0; i < 60; ++i) {
                    n += mode1Ratings4[i];
                }
                break;
    	}
    }
        return n;
    }
    
    
    /**
     * The argument is ignored; the count depends only on CCGame.gameType. It must equal the array
     * sizes above (40 for game type 2, 60 otherwise). AdjustStage relies on it never being 0.
     */
    public static int getWorldLevelMax( int worldIndex )
    {
    	if (CCGame.gameType == 2){
	        return 40;
    	}else{
	        return 60;
    	}
    }
    
    /**
     * Six entries, the same count as progressBits and unlockThresholds; each ends in an empty pd
     * query parameter.
     */
    public static String[] statUrls = { "/w/BasCount/cust1?pd=",
        "/w/BasCount/cust2?pd=", "/w/BasCount/cust3?pd=",
        "/w/BasCount/cust4?pd=", "/w/BasCount/cust5?pd=",
        "/w/BasCount/cust6?pd=" };
//==========进程=====end=======

}
