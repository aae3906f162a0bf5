// Stand-in for the framework's function type: a JavaScript function that Java code calls back.
package org.appcelerator.kroll;

import java.util.HashMap;

import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class KrollFunction
{
	private final Function function;
	private final Scriptable scope;

	public KrollFunction(Function function, Scriptable scope)
	{
		this.function = function;
		this.scope = ScriptableObject.getTopLevelScope(scope);
	}

	/**
	 * Calls the function with the data as its one argument, in a Rhino Context on this thread.
	 */
	public void call(HashMap data)
	{
		Context context = Context.enter();
		try {
			function.call(context, scope, scope, new Object[] { TypeConverter.javaObjectToJsObject(data, scope) });
		} finally {
			Context.exit();
		}
	}
}
