/*
 * Runnable that picks a frame from a texture atlas by an index expression and puts it on a
 * TextureComponent, reading the atlas and region names from the JSON node again on each run. The
 * loader uses it only when the index isn't constant.
 */
package com.game.data;

import com.fennetec.component.TextureComponent;
import com.fennetec.Expression;
import com.fennetec.Variables;

import org.json.JSONException;
import org.json.JSONObject;

final class TextureRegionSetter implements Runnable {
	private TextureComponent textureRegion;
	private JSONObject json;
	private Expression index;
	private Variables variables;

	TextureRegionSetter(EntityLoader loader, TextureComponent textureRegion, JSONObject json, Expression index, Variables variables) {
		this.textureRegion = textureRegion;
		this.json = json;
		this.index = index;
		this.variables = variables;
	}

	@Override
	public final void run() {
		try {
			// Uses evaluate, not evaluateAs, so no "<name>.index" variable is stored; the cast
			// truncates, e.g. 2.7 selects frame 2.
			textureRegion.setRegion(com.fennetec.Sprites.getAtlas(json.getString("atlas")).findRegion(json.getString("region"), (int) index.evaluate(variables)));
		} catch (JSONException e) {
			// run cannot declare the checked JSONException, so it is rethrown unchanged through
			// sneakyThrow.
			throw sneakyThrow(e);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased at runtime, so any Throwable passes through unchecked and the declared
		// return is never reached.
		throw (T) thrown;
	}
}
