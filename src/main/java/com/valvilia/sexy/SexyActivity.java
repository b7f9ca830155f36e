/*
 * Hosts a native game engine inside an Android activity. It loads the bass and SexyAndroid
 * libraries, installs a GLSurfaceView as the content view, and hands native code the file paths,
 * device data, screen size and locale once per process. Native code calls back through the @Keep
 * methods, which mostly post their work to the UI thread with runOnUiThread; results go back to
 * native code through glSurfaceView.queueEvent so they run on the GL thread. Lifecycle callbacks
 * are forwarded to the static AppHost engine, whose manager children are added in initEngine. The
 * engine, the managers and the initialized flag are static, so a recreated activity reuses them.
 */
package com.valvilia.sexy;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

import proguard.annotation.Keep;

public class SexyActivity extends Activity {
	public GLSurfaceView glSurfaceView;
	/**
	 * Static, so the one-time setup in initGame runs once per process even when the activity is
	 * recreated; initEngine and NativeInitJNI still run for each new instance.
	 */
	private static boolean initialized = false;
	/**
	 * Set to true in initGame only when ACCESS_NETWORK_STATE is granted; while it is false,
	 * HasInternetConnection reports true without asking the system.
	 */
	public boolean internetCheckEnabled = false;
	/**
	 * Read in onCreate, where autoOrientation takes priority over forcePortrait; with both false
	 * no orientation is requested.
	 */
	public boolean autoOrientation = true;
	public boolean forcePortrait = false;
	protected static Class<?> activityClass;
	public static AppHost engine = new AppHost();

	public static SexyActivity getActivity() {
		return engine.mActivity;
	}

	static {
		System.loadLibrary("bass");
		System.loadLibrary("SexyAndroid");
	}

	public static long uptimeMillis() {
		return SystemClock.uptimeMillis();
	}

	/**
	 * Starts r on a new thread whose uncaught-exception handler discards every Throwable, so a
	 * failure inside r ends only that thread; a failure to start the thread is swallowed too, and
	 * the caller gets no signal either way.
	 */
	public static void runSilently(final Runnable r) {
		Thread.UncaughtExceptionHandler h = new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread th, Throwable ex) {

			}
		};

		Thread t = new Thread(r);
		try {
			t.setUncaughtExceptionHandler(h);
			t.start();
		} catch (Throwable t1) {

		}
	}

	@Keep
	String GetLocalIP4Address() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {

		}

		return "";
	}

	@Keep
	public boolean HasInternetConnection() {
		// getActiveNetworkInfo needs ACCESS_NETWORK_STATE, so without that permission callers
		// always see true.
		if (!internetCheckEnabled)
			return true;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return (info == null || !info.isConnected()) ? false : true;
	}

	@Keep
	public void LaunchEmail(final String subject, final String body,
			final String recipient) {
		// Can be called from any thread; the chooser must start on the UI thread, and
		// runOnUiThread either posts the work or runs it at once if already there.
		runOnUiThread(new Runnable() {
			public void run() {
				sendEmail(subject, body, recipient);
			}
		});
	}

	@Keep
	public void LaunchShare(final String title, final String subject,
			final String body, final String link, final String title2) {
		runOnUiThread(new Runnable() {
			public void run() {
				shareText(title, subject, body, link, title2);
			}
		});
	}

	@Keep
	public void LaunchURL(final String url) {
		runOnUiThread(new Runnable() {
			public void run() {
				openUrl(url);
			}
		});
	}

	@Keep
	public void LogFromCPP(final String str) {
		Logger.debug(str);
	}

	// Do the message box asynchronously
	@Keep
	public void MsgBox(final int mbNum, final String title,
			final String message, final String button0Label,
			final String button1Label) {
		Logger.info("MessageBox: " + title + " - " + message);
		// Returns at once; the chosen button is reported later through NativeMsgBoxNotifyResult,
		// with mbNum as the id.
		runOnUiThread(new Runnable() {
			public void run() {
				showMessageBox(mbNum, title, message, button0Label, button1Label);
			}
		});
	}

	@Keep
	public void SexySetValue(String key, String value) {
		// Only the key immersive, in any letter case, is handled; other keys are ignored. The flag
		// is stored on the calling thread, and the decor view is changed on the UI thread.
		if (key.compareToIgnoreCase("immersive") == 0) {
			immersive = BoolParser.parseBoolean(value);
			runOnUiThread(new Runnable() {
				public void run() {
					applyImmersiveMode();
				}
			});
		}
	}

	@Keep
	public String SexyGetValue(String key) {
		// Every key yields an empty string.
		return "";
	}

	@Keep
	public void ShowInputMethodPicker() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showInputMethodPicker();
	}

	@Keep
	public void ShowKeyboard(final boolean show) {
		runOnUiThread(new Runnable() {
			public void run() {
				setKeyboardVisible(show);
			}
		});
	}

	@Keep
	public void Shutdown(boolean minimize) {
		if (minimize) {
			this.moveTaskToBack(true);
		} else {
			shutdownEngine();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * Must run on the UI thread, as ShowKeyboard arranges. Showing targets decorOverlay when it is
	 * set, else the GL view; hiding always uses the GL view's window token.
	 */
	public void setKeyboardVisible(boolean show) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show) {
			imm.showSoftInput(
					(decorOverlay == null) ? glSurfaceView : decorOverlay, 0);
		} else {
			imm.hideSoftInputFromWindow(glSurfaceView.getWindowToken(), 0);
		}
	}

	/**
	 * Returns the app's external files directory, or an empty string when storage isn't mounted,
	 * when the directory can't be obtained, or, before KitKat, when WRITE_EXTERNAL_STORAGE isn't
	 * granted.
	 */
	public String getExternalPath() {

		int pid = android.os.Process.myPid();
		int uid = android.os.Process.myUid();
		// From KitKat on, the app-specific external directory needs no storage permission, so only
		// older releases are checked.
		if ((DeviceInfo.sdkInt < Build.VERSION_CODES.KITKAT)
				&& (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, pid, uid) != PackageManager.PERMISSION_GRANTED)) {
			return "";
		}

		String ext = Environment.getExternalStorageState();
		if (!ext.equals(Environment.MEDIA_MOUNTED)) {
			return "";
		}
		// This will be the external storage directory

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			File f = ExternalFilesHelper.getExternalFilesDirCompat(this);
			if (f == null)
				return "";
			return f.getAbsolutePath();
		} else {
			String extDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			if (extDir == null)
				return "";

			extDir += "/Android/data/" + getClass().getPackage().getName()
					+ "/";
			extDir += "files/";
			return extDir;
		}
	}

	private native void NativeInitJNI();

	/**
	 * Receives the APK path, the offset and length of the pakfiletable.wmv asset inside it (both 0
	 * if the asset couldn't be opened as a descriptor), and the internal, cache and external
	 * directories; externalPath may be empty.
	 */
	private static native void NativeInitDirs(String apkFilePath,
			long offset_in_apk, long size_of_apk, String internalPath,
			String cachePath, String externalPath);

	private static native void NativeInitDeviceType(int sdkInt, String brand,
			String manufacturer, String model, String product, String deviceId);

	/**
	 * sysMemInKiloBytes is the memory available, not the total, in KiB; language is a tag such as
	 * en-US, and country is the bare country code.
	 */
	private static native void NativeAppStart(int width, int height,
			long sysMemInKiloBytes, float dpiX, float dpiY, String language,
			String country);

	/**
	 * clientResult is 1000 for the positive button, and 1001 for the negative button or a cancel.
	 */
	private static native void NativeMsgBoxNotifyResult(int mbID,
			int clientResult);

	public static native void NativeNotifyAppEnteredBackground();

	public static native void NativeNotifyShareResult(int resultCode,
			String text);

	@Keep
	public int GetProcessMemUsage() {
		return 0;
	}

	@Keep
	public void TestMethod(int i1, int i2, int i3, int i4) {
	}

	/**
	 * Below Ice Cream Sandwich the system UI visibility API used by ImmersiveHelper doesn't exist,
	 * so nothing is done.
	 */
	public void applyImmersiveMode() {
		if (DeviceInfo.sdkInt >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ImmersiveHelper.applyToActivity(this);
		}
	}

	/**
	 * Falls back to the fixed id "1234" when ANDROID_ID is null, so DeviceInfo.deviceId is never
	 * null after this call.
	 */
	public void initDeviceId() {
		String android_id = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (android_id == null)
			android_id = "1234";
		DeviceInfo.deviceId = android_id;
	}

	// Code for pad
	public void detectTablet() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int width = display.getWidth();
		int height = display.getHeight();
		float fwidtch = width / metrics.xdpi;
		float fheight = height / metrics.ydpi;
		if ((fwidtch > 5.5f) || (fheight > 5.5f)) {
			DeviceInfo.isTablet = true;
		}else {
			DeviceInfo.isTablet = false;
		}
	}
	
	public void initAdProviders() {
		
	}

	protected void initEngine() {
		// The children live on the static engine, so a recreated activity finds them already there
		// and doesn't add them again.
		if (engine.GetNumChildren() == 0) { // just add it once
			engine.AddChild(adMgr);
			engine.AddChild(analyticsMgr);
			engine.AddChild(facebookMgr);
			engine.AddChild(gameServMgr);
			engine.AddChild(mediaPlayerMgr);
			engine.AddChild(pluginHost);
			engine.AddChild(nativeAdMgr);
			engine.AddChild(remoteConfigMgr);
			engine.AddChild(soundPoolMgr);
			engine.AddChild(lifecycleMgr);
			engine.AddChild(userDataMgr);
		}
		engine.AppInit(this); // call once per activity
	}

	/**
	 * Hook for subclasses. Called only on the first initialization in the process, after the
	 * device id is set and before the device type and app start reach native code.
	 */
	protected void onPostInit() {
	}

	/**
	 * Called from initView before the GL view exists. After the initialized check it runs once per
	 * process, in this order: directories to native code, device id, onPostInit, device type,
	 * NativeAppStart, then lifecycle registration.
	 */
	protected void initGame() {
		initEngine();
		NativeInitJNI();
		if (initialized)
			return;
		else
			initialized = true;

		ApplicationInfo apkInfo = getApplicationInfo();
		String apkFilePath = apkInfo.sourceDir;

		long size_of_apk = 0;
		long offset_in_apk = 0;
		AssetManager assetManager = getAssets();
		{
			try {
				AssetFileDescriptor descriptor = assetManager
						.openFd("pakfiletable.wmv");
				if (descriptor != null) {
					offset_in_apk = descriptor.getStartOffset();
					size_of_apk = descriptor.getLength();
					descriptor.close();
				}
			} catch (IOException e) {

			}
		}

		String internalPath = getFilesDir().getAbsolutePath();
		String cachePath = getCacheDir().getAbsolutePath();
		String externalPath = getExternalPath();
		// Enable the connectivity check only if the permission is granted
		int uid = android.os.Process.myUid();
		int pid = android.os.Process.myPid();

		int result = this.checkPermission(
				Manifest.permission.ACCESS_NETWORK_STATE, pid, uid);
		if (result == PackageManager.PERMISSION_GRANTED) {
			internetCheckEnabled = true;
		}
		NativeInitDirs(apkFilePath, offset_in_apk, size_of_apk, internalPath,
				cachePath, externalPath);

		ActivityManager am = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int width = display.getWidth(); // deprecated
		int height = display.getHeight(); // deprecated

		// locale info
		String lname = Locale.getDefault().getLanguage();
		String cname = Locale.getDefault().getCountry();
		// Builds a tag such as en-US, or just en when the default locale has no country.
		String lf = lname;
		if (cname.length() > 0)
			lf += "-" + cname;

		// availMem is in bytes, so dividing by 1024 gives KiB; e.g. 2147483648 bytes becomes
		// 2097152.
		long availMem = mi.availMem / 1024;
		initDeviceId();
		onPostInit();
		
		NativeInitDeviceType(Build.VERSION.SDK_INT, Build.BRAND,
				Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, DeviceInfo.deviceId);
		NativeAppStart(width, height, availMem, metrics.xdpi, metrics.ydpi,
				lf, cname);

		SexyLifecycle.register();
	}

	/**
	 * Manager instances shared by all activity instances; initEngine adds them to engine as
	 * children, in the order listed there.
	 */
	public static FacebookMgr facebookMgr = new FacebookMgr();

	public static GameServMgr gameServMgr = new GameServMgr();
	public static MediaPlayerMgr mediaPlayerMgr = new MediaPlayerMgr();
	public static AnalyticsMgr analyticsMgr = new AnalyticsMgr();
	public static AdMgr adMgr = new AdMgr();
	public static AppHost pluginHost = new AppHost();
	public static AdLoadController nativeAdMgr = new AdLoadController();
	public static RemoteConfigMgr remoteConfigMgr = new RemoteConfigMgr();
	public static SoundPoolMgr soundPoolMgr = new SoundPoolMgr();
	public static NativeBridge lifecycleMgr = new NativeBridge();
	public static UserDataMgr userDataMgr = new UserDataMgr();
	/**
	 * When set, setKeyboardVisible shows the keyboard for this view instead of the GL view.
	 */
	public SexyEditText decorOverlay;

	/**
	 * Bodies starting with <html> are put on the intent as styled text from Html.fromHtml, all
	 * others as plain text; the chooser has an empty title.
	 */
	public void sendEmail(String subject, String body, String recipient) {
		final Intent emailIntent = new Intent(
				Intent.ACTION_SEND);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		emailIntent.setType("plain/text");
		if (body.startsWith("<html>"))
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					Html.fromHtml(body));
		else
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		startActivity(Intent.createChooser(emailIntent, ""));
	}

	/**
	 * Appends link to body, with a newline first unless body is empty or already ends in a newline
	 * or space; e.g. body "Try this" and link "x" give "Try this\nx". Any exception, including one
	 * from a null argument, is logged and swallowed.
	 */
	public void shareText(String title, String subject, String body,
			String link, String title2) {
		try {
			if (link.length() > 0) {
				if ((body.length() > 0)) {
					char lastChar = body.charAt(body.length() - 1);
					if ((lastChar != '\n') && (lastChar != ' '))
						body += "\n";
				}
				body += link;
			}

			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			shareIntent.putExtra(Intent.EXTRA_TEXT, body);

			if (DeviceInfo.sdkInt >= Build.VERSION_CODES.LOLLIPOP_MR1)
			{
				ShareHelper.startChooser(this, shareIntent, title);
			}
			else
			{
				startActivity(Intent.createChooser(shareIntent, title));
			}
		} catch (Exception e) {
			Logger.debug("LaunchShare exception: " + e);
		}
	}

	/**
	 * A URL that no installed app can handle is logged instead of crashing; other exceptions pass
	 * through.
	 */
	public void openUrl(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));

		try {
			startActivity(i);
		} catch (ActivityNotFoundException e) {
			Logger.debug("Activity not found for url: " + url);
		}
	}

	/**
	 * Must run on the UI thread, as MsgBox arranges. Each outcome is queued to the GL thread so
	 * the native callback runs with the renderer: 1000 for the positive button, 1001 for the
	 * negative button or a cancel such as the back key.
	 */
	public void showMessageBox(final int mbNum, String title, String message,
			String button0Label, String button1Label) {
		AlertDialog ad = new AlertDialog.Builder(this).create();
		ad.setTitle(title);
		ad.setMessage(message);
		ad.setButton(AlertDialog.BUTTON_POSITIVE, button0Label,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						final int msgResult = 1000;
						glSurfaceView.queueEvent(new Runnable() {
							@Override
							public void run() {
								NativeMsgBoxNotifyResult(mbNum, msgResult);
							}
						});
					}
				});
		final DialogInterface.OnClickListener cancelListener =
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							final int msgResult = 1001;
							glSurfaceView.queueEvent(new Runnable() {
								@Override
								public void run() {
									NativeMsgBoxNotifyResult(mbNum, msgResult);
								}
							});
						}
					};
		// With no second label only the positive button shows, yet a cancel still reports 1001
		// through the same listener.
		if ((button1Label != null) && (button1Label.length() > 0)) // Cancel
																	// button
		{
			ad.setButton(AlertDialog.BUTTON_NEGATIVE, button1Label, cancelListener);
		}
		ad.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				cancelListener.onClick(dialog, AlertDialog.BUTTON_NEGATIVE); // as the Cancel button
			}
		});
		ad.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		engine.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		if (engine.onBackPressed()) {
			return;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		detectTablet();
		//Lock orientation
		if (autoOrientation) {
			// Sensor landscape allows both landscape directions but needs Gingerbread; older
			// devices get fixed landscape.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else if (forcePortrait) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE); // turn off Title (like
														// actionbar)
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initView();
		engine.onCreate(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		shutdownEngine();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The engine pauses before the GL view, whose onPause then queues the native pause
		// transition.
		engine.onPause();
		if (glSurfaceView != null) {
			glSurfaceView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		engine.onResume();
		if (glSurfaceView != null) {
			glSurfaceView.onResume();
			// Gives key input back to the GL view after resuming.
			glSurfaceView.requestFocus();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		engine.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		engine.onStop();
	}

	// immersive
	public static boolean immersive = false;
	/**
	 * Set to true the first time applyToActivity sees immersive set, and never cleared. Once set,
	 * turning immersive off makes getSystemUiFlags return 0, which resets the decor view's flags.
	 */
	public static boolean immersiveActive = false;

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private static class ImmersiveHelper implements View.OnSystemUiVisibilityChangeListener {
		/**
		 * KitKat and later get sticky immersive full screen; earlier releases only dim the system
		 * bars with low profile, since the immersive flags don't exist there.
		 */
		static int getSystemUiFlags() {
			if (!immersive)
				return 0;
			if (DeviceInfo.sdkInt >= Build.VERSION_CODES.KITKAT) {
				int result = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
				result |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
				result |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
				result |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
				result |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
				return result;
			} else {
				return View.SYSTEM_UI_FLAG_LOW_PROFILE;
			}
		}

		static WeakReference<SexyActivity> activityRef = new WeakReference<SexyActivity>(
				null);

		/**
		 * A new listener is installed the first time, and whenever the activity differs from the
		 * one last seen, so each new decor view gets one.
		 */
		static void applyToActivity(SexyActivity activity) {
			if (activity == null)
				return;
			if (SexyActivity.immersive)
				SexyActivity.immersiveActive = true;
			if (!SexyActivity.immersiveActive)
				return;
			View v = activity.getWindow().getDecorView();
			v.setSystemUiVisibility(getSystemUiFlags());
			boolean activityChanged = false;
			if (activity != activityRef.get()) {
				activityChanged = true;
				activityRef = new WeakReference<SexyActivity>(activity);
			}
			if ((instance == null) || activityChanged) { // new activity
				instance = new ImmersiveHelper();
				v.setOnSystemUiVisibilityChangeListener(instance);
			}
		}

		static ImmersiveHelper instance;

		@Override
		public void onSystemUiVisibilityChange(int visibility) {
			// make it sticky
			if (visibility != getSystemUiFlags()) {
				Handler h = new Handler();
				h.postDelayed(new Runnable() {
					public void run() {
						applyToActivity(activityRef.get());
					}
				}, 1000);
			}
		}
	}

	private static class ExternalFilesHelper {
		/**
		 * getExternalFilesDir(null) returns the app's top-level external files directory, or null
		 * when storage is unavailable.
		 */
		static File getExternalFilesDirCompat(Context context) {
			return context.getExternalFilesDir(null);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			applyImmersiveMode();
	}

	/**
	 * Shows a dialog whose buttons only dismiss it; callable from any thread, since showDialogOnUi
	 * posts the work to the UI thread.
	 */
	public void showDialog(final String title, final String message,
			final String button0Label, final String button1Label) {
		final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {// we
																	// don't
																	// care
			}
		};
		showDialogOnUi(title, message, button0Label, button1Label, listener);
	}

	public void showDialogOnUi(final String title, final String message,
			final String button0Label, final String button1Label,
			final DialogInterface.OnClickListener listener) {
		runOnUiThread(new Runnable() {
			public void run() {
				showAlertDialog(title, message, button0Label, button1Label,
						listener);
			}
		});
	}

	/**
	 * Must run on the UI thread. Both buttons share one listener, which tells them apart by its
	 * which argument, BUTTON_POSITIVE or BUTTON_NEGATIVE.
	 */
	public void showAlertDialog(String title, String message,
			String button0Label, String button1Label, DialogInterface.OnClickListener listener) {
		AlertDialog ad = new AlertDialog.Builder(this).create();
		ad.setTitle(title);
		ad.setMessage(message);
		ad.setButton(AlertDialog.BUTTON_POSITIVE, button0Label, listener);

		if ((button1Label != null) && (button1Label.length() > 0)) {
			ad.setButton(AlertDialog.BUTTON_NEGATIVE, button1Label, listener);
		}
		ad.show();
	}

	/**
	 * Needs glSurfaceView, so it can't be used before initView; the native call runs on the GL
	 * thread.
	 */
	public void notifyBackground() {
		glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				NativeNotifyAppEnteredBackground();
			}
		});
	}

	public void notifyShareResult(final int resultCode, final String str) {
		glSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				NativeNotifyShareResult(resultCode, str);
			}
		});
	}

	/**
	 * The runnable runs on the UI thread after the given number of milliseconds, through the GL
	 * view's message queue.
	 */
	public void postDelayedToView(Runnable runnable, long time) {
		glSurfaceView.postDelayed(runnable, time);
	}

	/**
	 * initGame runs first, so the native setup is done before setRenderer in SexyGLSurfaceView
	 * starts the GL thread.
	 */
	protected void initView() {
		this.initGame();
		glSurfaceView = new SexyGLSurfaceView(this);
		setContentView(glSurfaceView);
		glSurfaceView.requestFocus();
	}

	/**
	 * Shared by onDestroy and Shutdown(false).
	 */
	protected void shutdownEngine() {
		engine.onDestroy();
	}
}
