/*
 * Tracks one level's score, goal counters and move or time limit for a GameStage. init loads the
 * current level's LevelInfo and resets every counter, so it must run before any goal check or
 * update. The touch* methods add score and wiped-block counts as tiles are cleared, and updateStep
 * and updateTime count the limit down. goalMainFinish, isTargetFulfilled, canContinueGame and
 * isStillGaming compare those counters with the LevelInfo, and endGame hands the results to the
 * stage. A brush drag is a short path of recolored cells: startBrush begins it, brushTile extends
 * or backtracks it, and stopBrush ends it.
 */
package com.aldatix.tapfrenzy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.tile.BrushTile;
import com.aldatix.tapfrenzy.tile.ColorReader;
import com.aldatix.tapfrenzy.tile.Colorful;
import com.aldatix.tapfrenzy.tile.Tile;
import com.aldatix.tapfrenzy.vars.Var;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class TargetAgent
{
	
	GameStage stage;
	LevelInfo info;
	private float time;
	/**
	 * nStep and nTime count down the remaining moves or seconds, and nColor1 and nColor2 count the
	 * two target colors collected so far.
	 */
	public int wipeBlocks=0,totalBlocks=0,lostBlocks=0,
	nStardust=0,nRemainStardust=0,nStep=0,nTime=0,nColor1=0,nColor2=0,Score=0;
	/**
	 * Color goal as pairs: indices 0 and 2 are the colors matched in updateColor, and indices 1
	 * and 3 are the required counts read by goalMainFinish; it stays null unless the main goal is
	 * color.
	 */
	private int collectColor[] = null;
	/**
	 * Indexed directly by color value in updateColor, so colors must fall in 0..6.
	 */
	public int colorStatistics[];
	public boolean flagTotalClear,flagTimeBonus,flagStepBonus;
	private boolean frozen = false;
	/**
	 * -1 means no drag in progress; isBrushing counts only 1..6 as active.
	 */
	private int mBrushDragColor = -1;
	private static final int MAX_BRUSH = 5;
	/**
	 * Static path shared by all instances, holding at most MAX_BRUSH cells, where index 0 is the
	 * start cell.
	 */
	public static final int kBrushedCellCols[]= new int [MAX_BRUSH],kBrushedCellRows[]=new int [MAX_BRUSH];
	private int mBrushDragCount = 0;
	/**
	 * Tint each path cell had before it was painted, used to restore it on backtrack.
	 */
	private static final int kOriginCellTint[] = new int[MAX_BRUSH];
	/**
	 * Set only when a drag starts on a BrushTile; stopBrush puts it back into the grid if the drag
	 * never moved.
	 */
	private Tile mOriginBrushTile = null;
	/**
	 * startBrush raises this by one when a drag begins, and stopBrush lowers it when the drag
	 * ends.
	 */
	public int pendingEvents;
	public int statsStep,statsTicker;
	
	public TargetAgent(GameStage stage)
	{
		this.stage = stage;
		this.colorStatistics = new int [7];
		this.pendingEvents = 0;
	}
	
	/**
	 * Callers keep the count below MAX_BRUSH: startBrush resets it to 0 first, and brushTile
	 * checks the limit before adding.
	 */
	private int addBrushDragedTiles(int col, int row, int tint) {
		TargetAgent.kBrushedCellCols[mBrushDragCount] = col;
		TargetAgent.kBrushedCellRows[mBrushDragCount] = row;
		TargetAgent.kOriginCellTint[mBrushDragCount] = tint;
		return ++mBrushDragCount;
	}
	
	/**
	 * Moving onto the second-to-last path cell counts as dragging back: the last cell is dropped
	 * and gets its old tint back. Example: path A,B,C with count 3; touching B leaves count 2 and
	 * restores C. The restore is skipped only when the count drops to 2 and the drag began on a
	 * BrushTile.
	 */
	private boolean checkBrushBackTrack(int col, int row, World world) {
		boolean isBackTrack=false;
		if(mBrushDragCount - 2 >= 0 && col == kBrushedCellCols[mBrushDragCount - 2] &&
				row == kBrushedCellRows[mBrushDragCount - 2]) {
			mBrushDragCount--;
			if (mBrushDragCount - 2 != 0 || mOriginBrushTile == null)
				((Colorful)world.tiles[kBrushedCellCols[mBrushDragCount]][
							kBrushedCellRows[mBrushDragCount]]).setcolor(kOriginCellTint[mBrushDragCount]);
			isBackTrack=true;
		}
		return isBackTrack;
	}
	
	/**
	 * Returns 1 for any combo, so the combo value does not change touchBlock's score.
	 */
	private float comboBonus(int combo) {
		return 1.0f;
	}
	
	/**
	 * Appends a header and then one space-separated row per recorded play of levels 1 to 160 to
	 * home.txt, using the level's counter key as the number of plays. Missing integer entries
	 * print as 0, and an IOException is printed and then ignored.
	 */
	public static void pref2txt(){
		Preferences pref = Gdx.app.getPreferences("statistics");
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(new File("home.txt"), true))) {
			writer.write("levelId score precent time step stardust BLUE YELLOW GREEN RED PURPLE ORANGE isComplete date\n");
			for(int levelId=1; levelId<=160; levelId++){
				long counter = pref.getLong("level:"+levelId+":counter");
				if(counter!=0){
					for(int id=0; id<counter; id++){
						writer.write(levelId+"");
						writer.write(" "+pref.getInteger("level:"+levelId+":["+id+"]:score",0));
						writer.write(" "+pref.getInteger("level:"+levelId+":["+id+"]:precent",0));
						writer.write(" "+pref.getInteger("level:"+levelId+":["+id+"]:time",0));
						writer.write(" "+pref.getInteger("level:"+levelId+":["+id+"]:step",0));
						writer.write(" "+pref.getInteger("level:"+levelId+":["+id+"]:stardust",0));
						writer.write(" "+pref.getInteger("level:"+levelId+":["+id+"]:color.BLUE",0));
						writer.write(" "+pref.getInteger("level:"+levelId+":["+id+"]:color.YELLOW",0));
						writer.write(" "+pref.getInteger("level:"+levelId+":["+id+"]:color.GREEN",0));
						writer.write(" "+pref.getInteger("level:"+levelId+":["+id+"]:color.RED",0));
						writer.write(" "+pref.getInteger("level:"+levelId+":["+id+"]:color.PURPLE",0));
						writer.write(" "+pref.getInteger("level:"+levelId+":["+id+"]:color.ORANGE",0));
						writer.write(" "+pref.getInteger("level:"+levelId+":["+id+"]:complete",0));
						writer.write(" \""+pref.getString("level:"+levelId+":["+id+"]:date")+"\"\n");
					}
				}
			}
			writer.flush();
			System.out.print(writer.toString());
		} catch (IOException e) {			e.printStackTrace();		}
	}
	private void updateClear(){
		// In Mode 0, wiping every block sets flagTotalClear, which gives 5000 extra credit toward
		// score targets.
		stage.mTargetGroup.updateClear(wipeBlocks, totalBlocks);
		if (info.Mode == 0 && wipeBlocks == totalBlocks)
			flagTotalClear = true;
	}
	/**
	 * Column comes from the x offset divided by tileWidth, and the row is shifted by
	 * world.horizon, so row indices include the scrolled-off rows. A drag must already hold at
	 * least one cell from startBrush.
	 */
	public void brushTile(float x, float y) {
		if (isBrushing()) {
			World world = stage.getWorld();
			float fx = (x - world.getX()) / World.tileWidth;
			float fy = (y - world.getY()) / World.tileHeight;
			int col = (int) (fx);
			int row = world.horizon+ (int) (fy);
			int lastRow = kBrushedCellRows[mBrushDragCount - 1], lastCol = kBrushedCellCols[mBrushDragCount - 1];
			int newCol = col, newRow = row;
			if (col == lastCol && row == lastRow) {
				return;
			}
			// For a diagonal move that is one step away on either axis, the larger fraction inside
			// the cell picks the direction. Example: last (2,1), touch fx 3.7, local fy 2.2 gives
			// 0.7 > 0.2, so the path goes to (3,1). Larger jumps end the drag.
			if (col != lastCol && row != lastRow) {
				if (Math.abs(col - lastCol) == 1 || Math.abs(row - lastRow) == 1) {
					newCol = fx - col > fy - (row-world.horizon) ? col : lastCol;
					newRow = fx - col > fy - (row-world.horizon) ? lastRow : row;
				} else {
					stopBrush();
					return;
				}
			}
			// An off-screen cell ends the drag, and a backtrack needs no further work. Otherwise
			// only a Colorful tile with room left in the path is painted; anything else ends the
			// drag.
			if(!world.inScreen(newCol,newRow))
				stopBrush();
			else if(checkBrushBackTrack(newCol, newRow,world));
			else {
				Tile tile = world.tiles[newCol][newRow];
				if (tile != null && tile instanceof Colorful && mBrushDragCount < MAX_BRUSH) {
					world.pendingPlaySound(Var.FX_WATERDYE2);
					addBrushDragedTiles(newCol, newRow, ((Colorful) tile).getcolor());
					((Colorful)tile).setcolor(mBrushDragColor);
				} else {
					this.stopBrush();
				}
			}
		}
	}
	/**
	 * Clear-goal test cross-multiplies to avoid division. Example: Clear 80 and 50 blocks allow 10
	 * lost, so 11 lost gives 1100 > 1000 and returns false. Collect fails once the stardust left
	 * is fewer than still needed.
	 */
	public boolean canContinueGame() {
		if(info.Major==Var.GOAL_MAIN_COLLECT && nRemainStardust<info.Stardust-nStardust)
			return false;
		if(info.Major==Var.GOAL_MAIN_CLEAR && lostBlocks * 100>(100 - info.Clear) * totalBlocks)
			return false;
		return true;
	}
	/**
	 * Levels whose minor goal is neither time nor step get no offer.
	 */
	public void checkIfContinueGame(){
		switch(info.Minor){
			case Var.GOAL_SECONDARY_TIME:
				stage.checkIfBuyTimeToContinue();
				break;
			case Var.GOAL_SECONDARY_STEP:
				stage.checkIfBuyStepToContinue();
				break;

		}
	}
	public void endGame() {
		boolean mainFinish=goalMainFinish(),bonusFinish=true;
		switch(info.Minor){
			case Var.GOAL_SECONDARY_SCORE:
				// Only a score minor goal can fail the bonus, and total clear credits 5000 toward
				// it.
				bonusFinish = flagTotalClear?(Score + 5000 >= info.Score):(Score >= info.Score);
				break;
		}
		stage.finish(mainFinish,bonusFinish);
	}
	public int getBrushColor() {
		return mBrushDragColor;
	}
	public int getBrushedCount() {
		return mBrushDragCount;
	}
	public int getScore() {
		return Score;
	}
	/**
	 * Unlisted major goals count as finished. Example for clear: Clear 75 and 40 blocks need at
	 * least 30 wiped.
	 */
	public boolean goalMainFinish(){
		boolean finish = true;
		switch(info.Major) {
			case Var.GOAL_MAIN_SCORE:
				if(flagTotalClear){
					if(Score + 5000 < info.Score)
						finish = false;
				}
				else if(Score < info.Score)
					finish = false;
				break;
			case Var.GOAL_MAIN_CLEAR:
				if(wipeBlocks * 100 < info.Clear * totalBlocks)
					finish = false;
				break;
			case Var.GOAL_MAIN_COLLECT:
				if (nStardust < info.Stardust)
					finish = false;
				break;
			case Var.GOAL_MAIN_COLOR:
				if (nColor1 < info.Color[1])
					finish = false;
				else if(info.Color.length>2 && nColor2 < info.Color[3])
					finish = false;
				break;
		}
		return finish;
	}
	public void init() {
		this.flagTotalClear = false;
		this.flagTimeBonus = false;
		this.flagStepBonus = false;
		this.info = Var.levels[Var.levelId];
		if (info.Major == Var.GOAL_MAIN_COLOR) {//color
			this.collectColor = info.Color;
		}
		if (info.Major == Var.GOAL_MAIN_CLEAR) {//clear target
			
		}
		if (info.Minor == Var.GOAL_SECONDARY_TIME) {//time
			// A non-negative prop value turns on frozen time, which makes updateTime tick every
			// two seconds instead of every one.
			this.frozen = GameGlobal.pref.getProp(Var.PROP_FROZEN_TIME)<0?false:true;
			this.nTime = info.Time;
		}
		if (info.Minor == Var.GOAL_SECONDARY_STEP) {//step
			this.nStep = info.Step;
			if(GameGlobal.pref.getProp(Var.PROP_EXTRA_MOVES)>=0)
				this.nStep *= 1.1;
		}
		this.wipeBlocks = this.totalBlocks=this.lostBlocks=this.nStardust=this.nRemainStardust=0;
		this.nColor1=this.nColor2=0;
		this.Score = 0;
		this.time=0;
		statsStep=statsTicker=0;
		for(int i=0;i<=6;i++)
			colorStatistics[i]=0;
	}
	public boolean isBrushing() {
		return mBrushDragColor >= 1 && mBrushDragColor <= 6&&mBrushDragColor!=-1;
	}
	/**
	 * Levels without a step or time minor goal never run out.
	 */
	public boolean isStillGaming(){
		if(info.Minor==Var.GOAL_SECONDARY_STEP)
			return nStep>0;
		else if(info.Minor==Var.GOAL_SECONDARY_TIME)
			return nTime>0;
		return true;
	}
	/**
	 * Same as goalMainFinish, plus the score minor goal with the 5000 total-clear credit.
	 */
	public boolean isTargetFulfilled(){
		boolean bFinish = true;
		if (goalMainFinish()) {
			if (info.Minor == Var.GOAL_SECONDARY_SCORE) {
				if(flagTotalClear){
					if(Score + 5000 < info.Score)
						bFinish = false;
				}
				else if(Score < info.Score)
					bFinish = false;
			}
		}
		else
			bFinish = false;
		return bFinish;
	}
	public void showTarget(){
		stage.showTarget();
	}
	/**
	 * col and row must be valid grid indices. The path is reset before the type check, so a
	 * non-colorful tile returns false with an empty path. Starting on a BrushTile also records it
	 * as the origin and calls unUseProp.
	 */
	public boolean startBrush(int col, int row) {
		boolean res = true;
		Tile tile = stage.getWorld().tiles[col][row];
		if (tile == null)
			return false;
		mBrushDragCount = 0;
		if (tile instanceof BrushTile) {
			mOriginBrushTile = tile;
			stage.mPropertyGroup.unUseProp();
			mBrushDragColor = ((ColorReader)tile).getcolor();
			addBrushDragedTiles(col, row, mBrushDragColor);
			pendingEvents++;
		}
		else if (tile instanceof Colorful) {
			mBrushDragColor = ((Colorful)tile).getcolor();
			addBrushDragedTiles(col, row, mBrushDragColor);
			pendingEvents++;
		}
		else
			res = false;
		return res;
	}
	/**
	 * A one-cell drag puts the origin BrushTile back or calls unUseProp. A longer drag calls
	 * useProp then unUseProp and costs one step. Both paths clear the drag state and mark the
	 * first path cell as -1.
	 */
	public void stopBrush() {
		if (this.isBrushing()) {
			if (mBrushDragCount == 1) {
				if (mOriginBrushTile != null) {
					stage.getWorld().tiles[kBrushedCellCols[0]][kBrushedCellRows[0]] = mOriginBrushTile;
				} else {
					stage.mPropertyGroup.unUseProp();
				}
			} else {
				stage.mPropertyGroup.useProp();
				stage.mPropertyGroup.unUseProp();
				updateStep();
			}
			this.mBrushDragColor = -1;
			this.mBrushDragCount = 0;
			this.mOriginBrushTile = null;
			kBrushedCellCols[0] = kBrushedCellRows[0] = -1;
			pendingEvents--;
		}
	}
	
	/**
	 * Each clear adds to wipeBlocks and calls updateClear, so the clear target and the total-clear
	 * flag follow every cleared group.
	 */
	public void touchBlock(int num,int doubleBlocks,int combo) {
		int addScore,bonus;
		// Example: 3 blocks with doubleBlocks = 1 score 3*3*10*2 = 180, plus 36 when prop 18 is active.
		addScore = (int) (num*num*10 *(1<<doubleBlocks)*comboBonus(combo));
		bonus=0;
		if(GameGlobal.pref.getProp(Var.PROP_SCORE_BONUS)>=0)
			bonus=(int)(addScore*0.2);
		Score += addScore+bonus;
		wipeBlocks+=num;
		stage.updateScore(addScore,Score,bonus);
		updateClear();
	}
	/**
	 * A bomb always scores a flat 300, while num still counts toward the wiped blocks.
	 */
	public void touchBomb(int num) {
		int bonus=0;
		if(GameGlobal.pref.getProp(Var.PROP_SCORE_BONUS)>=0)
			bonus=60;
		Score += 300+bonus;
		wipeBlocks+=num;
		stage.updateScore(300,Score,bonus);
		updateClear();
	}
	public void touchCross(int num) {
		int score=num*20;
		int bonus=0;
		wipeBlocks+=num;
		if(GameGlobal.pref.getProp(Var.PROP_SCORE_BONUS)>=0)
			bonus=(int)(score*0.2);
		Score += score+bonus;
		stage.updateScore(score,Score,bonus);
		updateClear();
	}
	public void touchHammer() {
		int score=20;
		int bonus=0;
		wipeBlocks++;
		if(GameGlobal.pref.getProp(Var.PROP_SCORE_BONUS)>=0)
			bonus=4;
		Score += score+bonus;
		stage.updateScore(score,Score,bonus);
		updateClear();
	}

	public void touchLightWave(int num) {
		int score=num*20;
		int bonus=0;
		if(GameGlobal.pref.getProp(Var.PROP_SCORE_BONUS)>=0)
			bonus=(int)(score*0.2);
		Score += score+bonus;
		stage.updateScore(score,Score,bonus);
		wipeBlocks+=num;
		updateClear();
	}

	/**
	 * Adds score only, leaving wipeBlocks and the clear progress unchanged.
	 */
	public void touchMagicKey(int num) {
		int score=num*10;
		int bonus=0;
		if(GameGlobal.pref.getProp(Var.PROP_SCORE_BONUS)>=0)
			bonus= (int) (score*0.2);
		Score += score+bonus;
		stage.updateScore(score,Score,bonus);
	}

	public void touchMeteor(int num) {
		int bonus=0;
		wipeBlocks+=num;
		int score = num*20;
		if(GameGlobal.pref.getProp(Var.PROP_SCORE_BONUS)>=0)
			bonus= (int) (score*0.2);
		Score += score+bonus;
		stage.updateScore(score,Score,bonus);
		updateClear();
	}

	public void touchNebula(int num) {
		wipeBlocks+=num;
		int score=num*20;
		int bonus=0;
		if(GameGlobal.pref.getProp(Var.PROP_SCORE_BONUS)>=0)
			bonus= (int) (score*0.2);
		Score += score+bonus;
		stage.updateScore(score,Score,bonus);
		updateClear();
	}
	/**
	 * x and y go to the target group along with the new stardust count.
	 */
	public void touchStardust(float x,float y) {
		++nStardust;
		int bonus=0;
		if(GameGlobal.pref.getProp(Var.PROP_SCORE_BONUS)>=0)
			bonus=200;
		Score += 1000+bonus;
		stage.updateScore(1000,Score,bonus);
		stage.mTargetGroup.updateStardust(nStardust, x, y);
	}
	public void updateCoin(int amount, boolean single) {
		// A non-single gain is doubled before it is shown and then added to the stored coin total.
		if(!single) amount *= 2;
		stage.updateCoin(amount);
		amount += GameGlobal.pref.getCoins();
		GameGlobal.pref.setCoins(amount);
	}
	public void updateColor(int color, int num) {
		// Colors are counted only on color-goal levels.
		if(this.collectColor!=null){
			colorStatistics[color]+=num;
			if (this.collectColor[0] == color) {
				nColor1+=num;
				stage.mTargetGroup.updateColor1(nColor1);
			}
			if (this.collectColor.length>2 && this.collectColor[2] == color) {
				nColor2+=num;
				stage.mTargetGroup.updateColor2(nColor2);
			}
		}
	}
	public void updateStep() {
		if(info.Minor==Var.GOAL_SECONDARY_STEP){
			nStep--;
			statsStep++;
			stage.mTargetGroup.updateStep(this.nStep);
		}
	}
	/**
	 * Frame time builds up until one tick is due, every second or every two when frozen.
	 * Subtracting n keeps the leftover: 0.9 + 0.2 = 1.1 ticks and leaves 0.1. The timer sound
	 * plays for the last five seconds, and the time-up sound plays at zero.
	 */
	public void updateTime(float delta) {
		if(info.Minor==Var.GOAL_SECONDARY_TIME){
			this.time+=delta;
			float n=1;
			if(this.frozen)
				n+=1;
			if(this.time>=n){
				statsTicker++;
				--nTime;
				time-=n;
				stage.mTargetGroup.updateTime(nTime);
				if(nTime<=5 && nTime>0)
				{
					Resource.getInstance().playSound(Var.FX_TIMER);
				}
				if(nTime==0){
					Resource.getInstance().playSound(Var.FX_TIMEUP);
				}
			}
		}
	}
}
