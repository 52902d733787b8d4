/*
 * Accepts files whose whole name matches local.*\.tmx, case-sensitive: "local_3.tmx" passes, but
 * "my_local.tmx" and "local.TMX" do not.
 */
package com.game.gameplay;

import java.io.File;
import java.io.FileFilter;

final class LocalMapFilter implements FileFilter
{
    LocalMapFilter( LocalMapsScreen screen) { }
    
    @Override
    public final boolean accept( File file) { return file.getName().matches("local.*\\.tmx"); }
}
