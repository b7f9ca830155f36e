/*
 * Keeps up to 32 MediaPlayer instances in slots whose index serves native code as a music id.
 * MusicLoad claims the first free slot, points a new player at a byte range of a file and stores
 * it. The caller then drives it through prepare, start, pause, seek and stop, and frees it with
 * MusicFree. Every per-id call goes through getPlayer, so ids that are out of range or already
 * freed are ignored. Completion is reported to native code on the GL thread.
 */
package com.valvilia.sexy;

import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import proguard.annotation.Keep;

public class MediaPlayerMgr extends AppHost {
	protected MediaPlayer[] players;

	@Override
	public void AppInit(SexyActivity activity) {
		super.AppInit(activity);
		NativeInitJNI();

		if (players == null) {
			// The array is created only once, so a repeated AppInit keeps the existing players.
			players = new MediaPlayer[32];
		}
	}

	@Keep
	public void MusicFree(final int id) {
		final MediaPlayer mp = getPlayer(id);
		if (mp == null) return;

		mp.release();
		// Clearing the slot lets findFreeSlot hand this id out again.
		players[id] = null;
	}

    @Keep
    public int MusicGetDuration(final int id) {
        final MediaPlayer mp = getPlayer(id);
        // -1 marks an unknown id.
        if (mp == null) return -1;

        return mp.getDuration();
    }

	@Keep
	public int MusicGetPosition(final int id) {
		final MediaPlayer mp = getPlayer(id);
		if (mp == null) return 0;

		int result = mp.getCurrentPosition();
		if (result > 0) return result;  // avoid negative timecode

		return 0;
	}

	@Keep
	public boolean MusicIsPlaying(final int id) {
		final MediaPlayer mp = getPlayer(id);
		if (mp == null) return false;

		try {
			return mp.isPlaying();
		} catch (IllegalStateException e) {
		}

		return false;
	}

	@Keep
	public int MusicLoad(final String path, final int startoff, final int len) {
		// With slots 0 and 1 in use and slot 2 free, the id is 2; when all 32 slots are taken, the
		// result is -1 and no file is opened.
		final int id = findFreeSlot();
		if (id < 0) return -1;

		try {
			FileInputStream fis = new FileInputStream(path);
			FileDescriptor fd = fis.getFD();

			MediaPlayer mp = new MediaPlayer();
			try {
				// startoff and len select a byte range inside the file, so one packed file can
				// hold several tracks.
				mp.setDataSource(fd, startoff, len);
			} catch (IOException e) {
				// The player is released and the error rethrown, so the outer catch returns -1 and
				// the slot stays empty.
				mp.release();
				throw e;
			} finally {
				// Android lets the caller close the descriptor once setDataSource returns, so the
				// stream is closed on both paths.
				fis.close();
			}
			
			players[id] = mp;

			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
			    @Override
			    public void onCompletion(MediaPlayer mp){
					// The completion listener runs on the player's thread; the captured id is
					// forwarded through the GL event queue.
					mActivity.glSurfaceView.queueEvent(new Runnable() {
						@Override
						public void run() {
							NativeMusicNotifyComplete(id);
						}
					});
				}
			});

			return id;
		} catch (IOException e) {
		}

		return -1;
	}

	@Keep
	public void MusicPause(int id) {
		final MediaPlayer mp = getPlayer(id);
		if (mp == null) return;

		try{
			mp.pause();
		} catch (IllegalStateException e) {
		}
	}

	@Keep
	public void MusicPrepare(final int id) {
		final MediaPlayer mp = getPlayer(id);
		if (mp == null) return;

		try{
			// Synchronous prepare; state and I/O errors are swallowed, so the caller learns of a
			// failure only when later calls have no effect.
			mp.prepare();
		} catch (IllegalStateException e) {
		} catch (IOException e) {

		}
	}

	@Keep
	public void MusicSeekTo(final int id, final int timecode) {
		final MediaPlayer mp = getPlayer(id);
		if (mp == null) return;

		try{
			mp.seekTo(timecode);
		} catch (IllegalStateException e) {
		}
	}

	@Keep
	public void MusicSetLooping(final int id, final boolean enableLoop) {
		final MediaPlayer mp = getPlayer(id);
		if (mp == null) return;

		mp.setLooping(enableLoop);
	}

	@Keep
	public void MusicSetVolume(final int id, final float volume) {
		final MediaPlayer mp = getPlayer(id);
		if (mp == null) return;

		// The same volume is used for both channels.
		mp.setVolume(volume, volume);
	}

	@Keep
	public void MusicStart(final int id) {
		final MediaPlayer mp = getPlayer(id);
		if (mp == null) return;

		try{
			mp.start();
		} catch (IllegalStateException e) {
		}
	}

	@Keep
	public void MusicStop(final int id) {
		final MediaPlayer mp = getPlayer(id);
		if (mp == null) return;

		try{
			mp.stop();
		} catch (IllegalStateException e) {
		}
	}

	public int findFreeSlot() {
		for (int i = 0; i < players.length; i++) {
			if (players[i] == null) return i;
		}

		return -1;
	}
	
	public MediaPlayer getPlayer(final int id) {
		// Returns null for negative ids, ids of 32 or more, and slots that were never filled or
		// were freed.
		if (id < 0 || id >= players.length) return null;
		
		return players[id];
	}

	private native void NativeInitJNI();
	private static native void NativeMusicNotifyComplete(int id);
}
