/*
 * Builds Ashley entities from a JSON description read as an internal file, and binds each
 * component value to an Expression over a shared Variables table. A first pass stores each
 * textured entity's width-to-height ratio. Constants are then evaluated at once and variables are
 * scheduled, before the entity expressions of the second pass are parsed. The second pass creates
 * components: constant values are applied on the spot, and the rest become Runnables in a runner
 * list that runs once after every entity has been added. The runner list and the constant list are
 * both returned so the caller can run them again.
 */
package com.game.data;

import com.fennetec.component.Effect;
import com.fennetec.component.EffectPlayer;
import com.fennetec.component.Offset;
import com.fennetec.component.Position;
import com.fennetec.component.Ramp;
import com.fennetec.component.Rotation;
import com.fennetec.component.TextComponent;
import com.fennetec.component.TextureComponent;
import com.fennetec.Calculator;
import com.fennetec.Expression;
import com.fennetec.Sprites;
import com.fennetec.Variables;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class EntityLoader {
	/**
	 * One parser shared by every readValue call.
	 */
	private Calculator parser = new Calculator();
	
	/**
	 * Turns a JSON key into an Expression: a number is converted to its text and parsed, any other
	 * value is parsed as a formula, and a missing key yields a ConstantValue of def; e.g. "x": 2
	 * is parsed as "2.0", and "x": "a.width/2" is parsed as written.
	 */
	private Expression readValue(Variables v, JSONObject data, String key, float def) throws JSONException {
		Expression result;
		
		if (data.has(key)) {
			String value;
			
			try {
				// getDouble throws on non-numeric values, which then fall back to their string
				// form.
				value = String.valueOf(data.getDouble(key));
			} catch (JSONException e) {
				value = data.getString(key);
			}
			
			result = parser.parse(value, v);
		} else {
			result = new ConstantValue(this, def);
		}
		
		return result;
	}
	
	/**
	 * Set at the start of each loadEntities call and read when text components are built.
	 */
	private ResourceBundle bundle;
	
	/**
	 * Reads resource, adds one entity to engine for each element of "entities", and returns the
	 * runner and constant lists; effects maps click event names to Effect objects, and any JSON
	 * error is rethrown unchecked.
	 */
	public final EntityLoadResult loadEntities(String resource, Engine engine, Variables v, Map effects, ResourceBundle bundle) {
		try {
			this.bundle = bundle;
			
			List runners = new LinkedList();
			List constants = new LinkedList();

			// The top-level value must be a JSON object; any other value fails the cast.
			JSONObject obj = (JSONObject) new JSONTokener(Gdx.files.internal(resource).readString()).nextValue();
			JSONArray entityArray = obj.getJSONArray("entities");
			
			for (int i = 0; i < entityArray.length(); i++) {
				JSONObject child = entityArray.getJSONObject(i);
				String name = child.getString("name");
				
				if (child.has("textureRegion")) {
					TextureAtlas.AtlasRegion region;
					JSONObject e = child.getJSONObject("textureRegion");
					
					// When an index is given, this pass measures frame 0 whatever the index
					// expression later yields.
					if (e.has("index")) {
						region = Sprites.getAtlas(e.getString("atlas")).findRegion(e.getString("region"), 0);
					} else {
						region = Sprites.getAtlas(e.getString("atlas")).findRegion(e.getString("region"));
					}
					
					// 1f forces float division: a 200x100 region stores 2.0 and a 100x200 region
					// stores 0.5, where integer division would give 0.
					v.set(name + ".ratio", 1f * region.getRegionWidth() / region.getRegionHeight(), true);
				}
			}
			
			if (obj.has("constants")) {
				JSONArray constantArray = obj.getJSONArray("constants");
				
				for (int i = 0; i < constantArray.length(); i++) {
					JSONObject object = constantArray.getJSONObject(i);
					// Each constant object is read through the first key name it reports, and that
					// key holds the value.
					String name = object.names().get(0).toString();

					Expression value = readValue(v, object, name, 0);
					
					// Evaluated now, so the value is in v before variables and entity fields are
					// parsed; the setter keeps the expression so it can be applied again.
					value.evaluateAs(name, v);
					constants.add(new ConstantSetter(this, value, name, v));
				}
			}
			
			
			if (obj.has("variables")) {
				JSONArray variablesArray = obj.getJSONArray("variables");
				
				for (int i = 0; i < variablesArray.length(); i++) {
					JSONObject object = variablesArray.getJSONObject(i);
					String name = object.names().get(0).toString();
					
					Expression value = readValue(v, object, name, 0);
					// Handed to Variables.schedule together with the runner list instead of being
					// evaluated here.
					Variables.schedule(runners, value, new VariableSetter(this, value, name, v));
				}
			}
			
			// This second pass builds components. Deferred setters go into runners and run
			// after all entities exist.
			for (int i = 0; i < entityArray.length(); i++) {
				// Second pass walks the same array in the same order, creating one entity per
				// element.
				Entity e = new Entity();
				JSONObject child = entityArray.getJSONObject(i);
				String name = child.getString("name");
				
				if (child.has("textureRegion")) {
					JSONObject node = child.getJSONObject("textureRegion");
					TextureComponent region;
					
					if (node.has("index")) {
						Expression index = readValue(v, node, "index", 0);
						
						if (index.isConstant()) {
							// A constant index is resolved now and stored as "<name>.index".
							region = new TextureComponent().setRegion(Sprites.getRegion(node.getString("atlas"), node.getString("region"), (int) index.evaluateAs(name + ".index", v)));
						} else {
							region = new TextureComponent();
							// The component has no region until the runners run.
							runners.add(new TextureRegionSetter(this, region, node, index, v));
						}
						
					} else {
						region = new TextureComponent().setRegion(Sprites.getRegion(node.getString("atlas"), node.getString("region")));
					}
					
					e.add(region);
				}
				
				if (child.has("position")) {
					JSONObject node = child.getJSONObject("position");
					Position position = new Position();

					Expression x = readValue(v, node, "x", 0);
					Expression y = readValue(v, node, "y", 0);
					Expression z = readValue(v, node, "z", 0);
					
					// Position is always deferred, constant or not, so it is set only in the
					// runner pass.
					runners.add(new PositionSetter(this, position, x, name, v, y, z));
					e.add(position);
				}
				
				if (child.has("size")) {
					JSONObject node = child.getJSONObject("size");
					Offset offset = new Offset();
					
					Expression width = readValue(v, node, "width", 0);
					// Width goes to the Offset's X and height to its Y, each through
					// Variables.schedule.
					Variables.schedule(runners, width, new WidthSetter(this, offset, width, name, v));
					
					Expression height = readValue(v, node, "height", 0);
					Variables.schedule(runners, height, new HeightSetter(this, offset, height, name, v));
					
					e.add(offset);
				}
				
				if (child.has("rotation")) {
					JSONObject node = child.getJSONObject("rotation");
					Rotation rotation = new Rotation();
					
					Expression angle = readValue(v, node, "angle", 0);
					// A constant angle is set now and stored as "<name>.angle"; any other angle is
					// set by a RotationSetter in the runner pass.
					if (angle.isConstant()) {
						rotation.setDegrees(angle.evaluateAs(name + ".angle", v));
					} else {
						runners.add(new RotationSetter(this, rotation, angle, name, v));
					}
					
					e.add(rotation);
				}
				
				if (child.has("scale")) {
					JSONObject node = child.getJSONObject("scale");
					Ramp ramp = new Ramp();
					
					Expression x = readValue(v, node, "x", 0);
					Expression y = readValue(v, node, "y", 0);
					
					// Scale x goes to the Ramp value and y to its target; if either part varies,
					// both are deferred.
					if (x.isConstant() && y.isConstant()) {
						ramp.setValue(x.evaluateAs(name + ".scaleX", v));
						ramp.setTarget(y.evaluateAs(name + ".scaleY", v));
					} else {
						runners.add(new ScaleSetter(this, ramp, x, name, v, y));
					}
					
					e.add(ramp);
				}
				
				if (child.has("click")) {
					JSONObject node = child.getJSONObject("click");
					EffectPlayer effect;
					
					// A missing event key, or a name not in effects, falls back to a stub that
					// only logs.
					if (node.has("event") && effects.containsKey(node.getString("event"))) {
						effect = new EffectPlayer().setEffect((Effect) effects.get(node.getString("event")));
					} else {
						effect = new EffectPlayer().setEffect(new StubClickHandler(this, name));
					}
					
					e.add(effect);
				}
				
				if (child.has("text")) {
					JSONObject node = child.getJSONObject("text");
					TextComponent text = new TextComponent();
					
					Expression center = readValue(v, node, "center", 0);
					// Scale defaults to 1 and center to 0 when their keys are missing.
					Expression scale = readValue(v, node, "scale", 1);
					
					Variables.schedule(runners, center, new TextCenterSetter(this, text, center, name, v));
					// The scale setter runs once; it gets the runner list so it can append a
					// re-applier.
					new TextScaleSetter(this, scale, text, name, v, runners).run();
					
					// e.g. font "title" loads "font/title".
					text.setFontName("font/" + node.getString("font"));
					// A key absent from the bundle makes ResourceBundle throw
					// MissingResourceException.
					text.setText(this.bundle.getString(node.getString("bundle")));
					
					e.add(text);
				}
				
				// Added before the runners run, so deferred setters fill components that are
				// already in the engine.
				engine.addEntity(e);
			}
			
			// Runs each deferred setter once, in list order, including the appliers that
			// TextScaleSetter added during the second pass.
			for (Runnable r : (List<Runnable>) runners) {
				r.run();
			}
			
			// runners holds the deferred setters and constants the ConstantSetters, so the caller
			// can run them again.
			EntityLoadResult result = new EntityLoadResult(this);
			result.runners = runners;
			result.constants = constants;
			
			return result;
		} catch (JSONException e) {
			// Rethrows the checked JSONException unwrapped; writing throw lets the method end
			// without a return.
			throw sneakyThrow(e);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased at runtime, so the cast never fails and any Throwable escapes without being
		// declared.
		throw (T) thrown;
	}
}
