package com.valvilia.sexy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.backup.BackupManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.valvilia.evilorbs.EvilOrbsGoogle;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The engine's jobs of SexyActivity and its managers. */
public class SexyActivityTest extends EngineTest {
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static File file(File dir, String name) throws Exception {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[] {1, 2, 3, 4});
		}
		return file;
	}

	@Test
	public void msgBoxReportsTheButtonClicked() {
		SexyActivity game = launch();
		game.MsgBox(7, "Quit", "Quit the game?", "Yes", "No");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		await("NativeMsgBoxNotifyResult[7, 1001]");

		game.MsgBox(8, "Saved", "The game is saved.", "OK", "");
		idle();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await("NativeMsgBoxNotifyResult[8, 1000]");

		game.MsgBox(9, "Quit", "Quit the game?", "Yes", "No");
		idle();
		ShadowAlertDialog.getLatestAlertDialog().cancel(); // Back, or a tap outside
		await("NativeMsgBoxNotifyResult[9, 1001]");
	}

	@Test
	public void launchesStartTheirIntentsAndReportTheShareChoice() throws Exception {
		SexyActivity game = launch();
		game.LaunchURL("https://example.com/orbs");
		idle();
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/orbs", view.getDataString());

		game.LaunchEmail("Evil Orbs", "<html><b>Help</b></html>", "support@example.com");
		idle();
		Intent email = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		CharSequence body = email.getCharSequenceExtra(Intent.EXTRA_TEXT);
		assertTrue(body instanceof Spanned);
		assertEquals("Help", body.toString().trim());

		game.LaunchShare("Share", "Evil Orbs", "I scored 900", "https://example.com/orbs", "");
		idle();
		Intent chooser = shadowOf(game).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("I scored 900\nhttps://example.com/orbs", share.getStringExtra(Intent.EXTRA_TEXT));
		// the chooser reports the app chosen
		IntentSender sender = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
		sender.sendIntent(game, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
				new ComponentName("com.example.mail", "com.example.mail.Compose")), null, null);
		await("NativeNotifyShareResult[1, com.example.mail.Compose]");
	}

	@Test
	public void internetConnectionIsCheckedOnlyWithThePermission() throws Exception {
		Field initialized = SexyActivity.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		initialized.setBoolean(null, false);
		SexyActivity game = launch();
		assertTrue(game.HasInternetConnection());
		ConnectivityManager connectivity = game.getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(game.HasInternetConnection());

		// a new process of a build without the permission
		initialized.setBoolean(null, false);
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		game = Robolectric.buildActivity(EvilOrbsGoogle.class).setup().get();
		assertTrue(game.HasInternetConnection());
	}

	@Test
	public void immersiveModeFollowsTheValue() {
		SexyActivity game = launch();
		View decor = game.getWindow().getDecorView();
		game.SexySetValue("immersive", "yes");
		idle();
		assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
				decor.getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
		game.SexySetValue("Immersive", "off");
		idle();
		assertEquals(0, decor.getSystemUiVisibility());
	}

	@Test
	public void keyboardKeysAndTouchesReachTheEngine() {
		SexyActivity game = launch();
		InputMethodManager imm = game.getSystemService(InputMethodManager.class);
		game.ShowKeyboard(true);
		idle();
		assertTrue(shadowOf(imm).isSoftInputVisible());
		game.ShowKeyboard(false);
		idle();
		assertFalse(shadowOf(imm).isSoftInputVisible());

		View view = game.glSurfaceView;
		assertTrue(view.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
		assertFalse(view.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		InputConnection input = view.onCreateInputConnection(new EditorInfo());
		input.commitText("go", 1);
		input.deleteSurroundingText(1, 0);
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 11, 21, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_MOVE, 15, 20, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 3, MotionEvent.ACTION_UP, 15, 20, 0));
		settle();
		assertEquals(Arrays.asList("SexyIOSKeyEvent[8, 1067]", "SexyIOSKeyEvent[0, 1024]",
				"SexyIOSKeyEvent[103, 0]", "SexyIOSKeyEvent[111, 0]", "SexyIOSKeyEvent[8, 0]",
				"SexyIOSTouchEvent[0, 0, 10.0, 20.0]", "SexyIOSTouchEvent[1, 0, 15.0, 20.0]",
				"SexyIOSTouchEvent[200, 0, 15.0, 20.0]"), calls);
	}

	@Test
	public void musicPlaysALoadedFileAndReportsItsEnd() throws Exception {
		SexyActivity game = launch();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MediaPlayerMgr music = SexyActivity.mediaPlayerMgr;
		assertEquals(-1, music.MusicLoad(new File(game.getFilesDir(), "missing.ogg").getPath(), 0, 4));
		int id = music.MusicLoad(file(game.getFilesDir(), "theme.ogg").getPath(), 0, 4);
		music.MusicPrepare(id);
		assertEquals(1000, music.MusicGetDuration(id));
		music.MusicSetVolume(id, 0.5f);
		music.MusicSetLooping(id, false);
		music.MusicStart(id);
		assertTrue(music.MusicIsPlaying(id));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(300, music.MusicGetPosition(id));
		music.MusicPause(id);
		assertFalse(music.MusicIsPlaying(id));
		music.MusicSeekTo(id, 900);
		music.MusicStart(id);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		await("NativeMusicNotifyComplete[" + id + "]");
		music.MusicStop(id);
		music.MusicFree(id);
		assertEquals(-1, music.MusicGetDuration(id));
		music.MusicStart(id);
	}

	@Test
	public void soundsLoadAndPlayOnChannels() throws Exception {
		SexyActivity game = launch();
		SoundPoolMgr sound = SexyActivity.soundPoolMgr;
		sound.SoundInit();
		String path = file(game.getFilesDir(), "orb.wav").getPath();
		// the engine loads on its own thread, until the sound pool reports the load
		FutureTask<Integer> load = new FutureTask<Integer>(() -> sound.SoundLoad(path, false));
		long start = System.currentTimeMillis();
		new Thread(load).start();
		while (!load.isDone()) {
			try {
				shadowOf(sound.soundPool).notifyPathLoaded(path, true);
			} catch (IllegalArgumentException notLoadedYet) {
			}
			Thread.sleep(10);
		}
		assertTrue(System.currentTimeMillis() - start < 1000);
		int soundId = load.get();
		int channel = sound.SoundCreateChannel(soundId, 1.0f, 1.0f, 0, true);
		assertTrue(channel > 0);
		assertTrue(shadowOf(sound.soundPool).wasPathPlayed(path));
		sound.SoundPlay(channel, 0);
		sound.SoundSetVolume(channel, 0.5f);
		sound.SoundSetFrequency(channel, 1.5f);
		sound.SoundPause(channel);
		sound.SoundStop(channel);
		sound.SoundUnload(soundId);
	}

	@Test
	public void changedDataIsScannedAndBackedUp() throws Exception {
		SexyActivity game = launch();
		SexyActivity.userDataMgr.NotifyDataChanged("/sdcard/Pictures/orbs.png", true);
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains("/sdcard/Pictures/orbs.png"));
		assertTrue(shadowOf(new BackupManager(game)).isDataChanged());

		SexyBackupAgent agent = Robolectric.setupBackupAgent(SexyBackupAgent.class);
		file(agent.getFilesDir(), "users/player1.dat");
		new File(agent.getFilesDir(), "users/saves").mkdirs();
		file(agent.getFilesDir(), "cache.bin");
		assertArrayEquals(new String[] {"registry.bin", "users/player1.dat"}, agent.getBackupFiles());
	}

	@Test
	public void goingToTheBackgroundTellsTheEngine() {
		Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
		ActivityController<EvilOrbsGoogle> game = Robolectric.buildActivity(EvilOrbsGoogle.class).setup();
		game.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		await("NativeNotifyAppEnteredBackground[]");
	}

	@Test
	public void engineLinesAreLoggedAndShutdownMinimizes() {
		SexyActivity game = launch();
		game.LogFromCPP("level 3 loaded");
		assertTrue(ShadowLog.getLogsForTag("com.valvilia").stream()
				.anyMatch(log -> log.type == Log.DEBUG && log.msg.equals("level 3 loaded")));
		game.Shutdown(true);
		assertTrue(shadowOf(game).isTaskMovedToBack());
	}
}
