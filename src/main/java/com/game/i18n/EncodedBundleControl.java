/*
 * Loads properties bundles through libGDX file handles of a given type and decodes them with a
 * given charset.
 */
package com.game.i18n;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public final class EncodedBundleControl extends ResourceBundle.Control {

	private String encoding;
	private Files.FileType fileType;

	public EncodedBundleControl(String encoding, Files.FileType type) {
		this.encoding = encoding;
		this.fileType = type;
	}

	@Override
	public final ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload)
			throws IOException {
		InputStream stream = null;
		PropertyResourceBundle res = null;
		// For base "messages" and a German locale this is messages_de.properties; returning null
		// for a missing file lets ResourceBundle fall back to the parent locale.
		String resourceName = toResourceName(toBundleName(baseName, locale), "properties");
		FileHandle fileHandle = Gdx.files.getFileHandle(resourceName, this.fileType);
		if (!fileHandle.exists()) {
			return res;
		}
		try {
			stream = fileHandle.read();
			res = new PropertyResourceBundle(new InputStreamReader(stream, this.encoding));
		} finally {
			// The stream is closed even if parsing throws.
			if (stream != null) {
				stream.close();
			}
		}
		return res;
	}
}
