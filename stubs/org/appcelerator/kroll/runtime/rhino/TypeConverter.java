// Stand-in for the framework's conversions between script values and Java values.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public final class TypeConverter
{
	/**
	 * An object becomes a HashMap, an array an Object[], a function a KrollFunction, and undefined
	 * null; strings, numbers and booleans become Java values.
	 */
	public static Object jsObjectToJavaObject(Object value, Scriptable scope)
	{
		if (value == null || value instanceof Undefined) {
			return null;
		}
		if (value instanceof Function) {
			return new KrollFunction((Function) value, scope);
		}
		if (value instanceof NativeArray) {
			NativeArray array = (NativeArray) value;
			Object[] result = new Object[(int) array.getLength()];
			for (int i = 0; i < result.length; i++) {
				result[i] = jsObjectToJavaObject(array.get(i, array), scope);
			}
			return result;
		}
		if (value instanceof Scriptable) {
			Scriptable object = (Scriptable) value;
			HashMap<String, Object> result = new HashMap<String, Object>();
			for (Object id : object.getIds()) {
				Object item = id instanceof Integer ? object.get((Integer) id, object) : object.get((String) id, object);
				result.put(id.toString(), jsObjectToJavaObject(item, scope));
			}
			return result;
		}
		return value instanceof CharSequence ? value.toString() : value;
	}

	/**
	 * A map becomes an object in the scope; null and plain values are handed over as they are.
	 */
	public static Object javaObjectToJsObject(Object value, Scriptable scope)
	{
		if (!(value instanceof Map)) {
			return Context.javaToJS(value, scope);
		}
		Scriptable object = Context.getCurrentContext().newObject(ScriptableObject.getTopLevelScope(scope));
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
			object.put(String.valueOf(entry.getKey()), object, javaObjectToJsObject(entry.getValue(), scope));
		}
		return object;
	}
}
