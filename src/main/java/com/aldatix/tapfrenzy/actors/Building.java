/*
 * Builds one world-map building as a scene2d group: the building image, a cloud, two "bn" sprites,
 * a star background with a count label, and a lock overlay. The overlay is a crystal for scenes
 * below 12 and a spinning magic circle for scenes 12–23. The constructor picks textures by the
 * scene's building level, adds children in draw order, then positions them from per-level tables.
 * setStatus, setDetail and setText then toggle visibility. The label and its background show only
 * outside detail mode while the image's status is not LOCK.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.vars.Var;

import org.fenraro.libgdx.cocostudio.ui.CocoStudioUIEditor;

public class Building extends Group {

	public static final int LIGHT = 0;
	public static final int NORMAL = 1;
	public static final int LOCK = 2;

	/**
	 * Each offset table has 12 rows, one per building level 1–12, read at index level minus one.
	 */
	public static final int[][] cloudPosition = { { 8, -80 }, { 11, -77 }, { 2, -78 },
			{ 41, -63 }, { 16, -78 }, { 21, -79 }, { -9, -74 }, { 53, -60 },
			{ -4, -82 }, { 63, -62 }, { 1, -72 }, { 37, -65 }, };

	public static final int[][] text1Position = { { 76, -213 }, { 66, -176 },
			{ 69, -210 }, { 48, -165 }, { 115, -185 }, { 88, -224 },
			{ 69, -168 }, { 63, -195 }, { 0, -211 }, { 31, -182 },
			{ 33, -191 }, { 59, -169 }, };

	private static final int[][] text2Position = { { 247, -212 }, { 260, -176 },
			{ 247, -193 }, { 249, -164 }, { 224, -187 }, { 245, -203 },
			{ 225, -171 }, { 272, -173 }, { 304, -191 }, { 299, -160 },
			{ 279, -166 }, { 245, -169 }, };

	public static final int[][] crystalPosition = { { 43, -2 }, { 47, -1 },
			{ 37, 0 }, { 50, -5 }, { 50, 0 }, { 56, -1 }, { 26, 4 }, { 60, -4 },
			{ 31, -2 }, { 69, -5 }, { 34, 6 }, { 45, -8 }, };
	
	/**
	 * Extra offset added to the crystal position for the JSON-loaded group; only the rows for
	 * levels 4, 10 and 11 are nonzero.
	 */
	public static final int[][] fancyBuildingDiff = {
		{0, 0},
		{0, 0},
		{0, 0},
		{-132, -373},
		{0, 0},
		{0, 0},
		{0, 0},
		{0, 0},
		{0, 0},
		{-129, -372},
		{-114, -397},
		{0, 0},
	};

	public Building(int scene) {
		this.scene = scene;
		// The level must be 1–12, because every position table is indexed with buildingLevel - 1.
		int buildingLevel = Var.kBuildingLevelSequnce[scene];
		name = new SpriteActor(Resource.getInstance().getTextureRegion(
				Resource.Building, "bn", buildingLevel));
		palace = new SpriteActor(Resource.getInstance().getTextureRegion(
				Resource.Building, "bn", 0));
		building = new BuildingImage(Resource.getInstance().getTextureRegion(
				Resource.Building, "" + buildingLevel));
		cloud = new SpriteActor(Resource.getInstance().getTextureRegion(
				Resource.Building, "cloud", getCloudIndex(buildingLevel)));
		bg_text = new SpriteActor(Resource.getInstance().getTextureRegion(
				Resource.Pre, "btn_worldmap_star"));
		if (this.scene < 12) {
			building.requireEffect(BuildingImage.EFFECT_NORMAL);
			block = new SpriteActor(Resource.getInstance().getTextureRegion(
					Resource.Building, "crystal", getCloudIndex(buildingLevel)));
		} else if (this.scene < 24) {
			building.requireEffect(BuildingImage.EFFECT_TWIST);
			block = new SpriteActor(
					Resource.getInstance().getTextureRegion(Resource.Building,
							"magic_circle"));
			// The JSON file number is scene + 1, so scene 12 loads building_13.json; the group
			// stays hidden until setStatus receives LIGHT.
			if (this.scene < 15 && !GameGlobal.isGalaxY()) {
				fancyBuilding = new CocoStudioUIEditor(Gdx.files.internal("json/building_" + (this.scene + 1) + ".json"), 
						Resource.getInstance().getAtlas("ui/building.atlas"))
				.createGroup();
				fancyBuilding.setVisible(false);
			}
		}

		text = new Label("23/30", GameGlobal.targetStyle);
		text.setFontScale(0.9375f);
		text.setAlignment(Align.center);
		text.setWidth(105);
		text.setHeight(32);
		addActors();
		placeActors(buildingLevel - 1);
		// The text1 y offsets are negative, so subtracting one adds height: for level 1 the group
		// is the building height plus 213.
		setSize(building.getWidth(), building.getHeight()
				- text1Position[buildingLevel - 1][1]);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	/**
	 * Levels 4, 8, 10 and 12 use variant 2 and every other level uses 1; the constructor reuses
	 * this index for the crystal texture.
	 */
	public static int getCloudIndex(int buildingLevel) {
		int result = 1;
		switch (buildingLevel) {
		case 4:
		case 8:
		case 10:
		case 12:
			result = 2;
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Later children draw on top, so the overlay covers the building and the label sits above its
	 * star background.
	 */
	public void addActors() {
		addActor(cloud);
		addActor(building);
		if (scene >= 12 && fancyBuilding != null) {
			addActor(fancyBuilding);
		}
		addActor(block);
		addActor(bg_text);
		addActor(text);
		addActor(name);
		addActor(palace);
	}

	public void placeActors(int pos) {

		// diff is negative, and subtracting it lifts the other actors while the name sprite stays
		// at y 0. For level 1, diff is -213, so the building sits at y 213 and the cloud at -80 +
		// 213 = 133.
		float diff = text1Position[pos][1];
		name.setPosition(text1Position[pos][0], 0);

		palace.setPosition(text2Position[pos][0], text2Position[pos][1] - diff);
		building.setPosition(0, -diff);
		cloud.setPosition(cloudPosition[pos][0], cloudPosition[pos][1] - diff);
		bg_text.setPosition(133, name.getHeight() + 5);
		text.setPosition(218, name.getHeight() + 32);

		if (scene < 12) {
			block.setPosition(crystalPosition[pos][0],
					crystalPosition[pos][1] - diff);

		} else if (scene < 24) {
			// The building sits at x 0, so this centres the circle horizontally over the
			// building's width.
			float x = (building.getX() + building.getWidth() - block.getWidth()) / 2;
			float y = (cloud.getY() + building.getHeight() + cloud.getHeight() - block
					.getHeight()) / 2;
			block.setPosition(x, y);
			block.addAction(lightRotationAction);
			if(fancyBuilding != null) {
				fancyBuilding.setPosition(crystalPosition[pos][0] + fancyBuildingDiff[pos][0], crystalPosition[pos][1] - diff + fancyBuildingDiff[pos][1]);
			}
		}
	}

	public void setDetail(boolean detail) {
		name.setVisible(!detail);
		palace.setVisible(!detail);
		if (!detail && building.getStatus() != Building.LOCK) {
			bg_text.setVisible(true);
			text.setVisible(true);
		} else {
			bg_text.setVisible(false);
			text.setVisible(false);
		}
	}

	public void setStatus(int status, boolean detail) {
		// The lock overlay shows only for LOCK.
		block.setVisible(status == Building.LOCK);
		if (!detail && status != Building.LOCK) {
			bg_text.setVisible(true);
			text.setVisible(true);
		} else {
			bg_text.setVisible(false);
			text.setVisible(false);
		}
		if (this.scene < 12) {
			building.setStatus(status);
		} else if (this.scene < 24) {
			// For scenes 12–23, LIGHT resets the image to the normal effect instead of passing the
			// status on, and swaps in the JSON group if one was loaded.
			if (status == Building.LIGHT) {
				building.requireEffect(BuildingImage.EFFECT_NORMAL);
				if(fancyBuilding != null) {
					building.setVisible(false);
					cloud.setVisible(false);
					fancyBuilding.setVisible(true);
				}
			} else {
				building.setStatus(status);
				if(fancyBuilding != null) {
					building.setVisible(true);
					cloud.setVisible(true);
					fancyBuilding.setVisible(false);
				}
			}
		}
	}

	/**
	 * The denominator is fixed at 30; visibility follows the same rule as setDetail.
	 */
	public void setText(int starCount, boolean detail) {
		text.setText(starCount + "/30");
		if (!detail && building.getStatus() != Building.LOCK) {
			text.setVisible(true);
			bg_text.setVisible(true);
		} else {
			text.setVisible(false);
			bg_text.setVisible(false);
		}
	}

	private BuildingImage building;

	private SpriteActor cloud;

	private SpriteActor name;

	private SpriteActor palace;

	private SpriteActor bg_text;

	private Label text;

	private SpriteActor block;
	
	private Group fancyBuilding;

	private final int scene;

	/**
	 * Loops forever: one full counter-clockwise turn every 3 seconds while shrinking to 0.8 and
	 * growing to 1.1 over 1.5 seconds each, so each turn matches one scale cycle.
	 */
	private Action lightRotationAction = Actions
			.forever(Actions	
					.parallel(
							Actions.rotateBy(-360, 3),
							Actions
									.sequence(Actions.scaleTo(0.8f, 0.8f, 1.5f),
											Actions
													.scaleTo(1.1f, 1.1f, 1.5f))));

}
