/*
 * Holds the global music and sound switches that PinballSound reads before playing, plus every
 * sound and music asset path as a constant. Both switches start on, and being static they last as
 * long as the process, not a screen.
 */
package com.velveria.PinballGame.Sound;

/**
 * Asset paths of every sound and music the game loads, and the sound and music switches that the
 * title's option panel sets.
 */
public class SoundNameString {

	/**
	 * Read only when a play starts, so turning music off keeps new tracks from playing but leaves
	 * one already looping.
	 */
	public static boolean is_music_open = true;
	public static boolean is_sound_open = true;

	/**
	 * Effects under sound/; each string as written is the asset path used to load it.
	 */
	public static final String button_sound = "sound/button_sound.wav";
	public static final String scene_selection = "sound/scene_selection.wav";

	/**
	 * Table hit sounds, grouped by prefix for the coin, turntable, classic and christmas tables.
	 */
	public static final String spring_emission = "sound/spring_emission.wav";
	public static final String trigle_plate = "sound/trigle_plate.wav";
	public static final String outer_ring_lamp = "sound/outer_ring_lamp.wav";
	public static final String iron = "sound/iron.wav";
	public static final String scores_ball = "sound/scores_ball.wav";
	public static final String elastic_plate = "sound/elastic_plate.wav";
	public static final String color_lamp = "sound/color_lamp.wav";
	public static final String circle_sensor = "sound/circle_sensor.wav";
	public static final String flipper = "sound/flipper.wav";
	public static final String gold_scores_ball = "sound/gold_scores_ball.wav";
	public static final String gold_channel = "sound/gold_channel.wav";
	public static final String gen_iron = "sound/gen_iron.wav";
	public static final String coin_contact = "sound/coin_contact.wav";
	public static final String red_button = "sound/red_button.wav";
	public static final String blue_button = "sound/blue_button.wav";
	public static final String turntable_fivecorners = "sound/turntable_fivecorners.wav";
	public static final String turntable_peach = "sound/turntable_peach.wav";
	public static final String turntable_scores = "sound/turntable_scores.wav";
	public static final String turntable_skull = "sound/turntable_skull.wav";
	public static final String classic_lamp = "sound/classic_lamp.wav";
	public static final String classic_channel = "sound/classic_channel.wav";
	public static final String christmas_arraw = "sound/christmas_arraw.wav";
	public static final String christmas_ring = "sound/christmas_ring.wav";
	public static final String christmas_man = "sound/christmas_man.wav";
	public static final String christmas_tree = "sound/christmas_tree.wav";
	public static final String christmas_house_lamp = "sound/christmas_house_lamp.wav";

	/**
	 * Tracks under music/, five scene tracks and one more; PlayMusic loops whichever one it is
	 * passed.
	 */
	public static final String scene_music_first = "music/scene_music_first.wav";
	public static final String scene_music_second = "music/scene_music_second.wav";
	public static final String scene_music_third = "music/scene_music_third.wav";
	public static final String scene_music_fouth = "music/scene_music_fouth.wav";
	public static final String scene_music_fifth = "music/scene_music_fifth.wav";
	public static final String scene_music = "music/scene_music.wav";
}
