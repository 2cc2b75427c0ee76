/*
 * Shows sixteen buildings in a horizontal carousel, each standing for a block of ten levels, and
 * in detail mode a strip of three level grids (previous, current and next block) beneath them. The
 * public touch methods expect down, then drags, then up: onTouchDown resets the drag, onTouchDrag
 * shifts centerX and rescales the buildings nearest the centre, and onTouchUp snaps to the nearest
 * index through rollTo or rollDetailMode. Tapping a building toggles detail mode, and the arrows
 * step one building at a time. curIndex, centerX, scroll and detailMode are shared by all these
 * paths, and setIndex fills the current grid's level actors.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.vars.Var;

public class BuildingGroup extends Group {

	/**
	 * Spacing between building centres in scroll coordinates: building i is centred at 400 + 550 *
	 * i, and 400 is used as the screen centre throughout.
	 */
	public static final float INTERVAL = 550;
	
	/**
	 * MAX is the focused building's scale outside detail mode, MIN the neighbours' scale, and
	 * MIDDLE the focused scale in detail mode.
	 */
	public static final float MAX = 1.5f;
	public static final float MIN = 0.5f;
	private static final float MIDDLE = 1;

	private boolean detailMode = false;
	private Building[] building = new Building[16];
	private Image arrowLeft;
	private Image arrowRight;

	/**
	 * lastX is the previous pointer x, scroll is the total drag since touch down (positive when
	 * the finger moved right), and draged records whether any drag arrived in this gesture.
	 */
	private float lastX;
	private float scroll;
	private boolean draged;

	// 建筑物的中心x轴位置.
	private float centerX;
	/**
	 * Focused building; its level block is curIndex * 10 + 1 through curIndex * 10 + 10.
	 */
	private int curIndex;

	/**
	 * The size must be set before initBuildings, which centres buildings on getHeight. The current
	 * grid starts at scale 0 so it stays unseen until show(), and the grids are added last so they
	 * draw above the buildings.
	 */
	public BuildingGroup(float width, float height) {
		setSize(width, height);
		initBuildings();
		initArrow();
		levelGroup = new LevelGroup();
		levelGroup.setScale(0);
		preLevelGroup = new LevelGroup();
		preLevelGroup.setVisible(false);
		nextLevelGroup = new LevelGroup();
		nextLevelGroup.setVisible(false);

		addActor(levelGroup);
		addActor(preLevelGroup);
		addActor(nextLevelGroup);
	}

	/**
	 * Bobs the actor forever: up height over time seconds, down 2 height over 2 time, up height
	 * over time. The net move per cycle is zero, so the building never drifts. With (15, 2.4) it
	 * swings 15 px either side of its rest height.
	 */
	private Action MotionGenerate(float height, float time) {
		return Actions.forever(Actions
				.sequence(Actions.moveBy(0, height, time), Actions.moveBy(0, -2 * height, 2 * time),
						Actions.moveBy(0, height, time)));
	}

	/**
	 * Leaving detail mode hides the grid, brings back the arrows and returns the focused building
	 * to MAX at vertical centre. Entering scales it to MIDDLE and lifts it by a tenth of the group
	 * height. The new mode is then pushed to every building.
	 */
	private void changeMode() {
		Resource.getInstance().playSound(Var.FX_BUTTON);
		if (detailMode) {
			arrowLeft.setVisible(true);
			arrowRight.setVisible(true);
			levelGroup.hide();
			building[curIndex].addAction(Actions.parallel(Actions.scaleTo(MAX, MAX, 0.3f),
					Actions.moveTo(building[curIndex].getX(), (getHeight() - building[curIndex].getHeight()) / 2, 0.3f)));
			detailMode = false;
		} else {
			arrowLeft.setVisible(false);
			arrowRight.setVisible(false);
			levelGroup.show();
			building[curIndex].addAction(Actions.parallel(Actions.scaleTo(MIDDLE, MIDDLE, 0.3f), Actions.moveTo(
					building[curIndex].getX(), building[curIndex].getY() + getHeight() / 10, 0.3f)));
			detailMode = true;
		}
		for (Building b : building) {
			b.setDetail(detailMode);
		}
	}

	private void initArrow() {
		TextureRegion tr = Resource.getInstance().getTextureRegion(Resource.Building, "bg_jiantou");
		arrowRight = new Image(tr);
		// The region is copied before flipping, so the right arrow keeps the unflipped image.
		tr = new TextureRegion(tr);
		tr.flip(true, false);
		arrowLeft = new Image(tr);
		arrowLeft.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 2),
				Actions.scaleTo(1, 1, 2))));
		arrowRight.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 2),
				Actions.scaleTo(1, 1, 2))));
		arrowLeft.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// The bound check keeps rollTo from indexing before the first building; the right
				// arrow's check guards the last one.
				if (curIndex > 0) {
					rollTo(curIndex - 1);
				}
			};
		});
		arrowRight.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (curIndex < building.length - 1) {
					rollTo(curIndex + 1);
				}
			};
		});
		arrowLeft.setPosition(20, (getHeight() - arrowLeft.getHeight()) / 2);
		// 780 minus the width leaves the same 20 px margin on the right of an 800 px width as the
		// left arrow has.
		arrowRight.setPosition(780 - arrowRight.getWidth(),
				(getHeight() - arrowRight.getHeight()) / 2);
		addActor(arrowLeft);
		addActor(arrowRight);
	}

	/**
	 * Creates every building hidden, bobbing and with a tap that toggles detail mode, then shows
	 * only the focused building and one half-scale neighbour.
	 */
	private void initBuildings() {
		for (int i = 0; i < building.length; i++) {
			building[i] = new Building(i);
			building[i].addAction(MotionGenerate(15f, 2.4f));
			building[i].addListener(new ActorGestureListener() {
				public void tap(InputEvent event, float x, float y, int count, int button) {
					changeMode();
				};
			});
			building[i].setY((getHeight() - building[i].getHeight()) / 2);
			building[i].setVisible(false);
			addActor(building[i]);
		}

		moveIndexToCurrent();
		// The last building has no right neighbour, so the one on its left is shown instead.
		if (curIndex >= building.length - 1) {
			curIndex = building.length - 1;
			// 放置在屏幕中央
			building[curIndex].setX(centerX - building[0].getWidth() / 2);
			building[curIndex].setVisible(true);
			// 放置在屏幕左侧
			building[curIndex - 1].setX(-800 + centerX + building[0].getWidth() / 2);
			building[curIndex - 1].setScale(0.5f);
			building[curIndex - 1].setVisible(true);
		} else {
			building[curIndex].setX(centerX - building[0].getWidth() / 2);
			building[curIndex].setVisible(true);
			// 放置在屏幕右侧
			building[curIndex + 1].setX(centerX + 800 - building[0].getWidth() / 2);
			building[curIndex + 1].setScale(0.5f);
			building[curIndex + 1].setVisible(true);
		}
	}

	/**
	 * The grids move 1.5 times as far as the finger, and the side panels sit 800 px either side so
	 * the three form one continuous strip.
	 */
	private void levelOnDrag() {
		levelGroup.setX(scroll * 1.5f);
		preLevelGroup.setX(scroll * 1.5f - 800);
		nextLevelGroup.setX(scroll * 1.5f + 800);
	}

	/**
	 * Uses Var.levelId when it is positive, otherwise the saved current level. Levels are 1-based:
	 * level 35 gives 34 / 10 = 3 and centerX = 400 + 550 * 3 = 2050, while level 200 gives 19,
	 * clamped to 15.
	 */
	private void moveIndexToCurrent() {
		int cl;
		if (Var.levelId <= 0)
			cl = GameGlobal.pref.getCurrentLevel();
		else
			cl = Var.levelId;

		cl--;
		curIndex = cl / 10;

		if (curIndex >= building.length) {
			curIndex = building.length - 1;
		}

		centerX = 400 + INTERVAL * curIndex;
	}

	/**
	 * Animates the target building to the centre slot at three fifths of the height, and its
	 * neighbours to x = -150 and 950 minus half their width (400 * 0.375 and 400 * 2.375). It then
	 * rotates the three grids.
	 */
	private void rollDetailMode(int index) {

		building[index].setVisible(true);
		building[index].addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(MIDDLE, MIDDLE, 0.2f, Interpolation.pow2Out), Actions.moveTo(400
				- building[index].getWidth() / 2,
				getHeight() * 3.0f / 5.0f - building[index].getHeight() / 2, 0.2f, Interpolation.pow2Out))));
		if (index - 1 >= 0) {
			building[index - 1].setVisible(true);
			building[index - 1].addAction(Actions.parallel(Actions.scaleTo(MIN, MIN, 0.2f, Interpolation.pow2Out), Actions.moveTo(-400 * 0.375f
					- building[index - 1].getWidth() / 2, getHeight() * 3.0f / 5.0f - building[index - 1].getHeight() / 2, 0.2f, Interpolation.pow2Out)));
		}
		if (index + 1 < building.length) {
			building[index + 1].setVisible(true);
			building[index + 1].addAction(Actions.parallel(Actions.scaleTo(MIN, MIN, 0.2f, Interpolation.pow2Out), Actions.moveTo(400 * 2.375f
					- building[index + 1].getWidth() / 2, getHeight() * 3.0f / 5.0f - building[index + 1].getHeight() / 2, 0.2f, Interpolation.pow2Out)));
		}
		// A changed index after a drag to the right (scroll > 0) means the previous block is now
		// current. The previous grid slides to 0, the old current one slides to 1200, the old next
		// one is removed and a fresh hidden group becomes preLevelGroup. The else branch mirrors
		// this.
		if (this.curIndex != index) {
			this.curIndex = index;
			if (this.scroll > 0) {
				removeActor(nextLevelGroup);
				nextLevelGroup = levelGroup;
				nextLevelGroup.addAction(Actions.moveTo(1200, levelGroup.getY(), 0.2f));

				levelGroup = preLevelGroup;
				levelGroup.addAction(Actions.moveTo(0, levelGroup.getY(), 0.2f));

				preLevelGroup = new LevelGroup();
				addActor(preLevelGroup);
				preLevelGroup.setVisible(false);
			} else {
				removeActor(preLevelGroup);
				preLevelGroup = levelGroup;
				preLevelGroup.addAction(Actions.moveTo(-1200, levelGroup.getY(), 0.2f));

				levelGroup = nextLevelGroup;
				levelGroup.addAction(Actions.moveTo(0, levelGroup.getY(), 0.2f));

				nextLevelGroup = new LevelGroup();
				addActor(nextLevelGroup);
				nextLevelGroup.setVisible(false);
			}
		} else {
			// Same index: the current grid snaps back to 0 and the panel that was dragged in
			// slides back off.
			if (scroll > 0) {
				levelGroup.addAction(Actions.moveTo(0, levelGroup.getY(), 0.2f));
				preLevelGroup.addAction(Actions.moveTo(-1200, levelGroup.getY(), 0.2f));
				nextLevelGroup.setVisible(false);
			} else {
				levelGroup.addAction(Actions.moveTo(0, levelGroup.getY(), 0.2f));
				nextLevelGroup.addAction(Actions.moveTo(1200, levelGroup.getY(), 0.2f));
				preLevelGroup.setVisible(false);
			}
		}

		// Reset to the exact slot so the next drag starts from the snapped position.
		centerX = 400 + INTERVAL * index;
		setIndex(index);
	}

	/**
	 * Browse-mode counterpart of rollDetailMode: it uses MAX for the focus, keeps buildings
	 * vertically centred and leaves the grids alone.
	 */
	private void rollTo(int index) {
		building[index].setVisible(true);
		building[index].addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(MAX, MAX, 0.2f, Interpolation.pow2Out), Actions.moveTo(400
				- building[index].getWidth() / 2, (getHeight() - building[index].getHeight()) / 2, 0.2f, Interpolation.pow2Out))));
		if (index - 1 >= 0) {
			building[index - 1].setVisible(true);
			building[index - 1].addAction(Actions.parallel(Actions.scaleTo(MIN, MIN, 0.2f, Interpolation.pow2Out), Actions.moveTo(-400 * 0.375f
					- building[index - 1].getWidth() / 2, (getHeight() - building[index - 1].getHeight()) / 2, 0.2f, Interpolation.pow2Out)));
		}
		if (index + 1 < building.length) {
			building[index + 1].setVisible(true);
			building[index + 1].addAction(Actions.parallel(Actions.scaleTo(MIN, MIN, 0.2f, Interpolation.pow2Out), Actions.moveTo(400 * 2.375f
					- building[index + 1].getWidth() / 2, (getHeight() - building[index + 1].getHeight()) / 2, 0.2f, Interpolation.pow2Out)));
		}

		centerX = 400 + INTERVAL * index;
		setIndex(index);
	}

	/**
	 * Index 2 fills levels 21 to 30. The sum of what setLevel returns is passed to the building's
	 * setText as its star count.
	 */
	private void setIndex(int index) {
		curIndex = index;
		int stars = 0;
		for (int i = 0; i < 10; i++)
			stars += levelGroup.levels[i].setLevel(index * 10 + i + 1);
		building[index].setText(stars, detailMode);
	}

	/**
	 * Uses only the saved current level, not Var.levelId. For current level 23, cl is 2: buildings
	 * 0 and 1 get LIGHT, 2 gets NORMAL, and 3 to 15 get LOCK.
	 */
	private void updateBuildingColor() {
		int cl = (GameGlobal.pref.getCurrentLevel() - 1) / 10;
		for (int i = 0; i < building.length; i++) {
			if (i < cl) {
				building[i].setStatus(Building.LIGHT, detailMode);
			} else if (i == cl) {
				building[i].setStatus(Building.NORMAL, detailMode);
			} else {
				building[i].setStatus(Building.LOCK, detailMode);
			}
		}
	}

	/**
	 * Places the focus at 400 and its neighbours a full 800 px either side at MIN. Only X is set
	 * here, so Y stays as it was.
	 */
	private void updateBuildingPosition() {
		for (int i = 0; i < building.length; i++) {
			building[i].setVisible(false);
		}

		if (detailMode) {
			building[curIndex].setVisible(true);
			building[curIndex].setScale(MIDDLE);
			building[curIndex].setX(400 - building[curIndex].getWidth() / 2);
		} else {
			building[curIndex].setVisible(true);
			building[curIndex].setScale(MAX);
			building[curIndex].setX(400 - building[curIndex].getWidth() / 2);
		}

		if (curIndex - 1 >= 0) {
			building[curIndex - 1].setVisible(true);
			building[curIndex - 1].setX(-400 - building[curIndex - 1].getWidth() / 2);
			building[curIndex - 1].setScale(MIN);
		}

		if (curIndex + 1 < building.length) {
			building[curIndex + 1].setVisible(true);
			building[curIndex + 1].setX(1200 - building[curIndex + 1].getWidth() / 2);
			building[curIndex + 1].setScale(MIN);
		}
	}

	/**
	 * True only when the actor is one of the current grid's ten level actors and the saved current
	 * level is at least Var.levelId.
	 */
	public boolean onHit(Actor actor) {
		boolean hitted = false;
		int cl = GameGlobal.pref.getCurrentLevel();
		for (int i = 0; i < 10; i++) {
			if (actor == levelGroup.levels[i]) {
				if (cl >= Var.levelId) {
					hitted = true;
				}
				break;
			}
		}
		return hitted;
	}

	/**
	 * setIndex reads curIndex and levelGroup, so it runs after the buildings are placed.
	 */
	public void onShow() {
		updateBuildingPosition();
		updateBuildingColor();
		setIndex(curIndex);
	}

	/**
	 * Must precede the drags, since onTouchDrag measures each move against lastX.
	 */
	public void onTouchDown(float x, float y) {
		lastX = x;
		scroll = 0;
		draged = false;
	}

	public boolean onTouchDrag(float x, float y) {
		scroll += x - lastX;
		// centerX moves against the finger: dragging right by 100 lowers it by 100, which brings
		// earlier buildings toward the centre.
		centerX -= x - lastX;
		lastX = x;

		// On the first drag of a detail-mode gesture, the side grids are loaded with the adjacent
		// blocks' levels, reset to plus or minus 800, and every mask stops pulsing.
		if (!draged && detailMode) {
			if (curIndex > 0) {
				preLevelGroup.setVisible(true);
				preLevelGroup.clearActions();
				preLevelGroup.setX(-800);
				for (int i = 0; i < 10; i++) {
					int levelNumber = (curIndex - 1) * 10 + i + 1;
					preLevelGroup.levels[i].setLevel(levelNumber);
				}
			}
			if (curIndex < building.length - 1) {
				nextLevelGroup.setVisible(true);
				nextLevelGroup.setX(800);
				nextLevelGroup.clearActions();
				for (int i = 0; i < nextLevelGroup.levels.length; i++) {
					int levelNumber = (curIndex + 1) * 10 + i + 1;
					nextLevelGroup.levels[i].setLevel(levelNumber);
				}
			}
			preLevelGroup.onTouchDown();
			levelGroup.onTouchDown();
			nextLevelGroup.onTouchDown();
		}

		draged = true;
		// Rounds to the nearest slot. With centerX 2350 this gives (2350 - 400 + 275) / 550 =
		// 4.04, so 4, which is 250 away against 300 for slot 3.
		int nearest = (int) ((centerX - 400 + INTERVAL / 2) / INTERVAL);
		// Past the ends, the layout is left as last drawn, but the event is still consumed.
		if (centerX < 0 || nearest >= building.length) {
			return true;
		}

		for (Building b : building) {
			b.setVisible(false);
		}
		if (!detailMode) {
			for (int i = nearest - 1; i <= nearest + 1; i++) {
				if (i < 0 || i >= building.length) {
					continue;
				}
				float x1 = 400 + INTERVAL * i;
				building[i].setVisible(true);
				float d = x1 > centerX ? x1 - centerX : centerX - x1;
				float scl = d / INTERVAL;
				// Scale blends by distance. At d = 0 it is 1.5, at d = 275 it is 0.25 + 0.75 =
				// 1.0, and at d = 550 it is 0.5; a neighbour 825 away reaches 0.
				building[i].setScale(scl * 0.5f + (1 - scl) * MAX);
				// Slot centre minus the scroll offset (centerX - 400) gives the screen centre, and
				// half the width is then subtracted.
				building[i].setPosition(x1 - (centerX - 400) - building[i].getWidth() / 2,
						(getHeight() - building[i].getHeight()) / 2);
			}
		}
		// 详情模式下滑动的时候:
		else {
			for (int i = nearest - 1; i <= nearest + 1; i++) {
				if (i < 0 || i >= building.length) {
					continue;
				}
				float x1 = 400 + INTERVAL * i;
				building[i].setVisible(true);
				building[i].setDetail(true);
				float d = x1 > centerX ? x1 - centerX : centerX - x1;
				float scl = d / INTERVAL;
				// With MIDDLE this reduces to 1 - 0.5 * scl, so 1 at the centre and 0.5 one
				// interval away.
				building[i].setScale(scl * 0.5f + (1 - scl) * MIDDLE);
				building[i].setPosition(x1 - (centerX - 400) - building[i].getWidth() / 2,
						getHeight() * 3.0f / 5.0f - building[i].getHeight() / 2);
			}
			levelOnDrag();
		}

		return true;
	}

	public void onTouchUp() {
		// A tap with no drag does nothing here and is left to the building's tap listener.
		if (draged) {
			int dstInt = (int) ((centerX - 400 + INTERVAL / 2) / INTERVAL);
			// The slot is clamped because a drag past either end can yield an index outside 0 to
			// 15.
			if (dstInt < 0) {
				dstInt = 0;
			}
			if (dstInt >= building.length) {
				dstInt = building.length - 1;
			}
			if (!detailMode)
				rollTo(dstInt);
			else {
				rollDetailMode(dstInt);
				preLevelGroup.onTouchUp();
				levelGroup.onTouchUp();
				nextLevelGroup.onTouchUp();
			}

		}
	}

	/**
	 * 承载关卡的Table. 大小为800*375
	 */
	public class LevelGroup extends Group {

		/**
		 * Two rows of five; slot i holds level block * 10 + i + 1.
		 */
		private final LevelActor[] levels = new LevelActor[10];

		private Image grayMask;

		/**
		 * The mask is added before the level actors, so it draws beneath them, and it pulses until
		 * a drag starts.
		 */
		public LevelGroup() {
			setY(50);
			grayMask = Resource.getInstance().getImage(Resource.Pre, "bg_guanka_ceng");
			grayMask.setSize(800, 375);
			grayMask.setOrigin(grayMask.getWidth() / 2, grayMask.getHeight() / 2);
			for (int i = 0; i < 10; i++) {
				levels[i] = new LevelActor();
			}
			position();

			grayMask.setPosition(2, 100);
			addActor(grayMask);
			grayMask.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.2f, 3),
					Actions.scaleTo(1, 1, 4))));

			for (LevelActor level : levels) {
				addActor(level);
			}
			setWidth(800);
			setHeight(grayMask.getHeight());
			setOrigin(getWidth() / 2, getHeight() / 2);
		}

		/**
		 * Fixed layout: the top row sits near y 295 and the bottom row near y 111.
		 */
		private void position() {
			levels[0].setPosition(0, 296);
			levels[1].setPosition(157, 295);
			levels[2].setPosition(313, 294);
			levels[3].setPosition(469, 292);
			levels[4].setPosition(620, 294);

			levels[5].setPosition(6, 113);
			levels[6].setPosition(163, 112);
			levels[7].setPosition(319, 111);
			levels[8].setPosition(475, 109);
			levels[9].setPosition(626, 111);
		}

		/**
		 * Returns the x used by position() for ids 1 to 9; any other id falls to 0, which matches
		 * levels[0].
		 */
		public float getXById(int id) {
			float x = 0;

			switch (id) {
			case 1:
				x = 157;
				break;
			case 2:
				x = 313;
				break;
			case 3:
				x = 469;
				break;
			case 4:
				x = 620;
				break;
			case 5:
				x = 6;
				break;
			case 6:
				x = 163;
				break;
			case 7:
				x = 319;
				break;
			case 8:
				x = 475;
				break;
			case 9:
				x = 626;
				break;

			default:
				break;
			}

			return x;
		}

		/**
		 * The levels collapse at once while the group shrinks over 0.3 s, and clearActions cancels
		 * a show still in progress.
		 */
		public void hide() {
			clearActions();
			for (int i = 0; i < 10; i++) {
				levels[i].setScale(0, 0);
			}
			addAction(Actions.scaleTo(0, 0, 0.3f));
		}

		/**
		 * Stops the pulse and settles the mask at scale 1 while dragging.
		 */
		public void onTouchDown() {
			grayMask.clearActions();
			grayMask.addAction(Actions.scaleTo(1, 1, 0.5f));
		}

		/**
		 * Restarts the same pulse the constructor sets up.
		 */
		public void onTouchUp() {
			grayMask.clearActions();
			grayMask.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.2f, 3),
					Actions.scaleTo(1, 1, 4))));
		}

		public void show() {
			position();
			clearActions();
			setScale(0, 0);
			addAction(Actions.scaleTo(1, 1, 0.3f));
			for (int i = 0; i < 10; i++) {
				// Centred origins make each level grow from its middle. Level i starts after 0.5 +
				// 0.1 * i s, so the last begins at 1.4 s.
				levels[i].setOrigin(levels[i].getWidth() / 2, levels[i].getHeight() / 2);
				levels[i].setScale(0, 0);
				levels[i].addAction(Actions.delay(0.5f + i * 0.1f,
						Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut)));
			}
		}

	}

	/**
	 * Created in the constructor and swapped or replaced by rollDetailMode.
	 */
	private LevelGroup nextLevelGroup;
	private LevelGroup preLevelGroup;

	private LevelGroup levelGroup;
}
