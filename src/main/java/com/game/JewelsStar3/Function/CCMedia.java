/*
 * Keeps a flag for whether music is wanted and reads the saved switches on every call.
 * MediaContrl, called repeatedly, starts the music again once it is wanted, switched on and not
 * already playing.
 */
package com.game.JewelsStar3.Function;

import com.game.JewelsStar3.Data.CCSave;
import com.rabbit.gbd.Gbd;

/**
 * Sound effects and the background music, silent while their switch is off.
 */
public class CCMedia {
	private static boolean musicWanted;

	public static void setMediaState() {
		// Clears the flag, so MediaContrl will not start the music until PlayGameMusic is called.
		musicWanted = false;
		InitSound();
	}

	/** Hands the saved switches to the audio system. */
	public static void InitSound() {
		Gbd.audio.setSoundEnable(CCSave.soundEnabled);
		Gbd.audio.setMusicEnable(CCSave.musicEnabled);
	}

	public static void PlayGameMusic(boolean restart) {
		musicWanted = true;
		MediaContrl();
	}

	/** Keeps the music playing while it is wanted and switched on. */
	public static void MediaContrl() {
		if (musicWanted && CCSave.musicEnabled && !Gbd.audio.musicPlaying) {
			Gbd.audio.playMusic();
		}
	}

	public static void PlaySound(int id) {
		// Checked here as well as in the audio system, so no sound is requested at all while the
		// switch is off.
		if (CCSave.soundEnabled) {
			Gbd.audio.playSound(id);
		}
	}
}
