/*
 * Resolves map file names for the TmxMapLoader by trying storage kinds in turn, returning the
 * first handle that exists.
 */
package com.game.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

final class LevelFileResolver implements FileHandleResolver
{
  LevelFileResolver(final LevelLoadSystem levelLoadSystem) {
  }

  // Tries internal, absolute, external and finally local storage
  @Override
  public final FileHandle resolve(final String fileName) {
    FileHandle resolvedFileHandle = Gdx.files.internal(fileName);
    if (!resolvedFileHandle.exists()) {
      resolvedFileHandle = Gdx.files.absolute(fileName);
    }
    if (!resolvedFileHandle.exists()) {
      resolvedFileHandle = Gdx.files.external(fileName);
    }
    if (!resolvedFileHandle.exists()) {
      resolvedFileHandle = Gdx.files.local(fileName);
    }
    // When no location holds the file, the local handle is returned even though it does not exist.
    return resolvedFileHandle;
  }
}
