/*
 * Reads an Xfl asset in one synchronous step by deserializing the file's stream, and adds no
 * dependent assets.
 */
package com.rallario.animation;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.rallario.animation.xfl.Xfl;

import java.io.ObjectInputStream;

/**
 * Loads an Xfl written with ObjectOutputStream.
 */
public class SerializedXflLoader extends SynchronousAssetLoader<Xfl, AssetLoaderParameters<Xfl>> {

	public SerializedXflLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Xfl load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<Xfl> parameter) {
		try (ObjectInputStream is = new ObjectInputStream(file.read())) {
			return (Xfl) is.readObject();
		} catch (Exception e) {
			// Any failure becomes a GdxRuntimeException naming the file. This includes a missing
			// file, a class whose serialVersionUID no longer matches, and a stored object of
			// another type.
			throw new GdxRuntimeException("Couldn't load xfl: " + fileName, e);
		}
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<Xfl> parameter) {
		// Returning null tells the AssetManager there is nothing to load first.
		return null;
	}
}
