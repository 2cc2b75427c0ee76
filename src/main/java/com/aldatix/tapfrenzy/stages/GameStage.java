/*
 * Runs one level of a tile-clearing board game as a scene2d stage. init() loads the level's map
 * into a World, picks music by goal type and resets the property and target groups; showTarget()
 * shows the goal dialog, then either a tutorial or Begin(). Touches go from touchDown to
 * touchWorld, which passes the tile to World.onTouchDown or to useProp, and useProp hands off to
 * one booster method per prop. Each booster wipes or recolors tiles and reports counts to the
 * TargetAgent, some through the shared collectColor tally. showDialog and hideDialog suspend the
 * world while dialogs are open and restore its status through saveWorldStatus; finish() picks the
 * success or fail dialog.
 */
package com.aldatix.tapfrenzy.stages;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.aldatix.loader.CutSceneLoader;
import com.aldatix.loader.Game2LevelSelectLoader;
import com.aldatix.tapfrenzy.AchievementHelper;
import com.aldatix.tapfrenzy.BackKeyProcessor;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.Flurry;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.LevelInfo;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PlayEvent;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.TargetAgent;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.actors.ADWallActor;
import com.aldatix.tapfrenzy.actors.AnimationListener;
import com.aldatix.tapfrenzy.actors.BombActor;
import com.aldatix.tapfrenzy.actors.CoinAnimation;
import com.aldatix.tapfrenzy.actors.ColorBombActor;
import com.aldatix.tapfrenzy.actors.FAnimationActor;
import com.aldatix.tapfrenzy.actors.MeteorActor;
import com.aldatix.tapfrenzy.actors.ScoreActor;
import com.aldatix.tapfrenzy.dialog.AchievementNotifier;
import com.aldatix.tapfrenzy.dialog.ContinueGameCallback;
import com.aldatix.tapfrenzy.dialog.ContinueGameDialog;
import com.aldatix.tapfrenzy.dialog.ContinueGameDialog1;
import com.aldatix.tapfrenzy.dialog.ExitLevelDialog;
import com.aldatix.tapfrenzy.dialog.FailDialog;
import com.aldatix.tapfrenzy.dialog.GameSuccessDialog;
import com.aldatix.tapfrenzy.dialog.RateDialog;
import com.aldatix.tapfrenzy.dialog.SuccessDialog;
import com.aldatix.tapfrenzy.dialog.TargetDialog;
import com.aldatix.tapfrenzy.dialog.TutorialsDialog;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.CloseEvent;
import com.aldatix.tapfrenzy.event.ExitEvent;
import com.aldatix.tapfrenzy.groups.gamestage.GameTargetGroup;
import com.aldatix.tapfrenzy.groups.gamestage.PropertyGroup;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.tile.AeroliteTile;
import com.aldatix.tapfrenzy.tile.BlockTile;
import com.aldatix.tapfrenzy.tile.CoinBlockTile;
import com.aldatix.tapfrenzy.tile.ColorReader;
import com.aldatix.tapfrenzy.tile.Colorful;
import com.aldatix.tapfrenzy.tile.LightingBlockTile;
import com.aldatix.tapfrenzy.tile.Tile;
import com.aldatix.tapfrenzy.tile.TileManager;
import com.aldatix.tapfrenzy.tile.TransparentTile;
import com.aldatix.tapfrenzy.tile.TransparentWoodTile;
import com.aldatix.tapfrenzy.tile.WoodFakeTile;
import com.aldatix.tapfrenzy.vars.Var;

public class GameStage extends MyStage implements EventListener {
	/**
	 * Per-color wipe tally using indices 1..6. Each booster clears it with clearCollectColor,
	 * increments it as it wipes BlockTiles, then passes it to the agent with updateCollectColor.
	 * It is static, so every GameStage instance shares it.
	 */
	private final static int[] collectColor = new int[7];
	
	public PropertyGroup mPropertyGroup;
	public GameTargetGroup mTargetGroup;	
	public World world;
	TargetAgent agent;	
	SingleScreen screen;
	/**
	 * Stage coordinates of the last touch, used to place floating score and coin labels. Those
	 * label methods may pull lastX left so a label fits on screen.
	 */
	float lastX, lastY;
	private final Vector2 stageCoords = new Vector2();
	/**
	 * True between Begin() and the next init(). showDialog/hideDialog only suspend and restore the
	 * world while this is set.
	 */
	boolean begun;
	Group shuffle;
	LevelInfo info;	
	private TutorialsDialog tutorialDialog;
	/**
	 * Set on the first accepted move or prop use while the world is not PAUSE. If it is set,
	 * backing out of the level shows the fail dialog, and finish() marks the first game as played.
	 */
	public boolean operated=false;
	TmxMapLoader loader = new TmxMapLoader();
		
	Dialog gamePrepareDialog;
	TargetDialog targetDialog;
	Dialog successDialog;
	FailDialog failDialog;
	TextureRegionDrawable target_clear;
	
	/**
	 * World status saved when the first dialog opens, restored when the last one closes; -1 means
	 * nothing is saved.
	 */
	int saveWorldStatus;
	
	public GameStage(float width, float height, boolean keepAspectRatio, SingleScreen screen) {
		super(width, height, keepAspectRatio,screen.getBatch());
		
		this.screen = screen;
		
		shuffle = new Group();
		
		// The shuffle banner is a wall image with the "no possible move" text centered on it; the
		// group takes the wall's size.
		ADWallActor wall = new ADWallActor(Resource.getInstance().getTextureRegion(Resource.Game, "bg_diban", 90), 720, 233, 0.5769231f);
		Image text = Resource.getInstance().getImage(Resource.Text, "No-Possible-Move!--Shuffle!");		
		text.setPosition((wall.getWidth()-text.getWidth())/2, (wall.getHeight()-text.getHeight())/2);
		
		shuffle.addActor(wall);
		shuffle.addActor(text);
		shuffle.setSize(wall.getWidth(), wall.getHeight());
		// The origin is at the center so the scaleTo in Shuffle() grows the banner from its
		// middle.
		shuffle.setOrigin(shuffle.getWidth()/2, shuffle.getHeight()/2);
		
		agent = new TargetAgent(this);
		
		mPropertyGroup = new PropertyGroup(this);
		mTargetGroup = new GameTargetGroup(this);
		addActor(mPropertyGroup);
		addActor(mTargetGroup);
		// The stage listens to its own events; handle() sorts them by type.
		addListener(this);
		
		gamePrepareDialog = screen.getGamePrepareDialog();
		targetDialog = new TargetDialog();
		successDialog = new SuccessDialog();
		failDialog = new FailDialog();
		target_clear=Resource.getInstance().getTextureRegionDrawable(Resource.Always,"btn_target_cleanup");

		// The world must exist before init(), which calls world.setup and adds it to the stage.
		world = new World();		
	
		init();
		
		// The incoming sizes are not used by resize, which reads the stage height itself.
		resize(getWidth(),getHeight());
	}
	// tutorial of level 41: moves on once the brush leaves columns 2..6 or the touch is released
	private void checkTutorial41Brush(int screenX, int screenY, boolean end) {
		// Tile column and row come from stage coordinates minus the world origin, divided by tile
		// size and truncated.
		screenToStageCoordinates(stageCoords.set(screenX, screenY));
		int y = (int) ((stageCoords.y - world.getY())/World.tileHeight);
		// The tutorial only advances once more than one tile has been brushed; on release, or on
		// leaving columns 2..6 while dragging, it advances and the brush stops.
		if (agent.getBrushedCount()>1) {
			if (end) {
				tutorialDialog.nextTutorial();
				agent.stopBrush();
			}else
			{
				int x = (int)((stageCoords.x - world.getX())/World.tileWidth);
				if (x>6||x<2) {
					tutorialDialog.nextTutorial();
					agent.stopBrush();
				}
			}
		}
	}
	/**
	 * Shows a tutorial only when the saved current level is at or below the level being played and
	 * a tutorial is defined for it. The world is paused until the tutorial's callback runs
	 * Begin(). Returns true so showTarget does not call Begin() a second time.
	 */
	private boolean checkTutorial() {
		boolean ret=false;

		if (GameGlobal.pref.getCurrentLevel()<=Var.levelId&&Var.tutorials.get(Var.levelId)!=null){
			world.status=World.PAUSE;
			tutorialDialog=new TutorialsDialog();
			
			tutorialDialog.setCallback(new PopCallback() {
				public void onComplete(boolean success) {
					Flurry.logLevelTutorial();
					GameStage.this.Begin();
					// Clearing the reference ends the level-41 touch handling in touchDown,
					// touchDragged and touchUp.
					tutorialDialog=null;
				}
			});
			addActor(tutorialDialog);
			tutorialDialog.callbackBeforeShow(this);
			ret=true;
		}
		
		return ret;
	}
	/**
	 * Only indices 1..6 are reset, matching the range updateCollectColor reads.
	 */
	private void clearCollectColor(){
		for(int i=1;i<=6;i++)
			collectColor[i]=0;
	}
	
	private void handleBackKey(){
		// Ignored while the world is at BEGIN or the target dialog is on top.
		if (readyToPlay()){
			final ExitLevelDialog exit=SingleScreen.getInstance().getExitLevelDialog();
			exit.setCallback(new PopCallback() {
				public void onComplete(boolean success) {
					if(success){
						// After any move, leaving counts as a loss and goes through the fail
						// dialog; with no move made, the game returns straight to level select.
						if (operated) {
							failDialog.setReason(-1);
							showDialog(failDialog);
							
						}else 
							SingleScreen.getInstance().loading(new Game2LevelSelectLoader());
					}
					exit.hide();
				}
			});
			showDialog(exit);
		}
	}
	/**
	 * Label scale grows with score. At 500 or more it is 1.5 - 350/score, so 500 gives 0.8, 1000
	 * gives 1.15, and the value tends toward 1.5. Below 500 it is 0.7 + 0.4*score/500, so 0 gives
	 * 0.7 and 250 gives 0.9. Bonus labels are then scaled by 0.7.
	 */
	private void scoreBonusAnimation(float x, float y, int score, boolean special){
		float beishu;
		
		if (score>=500) {
			beishu= 1.5f - 350f/score;
			world.pendingPlaySound(Var.FX_SCORE);
		}
		else beishu=0.7f + 0.4f*score/500;
		
		if (special) beishu*=.7f;
		
		final ScoreActor score_actor = new ScoreActor("+"+score,score>=500?1:0);
		// Keeps the label inside the right edge; because lastX itself changes, labels that follow
		// use the clamped position too.
		if (lastX+score_actor.getWidth()>getWidth()) lastX = getWidth()-score_actor.getWidth();
		score_actor.setPosition(lastX, lastY);
		score_actor.setScale(beishu);		
		// The label floats up 100 units over 0.6 s and then removes itself.
		score_actor.addAction(sequence(moveBy(0, 100, 0.6f),run(new Runnable() {
			public void run() {
				score_actor.remove();
			}
		})));
		addActor(score_actor);
	}
		
	private void showFinishDialog(boolean maingoal, boolean secgoal){
		// Both goals met: any steps or seconds left over set the agent's bonus flag before the
		// success dialog shows.
		if(maingoal&&secgoal){
			if (info.Minor == Var.GOAL_SECONDARY_STEP&&agent.nStep>0) agent.flagStepBonus = true;
			if (info.Minor == Var.GOAL_SECONDARY_TIME&&agent.nTime>0) agent.flagTimeBonus = true;
			showDialog(successDialog);
		}else
		{
			// A missed main goal maps the goal type to fail reason 3 to 6; a met main goal with a
			// missed secondary goal uses reason 3.
			if (!maingoal) {
				switch(info.Major){
					case Var.GOAL_MAIN_SCORE:
						failDialog.setReason(3);
						break;
					case Var.GOAL_MAIN_CLEAR:
						failDialog.setReason(4);
						break;
					case Var.GOAL_MAIN_COLLECT:
						failDialog.setReason(5);
						break;
					case Var.GOAL_MAIN_COLOR:
						failDialog.setReason(6);
						break;
				}
			}
			else failDialog.setReason(3);
			failDialog.gameFailDialog.setStatus(maingoal, secgoal);
			showDialog(failDialog);
		}
	}
	/**
	 * Passes each color's tally from the current booster to the agent.
	 */
	private void updateCollectColor(){
		for(int i=1;i<=6;i++)
			agent.updateColor(i, collectColor[i]);
	}
	
	/**
	 * Bomb booster. The tapped tile must be wipeable. Once the bomb animation has partly played
	 * (duration/1.35), every wipeable, not-yet-sweeping tile in the 3x3 square around it is wiped.
	 * row counts visible rows, so horizon is added to index the grid: col 3, row 2, horizon 10
	 * covers columns 2..4 and grid rows 11..13.
	 */
	private boolean useBomb(final int col, final int row){
		final Tile c = world.tiles[col][world.horizon+row];
		if(c!=null && TileManager.beWipe(c.id)){
			final BombActor ba = new BombActor();
			// The actor is added to the world, so its position is in world-local tile units.
			ba.setPosition(col*World.tileWidth, row*World.tileHeight);
			ba.addAction(delay(ba.getDuration()/1.35f,run(new Runnable() {
				public void run() {
					int blocks=0, coinBlocks=0;
					clearCollectColor();
					for(int i=col-1;i<=col+1;i++){
						for(int j=world.horizon+row-1;j<=world.horizon+row+1;j++){
							// inScreen keeps the 3x3 scan from stepping off the board at edges.
							if((world.inScreen(i, j))){
								Tile tt = world.tiles[i][j];
								if (tt!=null&&TileManager.beWipe(tt.id) 
										&& !tt.isSweeping() 
										&& !tt.isSweeping()) {
									// The sweep flag is set before Wipe so overlapping effects
									// that check isSweeping skip this tile.
									tt.status |= Tile.maskSWEEP;
									tt.Wipe(world);
									if(tt instanceof BlockTile){
										blocks++;
										collectColor[((BlockTile) tt).getcolor()]++;
									}
									if (tt instanceof CoinBlockTile) {
										coinBlocks ++;
									}
								}
							}
						}
					}
					// Coins are reported only when at least one coin block was hit; colors and the
					// block count are always reported.
					if (coinBlocks>0) agent.updateCoin(coinBlocks, true);
					updateCollectColor();
					agent.touchBomb(blocks);
					ba.remove();
					world.play(col, row + world.horizon,Tile.ID_BOMB);
				}
			})));
			world.addActor(ba);	
			return true;
		}
		return false;		
	}		
	/**
	 * Clamp booster, allowed only on a LightingBlockTile. When its animation ends, it wipes every
	 * LightingBlockTile in the visible window (grid rows horizon to horizon+8, capped at Height).
	 * It reports no counts to the agent.
	 */
	private boolean useClamp(final int col, final int row){
		final Tile c = world.tiles[col][world.horizon+row];
		if(c!=null && c instanceof LightingBlockTile){
			final FAnimationActor icon = new FAnimationActor(Resource.getInstance().getFAnimation(Var.ANIMATION_CLAMP), col*World.tileWidth+110, row*World.tileHeight, 0, 0);
			icon.animation.frameDuration=0.020833334f;
			world.addActor(icon);
			icon.addListener(new AnimationListener() {
				public void onAnimationEnd() {
					for(int i=0;i<world.Width;i++){
						for (int j=world.horizon;j<world.horizon+9 && j<world.Height;j++){
							Tile t = world.tiles[i][j];
							if(t!=null&&t instanceof LightingBlockTile){
								t.status |= Tile.maskSWEEP;
								t.Wipe(world);												
							}
						}
					}
					icon.remove();
				}
				public void onKeyFrame(int keyFrame) {
					// The clamp sound is timed to keyframe 15 of the animation.
					if(keyFrame==15){ world.pendingPlaySound(Var.FX_CLAMP); }
				}
			});
			return true;
		}
		return false;		
	}
	
	/**
	 * Color-bomb booster, allowed only on a BlockTile. After 1.5 s it recolors each neighbor
	 * listed in World.dir to the tapped tile's color, if the neighbor is Colorful and on screen.
	 * Nothing is wiped.
	 */
	private boolean useColorBomb(final int tcol, final int trow){
		
		Tile c = world.tiles[tcol][world.horizon+trow];
		if(c instanceof BlockTile){
			final int tcolor=((ColorReader)c).getcolor();
			final ColorBombActor cba = new ColorBombActor(tcolor);
			cba.setBounds(tcol*World.tileWidth, trow*World.tileHeight, World.tileWidth, World.tileHeight);
			cba.addAction(delay(1.5f,Actions.run(new Runnable() {
				public void run() {
					for (int[] d: World.dir){
						if ((world.inScreen(tcol+d[0], trow+d[1]+world.horizon))){
																			
							Tile t = world.tiles[tcol+d[0]][trow+d[1]+world.horizon];
							
							if(t!=null && t instanceof Colorful){
								((Colorful) t).setcolor(tcolor);
							}
						}
					}
					cba.remove();
				}
			})));
			world.addActor(cba);
			return true;
		}
		return false;		
	}
	/**
	 * Color-flip booster on a Colorful tile. It takes a random palette color, drawing again while
	 * that matches the tapped color, then recolors every visible Colorful tile of the tapped color
	 * to it. The effect is immediate.
	 */
	private boolean useColorFlip(final int tcol, final int trow){
		Tile c = world.tiles[tcol][world.horizon+trow];
		if(c instanceof Colorful){
			int tcolor = ((ColorReader)c).getcolor();
			world.pendingPlaySound(Var.FX_BOX);
			int tempi=GameGlobal.rand.nextInt(world.color.length);
			while(world.color[tempi]==tcolor){
				tempi=GameGlobal.rand.nextInt(world.color.length);
			}
			int newcolor = world.color[tempi];
			for(int x=0;x<world.Width;x++){
				for (int y=world.horizon;y<world.horizon+9 && y<world.Height;y++){
					Tile t = world.tiles[x][y];
					if(t instanceof Colorful){
						Colorful cf=(Colorful)t;
						if(cf.getcolor()==tcolor){
							cf.setcolor(newcolor);
						}
					}
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Cross booster. When the animation ends it wipes every wipeable tile in the tapped grid row
	 * and in the visible part of the tapped column, tallies colors and coins, and reports the
	 * block count through touchCross.
	 */
	private boolean useCross(final int tcol, final int row){
		Tile c = world.tiles[tcol][world.horizon+row];
		if(c!=null && TileManager.beWipe(c.id)){
			final FAnimationActor cra = new FAnimationActor(Resource.getInstance().getFAnimation(Var.ANIMATION_CROSS_USE),tcol*World.tileWidth,row*World.tileHeight,World.tileWidth,World.tileHeight);
			final int trow=world.horizon+row;
			cra.addListener(new AnimationListener() {
				public void onAnimationEnd() {
					int blocks=0, coinBlocks=0;
					clearCollectColor();
					
					for(int x=0;x<world.Width;x++){
						// The tapped column is skipped in the row pass because the column pass
						// below covers that cell.
						if(x!=tcol){
							Tile tt = world.tiles[x][trow];
							if(tt!=null && TileManager.beWipe(tt.id) && !tt.isSweeping()){
								tt.status |= Tile.maskSWEEP;
								tt.Wipe(world);
								if(tt instanceof BlockTile) {
									collectColor[((BlockTile) tt).getcolor()]++;
									blocks++;
								}
								if (tt instanceof CoinBlockTile) {
									coinBlocks++;
								}
							}
						}
					}
					for(int y=world.horizon;y<world.horizon+9&&y<world.Height;y++){
						Tile tt = world.tiles[tcol][y];
						if(tt!=null && TileManager.beWipe(tt.id) && !tt.isSweeping()){
							tt.status |= Tile.maskSWEEP;
							tt.Wipe(world);
							if(tt instanceof BlockTile) {
								collectColor[((BlockTile) tt).getcolor()]++;
								blocks++;
							}
							if (tt instanceof CoinBlockTile) {
								coinBlocks++;
							}
						}
					}
					cra.remove();
					if (coinBlocks>0) agent.updateCoin(coinBlocks, true);
					agent.touchCross(blocks);														
					updateCollectColor();
				}
				public void onKeyFrame(int keyFrame) {
					// Keyframe 23 triggers the world effect and a second play of the sound started
					// when the booster fired.
					if(keyFrame==23) {
						world.play(tcol, trow, Tile.ID_CROSS);
						world.pendingPlaySound(Var.FX_CROSSSTAR2);
					}
				}
			});
			world.addActor(cra);
			world.pendingPlaySound(Var.FX_CROSSSTAR2);
			return true;
		}
		return false;
	}
	
	/**
	 * Hammer booster: wipes one tile, but not a LightingBlockTile or a WoodFakeTile. The result is
	 * applied only when the animation ends.
	 */
	private boolean useHammer(final int col, final int row){	
		Tile c = world.tiles[col][world.horizon+row];
		if(c!=null && TileManager.beWipe(c.id)&& !(c instanceof LightingBlockTile)&& !(c instanceof WoodFakeTile)){
			world.pendingPlaySound(Var.FX_HAMMER);
			final FAnimationActor ha = new FAnimationActor(Resource.getInstance().getFAnimation(Var.ANIMATION_HAMMER),col*World.tileWidth+85,row*World.tileHeight + 85,0,0);	
			ha.animation.frameDuration= 0.013888889f;
			ha.addListener(new AnimationListener() {
				public void onAnimationEnd() {
					// The cell is read again and checked again at animation end because the grid
					// may have changed while the hammer swung.
					Tile c = world.tiles[col][row+world.horizon];
					if(c!=null && TileManager.beWipe(c.id) && !c.isSweeping()&& !c.isSweeping()){
						c.status |= Tile.maskSWEEP; 
						c.Wipe(world);
						if(c instanceof BlockTile){
							agent.touchHammer();
							agent.updateColor(((BlockTile) c).getcolor(), 1);
						}
						if (c instanceof CoinBlockTile) {
							
							agent.updateCoin(1, true);
						}
					}					
					ha.remove();
				}
				public void onKeyFrame(int keyFrame) {
				}
			});
			world.addActor(ha);
			return true;
		}
		return false;
	}
	
	/**
	 * Light-wave booster. When the animation ends it wipes every wipeable tile across the tapped
	 * grid row, then reports the coin, color and block counts.
	 */
	private boolean useLightWave(final int col, final int row){
		Tile c = world.tiles[col][world.horizon+row];
		if(c!=null && TileManager.beWipe(c.id)){
			final FAnimationActor lw = new FAnimationActor(Resource.getInstance().getFAnimation(Var.ANIMATION_LIGHT_WAVE_USE),col*World.tileWidth,row*World.tileHeight,World.tileWidth,World.tileHeight);
			world.addActor(lw);
			world.pendingPlaySound(Var.FX_LIGHTWAVE);
			final int trow = world.horizon+row;
			lw.addListener(new AnimationListener() {
				public void onAnimationEnd() {
					int blocks=0, coinBlocks=0;
					clearCollectColor();
					
					for(int x=0;x<world.Width;x++){
						Tile t = world.tiles[x][trow];
						if (t!=null&&TileManager.beWipe(t.id) && !t.isSweeping()){
							t.Wipe(world);
							t.status |= Tile.maskSWEEP;
							if(t instanceof BlockTile) {
								collectColor[((BlockTile) t).getcolor()]++;
								blocks++;
							}
							if (t instanceof CoinBlockTile) {
								coinBlocks++;
							}
						}
					}
					
					lw.remove();
					if (coinBlocks>0) agent.updateCoin(coinBlocks, true);
					updateCollectColor();
					agent.touchLightWave(blocks);
				}
				public void onKeyFrame(int keyFrame) {
					if (keyFrame==23) {
						world.play(col, trow, Tile.ID_LIGHT_WAVE);
					}
				}
			});
			return true;
		}
		return false;
	}
	/**
	 * Magic-key booster, allowed only on an AeroliteTile. It immediately wipes every
	 * ID_LOCKED_AEROLITE tile in the visible window and sets the world's fall and shift flags. The
	 * count passed to touchMagicKey may be 0.
	 */
	private boolean useMagicKey(final int col,final int row) {
		Tile c = world.tiles[col][world.horizon + row];
		if (c != null && (c instanceof AeroliteTile)) {
			int count = 0;
			for (int x = 0; x < world.Width; ++x) {
				for(int y = world.horizon; y < world.horizon + 9 && y < world.Height; ++y) {
					Tile t = world.tiles[x][y];
					if(t != null && t.id == Tile.ID_LOCKED_AEROLITE) {
						t.status |= Tile.maskSWEEP;
						t.Wipe(world);
						world.fallFlag = true;
						world.shiftFlag = true;
						count++;
					}
				}
			}
			agent.touchMagicKey(count);
			return true;
		}
		return false;
	}
	/**
	 * Meteor booster. The tapped cell is refused only if it holds a transparent tile or one whose
	 * id is above 2048; an empty cell is accepted. The meteor falls 800 units in 0.8 s, then wipes
	 * the visible part of the column.
	 */
	private boolean useMeteorProp(final int col, final int row){		
		Tile tile = world.tiles[col][world.horizon+row];
		if (tile !=null&&( (tile instanceof TransparentTile) 
						|| 	(tile instanceof TransparentWoodTile ) 
						|| 	tile.id>2048)) return false;
		
		world.pendingPlaySound(Var.FX_METEOR);
		final MeteorActor meteor= new MeteorActor();
		// Starts 756 units above the world's bottom edge, with a horizontal offset whose sign
		// depends on whether the world is 8 tiles wide.
		meteor.setPosition((col*World.tileWidth + world.getX())+(world.Width==8?-21:21), world.getY()+ 756f);
		meteor.start();
		meteor.addAction(sequence(moveBy(0, -800, 0.8f,Interpolation.pow2In),run(new Runnable() {
			public void run() {
				clearCollectColor();
				int blocks=0, coinBlocks=0;
				for(int y=world.horizon;y<world.Height&&y<world.horizon+9;y++){
					Tile t = world.tiles[col][y];
					if (t!=null && TileManager.beWipe(t.id) && !t.isSweeping()){
							t.status |= Tile.maskSWEEP;
							t.Wipe(world);										
							if(t instanceof BlockTile) {
								collectColor[((BlockTile) t).getcolor()]++;
								blocks++;
							}
							if (t instanceof CoinBlockTile) {
								coinBlocks++;
							}
					}
				}
				meteor.stop();
				meteor.remove();
				if (coinBlocks>0) agent.updateCoin(coinBlocks, true);
				agent.touchMeteor(blocks);
				updateCollectColor();
			}
		})));
		world.addActor(meteor);
		
		return true;
	}
	
	/**
	 * Nebula booster on any ColorReader tile. It immediately wipes every visible Colorful tile of
	 * the tapped color, the tapped tile included, then reports coins, blocks and colors.
	 */
	private boolean useNebula(final int tcol, final int trow){
		Tile c = world.tiles[tcol][world.horizon+trow];
		if (c instanceof ColorReader){
			world.pendingPlaySound(Var.FX_NEBULA);
			int tcolor= (((ColorReader)c).getcolor());
			clearCollectColor();
			int blocks = 0, coinBlocks = 0;
			for(int x=0; x<world.Width; x++){
				for(int y=world.horizon; y<(world.horizon+9) && y<world.Height; y++ ){
					Tile t=world.tiles[x][y];
					if (t instanceof Colorful){
						Colorful cs = (Colorful)t;
						if (cs.getcolor()==tcolor){
							t.Wipe(world);
							world.tiles[x][y].status |= Tile.maskSWEEP;
							if(t instanceof BlockTile) {
								blocks++;
								collectColor[((BlockTile) t).getcolor()]++;
							}
							if (t instanceof CoinBlockTile) {
								coinBlocks++;
							}
						}
					}
				}
			}
			if (coinBlocks > 0) agent.updateCoin(coinBlocks, true);
			agent.touchNebula(blocks);												
			updateCollectColor();
			return true;
		}
		return false;
	}

	/**
	 * Starts play after the goal dialog or tutorial: it refreshes prop slots 0..3, marks the stage
	 * begun and starts the world.
	 */
	public void Begin(){
		for (int i = 0; i < 4; i++) mPropertyGroup.updateProp(i);
		begun = true;
		world.Begin();
	}
	
	/**
	 * The world is suspended while the banner runs: 0.5 s to grow from half size, a 1 s hold and a
	 * 0.3 s rise. Then the board is reshuffled and the saved status comes back. clearActions keeps
	 * a repeat call from stacking a second animation on the banner.
	 */
	public void Shuffle(){
		final int save = world.status;
		shuffle.clearActions();
		shuffle.setScale(.5f);
		shuffle.setPosition((getWidth()-shuffle.getWidth())/2, (getHeight()-shuffle.getHeight())/2);
		world.status=World.SUSPEND;
		addActor(shuffle);
		shuffle.addAction(sequence(
							scaleTo(1, 1, .5f,Interpolation.pow3In),
							delay(1),
							moveBy(0, 150, 0.3f),
							run(new Runnable() {
								public void run() {
									shuffle.remove();
									world.Shuffle();
									world.status = save;
								}
							})));	
	}
		
	/**
	 * Shows the move or time bonus banner. After 0.4 + 0.2 + 0.6 = 1.2 s it adds the bonus to the
	 * displayed score and zeroes the step or time counter. It returns a fixed 1.8 s.
	 */
	public float TimeMoveBonus(final boolean isMove, final int bonus, final int Score){
		final Group banner = new Group();
		Image banner_bg;
		if (isMove) banner_bg=Resource.getInstance().getImage(Resource.Text, "bg_word_move bonus");
		else banner_bg=Resource.getInstance().getImage(Resource.Text, "bg_word_time bonus");
		banner.addActor( banner_bg );
		final ScoreActor score_actor = new ScoreActor("+"+bonus,1);
		banner.addActor(score_actor);
		score_actor.setPosition((banner_bg.getWidth()-score_actor.getWidth())/2, -score_actor.getHeight());
		banner.setPosition((getWidth()-banner_bg.getWidth())/2, 300+(getHeight()-banner_bg.getHeight())/2);
		banner.setSize(banner_bg.getWidth(), banner_bg.getHeight()+score_actor.getHeight());
		banner.setOrigin(banner_bg.getWidth()/2, 0);
		banner.setScale(.5f);
		
		banner.addAction(sequence(
				scaleTo(1, 1, .4f,Interpolation.pow2Out),
				delay(0.2f),
				moveBy(0, 100, 0.6f),
				run(new Runnable() {
					public void run() {
						banner.setVisible(false);
						mTargetGroup.updateScore(bonus, Score,0);
						if (isMove) mTargetGroup.updateStep(0);
						else mTargetGroup.updateTime(0);
					}
				})));
		addActor(banner);
		return 1.8f;	
	}
	
	/**
	 * Shows the 100% clear banner with its own music. After 0.4 + 0.6 + 0.5 = 1.5 s the target
	 * group's score shows the 5000 bonus; finish() has already added 5000 to agent.Score and waits
	 * 2.2 s before its dialog.
	 */
	public void TotalClear(final int Score){
		SingleScreen.getInstance().setMusic(Var.M_100PERCENT,true);
		
		final Image banner=Resource.getInstance().getImage(Resource.Text, "btn_100%-Clear!");
		banner.setPosition((getWidth()-banner.getWidth())/2, (getHeight()-banner.getHeight())/2);
		banner.setOrigin(banner.getWidth()/2, banner.getHeight()/2);
		banner.setScale(.2f);
		addActor(banner);
		banner.addAction(sequence( 
				scaleTo(1, 1, .4f,Interpolation.pow2Out),
				delay(0.6f),
				parallel(moveBy(0, 400, 0.5f),
				scaleTo(0.5f, 0.5f, 0.5f,Interpolation.pow3In)	),
				run(new Runnable() {
					public void run() {
						mTargetGroup.updateScore(5000, Score,0);
						banner.remove();
					}
				})));
		world.pendingPlaySound(Var.FX_PERCENT);
	}

	/**
	 * Seconds of play built up since the last flush into the saved total play time.
	 */
	float justLoveIt = 0;

	@Override
	public void act(float delta) {
		justLoveIt += delta;

		// Every 5 s of play is flushed into the saved total, but only while the achievement is not
		// yet earned. For example, a total of 290 plus 5.1 gives 295 after the long cast. The
		// achievement is granted once the total passes 300 s.
		if (justLoveIt > 5) {
			if(GameGlobal.pref.getAchieve(Var.ACHIEVE_JUST_LOVE_IT)==0) {
				long playTime = (long) (GameGlobal.pref.getTotalPlayTime() + justLoveIt);
				GameGlobal.pref.setTotalPlayTime(playTime);
				if (playTime > 5 * 60) {
					GameGlobal.pref.setAchieve(Var.ACHIEVE_JUST_LOVE_IT, 1);
					screen.getAchivePopDialog().setId(Var.ACHIEVE_JUST_LOVE_IT);
					showAchievement(screen.getAchivePopDialog());
				}
			}
			justLoveIt = 0;
		}
		super.act(delta);
	}

	//****************************************** Add animation **************************************************
	public void addMoveAnimation(){
		world.pendingPlaySound(Var.FX_MORE);
		final Image img=Resource.getInstance().getImage(Resource.Text, "+-5-Moves");
		img.setPosition((getWidth()-img.getWidth())/2, 300+(getHeight()-img.getHeight())/2);
		img.addAction(sequence( moveBy(0, 100, 0.6f),run(new Runnable() {
					public void run() {
						img.remove();
					}
				})));
		addActor(img);
	}
	public void addTimeAnimation(){
		world.pendingPlaySound(Var.FX_MORE);
		final Image img=Resource.getInstance().getImage(Resource.Text, "+-10-Seconds");
		img.setPosition((getWidth()-img.getWidth())/2, 300+(getHeight()-img.getHeight())/2);
		img.addAction(sequence( moveBy(0, 100, 0.6f),run(new Runnable() {
					public void run() {
						img.remove();
					}
				})));
		addActor(img);
	}
	//************************************continue game************************************************
	public void checkIfBuyStepToContinue() {
		final ContinueGameDialog1 cgd=new ContinueGameDialog1(new ContinueGameCallback() {
			@Override
			public void onBuy() {
				agent.nStep = 5;
				mTargetGroup.updateCounter(5);
				world.status = World.NORMAL;
				Resource.getInstance().playSound(Var.FX_MORE);
				addMoveAnimation();
				if (GameGlobal.pref.getAchieve(19) == 0) {
					GameGlobal.pref.setAchieve(19, 1);
				}
			}

			@Override
			public void onClose() {
				world.status = World.LASTFRAME;
			}

			@Override
			public void onUse() {
				agent.nStep = 5;
				mTargetGroup.updateCounter(5);
				world.status = World.NORMAL;
				Resource.getInstance().playSound(Var.FX_MORE);
				addMoveAnimation();
				if (GameGlobal.pref.getAchieve(19)==0) {
					GameGlobal.pref.setAchieve(19, 1);
				}
			}
			},true);
		world.status = World.SUSPEND;
		showDialog(cgd);
	}
	
	/**
	 * Offers ten more seconds. Buying or using adds 10 to the remaining time and resumes the
	 * world. Closing finishes the level with the current main-goal result and the secondary goal
	 * counted as met.
	 */
	public void checkIfBuyTimeToContinue() {
		final ContinueGameDialog1 cgd=new ContinueGameDialog1(new ContinueGameCallback() {
			@Override
			public void onBuy() {
				agent.nTime+=10;
				mTargetGroup.updateCounter(agent.nTime);
				world.status=World.NORMAL;
				Resource.getInstance().playSound(Var.FX_MORE);
				addTimeAnimation();
				if (GameGlobal.pref.getAchieve(19)==0) {
					GameGlobal.pref.setAchieve(19, 1);
				}
			}

			@Override
			public void onClose() {
				world.status = World.FINISH;
				finish(agent.goalMainFinish(), true);
			}

			@Override
			public void onUse() {
				agent.nTime += 10;
				mTargetGroup.updateTime(agent.nTime);
				world.status = World.NORMAL;
				Resource.getInstance().playSound(Var.FX_MORE);
				addTimeAnimation();
				if (GameGlobal.pref.getAchieve(19)==0) {
					GameGlobal.pref.setAchieve(19, 1);
				}
			}
		},false);
		world.status = World.SUSPEND;
		showDialog(cgd);
	}

	@Override
	public void dispose() {
		// The world's resources are released before the stage's own.
		world.dispose();
		super.dispose();
	}
	
	public void exitGame(){
		// After level select loads, it changes the background, checks the special offer, then
		// swaps to the level-select stage.
		screen.loading(new Game2LevelSelectLoader() {
			@Override
			public void AfterLoad() {
				changeBackground();
				GameStage.this.screen.checkSpecialOffer(20);
				GameStage.this.screen.setStage(GameStage.this.screen.getLevelSelectStage());
			}
		});		
	}
		
	public void finish(final boolean main, final boolean sec){
				
		// The first game is recorded only if the player actually made a move or used a prop.
		if(operated&&GameGlobal.pref.getFirstGame()==Preference.NEVER){
			GameGlobal.pref.setFirstGame(Preference.FIRST);
		}
		
		// A total clear adds 5000 to the score, plays the clear banner and delays the result
		// dialog 2.2 s so the banner finishes first.
		if (agent.flagTotalClear) {
			agent.Score += 5000;
			TotalClear(agent.Score);
			addAction(delay(2.2f,run(new Runnable() {
				@Override
				public void run() {
					showFinishDialog(main,sec);
				}
			})));
		}
		else if (info.Mode== 0&&(!main||!sec)&&!agent.canContinueGame()){
			failDialog.setReason((info.Major == Var.GOAL_MAIN_COLLECT)?7:8);
			failDialog.gameFailDialog.setStatus(main, sec);
			showDialog(failDialog);
		}else showFinishDialog(main, sec);
	}
	
	public TargetAgent getAgent() {
		return agent;
	}
	
	/**
	 * Stage-space left edge of a tile column; row does not affect X.
	 */
	public float getTileX(int col, int row) {
		return (col*World.tileWidth + world.getX());
	}
	public float getTileY(int col, int row) {
		return (row*World.tileHeight+world.getY());
	}

	public World getWorld() {
		return world;
	}

	public boolean handle(Event event) {
		// Back key with no dialog open asks to leave the level. Otherwise it goes to the topmost
		// dialog, if that dialog handles back keys itself. Event sorting continues afterward.
		if (backKeyPressed(event)) {
			if (top==0) handleBackKey();
			else {
				Dialog dlg = dialogStack[top-1];
				if (dlg instanceof BackKeyProcessor) ((BackKeyProcessor)dlg).handleBackKey();
			}
		}
		if(event instanceof ButtonEvent) {
			Actor a=event.getTarget();
			
			// Returns true only when the target group leaves the click unhandled and the property
			// group handles it.
			if (!mTargetGroup.onClick(a) && mPropertyGroup.onClick(a)) return true;
		}
		else if (event instanceof PlayEvent) {
			// Replaying a level whose id ends in 1 goes through the cut-scene loader; other levels
			// just reinitialize in place.
			if (Var.levelId%10 == 1)
				screen.loading(new CutSceneLoader());
			else init();
		}
		else if (event instanceof ExitEvent) {
			handleBackKey();
		}
		else if (event instanceof CloseEvent) {
			exitGame();
		}
		return false;
	}

	@Override
	public void hideDialog(Dialog popup) {
		super.hideDialog(popup);
		// The world status is restored only when the last dialog closes after Begin(); reset to -1
		// so the next dialog saves afresh.
		if (begun&&top==0) {
			if (saveWorldStatus!=-1) {
				world.status = saveWorldStatus;
				saveWorldStatus = -1;
			}
		}
	}

	/**
	 * Prepares the stage for Var.levelId: closes open dialogs, resets flags, loads the level's map
	 * into the world and sets up the groups.
	 */
	public void init() {
		if (top > 0) {
			for (int i=0; i<top; ++i) {
				dialogStack[i].hide();
			}
		}
		begun=false;
		saveWorldStatus = -1;
		operated=false;
		mPropertyGroup.setup();
		
		// The last round's wiped blocks and stardust are added to the saved totals before
		// agent.init() resets them; that order matters, or those counts would be lost.
		if(agent.wipeBlocks!=0){
			int dust=GameGlobal.pref.getBlocks();
			dust += agent.wipeBlocks;
			GameGlobal.pref.setBlocks(dust);
			if (AchievementHelper.check(Var.ACHIEVE_BLOCKS_TERMINATOR, dust)) {
				screen.getAchivePopDialog().setId(Var.ACHIEVE_BLOCKS_TERMINATOR);
				showAchievement(screen.getAchivePopDialog());
			}
		}
		if (agent.nStardust!=0) {
			int dust = GameGlobal.pref.getStardusts() + agent.nStardust;
			GameGlobal.pref.setStardust(dust);
			if (AchievementHelper.check(Var.ACHIEVE_ZODIAC_COLLECTOR,dust )) {
				screen.getAchivePopDialog().setId(Var.ACHIEVE_ZODIAC_COLLECTOR);
				showAchievement(screen.getAchivePopDialog());
			}
		}
		agent.init();
		info = Var.levels[Var.levelId];
		// Time-limited levels have their own music; otherwise the track follows the main goal
		// type.
		if (info.Minor == Var.GOAL_SECONDARY_TIME) {
			SingleScreen.getInstance().setMusic(Var.M_LEVEL_TIME,true);
		} else {
			switch (info.Major) {
				case Var.GOAL_MAIN_SCORE:
					SingleScreen.getInstance().setMusic(Var.M_LEVEL_FIRE,true);
					break;
				case Var.GOAL_MAIN_CLEAR:
					SingleScreen.getInstance().setMusic(Var.M_LEVEL_EARTH,true);
					break;
				case Var.GOAL_MAIN_COLLECT:
					SingleScreen.getInstance().setMusic(Var.M_LEVEL_AIR,true);
					break;
				case Var.GOAL_MAIN_COLOR:
					SingleScreen.getInstance().setMusic(Var.M_LEVEL_WATER,true);
					break;
			}
		}
		mTargetGroup.setup(info);
		String levelFile = GameGlobal.levelFileChooser.choose(Var.levelId);
		world.setup(loader.load(levelFile), agent);
		// Removing before adding keeps the world from being added twice on replay.
		world.remove();
		addActor(world);
		// Centered horizontally, and vertically on the 756-unit board height. toBack draws it
		// under the target and property groups.
		world.setPosition((getWidth()-world.getWidth())/2, (getHeight()-756f )/2);
		world.toBack();
	}

	public boolean readyToPlay() {
		// Play input is accepted once the world has left BEGIN and the goal dialog is not on top.
		return world.status!=World.BEGIN && getTopDialog()!=targetDialog;
	}
	public void resize(float width, float height) {
		// Layout is anchored 1200 units below the top. With height 1280 the target group sits at y
		// 80 and the pause button at 1183.
		float y = getHeight()-1200;
		mTargetGroup.setY(y);
		screen.getPauseDialog().setPosition(681, y+1103);
	}

	@Override
	public void showDialog(Dialog popup) {
		super.showDialog(popup);
		// On the success dialog for level 6, a rate dialog opens on top if the player has not
		// rated.
		if (popup instanceof GameSuccessDialog) {
			if (Var.levelId==6&& !GameGlobal.pref.isRated()) {
				showDialog(new RateDialog());
			}
		}
			
		// Saves the world status only for the first dialog, so stacked dialogs don't overwrite it
		// with SUSPEND.
		if (begun && top!=0) {
			if (saveWorldStatus==-1) saveWorldStatus = world.status;
			world.status = World.SUSPEND;
		}
	}

	
	public void showTarget() {
		Resource.getInstance().playSound(Var.FX_MENU_OBJECT1);		
		targetDialog.setCallback(new PopCallback() {
			@Override
			public void onComplete(boolean success) {
				// If a tutorial is shown it calls Begin() itself when done.
				if (!checkTutorial()) {
					Begin();
				}
			}
		});
		showDialog(targetDialog);		
	}
	
	/**
	 * Lets the player spend a stored prop to extend play. Var.lottery picks between five more
	 * moves and ten more seconds, added to what is left. Close and buy do nothing.
	 */
	public void showUsePropertyDialog() {
		ContinueGameDialog cd=new ContinueGameDialog(new ContinueGameCallback() {
			
			@Override
			public void onUse() {
				if(Var.lottery==Var.PROP_MOVE){
					agent.nStep += 5;
					mTargetGroup.updateStep(agent.nStep);
					addMoveAnimation();
					world.status = World.NORMAL;
				}
				else {
					agent.nTime += 10;
					mTargetGroup.updateTime(agent.nTime);
					addTimeAnimation();
					world.status = World.NORMAL;
				}
				mPropertyGroup.updateSlotProp();
				Resource.getInstance().playSound(Var.FX_MORE);
			}
			
			@Override
			public void onClose() {				
			}

			@Override
			public void onBuy() {
			
			}
		},(Var.lottery==Var.PROP_MOVE));
		showDialog(cd);
	}

	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		screenToStageCoordinates(stageCoords.set(screenX, screenY));
		Actor a = getKeyboardFocus();
		// While a dialog other than the achievement notifier has focus, only the first pointer
		// reaches the stage and the board is never touched.
		if (a instanceof Dialog&&!(a instanceof AchievementNotifier)) {
			if (pointer==0) return super.touchDown(screenX, screenY, pointer, button);
			return false;
		}
		// UI actors get the touch first; only unclaimed touches reach the board.
		if (super.touchDown(screenX, screenY, pointer, button)) return true;
		
		// Any active brush stops on a new touch, except in the level-41 tutorial, which keeps the
		// brush running.
		if(tutorialDialog==null||Var.levelId!=41){
			agent.stopBrush();
		}
		
		lastX = stageCoords.x;
		lastY = stageCoords.y;
		return touchWorld(lastX, lastY);
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// While brushing, each drag point is brushed. The level-41 tutorial only accepts row 2,
		// columns 2..6, and it advances when the brush ends itself.
		if (agent.isBrushing()) {
			screenToStageCoordinates(stageCoords.set(screenX, screenY));
			if (tutorialDialog!=null&&Var.levelId==41) { // the tutorial only lets the brush move along row 2, columns 2..6
				int x = (int) ((stageCoords.x - world.getX())/World.tileWidth);
				int y = (int) ((stageCoords.y - world.getY())/World.tileHeight);
				if (y==2&&x>=2&&x<=6) {
				agent.brushTile(stageCoords.x,stageCoords.y);
				if (!agent.isBrushing())
					tutorialDialog.nextTutorial();
				}
				
			}else agent.brushTile(stageCoords.x,stageCoords.y);
		}else if (tutorialDialog!=null&&Var.levelId==41) {
			checkTutorial41Brush(screenX,screenY,false);
		}
		return super.touchDragged(screenX, screenY, pointer);
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// In the level-41 tutorial, release goes through the tutorial check; otherwise it simply
		// stops the brush.
		if (tutorialDialog!=null&&Var.levelId==41) {
			checkTutorial41Brush(screenX,screenY,true);
		} else agent.stopBrush();
		return super.touchUp(screenX, screenY, pointer, button);
	}
		
	public boolean touchWorld(float x, float y) {
		// A touch outside the board (world width by 756 units) cancels the selected prop and any
		// brush.
		if (x < world.getX() || x > world.getX() + world.getWidth() || y < world.getY() || y > world.getY() + 756f) {
			mPropertyGroup.unUseProp();
			agent.stopBrush();
			return false;
		}
		else if (agent.isStillGaming()) {
			lastX=stageCoords.x;
			lastY=stageCoords.y;
			// Stage coordinates become a column and a visible row by truncation: an offset of 2.5
			// tile widths gives column 2.
			int col = (int)((x-world.getX())/World.tileWidth);
			int row = (int)((y-world.getY())/World.tileHeight);
			// With a prop selected the tap uses the prop; otherwise an accepted tap counts a step
			// and marks the level as operated unless the world is paused.
			if(Var.prop!=0){
				return useProp(col, row, Var.prop);
			} else{
				if (world.onTouchDown(col, row)) {
					agent.updateStep();
					if (world.status!=World.PAUSE&&operated==false)operated=true;
					return true;
				}
				return false;
			}
		}
		return false;
	}

	public void updateCoin(int coins) {
		final CoinAnimation clicks=new CoinAnimation("+"+coins);
		// The position is fixed now, but the label appears only after 0.8 s.
		if (lastX+clicks.getWidth()>getWidth()) {
			lastX = getWidth()-clicks.getWidth();
		}
		clicks.setPosition(lastX, lastY);		
		clicks.addAction(sequence( moveBy(0, 100, 0.6f),run(new Runnable() {
					public void run() {
						clicks.remove();
					}
				})));
	    
		addAction(delay(0.8f,run(new Runnable() { 
			public void run() {
				addActor(clicks);
			}
		})));
		world.pendingPlaySound(Var.FX_COINS);
	}
	
	public void updateScore(final int score, final int goal, final int bonus){
		mTargetGroup.updateScore(score, goal, bonus);
		scoreBonusAnimation(lastX,lastY, score,false);
		// A bonus label follows 0.3 s later at whatever lastX/lastY hold by then.
		if(bonus>0) addAction(delay(0.3f, run(new Runnable() {
			public void run() {
				scoreBonusAnimation(lastX,lastY, bonus,true);
			}
		})));
	}

	
	/**
	 * Applies prop to the tapped cell. On success it consumes the prop and a step and clears the
	 * selection. Brush returns a canceled flag instead: the stage is marked operated but the prop
	 * stays selected and false is returned. On failure the selection is cleared and the world
	 * shows forbidden feedback.
	 */
	protected boolean useProp(int col, int row, int prop) {
		
		boolean ret=false;
		boolean canceled=false;
		switch (prop){
			case Var.PROP_METEOR:
				ret=useMeteorProp(col, row);
				break;
			case Var.PROP_HAMMER:
				ret=useHammer(col, row);
				break;
			case Var.PROP_NEBULA:// some color in screen
				ret=useNebula(col, row);
				break;
			case Var.PROP_BOMB:// some square in screen
				ret=useBomb(col, row);
				break;
			case Var.PROP_CLAMP:
				ret=useClamp(col,row);
				break;
			
			case Var.PROP_LIGHT_WAVE:// one line
				ret=useLightWave(col, row);break;		
			
			case Var.PROP_MAGIC_KEY:	ret=useMagicKey(col,row);break;
			case Var.PROP_BRUSH:canceled=agent.startBrush(col,world.horizon+row);break;
			case Var.PROP_CROSS:
				ret=useCross(col, row);break;
			case Var.PROP_COLOR_FLIP:
				ret=useColorFlip(col, row);break;
			case Var.PROP_COLOR_BOMB:
				ret=useColorBomb(col, row);break;
			
		}
		if (ret||canceled) {
			if (world.status != World.PAUSE&&this.operated==false)this.operated=true;
			if(!canceled) {
				if(ret){
					mPropertyGroup.useProp();
					agent.updateStep();
				}
				mPropertyGroup.unUseProp();
			}
			if (ret) {
				Flurry.logUseBooster(prop);	
			}
		} else {
			mPropertyGroup.unUseProp();
			world.playForbidden(col, row);
			return false;
		}
		return ret;
	}
}
