/*
 * Assembles one building slot from a building image, a cloud sprite and a lock sprite, choosing
 * assets by scene number. Scenes below 12 use a crystal lock; scenes 12–23 use a magic circle with
 * the twisting image effect, and scenes 12–14 also load a CocoStudio layout shown once the
 * building is lit. The constructor adds children, then positions them from the Building offset
 * tables indexed by level - 1. setStatus switches lock visibility and which building art shows;
 * unlock animates the lock away and then sets NORMAL.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.vars.Var;

import org.fenraro.libgdx.cocostudio.ui.CocoStudioUIEditor;

public class BuildingSimple extends Group {
    private BuildingImage building;
    private SpriteActor cloud;
    private SpriteActor block;
    private final int mScene;
    private Group fancyBuilding;

    public BuildingSimple(int scene) {
        mScene = scene;
        // Levels are 1-based: the level number names the building region, and level - 1 indexes
        // every Building position table.
        int level = Var.kBuildingLevelSequnce[mScene];
        building = new BuildingImage(Resource.getInstance().getTextureRegion(Resource.Building, "" + level));
        cloud = new SpriteActor(Resource.getInstance().getTextureRegion(Resource.Building, "cloud",
                Building.getCloudIndex(level)));
        if (mScene < 12) {
            block = new SpriteActor(Resource.getInstance().getTextureRegion(Resource.Building, "crystal",
                    Building.getCloudIndex(level)));
        } else if (mScene < 24) {
            block = new SpriteActor(Resource.getInstance().getTextureRegion(Resource.Building, "magic_circle"));
            building.requireEffect(BuildingImage.EFFECT_TWIST);
            if (scene < 15) {
                // The layout file number is scene + 1, e.g. scene 13 loads json/building_14.json;
                // it starts hidden until setStatus receives LIGHT.
                fancyBuilding = new CocoStudioUIEditor(Gdx.files.internal("json/building_" + (scene + 1)
                        + ".json"), Resource.getInstance().getAtlas("ui/building.atlas")).createGroup();
                fancyBuilding.setVisible(false);
            }
        }
        addActors();
        placeActors(level - 1);
        float width = building.getWidth();
        float height = building.getHeight();
        // The building is drawn shifted down by the table offset, so the group height subtracts
        // that same offset and the part below y = 0 lies outside the group bounds.
        setSize(width, height - Building.text1Position[level - 1][1]);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * Add order is draw order: cloud behind the building, then the optional layout, with the lock
     * on top.
     */
    public void addActors() {
        addActor(cloud);
        addActor(building);
        if (mScene >= 12 && fancyBuilding != null) {
            addActor(fancyBuilding);
        }
        addActor(block);
    }

    public int getStatus() {
        return building.getStatus();
    }

    public void placeActors(int index) {
        float buildingOffset = Building.text1Position[index][1];
        building.setPosition(0, -buildingOffset);
        cloud.setPosition(Building.cloudPosition[index][0], Building.cloudPosition[index][1] - buildingOffset);
        if (mScene < 12) {
            block.setPosition(Building.crystalPosition[index][0], Building.crystalPosition[index][1]
                    - buildingOffset);
        } else if (mScene < 24) {
            // The building sits at x = 0, so this centres the circle horizontally; y is the
            // midpoint between the cloud's bottom and the building height plus cloud height less
            // the circle height.
            float x = (building.getX() + building.getWidth() - block.getWidth()) / 2;
            float y = (cloud.getY() + building.getHeight() + cloud.getHeight() - block.getHeight()) / 2;
            block.setPosition(x, y);
            if (fancyBuilding != null) {
                fancyBuilding.setPosition(Building.crystalPosition[index][0]
                        + Building.fancyBuildingDiff[index][0],
                        Building.crystalPosition[index][1] - buildingOffset
                                + Building.fancyBuildingDiff[index][1]);
            }
        }
    }

    public void setStatus(int status) {
        // Only LOCK shows the lock sprite; every other status hides it.
        if (status == Building.LOCK) {
            block.setVisible(true);
        } else {
            block.setVisible(false);
        }
        if (mScene < 12) {
            building.setStatus(status);
        } else if (mScene < 24) {
            // LIGHT does not pass its value to the image, so the image keeps its previous status;
            // it also switches the image to EFFECT_NORMAL, and this method never sets EFFECT_TWIST
            // again.
            if (status == Building.LIGHT) {
                building.requireEffect(BuildingImage.EFFECT_NORMAL);
                if (fancyBuilding != null) {
                    building.setVisible(false);
                    cloud.setVisible(false);
                    fancyBuilding.setVisible(true);
                }
            } else {
                building.setStatus(status);
                if (fancyBuilding != null) {
                    building.setVisible(true);
                    cloud.setVisible(true);
                    fancyBuilding.setVisible(false);
                }
            }
        }
    }

    public void unlock() {
        Runnable onUnlocked = new Runnable() {
            @Override
            public void run() {
                setStatus(Building.NORMAL);
            }
        };
        if (mScene < 12) {
            // The crystal steps 5 px left, then shakes ±10 px twelve times (2 s in all) while
            // fading out over 0.9 s; the net shift is -5 px, and setStatus(NORMAL) then hides it.
            block.addAction(Actions.sequence(Actions.moveBy(-5, 0, 0.5f / 12),
                    Actions.parallel(Actions.repeat(12,
                            Actions.sequence(Actions.moveBy(10, 0, 1f / 12), Actions.moveBy(-10, 0, 1f / 12))),
                            Actions.fadeOut(0.9f)), Actions.run(onUnlocked)));
        } else if (mScene < 24) {
            // The circle shrinks to 0.8 while turning once (1.2 s), then grows to 2× while
            // spinning back ten turns (1.2 s), and NORMAL is set after 2.4 s.
            block.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0.8f, 0.8f, 1.2f),
                    Actions.rotateBy(360, 1.2f)), Actions.parallel(Actions.scaleTo(2f, 2f, 1.2f),
                    Actions.rotateBy(-360 * 10, 1.2f)), Actions.run(onUnlocked)));
        }
    }
}
