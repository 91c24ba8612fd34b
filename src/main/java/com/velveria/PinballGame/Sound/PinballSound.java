/*
 * Plays a sound once, or loops music, only when the matching SoundNameString switch is on and the
 * asset is not null; stopping ignores the switches.
 */
package com.velveria.PinballGame.Sound;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays sounds and music only while the option panel's switches allow them.
 */
public class PinballSound {

	public static void PlaySound(Sound sound) {
		if (SoundNameString.is_sound_open && sound != null) {
			sound.play();
		}
	}

	/** Music loops until StopMusic. **/
	public static void PlayMusic(Music music) {
		if (SoundNameString.is_music_open && music != null) {
			music.setLooping(true);
			music.play();
		}
	}

	public static void StopMusic(Music music) {
		if (music != null) {
			music.stop();
		}
	}
}
