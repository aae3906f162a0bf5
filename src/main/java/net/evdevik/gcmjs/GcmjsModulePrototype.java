/*
 * Binds GcmjsModule to Rhino JavaScript. JavaScript names are turned into numeric ids, and each id
 * is dispatched to a Java proxy. One instance of this exact class is kept statically as the shared
 * prototype, and other instances link to it. Property access goes through findInstanceIdInfo and
 * then getInstanceIdValue or setInstanceIdValue. Method calls go through findPrototypeId,
 * initPrototypeId and execIdCall to the instance methods. Those methods unwrap the GcmjsModule
 * behind thisObj, convert arguments with TypeConverter, and rethrow any Java failure to script as
 * a runtime error.
 */
package net.evdevik.gcmjs;

import java.util.HashMap;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class GcmjsModulePrototype
	extends KrollModulePrototype
{
	private static final String TAG = "GcmjsModulePrototype";
	private static final String CLASS_TAG = "GcmjsModule";

	/**
	 * This field is filled by the first constructor call of this exact class and cleared by
	 * dispose.
	 */
	private static GcmjsModulePrototype gcmjsModulePrototype;

	public static GcmjsModulePrototype getProxyPrototype()
	{
		return gcmjsModulePrototype;
	}

	public static void dispose()
	{
		Log.d(TAG, "dispose()", "DEBUG_MODE");

		// After dispose, the next instance of this exact class becomes the shared prototype again.
		gcmjsModulePrototype = null;
	}

	public GcmjsModulePrototype()
	{
		super();

		// The exact-class check means a subclass instance never claims the shared slot or gets
		// registered.
		if (gcmjsModulePrototype == null && getClass().equals(GcmjsModulePrototype.class)) {
			gcmjsModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}

		isModule = true;
	}

	@Override
	public Scriptable getPrototype()
	{
		// The shared instance links to the base module prototype, and every other instance links
		// to the shared one. After dispose, other instances get null here.
		return this == gcmjsModulePrototype? KrollModulePrototype.getProxyPrototype() : gcmjsModulePrototype;
	}

	protected Class<? extends Proxy> getParent()
	{
		return KrollModulePrototype.class;
	}

	/**
	 * Scripts that construct this module get a new GcmjsModule proxy, created in this object's
	 * Rhino scope.
	 */
	protected KrollProxySupport createProxy(final String creationUrl, Object[] args)
	{
		return KrollProxy.
			createProxy(GcmjsModule.class, getRhinoObject(), args, creationUrl);
	}

	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	/**
	 * The length and first character narrow the candidates, then an exact string compare confirms
	 * the match. For example, "setData" has length 7 and first char 's', so it maps to Id_setData.
	 */
	protected int findPrototypeId(String s) {
		int id = 0;
		String x = null;
		switch (s.length()) {
			case 7:
				switch (s.charAt(0)) {
					case 'g':
						x="getData";
						id=Id_getData;
						break;
					case 's':
						x="setData";
						id=Id_setData;
						break;
				}
				break;
			case 11:
				x="constructor";
				id=Id_constructor;
				break;
			case 21:
				x="getIsLauncherActivity";
				id=Id_getIsLauncherActivity;
				break;
			case 24:
				x="getMainActivityClassName";
				id=Id_getMainActivityClassName;
				break;
			case 28:
				x="registerForPushNotifications";
				id=Id_registerForPushNotifications;
				break;
			case 30:
				x="unregisterForPushNotifications";
				id=Id_unregisterForPushNotifications;
				break;
		}
		// The identity test skips equals when the same interned string is passed. For example,
		// "getDate" has length 7 and first letter 'g', so it picks "getData", fails the compare
		// and returns 0. A 7-letter name that starts with neither 'g' nor 's' leaves x null and
		// also returns 0.
		if (x!=null && x!=s && !x.equals(s)) id = 0;
		return id;
	}

	// proto-property IDs
	private static final int
		Id_isLauncherActivity = 1,
		Id_mainActivityClassName = 2,
		Id_data = 3;
	/**
	 * This must equal the highest instance property id. Instance ids and function ids are separate
	 * numbering spaces, so both start at 1.
	 */
	public static final int MAX_INSTANCE_ID = 3;

	protected int getMaxInstanceId() {
		return MAX_INSTANCE_ID;
	}

	/**
	 * The length alone picks a candidate, and the exact compare confirms it. For example, "data"
	 * has length 4, gives id 3, and is packed with the PERMANENT attribute. Any other name returns
	 * 0.
	 */
	protected int findInstanceIdInfo(String s) {
		int id = 0;
		String x = null;
		int s_length = s.length();
		if (s_length==4) {
			x="data";
			id = Id_data;
		}
		else if (s_length==18) {
			x="isLauncherActivity";
			id= Id_isLauncherActivity;
		}
		else if (s_length==21) {
			x="mainActivityClassName";
			id= Id_mainActivityClassName;
		}
		if (x!=null && x!=s && !x.equals(s)) id = 0;
		if (id != 0) {
			// The attribute bits are packed with the id, as Rhino's IdScriptableObject expects.
			id = instanceIdInfo(PERMANENT, id);
		}
		return id;
	}

	/**
	 * Maps an id back to its name. Any id outside 1 to 3 throws.
	 */
	protected String getInstanceIdName(int id) {
		switch (id) {
			case Id_isLauncherActivity:
				return "isLauncherActivity";
			case Id_mainActivityClassName:
				return "mainActivityClassName";
			case Id_data:
				return "data";
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	/**
	 * start can be an object that inherits from this prototype. If no GcmjsModulePrototype is on
	 * its chain, the call falls back to this instance.
	 */
	protected Object getInstanceIdValue(int id, Scriptable start) {
		GcmjsModulePrototype self = this;

		// walk up prototype chain to correct "this"
		while (start != null && !(start instanceof GcmjsModulePrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof GcmjsModulePrototype) {
			self = (GcmjsModulePrototype)start;
		}

		// Only data is converted to a JavaScript object. The two other values are returned as Java
		// objects.
		switch (id) {
			case Id_isLauncherActivity:
				return self.getter_isLauncherActivity();
			case Id_mainActivityClassName:
				return self.getter_mainActivityClassName();
			case Id_data:
				return self.getter_data();
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	protected void setInstanceIdValue(int id, Scriptable start, Object value) {
		GcmjsModulePrototype self = this;

		// walk up prototype chain to correct "this"
		while (start != null && !(start instanceof GcmjsModulePrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof GcmjsModulePrototype) {
			self = (GcmjsModulePrototype)start;
		}

		// The two read-side properties are stored with setProperty and then announced with
		// onPropertyChanged. data goes through setter_data, which converts the value and hands it
		// to the proxy.
		switch (id) {
			case Id_isLauncherActivity:
				self.setProperty("isLauncherActivity", value);
				self.onPropertyChanged("isLauncherActivity", value);
				return;
			case Id_mainActivityClassName:
				self.setProperty("mainActivityClassName", value);
				self.onPropertyChanged("mainActivityClassName", value);
				return;
			case Id_data:
				self.setter_data(value);
				return;
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	// proto-function IDs
	private static final int
		Id_constructor = 1,
		Id_getData = 2,
		Id_getMainActivityClassName = 3,
		Id_getIsLauncherActivity = 4,
		Id_unregisterForPushNotifications = 5,
		Id_setData = 6,
		Id_registerForPushNotifications = 7;
	/**
	 * This must equal the highest function id and stay in step with findPrototypeId and
	 * initPrototypeId.
	 */
	public static final int MAX_PROTOTYPE_ID = 7;

	@Override
	protected void initPrototypeId(int id) {
		String s;
		int arity;
		// setData and registerForPushNotifications are declared with one argument and the rest
		// with none. Ids outside this class's range go to the base prototype.
		switch (id) {
			case Id_constructor:
				arity = 0;
				s = "constructor";
				break;
			case Id_getData:
				arity = 0;
				s = "getData";
				break;
			case Id_getMainActivityClassName:
				arity = 0;
				s = "getMainActivityClassName";
				break;
			case Id_getIsLauncherActivity:
				arity = 0;
				s = "getIsLauncherActivity";
				break;
			case Id_unregisterForPushNotifications:
				arity = 0;
				s = "unregisterForPushNotifications";
				break;
			case Id_setData:
				arity = 1;
				s = "setData";
				break;
			case Id_registerForPushNotifications:
				arity = 1;
				s = "registerForPushNotifications";
				break;
			default:
				super.initPrototypeId(id);
				return;
		}
		// Tagging with CLASS_TAG is how execIdCall later recognises the functions defined by this
		// class.
		initPrototypeMethod(CLASS_TAG, id, s, arity);
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope,
		Scriptable thisObj, Object[] args) 
	{
		// Functions defined by a parent prototype carry a different tag and are handled there.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}

		// find actual "this"
		while (thisObj != null && !(thisObj instanceof GcmjsModulePrototype)) {
			thisObj = thisObj.getPrototype();
		}
		// If no GcmjsModulePrototype is found on the chain, thisObj is null here.

		Object result;
		// Methods without a return value report Undefined to the script.
		int id = f.methodId();
		switch (id) {
			case Id_constructor:
				result = jsConstructor(scope, args);
				break;

			case Id_getData:
				result = getData(cx, thisObj, args);
				break;

			case Id_getMainActivityClassName:
				result = getMainActivityClassName(cx, thisObj, args);
				break;

			case Id_getIsLauncherActivity:
				result = getIsLauncherActivity(cx, thisObj, args);
				break;

			case Id_unregisterForPushNotifications:
				unregisterForPushNotifications(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_setData:
				setData(cx, thisObj, args);
				result = Undefined.instance;
				break;

			case Id_registerForPushNotifications:
				registerForPushNotifications(cx, thisObj, args);
				result = Undefined.instance;
				break;

			default:
				throw new IllegalArgumentException(String.valueOf(id));
		}
		return result;
	}

	// property getters/setters

	public Boolean getter_isLauncherActivity() 
	{
		Log.d(TAG, "get isLauncherActivity", "DEBUG_MODE");

		// The getters use this prototype's own proxy, whereas the instance methods use the proxy
		// behind thisObj.
		GcmjsModule proxy = (GcmjsModule) getProxy();
		return proxy.getIsLauncherActivity();
	}


	public String getter_mainActivityClassName() 
	{
		Log.d(TAG, "get mainActivityClassName", "DEBUG_MODE");

		GcmjsModule proxy = (GcmjsModule) getProxy();
		return proxy.getMainActivityClassName();
	}


	public Object getter_data() 
	{
		Log.d(TAG, "get data", "DEBUG_MODE");

		GcmjsModule proxy = (GcmjsModule) getProxy();
		return TypeConverter.javaObjectToJsObject(proxy.getData(), this);
	}


	public void setter_data(Object value) 
	{
		Log.d(TAG, "set data", "DEBUG_MODE");

		GcmjsModule proxy = (GcmjsModule) getProxy();

		// If the converted value is not a HashMap, the cast throws ClassCastException, which this
		// setter does not catch.
		HashMap arg0 = (HashMap) TypeConverter.jsObjectToJavaObject(value, this);
		proxy.setData(arg0);
	}



	// instance methods

	public Object getData(Context context, Scriptable thisObj, Object[] args) 
	{
		Log.d(TAG, "getData()", "DEBUG_MODE");

		try {
			// If execIdCall found no GcmjsModulePrototype, thisObj is null here. The resulting
			// NullPointerException is reported to the script like any other failure.
			GcmjsModule proxy = (GcmjsModule) ((Proxy) thisObj).getProxy();

			return TypeConverter.javaObjectToJsObject(proxy.getData(), this);
		} catch (Throwable t) {
			// throwAsScriptRuntimeEx always throws, so the return statement only satisfies the
			// compiler.
			Context.throwAsScriptRuntimeEx(t);
			return Undefined.instance;
		}


	}

	public Object getMainActivityClassName(Context context, Scriptable thisObj, Object[] args) 
	{
		Log.d(TAG, "getMainActivityClassName()", "DEBUG_MODE");

		try {
			GcmjsModule proxy = (GcmjsModule) ((Proxy) thisObj).getProxy();

			return proxy.getMainActivityClassName();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			return Undefined.instance;
		}


	}

	public Object getIsLauncherActivity(Context context, Scriptable thisObj, Object[] args) 
	{
		Log.d(TAG, "getIsLauncherActivity()", "DEBUG_MODE");

		try {
			GcmjsModule proxy = (GcmjsModule) ((Proxy) thisObj).getProxy();

			return proxy.getIsLauncherActivity();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			return Undefined.instance;
		}


	}

	public void unregisterForPushNotifications(Context context, Scriptable thisObj, Object[] args) 
	{
		Log.d(TAG, "unregisterForPushNotifications()", "DEBUG_MODE");

		try {
			GcmjsModule proxy = (GcmjsModule) ((Proxy) thisObj).getProxy();


			proxy.unregisterForPushNotifications();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}

	}

	public void setData(Context context, Scriptable thisObj, Object[] args) 
	{
		Log.d(TAG, "setData()", "DEBUG_MODE");

		try {
			GcmjsModule proxy = (GcmjsModule) ((Proxy) thisObj).getProxy();


			// The argument count is checked after the proxy lookup. No arguments raises a script
			// error, and extra arguments are ignored.
			if (args.length < 1) {
				throw new IllegalArgumentException("setData: Invalid number of arguments. Expected 1 but got " + args.length);
			}

			// thisObj is used as the conversion scope, while setter_data uses this.
			HashMap data = (HashMap) TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			proxy.setData(data);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}

	}

	public void registerForPushNotifications(Context context, Scriptable thisObj, Object[] args) 
	{
		Log.d(TAG, "registerForPushNotifications()", "DEBUG_MODE");

		try {
			GcmjsModule proxy = (GcmjsModule) ((Proxy) thisObj).getProxy();


			if (args.length < 1) {
				throw new IllegalArgumentException("registerForPushNotifications: Invalid number of arguments. Expected 1 but got " + args.length);
			}

			// No cast is applied, so any JavaScript value type is passed on to the proxy as
			// options.
			Object options = TypeConverter.jsObjectToJavaObject(args[0], thisObj);

			proxy.registerForPushNotifications(options);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}

	}



	/**
	 * The class name is the same tag used to mark this class's prototype functions.
	 */
	public String getClassName()
	{
		return CLASS_TAG;
	}

}
