/*
 * Connects the classic table's rules, kept as statics in ClassicContactListener, to drawing and
 * reset. After the base builds the bodies, CreateAllBodies publishes the ball, the flipper joints
 * and the gate fixture as statics. The listener sets flags on contact, UpdateTable advances the
 * flash counters once a frame, and IsLit turns flags and counters into the lit state of each
 * element id. ResetTable clears the per-ball state on every ball and all flags on a new game.
 */
package com.velveria.PinballGame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.velveria.PinballGame.Configuration.ClassicScreenConfiguration;
import com.velveria.PinballGame.ContactListener.ClassicContactListener;
import com.velveria.PinballGame.Objects.BodyElements;

import java.lang.reflect.Field;

/**
 * The classic table (high-score mode 3). Its rules are ClassicContactListener's; this screen
 * gives the listener the ball and flipper joints as statics, adds to the shared total_scores,
 * draws the lamps the listener's flags light and flashes the channel lamps.
 */
public class ClassicGameScreen extends GameScreen {

	/** The base's ball and flipper joints, for the listener. **/
	public static Body dynmic_circle_ball;
	/**
	 * Null until CreateAllBodies copies them from the base.
	 */
	public static RevoluteJoint bottom_left_flipper_Joint, bottom_right_flipper_Joint;
	/**
	 * The listener zeroes a channel lamp's counter when the ball passes it; each frame counts it up
	 * to FLASH_FRAMES, the lamp flashing meanwhile and staying lit after while its flag is set.
	 */
	public static int channel_first_lamp_flash_times, channel_second_lamp_flash_times, channel_third_lamp_flash_times,
			channel_fouth_lamp_flash_times, channel_fifth_lamp_flash_times;
	/**
	 * Frames 0 to 59 give four lit runs of eight frames, three dark runs of eight and a last dark
	 * run of four.
	 */
	private static final int FLASH_FRAMES = 60;
	/**
	 * The gate's fixture; switching its sensor state opens and closes the channel's top.
	 */
	private static Fixture yellow_channel_gate;

	public ClassicGameScreen(Game game) {
		super(game, 6, 3, BodyToElementsMap.classic_body_to_elements, ClassicScreenConfiguration.walls, "classic_gamescreen_texture.png");
	}

	public void InitClassicGameScreen() {
		InitGameScreen();
	}

	public ContactListener CreateContactListener() {
		return new ClassicContactListener();
	}

	public void CreateAllBodies() {
		super.CreateAllBodies();
		dynmic_circle_ball = ball;
		bottom_left_flipper_Joint = left_flipper_joint;
		bottom_right_flipper_Joint = right_flipper_joint;
		// Takes the gate body's first fixture as its only one.
		yellow_channel_gate = elements.get(ClassicScreenConfiguration.YELLOW_CHANNEL_GATE).body.getFixtureList().first();
	}

	/**
	 * The gate at the yellow channel's top: false (the ball entered moving down) closes it behind
	 * the ball, which then runs the channel down to body 219; true (it left there) opens it.
	 */
	public static void CheckYellowChannel(boolean open) {
		// In Box2D a sensor fixture reports contacts but does not collide, so true lets the ball
		// through and false makes the gate solid.
		yellow_channel_gate.setSensor(open);
	}

	/** A new game clears every flag of the listener; a new ball its channel arming. **/
	public void ResetTable(boolean new_game) {
		if (new_game) {
			// every public boolean of the listener is one of its static rule flags
			for (Field field : ClassicContactListener.class.getFields()) {
				try {
					if (field.getType() == boolean.class) {
						field.setBoolean(null, false);
					}
				} catch (IllegalAccessException e) {
				}
			}
			// Setting the counters to FLASH_FRAMES stops any flash at once, so the channel lamps
			// show their flags, which are now false.
			channel_first_lamp_flash_times = channel_second_lamp_flash_times = channel_third_lamp_flash_times = FLASH_FRAMES;
			channel_fouth_lamp_flash_times = channel_fifth_lamp_flash_times = FLASH_FRAMES;
		}
		// Runs for a new ball and a new game alike: lamp 178 in the launcher lane, the
		// yellow-channel mark and both channel armings go off, and the gate opens.
		ClassicContactListener.begin_dynmicball_flag = false;
		ClassicContactListener.yellow_channel_top_body_flag = false;
		ClassicContactListener.blue_channel_flag = false;
		ClassicContactListener.green_channel_flag = false;
		CheckYellowChannel(true);
	}

	public void UpdateTable() {
		// Each counter climbs by one a frame and stops at FLASH_FRAMES; a counter zeroed on one
		// frame reaches 60 sixty frames later, when Flash stops flashing it.
		channel_first_lamp_flash_times = Math.min(channel_first_lamp_flash_times + 1, FLASH_FRAMES);
		channel_second_lamp_flash_times = Math.min(channel_second_lamp_flash_times + 1, FLASH_FRAMES);
		channel_third_lamp_flash_times = Math.min(channel_third_lamp_flash_times + 1, FLASH_FRAMES);
		channel_fouth_lamp_flash_times = Math.min(channel_fouth_lamp_flash_times + 1, FLASH_FRAMES);
		channel_fifth_lamp_flash_times = Math.min(channel_fifth_lamp_flash_times + 1, FLASH_FRAMES);
	}

	/** Lit 8 frames, dark 8, while flashing. **/
	private boolean Flash(int times, boolean flag) {
		// Example: times 10 gives 10 / 8 = 1, which is odd, so the lamp is dark; times 16 gives 2,
		// so it is lit; from 60 on, the listener's flag decides.
		return times < FLASH_FRAMES ? times / 8 % 2 == 0 : flag;
	}

	public boolean IsLit(BodyElements element) {
		// Ids follow ClassicScreenConfiguration. Several bodies share one flag, so a channel
		// lights as a whole: 218 and 219 for yellow, 225, 226 and 248 for blue, and 234, 235 and
		// 249 for green.
		switch (element.id) {
		case 178: return ClassicContactListener.begin_dynmicball_flag;
		case 182: return ClassicContactListener.bottom_left_trigle_flag;
		case 183: return ClassicContactListener.bottom_right_trigle_flag;
		case 184: return ClassicContactListener.top_middle_first_sensor_flag;
		case 185: return ClassicContactListener.top_middle_second_sensor_flag;
		case 186: return ClassicContactListener.top_middle_third_sensor_flag;
		case 187: return ClassicContactListener.top_middle_fouth_sensor_flag;
		case 188: return ClassicContactListener.left_red_light_type;
		case 189: return ClassicContactListener.left_blue_light_type;
		case 192: return ClassicContactListener.right_yellow_light_type;
		case 197: return ClassicContactListener.right_top_green_first_light_type;
		case 198: return ClassicContactListener.right_top_green_second_light_type;
		case 199: return ClassicContactListener.right_top_green_third_light_type;
		case 206: return ClassicContactListener.bootom_left_first_sensor_type;
		case 207: return ClassicContactListener.bootom_left_second_sensor_type;
		case 208: return ClassicContactListener.bootom_right_first_sensor_type;
		case 209: return ClassicContactListener.bootom_right_second_sensor_type;
		case 210: return ClassicContactListener.top_200_first_circle_flag;
		case 211: return ClassicContactListener.top_200_second_circle_flag;
		case 212: return ClassicContactListener.top_200_third_circle_flag;
		case 213: return ClassicContactListener.top_200_fouth_circle_flag;
		case 214: return ClassicContactListener.right_circle_flag;
		case 215: return ClassicContactListener.middle_red_sensor_flag;
		case 218:
		case 219: return ClassicContactListener.yellow_channel_top_body_flag;
		case 222: return ClassicContactListener.yellow_lamp_in_wall_flag;
		case 225:
		case 226:
		case 248: return ClassicContactListener.blue_channel_flag;
		case 227: return ClassicContactListener.middle_green_first_flag;
		case 228: return ClassicContactListener.middle_green_second_flag;
		case 229: return ClassicContactListener.middle_green_third_flag;
		case 230: return ClassicContactListener.middle_yellow_lamp_first_flag;
		case 231: return ClassicContactListener.middle_yellow_lamp_second_flag;
		case 234:
		case 235:
		case 249: return ClassicContactListener.green_channel_flag;
		case 238: return ClassicContactListener.round_red_type;
		case 239: return ClassicContactListener.round_yellow_type;
		case 240: return ClassicContactListener.round_blue_type;
		case 241: return ClassicContactListener.round_green_type;
		case 242: return Flash(channel_first_lamp_flash_times, ClassicContactListener.channel_first_lamp_flag);
		case 243: return Flash(channel_second_lamp_flash_times, ClassicContactListener.channel_second_lamp_flag);
		case 244: return Flash(channel_third_lamp_flash_times, ClassicContactListener.channel_third_lamp_flag);
		case 245: return Flash(channel_fouth_lamp_flash_times, ClassicContactListener.channel_fouth_lamp_flag);
		case 246: return Flash(channel_fifth_lamp_flash_times, ClassicContactListener.channel_fifth_lamp_flag);
		case 247: return ClassicContactListener.left_middle_plate_flag;
		// The gate is drawn lit while it is solid, that is, while its fixture is not a sensor.
		case ClassicScreenConfiguration.YELLOW_CHANNEL_GATE: return !yellow_channel_gate.isSensor();
		// Any other id, such as the flippers 176 and 177, is drawn unlit.
		default: return false;
		}
	}
}
