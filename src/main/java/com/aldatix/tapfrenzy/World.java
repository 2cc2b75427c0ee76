/*
 * Runs the tap-to-clear board as a libGDX scene2d Group: a Width × Height grid of Tile objects
 * indexed [col][row], of which a nine-row window starting at row horizon is drawn, ticked and
 * accepts touches. setup loads the map through setMap and picks the starting window; act then
 * drives a status state machine (BEGIN scroll-in, PAUSE/NORMAL play, RISING window move,
 * LASTFRAME, FINISH, SUSPEND), ticks visible tiles, and runs removeDeadTiles, fall and shift, in
 * that order, for whichever of sweepFlag, fallFlag and shiftFlag tiles raised through tileSweepEnd
 * or tileActionEnd. A tap goes through onTouchDown, which flood-fills a same-coloured group with
 * mark and clears it with sweep, reporting counts, combos and colours to the TargetAgent. Tile
 * status is a bit set: fall sets bit 1, shift sets bit 2, sweep sets bit 4, and bit 8 makes
 * removeDeadTiles drop the tile. The static queue array, the marks grid and the pending-sound
 * buffer are scratch state reused by these methods.
 */
package com.aldatix.tapfrenzy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.rallario.animation.FAnimation;
import com.aldatix.tapfrenzy.actors.FAnimationActor;
import com.aldatix.tapfrenzy.actors.ParticleActor;
import com.aldatix.tapfrenzy.actors.SpriteActor;
import com.aldatix.tapfrenzy.actors.WorldFakeGradient;
import com.aldatix.tapfrenzy.renderer.StaticTileRenderer;
import com.aldatix.tapfrenzy.renderer.WorldGridBackgroundRenderer;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.tile.AeroliteTile;
import com.aldatix.tapfrenzy.tile.BlockTile;
import com.aldatix.tapfrenzy.tile.BombTile;
import com.aldatix.tapfrenzy.tile.BoxTile;
import com.aldatix.tapfrenzy.tile.BrushTile;
import com.aldatix.tapfrenzy.tile.CoinBlockTile;
import com.aldatix.tapfrenzy.tile.ColorBombTile;
import com.aldatix.tapfrenzy.tile.ColorReader;
import com.aldatix.tapfrenzy.tile.Colorful;
import com.aldatix.tapfrenzy.tile.CrossTile;
import com.aldatix.tapfrenzy.tile.DoubleBlockTile;
import com.aldatix.tapfrenzy.tile.IceTile;
import com.aldatix.tapfrenzy.tile.KeyTile;
import com.aldatix.tapfrenzy.tile.LightWaveTile;
import com.aldatix.tapfrenzy.tile.LightingBlockTile;
import com.aldatix.tapfrenzy.tile.Markable;
import com.aldatix.tapfrenzy.tile.MutateTile;
import com.aldatix.tapfrenzy.tile.NebulaTile;
import com.aldatix.tapfrenzy.tile.StardustTile;
import com.aldatix.tapfrenzy.tile.Tile;
import com.aldatix.tapfrenzy.tile.TileManager;
import com.aldatix.tapfrenzy.tile.TransparentTile;
import com.aldatix.tapfrenzy.tile.TransparentWoodTile;
import com.aldatix.tapfrenzy.tile.WoodFakeTile;
import com.aldatix.tapfrenzy.tile.WoodTile;
import com.aldatix.tapfrenzy.vars.Var;

/**
 * Child actors such as particles and the forbidden icon are placed in window coordinates, where
 * row horizon sits at y = 0 and each cell is tileWidth × tileHeight.
 */
public class World extends Group {

	/**
	 * 
	 * <pre>
	 * *				BEGIN       	 begin state
	 * *  				FINISH          finish state
	 * *  				NORMAL          Normal Game State
	 * *  				RISING          Push the World Up
	 * *  				SUSPNED         Stop the Game
	 * *  				PAUSE           Halt the Game Momently
	 * *  				LASTFRAME       Last Moment of the Game
	 * </pre>
	 */
	public final static int BEGIN = 6;

	public final static int FINISH = 7;

	public final static int LASTFRAME = 9;

	public final static int MASK_BOMB_DOWN = 4;

	public final static int MASK_BOMB_LEFT = 5;

	public final static int MASK_BOMB_LEFT_DOWN = 9;

	public final static int MASK_BOMB_LEFT_UP = 7;

	public final static int MASK_BOMB_RIGHT = 6;

	public final static int MASK_BOMB_RIGHT_DOWN = 10;

	public final static int MASK_BOMB_RIGHT_UP = 8;

	public final static int MASK_BOMB_UP = 3;

	/**
	 * Capacity of the per-flush sound buffer; kPendingSounds is sized from this value once, when
	 * the class loads.
	 */
	public static int MAX_PLAYABLE_SOUNDS = 4;

	public final static int NORMAL = 3;

	public final static int PAUSE = 10;

	public final static int RISING = 5;

	public final static int SUSPEND = 8;

	/**
	 * One cell is 84 x 84 pixels.
	 */
	public final static int tileHeight = 84;

	public final static int tileWidth = 84;

	/**
	 * Seconds after a sweep before act resets combo to -1.
	 */
	private final static float comboInterval = 1.5f;

	/**
	 * When true, checkGameEnd plays the batched sounds twice a second instead of every frame.
	 */
	public static boolean kIsRubbishDevice = false;

	/**
	 * Mark 相关
	 */
	public static int MARK_NULL = 0;
	/**
	 * MARK_SWEEP is set by mark on cells that sweep will clear; MARK_SHIFT is set by shift on
	 * cells whose tile must not slide left.
	 */
	public static int MARK_SWEEP = 1;
	public static int MARK_SHIFT = 2;

	/**
	 * rect is the clip area in stage coordinates, set in setPosition; show receives the scissor
	 * rectangle computed from it in draw.
	 */
	private static final Rectangle rect = new Rectangle();
	private static final Rectangle show = new Rectangle();
	
	/**
	 * Holds the batch transform while draw translates it, so it can be restored before the covers
	 * and children are drawn.
	 */
	private static final Matrix4 kTempMatrix = new Matrix4();
	/**
	 * Scratch buffer reused by several methods: mark uses it as a stack of packed (col << 16) +
	 * row cells, sweep uses slots 1 to 6 as per-colour counters, and draw hands it to the world
	 * renderer. mark marks each cell before pushing it, so no cell is pushed twice.
	 */
	private static final int[] queue = new int[1024];
	/**
	 * Sound ids queued during a frame, without duplicates, and played and cleared by checkGameEnd.
	 */
	private static final int[] kPendingSounds = new int[MAX_PLAYABLE_SOUNDS];
	private static int kPendingSoundCount = 0;

	/**
	 * The first four entries are the orthogonal neighbours used by mark; touchColorBomb uses all
	 * thirteen: the cell itself, its eight surrounding cells and the four cells two steps away in
	 * a straight line.
	 */
	public final static int[][] dir = { { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 }, { 0, 0 }, { -1, -1 }, { -1, 1 },
		{ 1, -1 }, { 1, 1 }, { -2, 0 }, { 2, 0 }, { 0, -2 }, { 0, 2 } };

	/**
	 * Number of rows in the map; higher row indices are drawn higher on screen.
	 */
	public int Height;

	public int Width;

	public TargetAgent agent;

	/**
	 * Scroll speed of _y in pixels per second during BEGIN and RISING; moving three rows (252 px)
	 * takes about half a second.
	 */
	private final float risingSpeed = 500;

	/**
	 * One mark value per cell, allocated Width × Height in setup and only cleared and read inside
	 * the visible window by mark, resetMark and sweep.
	 */
	int[][] marks;

	/**
	 * A null entry is an empty cell; whenever a tile is moved between entries, its col and row
	 * fields are updated to match.
	 */
	public Tile[][] tiles;

	private final SpriteActor unTouchable = new SpriteActor(Resource.getInstance().getTextureRegion(Resource.Always, "btn_target_fail"));

	private final WorldGridBackgroundRenderer background = new WorldGridBackgroundRenderer();

	private final StaticTileRenderer mStaticTileRenderer = new StaticTileRenderer();

	private final WorldRenderer mWorldRenderer = new WorldRenderer();

	/**
	 * Palette of colour numbers read digit by digit from the map's color property, e.g. "135"
	 * gives {1, 3, 5}; RandomFill, Shuffle and the fill tables draw from it.
	 */
	public int[] color;

	/**
	 * Target bottom row of the window; act and checkWorldClickable lower it, and RISING scrolls
	 * until horizon catches up with it.
	 */
	public int dhorizon;

	/**
	 * Bottom row of the visible window; rows horizon to horizon + 8 (capped at Height) are shown.
	 */
	public int horizon;

	/**
	 * Holds one of the state constants above.
	 */
	public int status;

	/**
	 * Countdown in seconds shared by the once-a-second clickability check and the slow-device
	 * sound batching in checkGameEnd.
	 */
	private float secondTicker = 1;

	/**
	 * act clears this before tiles act each frame; while it is true, checkGameEnd does not end or
	 * judge the game.
	 */
	public boolean activeFlag = false;

	public boolean fallFlag = false;

	public boolean shiftFlag = false;

	public boolean sweepFlag = false;

	/**
	 * combo is -1 when no chain is running; sweep increments it, so the first sweep of a chain
	 * reports 0, and each sweep restarts comboTimeOut at comboInterval.
	 */
	float comboTimeOut;

	int combo;

	/**
	 * Vertical scroll offset in pixels added to the world's y when drawing; it settles at -horizon
	 * * tileHeight.
	 */
	private float _y;

	LevelInfo info;

	/**
	 * Cover image drawn under the grid in mode 0 while horizon is 0; its overridden getters keep
	 * it tied to the world's position and scroll.
	 */
	private Image tiao;
	/**
	 * Parallel lists built in setup for modes other than 0: fillProb holds cumulative thresholds
	 * and fillId the tile id picked when the random draw falls under each one.
	 */
	private Array<Integer> fillId;
	private Array<Integer> fillProb;

	/**
	 * Background-strip fades set up in setPosition and drawn in mode 0 when rows are hidden above
	 * or below the window.
	 */
	private final WorldFakeGradient topGradient;

	private final WorldFakeGradient bottomGradient;

	/**
	 * Pouring animation drawn over the last brushed cell; mBrushPourWaterId remembers which
	 * animation index it was built from, so a colour change rebuilds it.
	 */
	private FAnimationActor mBrushPourWater;

	private int mBrushPourWaterId;

	/**
	 * Both gradients start on the current screen background texture; setup swaps it if the
	 * background has changed since.
	 */
	public World() {
		super();

		bottomGradient = new WorldFakeGradient(SingleScreen.getInstance().background.getTexture());
		topGradient = new WorldFakeGradient(SingleScreen.getInstance().background.getTexture());
	}

	/**
	 * Draws r from 0 to the last threshold minus one and takes the first entry whose threshold is
	 * not below r. With palette {1, 3, 5} and no extra fills the thresholds are 33, 66, 99, so r =
	 * 40 gives index 1 and id 3, and r = 33 still gives index 0.
	 */
	private int RandomFill() {
		int r = GameGlobal.rand.nextInt(fillProb.get(fillProb.size - 1));
		int i = 0;
		while (i < fillProb.size && fillProb.get(i) < r) {
			i++;
		}

		int id = fillId.get(i);
		// Id 13 becomes a level-dependent stardust id; the listed ids are bases of six-colour
		// families and are offset by a random palette colour, e.g. base 300 with colour 3 gives
		// 302.
		switch (id) {
		case 13:
			return changeStardustId(Var.levelId);

		case 32:
		case 45:
		case 53:
		case 300:
		case 350:
		case 500:
		case 506: {
			int rn = GameGlobal.rand.nextInt(color.length);
			return id + color[rn] - 1;
		}
		}
		return id;

	}

	/**
	 * Only the visible window is ticked, so tiles outside it neither animate nor change state.
	 */
	private void actOnTiles(float delta) {
		for (int i = 0; i < Width; i++) {
			for (int j = horizon; j < Height && j < horizon + 9; j++)// 优化，只判断在屏幕上的tile
				if (tiles[i][j] != null) {
					tiles[i][j].act(this, delta);
				}
		}
	}

	/** utility function for changing the angle of particles */
	private void changeAngle(ParticleActor actor, int diff) {
		// Adding diff to all four angle bounds rotates the whole emission cone by diff degrees;
		// 180 reverses it.
		for (ParticleEmitter e : actor.effect.getEmitters()) {
			final ParticleEmitter.ScaledNumericValue angle = e.getAngle();
			angle.setLowMin(angle.getLowMin() + diff);
			angle.setLowMax(angle.getLowMax() + diff);
			angle.setHighMin(angle.getHighMin() + diff);
			angle.setHighMax(angle.getHighMax() + diff);
		}
	}

	/**
	 * low = (levelId - 1) / 10, clamped at 0. Below 12, MathUtils.random(2) returns 0, 1 or 2, so
	 * one draw in three picks 12 + low outright and the rest pick uniformly in 12..12 + low; e.g.
	 * level 35 gives low 3 and ids 12 to 15. From low 12 on, the id is uniform in 12..23, which is
	 * the StardustTile range in NewTile.
	 */
	private int changeStardustId(int levelId) {
		int low = (levelId - 1) / 10;
		if (low < 0) {
			low = 0;
		}

		int newStardustId;
		if (low < 12) {
			if (MathUtils.random(2) == 1) {
				newStardustId = 12 + low;
			} else {
				newStardustId = 12 + MathUtils.random(low);
			}
		} else {
			newStardustId = 12 + MathUtils.random(11);
		}

		return newStardustId;
	}

	/**
	 * The end-of-game logic only runs when the board is fully idle: no pending sweep, fall or
	 * shift, no tile activity, no child actors such as particles or the forbidden icon, and no
	 * agent events in flight.
	 */
	private void checkGameEnd(float dw) {
		if (!sweepFlag && !fallFlag && !shiftFlag && !activeFlag && getChildren().size == 0 && agent.pendingEvents == 0) {
			if (status == LASTFRAME) {
				status = FINISH;
				agent.endGame();
			} else if (status == NORMAL || status == RISING)
				if (agent.isTargetFulfilled()) {
					// With the target met, a step- or time-based secondary goal ends play through
					// LASTFRAME; otherwise the board is re-checked, which may lower dhorizon or
					// shuffle.
					if (info.Minor == Var.GOAL_SECONDARY_STEP || info.Minor == Var.GOAL_SECONDARY_TIME) {
						status = LASTFRAME;
					} else {
						checkWorldClickable();
					}
				} else if (!agent.isStillGaming()) {
					// Out of moves or time according to the agent: if a move still exists, the
					// agent decides whether to continue; if none exists, checkWorldClickable has
					// already set LASTFRAME.
					if (checkWorldClickable()) {// detect if light wave exists
												// (may can click)
						if (status != SUSPEND) {
							agent.checkIfContinueGame();
						}
					} else {
						status = LASTFRAME;
					}
				} else {
					// While play goes on normally, clickability is re-checked about once a second
					// rather than every frame.
					if (secondTicker < 0) {
						secondTicker = 1;
						checkWorldClickable();
					}
				}
		}

		if (kIsRubbishDevice) {
			// pre keeps the previous ticker value, so crossing 0.5 within this frame can be
			// detected.
			float pre = secondTicker;
			secondTicker -= dw;
			// on slow devices pending sounds are played at most twice a second
			if (secondTicker < 0) {
				Resource.getInstance().playSound(kPendingSounds, kPendingSoundCount);
				kPendingSoundCount = 0;
				secondTicker = 1;
			} else if (secondTicker < 0.5f && pre > 0.5f) {
				Resource.getInstance().playSound(kPendingSounds, kPendingSoundCount);
				kPendingSoundCount = 0;
			}
		} else {
			// Normal devices flush the queued sounds every frame; the ticker still counts down for
			// the clickability check above.
			Resource.getInstance().playSound(kPendingSounds, kPendingSoundCount);
			kPendingSoundCount = 0;
			secondTicker -= dw;
		}

	}

	/**
	 * Lowers dhorizon one row at a time while worldClickable, which scans from dhorizon up, finds
	 * no move; act then starts RISING to bring those rows into view. At the bottom of the map
	 * (horizon 0) with still no move, mode 1 shuffles, and otherwise, if no special tile can be
	 * used either, the game moves to LASTFRAME and false is returned.
	 */
	private boolean checkWorldClickable() {
		boolean result = true;
		while (dhorizon > 0 && !worldClickable())
			dhorizon--;
		if (horizon == 0 && !worldClickable()) {
			if (info.Mode == 1)// 模式二
			{
				((GameStage) getStage()).Shuffle();
			} else if (!worldClickableStrict()) {
				result = false;
				status = LASTFRAME;
			}
		}
		return result;
	}

	/**
	 * Initialization of 封条
	 */
	private void initTiao() {
		String name = "Z2_D1";
		TextureAtlas atlas = Resource.getInstance().getAtlas("world/wood.atlas");
		switch (Var.levels[Var.levelId].Property) {
		case 2:
			name = "Z1_DI";
			break;
		case 3:
			name = "Z4_DI";
			break;
		case 4:
			name = "Z2_DI";
			break;
		case 5:
			name = "Z3_DI";
			break;
		}
		tiao = new Image(atlas.findRegion(name)) {
			@Override
			public float getX() {
				return -4 + World.this.getX();
			}

			@Override
			public float getY() {
				return -26 + World.this.getY() + World.this._y;
			}
		};
	}

	/**
	 * Marks the connected tiles of the same color, starting at the given cell
	 */
	private int mark(int x, int y) {
		int result = 0;
		Tile tile = tiles[x][y];
		final int[] queue = World.queue;
		int t = 0;
		int w = 0;
		queue[w++] = (x << 16) + y;
		marks[x][y] = MARK_SWEEP;

		while (w > 0) {
			result++;
			int point = queue[--w];
			// >> binds tighter than &, so this is (point >> 16) & 0xFFFF, the column; the packing
			// holds while both coordinates are below 65536.
			int i = 0xFFFF & point >> 16;
			int j = point & 0xFFFF;
			for (t = 0; t < 4; t++) {
				int ix = i + dir[t][0];
				int jx = j + dir[t][1];
				if (inScreen(ix, jx))
					if (marks[ix][jx] == MARK_NULL) {
						Tile neighbour = tiles[ix][jx];
						if (neighbour != null && !neighbour.isSweeping()) {
							if (neighbour instanceof Markable) {
								if (TileManager.equalColor(neighbour, tile)) {
									marks[neighbour.col][neighbour.row] = MARK_SWEEP;
									queue[w++] = (ix << 16) + jx;
								}
							} else if (neighbour instanceof LightingBlockTile) {
								marks[neighbour.col][neighbour.row] = MARK_SWEEP;
							}
						}

					}

			}

		}

		if (result > 1) {
			pendingPlaySound(Var.FX_POP);
		}

		return result;
	}

	/**
	 * key function to determine if the next slot has stuff.
	 */
	private int nextSlot(int r, int x, int fl) {
		for (; r < fl; r++) {
			final Tile t = tiles[x][r];
			if (t == null) {
				break;
			} else if ((t.status & 1) != 0) {
				shiftFlag = false;
			}
		}
		return (r < Height) ? r : -2;
	}

	/**
	 * add sweep cross particle
	 */
	private void playCrossParticle(int i, int j) {
		ParticleActor p = new ParticleActor(Resource.getInstance().getParticle(Var.PARTICLE_CROSS));
		ParticleActor p2 = new ParticleActor(Resource.getInstance().getParticle(Var.PARTICLE_CROSS));
		ParticleActor p3 = new ParticleActor(Resource.getInstance().getParticle(Var.PARTICLE_CROSS));
		ParticleActor p4 = new ParticleActor(Resource.getInstance().getParticle(Var.PARTICLE_CROSS));
		changeAngle(p2, -90);
		changeAngle(p3, 90);
		changeAngle(p4, 180);

		p.reset();
		p2.reset();
		p3.reset();
		p4.reset();

		p.setPosition(i * tileWidth + tileWidth / 2, (j - horizon) * tileHeight + tileHeight / 2);
		p2.setPosition(i * tileWidth + tileWidth / 2, (j - horizon) * tileHeight + tileHeight / 2);
		p3.setPosition(i * tileWidth + tileWidth / 2, (j - horizon) * tileHeight + tileHeight / 2);
		p4.setPosition(i * tileWidth + tileWidth / 2, (j - horizon) * tileHeight + tileHeight / 2);

		this.addActor(p);
		this.addActor(p2);
		this.addActor(p3);
		this.addActor(p4);
	}

	/**
	 * remove all dead tile, called at the end
	 */
	private void removeDeadTiles() {
		for (int i = 0; i < Width; i++)
			for (int j = horizon; j < horizon + 9 && j < Height; j++) {
				Tile t = tiles[i][j];
				if (t != null && (t.status & 8) != 0) {
					tiles[i][j] = null;
				}
			}

	}

	/**
	 * return true if a block tile can be swept
	 */
	private boolean tileClickable(Tile t) {
		if (t == null || t.id < 1 || t.id > 6 || t.status != 0) {
			return false;
		}

		if (t.row + 1 < dhorizon + 9 && t.row + 1 < Height) {
			Tile neighbour = tiles[t.col][t.row + 1];
			if (neighbour != null && TileManager.equalColor(t, neighbour)) {
				return true;
			}
		}

		if (t.row - 1 >= dhorizon) {
			Tile neighbour = tiles[t.col][t.row - 1];
			if (neighbour != null && TileManager.equalColor(t, neighbour)) {
				return true;
			}
		}

		if (t.col - 1 >= 0) {
			Tile neighbour = tiles[t.col - 1][t.row];
			if (neighbour != null && TileManager.equalColor(t, neighbour)) {
				return true;
			}
		}

		if (t.col + 1 < Width) {
			Tile neighbour = tiles[t.col + 1][t.row];
			if ((neighbour != null && TileManager.equalColor(t, neighbour))) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Resumes play after the PAUSE that act enters once the BEGIN scroll ends.
	 */
	public void Begin() {
		status = NORMAL;
	}

	/**
	 * Maps a map or fill id to a tile type by id range; id 0 is an empty cell and returns null.
	 * Examples: 47 becomes a NebulaTile with animation 47 - 45 + 32 = 34, and 352 a CoinBlockTile
	 * drawn with tile texture 3. Ids matching no branch, such as the basic colours 1 to 6, become
	 * plain blocks.
	 */
	public Tile NewTile(int id, int col, int row) {
		Tile t = null;
		if (id == 0)
			return null;

		if (id == 30) {
			t = new MutateTile(col, row, id);
		} else if (id == 82) {
			t = new TransparentTile(col, row, id);
		} else if (id == 83) {
			t = new TransparentWoodTile(col, row, id);
		} else if (id >= 12 && id <= 23) {
			t = new StardustTile(col, row, id);
		} else if (id >= 45 && id <= 50) {
			FAnimation a = Resource.getInstance().getFAnimation(id - 45 + 32);
			t = new NebulaTile(col, row, a, id);
		} else if (id == 38) {
			t = new AeroliteTile(col, row, id);
		} else if (id == 28) {
			t = new CrossTile(col, row, id);
		} else if (id == 25) {
			t = new LightWaveTile(col, row, id);
		} else if (id >= 53 && id <= 58) {
			t = new ColorBombTile(col, row, id);
		} else if (id == 26) {
			t = new BombTile(col, row, id);
		} else if (id >= 32 && id <= 37) {
			t = new BrushTile(col, row, id);
		} else if (id == 27) {
			t = new KeyTile(col, row, id);
		} else if (id >= 350 && id <= 355) {
			TextureRegionDrawable d = new TextureRegionDrawable(Resource.getInstance().getTile(id - 350 + 1));
			t = new CoinBlockTile(col, row, id, d);
		} else if (id >= 300 && id <= 305) {
			t = new DoubleBlockTile(col, row, id);
		} else if (id >= 400 && id <= 499) {
			t = new IceTile(col, row, id);
		} else if (id >= 500 && id < 600) {
			t = new LightingBlockTile(row, col, id);
		} else if (id == 52) {
			t = new WoodFakeTile(col, row, Var.levels[Var.levelId].Property, id);
		} else if (id >= 600 && id <= 699) {
			t = new BoxTile(col, row, id);
		} else if (id >= 61 && id <= 81 || id == 51 || id > 2048) {
			t = new WoodTile(col, row, Var.levels[Var.levelId].Property, id);
		} else {
			// Plain blocks come from the libGDX pool and are set up through init instead of a
			// constructor.
			BlockTile bt = Pools.obtain(BlockTile.class);
			t = bt;
			bt.init(col, row, id, new TextureRegionDrawable(Resource.getInstance().getTile(id)));
		}
		return t;
	}

	/**
	 * Gives every Colorful tile in rows 0 to 8 a random palette colour; this is the window only
	 * when horizon is 0, which is how setup leaves modes other than 0.
	 */
	public void Shuffle() {
		for (int i = 0; i < Width; i++) {
			for (int j = 0; j < 9 && j < Height; j++) {
				Tile t = tiles[i][j];
				if (t instanceof Colorful) {
					int r = GameGlobal.rand.nextInt(color.length);
					((Colorful) t).setcolor(color[r]);
				}
			}
		}
	}

	@Override
	public void act(float delta) {
		if (status == FINISH || status == SUSPEND) {
			return;
		}

		// The BEGIN scroll-in lowers _y from its current value by 500 px/s until it reaches
		// -horizon * tileHeight; e.g. horizon 6 needs -504, about one second from 0. It then syncs
		// dhorizon, pauses and shows the target.
		if (status == BEGIN) {
			if (_y > -horizon * tileHeight) {
				_y -= risingSpeed * delta;
			} else {
				_y = -horizon * tileHeight;
				dhorizon = horizon;
				status = PAUSE;
				agent.showTarget();
			}
		} else if (status == RISING) {
			if (info.Minor == Var.GOAL_SECONDARY_TIME)
				agent.updateTime(delta);
			// RISING raises _y toward -dhorizon * tileHeight. Once there, rows dhorizon + 9 to
			// horizon + 8, now above the window, are cleared, counting lost blocks for the clear
			// goal or removed stardust for the collect goal; e.g. horizon 6 and dhorizon 4 clear
			// rows 13 and 14.
			if (_y < -dhorizon * tileHeight) {
				_y += risingSpeed * delta;
			} else {
				for (int i = 0; i < Width; i++) {
					for (int j = 0; j < horizon - dhorizon; j++) {
						Tile t = tiles[i][dhorizon + j + 9];
						if (t != null && agent.info.Major == Var.GOAL_MAIN_CLEAR && (t instanceof BlockTile || t instanceof LightingBlockTile || t instanceof BrushTile)) {
							agent.lostBlocks++;
						} else if (t != null && agent.info.Major == Var.GOAL_MAIN_COLLECT && TileManager.isStarDust(t)) {
							agent.nRemainStardust--;
						}
						tiles[i][dhorizon + j + 9] = null;
					}
				}

				horizon = dhorizon;
				this._y = -horizon * tileHeight;
				// tiao exists here because RISING needs dhorizon below horizon, and only a mode 0
				// map taller than nine rows starts with horizon above 0, which is when setup
				// builds tiao.
				tiao.act(delta);
				fallFlag = true;
				if (this.agent.canContinueGame())
					status = NORMAL;
				else
					status = LASTFRAME;
			}

		} else if (status == NORMAL || status == PAUSE) {
			comboTimeOut -= delta;
			if (comboTimeOut < 0)
				combo = -1;

			if (status == NORMAL && info.Minor == Var.GOAL_SECONDARY_TIME)
				agent.updateTime(delta);

			// Lowers dhorizon while the top row of the target window, row dhorizon + 8, holds
			// nothing but permanent tiles or empty cells. changed is never reset inside the loop,
			// so the first non-permanent tile ends it.
			boolean changed = true;
			while (dhorizon > 0 && changed) {
				for (int i = 0; i < Width; i++) {
					Tile t = tiles[i][dhorizon + 9 - 1];
					if (t != null && !TileManager.isPermanent(t.id)) {
						changed = false;
						break;
					}
				}
				if (changed)
					dhorizon--;
			}

			if (dhorizon != horizon)
				status = RISING;
		}
		// Tiles set activeFlag during actOnTiles to report ongoing work, so it has to be cleared
		// first.
		activeFlag = false;
		actOnTiles(delta);

		// The end check runs before the flags are handled, so flags raised by tiles this frame
		// keep the game from ending until the follow-up work is done.
		checkGameEnd(delta);

		// Dead tiles are removed before fall, so their cells count as empty; fall can clear
		// shiftFlag while tiles are still moving, which postpones shift.
		if (sweepFlag) {
			removeDeadTiles();
			sweepFlag = false;
		}

		// While horizon differs from dhorizon (RISING), fall runs every frame so tiles settle into
		// the rows coming into view.
		if (fallFlag || horizon != dhorizon) {
			fall();
			fallFlag = false;
		}

		if (shiftFlag) {
			shift();
			shiftFlag = false;
		}
		super.act(delta);
	}

	/**
	 * Returns false for ids 12–24, 25–59 except 52, and 61–83; true otherwise, e.g. for basic
	 * colours 1–6, 52 and ids of 300 and above.
	 */
	public boolean canWipe(int id) {
		return !(id >= 12 && id <= 24 || id >= 25 && id < 60 && id != 52 || id >= 61 && id <= 83);
	}

	public void dispose() {
		background.dispose();
		mStaticTileRenderer.dispose();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// make scissors
		{
			// Clips all grid drawing to rect, mapped through the camera and the current batch
			// transform.
			ScissorStack.calculateScissors(this.getStage().getCamera(), batch.getTransformMatrix(), World.rect, World.show);
			ScissorStack.pushScissors(show);
		}

		// make background float, also optimize to suitable for scissors
		// use simple background shader
		{

			// Saves the transform and shifts it by the world's position plus _y, so background and
			// tiles scroll together.
			World.kTempMatrix.set(batch.getTransformMatrix());
			batch.getTransformMatrix().translate(getX(), getY() + this._y, 0);
			batch.setTransformMatrix(batch.getTransformMatrix());
			// The batch is ended because the background and static tiles are drawn directly with
			// the simple shader, which cannot happen while the batch is open.
			batch.end();

			// use simple background shader
			GameGlobal.simpleShader.begin();
			// Projection times the shifted transform gives the shader the same scrolled space the
			// batch uses.
			GameGlobal.simpleShader.setUniformMatrix("u_projTrans", new Matrix4(batch.getProjectionMatrix()).mul(batch.getTransformMatrix()));
			background.draw();
			mStaticTileRenderer.draw();
			GameGlobal.simpleShader.end();
		}

		// draw real content of this and children
		{
			// When dhorizon is above 0, one extra row below it is included; bottom stops at
			// horizon + 9 or at Height, whichever is lower.
			final int top = dhorizon > 0 ? dhorizon - 1 : dhorizon;
			final int bottom = horizon + 9 > Height ? Height : horizon + 9;
			batch.begin();

			// rendering world
			{
				mWorldRenderer.draw(batch, queue, this, top, bottom);
			}

			// restore matrix
			{
				batch.setTransformMatrix(World.kTempMatrix);
				// Flushing before popping the scissors makes the grid sprites render while
				// clipping is still active.
				batch.flush();
			}
			ScissorStack.popScissors();

			// draw cover
			{

				// Mode 0 tall maps only: the cover at the map bottom, the lower fade while rows
				// are hidden below, and the upper fade while rows remain above dhorizon + 8.
				if (this.info.Mode == 0 && this.Height > 9) {// 模式一
					if (this.horizon == 0 && tiao != null)
						tiao.draw(batch, parentAlpha);
					if (this.horizon > 0)
						bottomGradient.draw(batch);
					if (this.dhorizon + 9 != this.Height)
						topGradient.draw(batch);
				}
			}

			// draw brush tile chemical animation.
			if (agent.isBrushing()) {
				// Animation index is the brush colour plus 50, e.g. colour 3 gives 53. It is
				// placed over the last brushed cell, read from the agent's brushed-cell arrays at
				// count - 1, so brushing implies at least one brushed cell.
				int currentBrushAnimation = agent.getBrushColor() + 51 - 1;

				if (mBrushPourWater != null && mBrushPourWaterId == currentBrushAnimation) {
					if (mBrushPourWater != null) {
						mBrushPourWater.act(Gdx.graphics.getDeltaTime());
						int bcount = agent.getBrushedCount();
						Tile t = tiles[TargetAgent.kBrushedCellCols[bcount - 1]][TargetAgent.kBrushedCellRows[bcount - 1]];
						float tx = t.x + this.getX();
						float ty = t.y + this.getY() + _y;
						mBrushPourWater.setPosition(tx, ty);
						mBrushPourWater.draw(batch, parentAlpha);
					}
				} else {
					// On the first frame of a colour the animation is only built, not drawn;
					// drawing starts on the next frame.
					mBrushPourWaterId = currentBrushAnimation;
					int bcount = agent.getBrushedCount();
					Tile t = tiles[TargetAgent.kBrushedCellCols[bcount - 1]][TargetAgent.kBrushedCellRows[bcount - 1]];
					float tx = t.x;
					tx += this.getX();
					float ty = t.y + this.getY() + _y;
					mBrushPourWater = new FAnimationActor(Resource.getInstance().getFAnimation(mBrushPourWaterId), tx, ty, 200,
								200);
				}
			}

			// Children are drawn after the matrix is restored and without the scissor, so
			// particles can spill outside the grid.
			super.draw(batch, parentAlpha);
		}

	}

	/**
	 * First, every shifting tile in the window is moved in the array to the column its x pixel
	 * lies in, e.g. x = 170 gives column 2. If any tile is still shifting, no falling happens this
	 * call; otherwise each column is compacted downward from dhorizon, and in modes other than 0
	 * the gaps at the top are refilled.
	 */
	public void fall() {
		int fl = horizon + 9 > Height ? Height : horizon + 9;
		int c;
		int r;
		boolean cross = false;

		for (int i = Width - 1; i >= 0; i--)
			for (int h = horizon; h < fl; h++) {
				Tile t = tiles[i][h];
				if (t != null && t.isShifting()) {
					int newCol = (int) (t.x / tileWidth);
					if (newCol != t.col) {
						tiles[t.col][t.row] = null;
						tiles[newCol][t.row] = t;
						t.col = newCol;
					}
					cross = true;
				}
			}

		if (cross) {
			shiftFlag = false;
		} else {
			for (c = 0; c < Width; c++) {
				// r is the lowest empty cell of the column; every tile found above it is moved
				// down into r, and r then advances to the next empty cell.
				r = nextSlot(dhorizon, c, fl);
				if (r != -2) {
					int i = r + 1;
					while (i < fl) {
						Tile t = tiles[c][i];
						if (t == null) {
							i++;
							continue;
						} else if (t.id == 82) {
							i++;
							continue;
						} else if (TileManager.isPermanent(t.id) && t.id != 38 || t.id == 38 && i < this.horizon + 9) {

							r = nextSlot(i + 1, c, fl);
							if (r == -2)
								break;
							i = r + 1;
							continue;
						}

						shiftFlag = false;
						// A tile already falling is just moved to the lower slot; prevRow and its
						// status are left as they are, so its current fall animation continues to
						// the new target.
						if ((t.status & 1) != 0) {
							t.row = r;
							tiles[c][r] = t;
							tiles[c][i] = null;

							r = nextSlot(r, c, fl);
							i++;
						} else {
							// A tile sliding sideways stays put and acts as a floor until its
							// slide ends.
							if ((t.status & 2) != 0) {
								r = nextSlot(i + 1, c, fl);
								if (r == -2)
									break;
								i = r + 1;
								continue;
							}
							// Starting a fall records the old row in prevRow and sets status bit
							// 1, which tiles use to animate from prevRow to row.
							tiles[c][r] = t;
							tiles[c][i] = null;
							t.prevRow = t.row;
							t.row = r;
							t.status |= 1;
							t.fallAgain = false;

							r = nextSlot(r, c, fl);
							i++;
						}
					}

					// New tiles fill rows r to fl - 1 and start (9 - r) rows higher so they drop
					// in; e.g. r = 5 raises y by 336 px. When nextSlot returned -2 the column is
					// full and the k >= 0 test skips the refill.
					if (info.Mode != 0)
						for (int k = r; k >= 0 && k < fl; k++) {
							Tile t = tiles[c][k];
							if (t == null) {
								t = NewTile(RandomFill(), c, k);
								t.y += (9 - r) * tileHeight;
								t.status |= 1;
								t.fallAgain = false;
								tiles[c][k] = t;
							}
						}
				}
			}
		}
	}

	/**
	 * Bounds are the horizon window, not dhorizon, so cells only in the target window count as off
	 * screen.
	 */
	public boolean inScreen(int col, int row) {
		return !(col < 0 || col >= Width || row < horizon || row >= Height || row >= horizon + 9);
	}

	
	/**
	 * i is the column and h the row counted from horizon. Touches are accepted in NORMAL, PAUSE
	 * and SUSPEND. Returns true when a block group was swept or when click on another tile type
	 * returns true; tapping a brush only starts brushing and returns false.
	 */
	public boolean onTouchDown(int i, int h) {
		if (status == RISING || status == BEGIN || status == LASTFRAME || status == FINISH)
			return false;

		// The row is only checked against the map, not against the nine-row window.
		if (i < 0 || i >= Width || h + horizon < 0 || h + horizon >= Height)
			return false;
		Tile t = tiles[i][h + horizon];
		if (t == null || t.status != 0) {
			return false;
		}
		
		if (TileManager.isPermanent(t.id)) {
			playForbidden(i, h);
			return false;
		}

		if (t instanceof BlockTile) {
			resetMark();
			// mark needs a cleared marks grid, so resetMark must run first.
			int sweep = mark(i, h + horizon);
			if (sweep < 2) {
				playForbidden(i, h);
				return false;
			} else {
				// A group of 25 or more unlocks the achievement once; the stored value keeps it
				// from showing again.
				if (sweep >= 25 && 0 == GameGlobal.pref.getAchieve(Var.ACHIEVE_BLOCKS_MASTER)) {
					GameGlobal.pref.setAchieve(Var.ACHIEVE_BLOCKS_MASTER, 1);
					SingleScreen.getInstance().getAchivePopDialog().setId(Var.ACHIEVE_BLOCKS_MASTER);
					((MyStage) this.getStage()).showAchievement(SingleScreen.getInstance().getAchivePopDialog());
				}
				sweep();
				play(i, h + horizon, ((BlockTile) t).getcolor());
			}
			return true;
		} else if (t instanceof BrushTile) {
			agent.startBrush(i, h + horizon);
			// The brush is replaced in the grid by a tile built from its colour id.
			t = NewTile(((ColorReader) t).getcolor(), i, h + horizon);
			tiles[i][h + horizon] = t;
			return false;
		}

		return t.click(this);
	}
	
	/**
	 * A sound already queued this frame is not added again, and sounds beyond MAX_PLAYABLE_SOUNDS
	 * are dropped; e.g. three pops in one frame play once.
	 */
	public void pendingPlaySound(int resId) {
		if (kPendingSoundCount < MAX_PLAYABLE_SOUNDS) {
			int i = 0;
			for (; i < kPendingSoundCount; ++i) {
				if (kPendingSounds[i] == resId) {
					break;
				}
			}
			
			if (i == kPendingSoundCount) {
				kPendingSounds[kPendingSoundCount++] = resId;
			}
		}
	}

	/**
	 * Ids 1 to 6 use particle index id + 9, so colour 1 uses effect 10. Light waves (25) emit two
	 * effects, one rotated 180 degrees at the cell centre and one at its left edge, and crosses
	 * (28) use playCrossParticle; both return early. The rest play one effect at the cell centre
	 * in window coordinates.
	 */
	public void play(int i, int j, int id) {
		ParticleActor p = null;
		switch (id) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			p = new ParticleActor(Resource.getInstance().getParticle(id - 1 + 10));
			break;
		case 26:
			p = new ParticleActor(Resource.getInstance().getParticle(Var.PARTICLE_BOMB));
			break;
		case 25: {
			ParticleActor p2 = new ParticleActor(Resource.getInstance().getParticle(Var.PARTICLE_LIGHT_WAVE));
			ParticleActor p3 = new ParticleActor(Resource.getInstance().getParticle(Var.PARTICLE_LIGHT_WAVE));
			changeAngle(p3, 180);
			p3.setPosition(i * tileWidth + tileWidth / 2, (j - horizon) * tileHeight + tileHeight / 2);
			this.addActor(p3);
			p2.setPosition(i * tileWidth, (j - horizon) * tileHeight + tileHeight / 2);
			this.addActor(p2);
		}
			return;
		case 52:
			p = new ParticleActor(Resource.getInstance().getParticle(Var.PARTICLE_BOX));
			break;
		case 400:
			p = new ParticleActor(Resource.getInstance().getParticle(Var.PARTICLE_ICE));
			break;
		case 28:
			playCrossParticle(i, j);
			return;
		}
		p.setPosition(i * tileWidth + tileWidth / 2, (j - horizon) * tileHeight + tileHeight / 2);

		this.addActor(p);
	}
	
	/**
	 * j is a row counted from horizon, as onTouchDown passes it, so no horizon offset is
	 * subtracted. clearActions restarts the 0.2 s removal timer on a repeated tap, and while the
	 * icon is a child, checkGameEnd treats the board as busy.
	 */
	public void playForbidden(int i, int j) {
		unTouchable.clearActions();
		unTouchable.setPosition(i * tileWidth + (tileWidth - unTouchable.getWidth()) / 2, j * tileHeight	+ (tileHeight - unTouchable.getHeight()) / 2);
		unTouchable.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
			@Override
			public void run() {
				unTouchable.remove();
			}
		})));
		this.addActor(unTouchable);
		pendingPlaySound(Var.FX_FORBIDDEN);
	}
	
	/**
	 * Clears only the visible window, which covers every cell mark can reach since it tests
	 * inScreen.
	 */
	public void resetMark() {
		for (int i = 0; i < Width; i++)
			for (int j = horizon; j < horizon + 9 && j < Height; j++)
				marks[i][j] = MARK_NULL;
	}

	/**
	 * Reads size and palette from the map properties and builds tiles from the "block" layer; id
	 * 62 and cells without a map cell stay empty. Blocks, lighting blocks and brushes are counted
	 * into the agent's totalBlocks, and stardust is counted for the collect goal, so agent must be
	 * set before this runs. Without a color property, the palette from the previous map is kept.
	 */
	public void setMap(TiledMap map) {
		Width = (Integer) map.getProperties().get("width");
		Height = (Integer) map.getProperties().get("height");

		String str = map.getProperties().get("color", null);

		if (str != null) {
			color = new int[str.length()];
			for (int i = 0; i < str.length(); i++) {
				// Each character must be a digit; '3' - '0' gives colour 3.
				color[i] = str.charAt(i) - '0';
			}
		}

		tiles = new Tile[Width][Height];
		Tile b;
		TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get("block");
		TiledMapTileLayer.Cell cell;
		int id;
		int count = 0;
		for (int i = 0; i < Width; i++)
			for (int j = 0; j < Height; j++) {
				cell = layer.getCell(i, j);
				if (cell != null) {
					id = cell.getTile().getId();
					if (id == 62) {
						tiles[i][j] = null;
					} else {

						b = NewTile(id, i, j);
						tiles[i][j] = b;
						if (b != null && (b instanceof BlockTile || b instanceof LightingBlockTile || b instanceof BrushTile))
							count++;

						if (b != null && this.agent.info.Major == Var.GOAL_MAIN_COLLECT && TileManager.isStarDust(b)) {
							agent.nRemainStardust++;
						}
					}
				}
			}
		agent.totalBlocks = count;
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// The clip area starts 37 px below the world's y and is 800 px wide.
		World.rect.set(0, getY() - 37, 800f, 800.8333f);

		{
			Color color = new Color(1, 1, 1, 0.05f);

			TextureRegion background = SingleScreen.getInstance().background;
			float textureY = getY() - 42;
			// Screen y is mapped linearly into the background's V range (v = v2 - y * (v2 - v) /
			// stage height), so each fade band samples the same background strip it covers;
			// getStage must be non-null here.
			float bottom_v1 = background.getV2() - (textureY + 50f) * (background.getV2() - background.getV()) / getStage().getHeight();
			float bottom_v2 = background.getV2() - (textureY - 50f) * (background.getV2() - background.getV()) / getStage().getHeight();
			bottomGradient.setup(0, textureY - 50, getStage().getWidth(), 100f, bottom_v1, bottom_v2, textureY - 20);
			bottomGradient.setGradientColor(color, Color.WHITE);

			// The upper band sits near the top of the nine-row window, 9 * 84 + 10 = 766 px above
			// the world's y.
			textureY = getY() + tileHeight * 9 + 10;
			float top_v1 = background.getV2() - (textureY + 40f) * (background.getV2() - background.getV()) / getStage().getHeight();
			float top_v2 = background.getV2() - (textureY - 60f) * (background.getV2() - background.getV()) / getStage().getHeight();
			topGradient.setup(0, textureY - 60, getStage().getWidth(), 100f, top_v1, top_v2, textureY);
			topGradient.setGradientColor(color, Color.WHITE);
		}

	}

	/**
	 * Order matters: agent before setMap, which reads agent.info, and setMap before the size, the
	 * renderer setup and the marks grid, which all depend on Width and Height.
	 */
	public void setup(TiledMap map, TargetAgent agent) {
		this.clear();
		this.agent = agent;
		setMap(map);

		this.setWidth(Width * tileWidth);
		this.setHeight(Height * tileHeight);

		background.setup(this);
		mStaticTileRenderer.setup(this);
		if (bottomGradient.getTexture() != SingleScreen.getInstance().background.getTexture()) {
			// background texture has changed
			bottomGradient.setTexture(SingleScreen.getInstance().background.getTexture());
			topGradient.setTexture(SingleScreen.getInstance().background.getTexture());
		}

		marks = new int[Width][Height];
		info = Var.levels[Var.levelId];

		if (info.Mode == 0) {
			// Mode 0 starts with the window at the top of the map, so BEGIN scrolls up to it and
			// later RISING walks down toward row 0.
			horizon = Height > 9 ? Height - 9 : 0;
		} else {
			horizon = 0;
			fillId = new Array<Integer>();
			fillProb = new Array<Integer>();
			// Each palette colour gets an equal integer share of 100, and each Fill pair (id,
			// weight) adds its weight; e.g. three colours and Fill {26, 5} give thresholds 33, 66,
			// 99, 104, so id 26 is drawn about 5 times in 104.
			int d = 100 / this.color.length;
			int x = 0;
			for (int i = 0; i < color.length; i++) {
				fillId.add(this.color[i]);
				x += d;
				fillProb.add(x);
			}
			for (int i = 0; i < info.Fill.length; i += 2) {
				fillId.add(info.Fill[i]);
				x += info.Fill[i + 1];
				fillProb.add(x);
			}
		}

		dhorizon = 0;
		status = BEGIN;
		if (info.Mode == 0 && Height > 9)
			initTiao();
		combo = -1;
		comboTimeOut = comboInterval;
	}

	/**
	 * Sideways collapse done as a two-pass cellular process. The first pass marks MARK_SHIFT on
	 * every cell whose tile must stay: all of column 0, the bottom window row when horizon is
	 * above 0, cells right of tiles that cannot support, and cells right of, above and up-right of
	 * tiles that can support and are themselves fixed or permanent. The second pass slides each
	 * unmarked, non-permanent tile left into empty cells and sets status bit 2.
	 */
	public void shift() {
		for (int i = 0; i < Width; i++)
			for (int j = horizon; j < Height; j++)
				marks[i][j] = MARK_NULL;

		// 初始化边界
		for (int j = horizon; j < Height; j++)
			marks[0][j] = MARK_SHIFT;
		if (horizon != 0)
			for (int i = 0; i < Width; i++)
				marks[i][horizon] = MARK_SHIFT;

		// 细胞机过程
		for (int i = 0; i < Width; i++)
			for (int j = horizon; j < Height; j++)
				if (tiles[i][j] != null) {
					if (!TileManager.canSupport(tiles[i][j].id)) {// 不能支持
						if (i + 1 < Width)
							marks[i + 1][j] = MARK_SHIFT;
					} else {// 可以支持
						if (marks[i][j] == MARK_SHIFT || TileManager.isPermanent(tiles[i][j].id)) {// 本次支持会发生滑动
							if (i + 1 < Width)
								marks[i + 1][j] = MARK_SHIFT;
							if (j + 1 < Height) {
								marks[i][j + 1] = MARK_SHIFT;
								if (i + 1 < Width)
									marks[i + 1][j + 1] = MARK_SHIFT;
							}
						}
					}
				}

		boolean first = false;
		for (int i = 1; i < Width; i++) {
			first = true;
			int row_prev_max_x = 0;
			for (int j = horizon; j < Height; j++)
				if (marks[i][j] != MARK_SHIFT && tiles[i][j] != null && !TileManager.isPermanent(tiles[i][j].id)) {
					int max_x;
					// The lowest moving tile of a column slides left across empty cells, stopping
					// after a cell whose row below is empty; j > 0 guards the j - 1 index.
					if (first) {
						max_x = i;
						while (max_x > 0 && tiles[max_x - 1][j] == null) {
							max_x--;
							if (j > 0 && tiles[max_x][j - 1] == null)
								break;
						}
						first = false;

					} else {
						max_x = i;
						while (max_x > row_prev_max_x && tiles[max_x - 1][j] == null)
							max_x--;
					}
					// row_prev_max_x holds the furthest-right destination so far in this column,
					// so tiles higher up never land left of it.
					if (max_x > row_prev_max_x)
						row_prev_max_x = max_x;
					Tile t = tiles[i][j];
					tiles[i][j] = null;
					tiles[max_x][j] = t;
					t.prevCol = t.col;
					t.col = max_x;
					t.status |= 2;
				}
		}

		pendingPlaySound(Var.FX_MOVE);
	}

	/**
	 * Wipes every MARK_SWEEP cell in the window, marks it with status bit 4, and counts cleared
	 * blocks, coin blocks and double blocks (ids 300–305). The per-colour tallies reuse queue
	 * slots 1 to 6, which is why they are zeroed first; mark has finished with the array by then.
	 */
	public void sweep() {
		final int[] queue = World.queue;
		for (int i = 1; i <= 6; i++)
			queue[i] = 0;
		Tile t;
		int coin = 0;
		int doubleBlocks = 0;
		int count = 0;
		int blockColor;
		for (int i = 0; i < Width; i++)
			for (int j = horizon; j < horizon + 9 && j < Height; j++) {
				if (marks[i][j] != MARK_NULL) {
					final int cellMark = marks[i][j];
					if (cellMark == MARK_SWEEP) {
						t = tiles[i][j];
						if (t == null)
							continue;
						t.status |= 4;
						t.Wipe(this);
						if (t instanceof BlockTile) {
							count++;
							blockColor = ((BlockTile) t).getcolor();
							queue[blockColor]++;
							if (t instanceof CoinBlockTile) {
								coin++;
							}
						}

						if (t.id >= 300 && t.id <= 305) {
							doubleBlocks++;
						}
					}

				}
			}
		// Each sweep restarts the combo timer and extends the chain; the first sweep after a
		// timeout reports combo 0.
		comboTimeOut = comboInterval;
		combo++;

		agent.touchBlock(count, doubleBlocks, combo);
		if (coin != 0)
			agent.updateCoin(coin, false);

		for (int i = 1; i <= 6; i++)
			if (queue[i] > 0) {
				agent.updateColor(i, queue[i]);
			}

	}

	/**
	 * Called when a tile finishes an action; the fall and shift run at the end of the next act.
	 */
	public void tileActionEnd() {
		fallFlag = true;
		shiftFlag = true;
	}

	/**
	 * Like tileActionEnd, but also has removeDeadTiles run first.
	 */
	public void tileSweepEnd() {
		shiftFlag = true;
		fallFlag = true;
		sweepFlag = true;
	}

	/**
	 * Recolours every Colorful tile among the thirteen dir offsets around the cell that lie inside
	 * the visible window.
	 */
	public void touchColorBomb(int col, int row, int color) {

		for (int i[] : dir) {
			if (inScreen(i[0] + col, i[1] + row))
				if (tiles[i[0] + col][i[1] + row] instanceof Colorful) {
					((Colorful) tiles[i[0] + col][i[1] + row]).setcolor(color);
				}
		}
	}

	/**
	 * touch magic key
	 */
	public void touchMagicKey() {
		// Removes every id 38 tile in the window, then calls fall at once so tiles above drop into
		// the freed cells; the sound is queued only if one was removed.
		boolean removed = false;
		for (int i = 0; i < Width; i++)
			for (int j = horizon; j < Height && j < horizon + 9; j++) {
				Tile t = tiles[i][j];
				if (t != null && t.id == 38) {
					tiles[i][j] = null;
					removed = true;
				}
			}

		fall();
		if (removed)
			pendingPlaySound(Var.FX_LOCKEDAEROLITE);
	}

	/**
	 * Finds the lowest window the same way act lowers dhorizon, then animates the group itself
	 * (not _y) to x centred in 800 px and y = -target * 84 + 20. The duration uses integer
	 * division, so moving 3 rows gives 252 / 800 = 0 and the 0.3 s minimum applies. When the move
	 * ends, rows target + 9 to horizon + 8 are cleared, horizon is set and fall runs.
	 */
	public void validate() {
		boolean topRowEmpty = true;
		int tmp = horizon;
		while (tmp > 0 && topRowEmpty) {
			topRowEmpty = true;
			for (int i = 0; i < Width; i++) {
				Tile t = tiles[i][tmp + 9 - 1];
				if (t != null && !TileManager.isPermanent(t.id)) {
					topRowEmpty = false;
					break;
				}
			}
			if (topRowEmpty)
				tmp--;
		}
		if (tmp != horizon) {
			final int target = tmp;
			this.addAction(Actions.sequence(Actions.moveTo((800f - this.Width * tileWidth) / 2f, -target * tileHeight + 20, Math.max((horizon - target)
						* tileHeight / 800, 0.3f)), Actions.run(new Runnable() {
				@Override
				public void run() {
					System.out.println("in validate callback");
					for (int x = 0; x < Width; x++)
						for (int y = target + 9; y < horizon + 9; y++) {
							if (tiles[x][y] != null)
								tiles[x][y] = null;
						}
					horizon = target;
					fall();
				}
			})));
		}
	}

	/**
	 * Scans rows dhorizon to the top of the horizon window. Returns true if any tile is busy (the
	 * board will still change), if a colour-reading tile passes tileClickable, or if a 38 tile and
	 * a 27 tile are both present, in either order.
	 */
	public boolean worldClickable() {
		int fl = horizon + 9 > Height ? Height : horizon + 9;
		boolean key = false;
		boolean cloud = false;
		for (int j = dhorizon; j < fl; j++)
			for (int i = 0; i < Width; i++) {
				Tile t = tiles[i][j];

				if (t != null) {
					// && binds tighter than ||, so any busy tile returns true on its own.
					if (t.status != 0 || t instanceof ColorReader && tileClickable(t))
						return true;

					if (38 == t.id) {
						if (key)
							return true;
						cloud = true;
					}
					if (27 == t.id) {
						if (cloud)
							return true;
						key = true;
					}
				}
			}
		return false;
	}

	/**
	 * Used when no ordinary move exists: returns true if the window holds a tile that can be used
	 * by itself, such as a bomb, cross, light wave, key, nebula or colour bomb, or a brush next to
	 * a BlockTile.
	 */
	public boolean worldClickableStrict() {
		boolean result = false;
		if (!worldClickable()) {
			for (int j = dhorizon; j < horizon + 9 && j < Height; j++)
				for (int i = 0; i < Width; i++) {
					Tile t = tiles[i][j];
					if (t instanceof BombTile) {
						return true;
					} else if (t instanceof CrossTile) {
						return true;
					} else if (t instanceof LightWaveTile) {
						return true;
					} else if (t instanceof KeyTile) {
						return true;
					} else if (t instanceof NebulaTile) {
						return true;
					} else if (t instanceof ColorBombTile) {
						return true;
					} else if (t instanceof BrushTile) {
						if (inScreen(i - 1, j) && tiles[i - 1][j] instanceof BlockTile) {
							return true;
						}
						if (inScreen(i + 1, j) && tiles[i + 1][j] instanceof BlockTile) {
							return true;
						}
						if (inScreen(i, j - 1) && tiles[i][j - 1] instanceof BlockTile) {
							return true;
						}
						if (inScreen(i, j + 1) && tiles[i][j + 1] instanceof BlockTile) {
							return true;
						}
					}
				}
			return false;
		} else {
			result = true;
		}
		return result;

	}

}
