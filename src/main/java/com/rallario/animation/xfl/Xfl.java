/*
 * Flattens an XFL DOMDocument's main timeline into a list of frames, each listing the bitmaps
 * shown on it, and the whole object is then serialized for SerializedXflLoader. Layers are walked
 * bottom to top, so each frame's bitmap list is already in drawing order.
 */
package com.rallario.animation.xfl;

import com.badlogic.gdx.utils.XmlReader;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A Flash XFL document reduced to what is drawn: its frame rate, its stage size and the frames
 * of its main timeline, each holding the bitmaps it shows from the bottom layer up.
 */
public class Xfl implements Serializable {
	private static final long serialVersionUID = 1L;

	public float frameRate, width, height;
	public ArrayList<Frame> frames = new ArrayList<Frame>();

	/**
	 * Takes the DOMDocument element. Missing frameRate, width and height keep Flash's defaults
	 * 24, 550 and 400. A key frame lasting several frames places its bitmaps in each of them;
	 * tweens are not computed, so they must be baked into key frames.
	 */
	public Xfl(XmlReader.Element document) {
		if(!document.getName().equals("DOMDocument"))
			System.out.println("wrong xml to construct Xfl, get " + document.getName());

		frameRate = document.getFloatAttribute("frameRate", 24);
		width = document.getFloatAttribute("width", 550);
		height = document.getFloatAttribute("height", 400);

		// Only the first DOMTimeline is read.
		XmlReader.Element layers = document.getChildByName("timelines").getChildByName("DOMTimeline")
				.getChildByName("layers");
		// XFL lists the layers top first, so the last one is placed first.
		for(int l = layers.getChildCount() - 1; l >= 0; l--) {
			XmlReader.Element layerFrames = layers.getChild(l).getChildByName("frames");
			if(layerFrames == null)
				continue;
			for(XmlReader.Element f : layerFrames.getChildrenByName("DOMFrame")) {
				int index = f.getIntAttribute("index", 0);
				// Example: index 3 and duration 2 give end 5. The frames list grows to five
				// entries, and each bitmap goes into frames 3 and 4.
				int end = index + f.getIntAttribute("duration", 1);
				// Frames are padded with empty ones. A gap in one layer's timeline leaves frames
				// with nothing from that layer, and the list's length is the furthest end over all
				// layers.
				while(frames.size() < end)
					frames.add(new Frame());
				XmlReader.Element elements = f.getChildByName("elements");
				if(elements == null)
					continue;
				for(XmlReader.Element e : elements.getChildrenByName("DOMBitmapInstance")) {
					// One instance is shared by every frame in the span, so changing it through
					// one frame changes it in all of them.
					BitmapInstance bitmap = new BitmapInstance(e);
					for(int i = index; i < end; i++)
						frames.get(i).bitmaps.add(bitmap);
				}
			}
		}
	}
}
