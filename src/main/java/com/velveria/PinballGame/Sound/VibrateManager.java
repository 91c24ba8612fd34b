/*
 * Vibrates for the given milliseconds only when the static switch is on and a context is given; a
 * device that returns no Vibrator is skipped.
 */
package com.velveria.PinballGame.Sound;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibrates through the Vibrator service while the option panel's vibration switch is on.
 */
public class VibrateManager {

	public static boolean is_vibrate_open = true;

	public static void Vibrate(Context context, long milliseconds) {
		if (is_vibrate_open && context != null) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(milliseconds);
			}
		}
	}
}
