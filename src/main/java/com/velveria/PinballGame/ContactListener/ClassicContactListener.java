/*
 * Box2D contact callbacks for the classic table turn collisions into scoring, lamp and channel
 * state, sounds, vibration and ball-velocity changes. Integer user data on fixtures and bodies
 * picks the handler: in beginContact and endContact a pair where one body id is 0 and the other
 * nonzero is routed by the nonzero id. Most results go into public static flags and
 * ClassicGameScreen.total_scores. postSolve records qualifying flipper hits in private flags, and
 * the next endContact hands them to CheckFlipper, which rescales the ball's velocity once and
 * clears them. postSolve also forces a horizontal velocity on the ball while it touches bodies 182
 * or 183.
 */
package com.velveria.PinballGame.ContactListener;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.velveria.PinballGame.ClassicGameScreen;
import com.velveria.PinballGame.LoadGameScreen;
import com.velveria.PinballGame.PinballGame;
import com.velveria.PinballGame.PinballGameActivity;
import com.velveria.PinballGame.Sound.PinballSound;
import com.velveria.PinballGame.Sound.SoundNameString;
import com.velveria.PinballGame.Sound.VibrateManager;

/**
 * One instance is registered as the world's contact listener. All scoring flags are static, so
 * they are shared by every instance and outlive it.
 */
public class ClassicContactListener implements ContactListener {

    /**
     * Set to true when a contact with body 178 ends. No code here sets it back to false.
     */
    public static boolean begin_dynmicball_flag = false;

    /**
     * Gate the 100 points for bodies 184 to 187 so each scores only while its flag is still false.
     * The sound plays on every contact.
     */
    public static boolean top_middle_first_sensor_flag = false;
    public static boolean top_middle_second_sensor_flag = false;
    public static boolean top_middle_third_sensor_flag = false;
    public static boolean top_middle_fouth_sensor_flag = false;

    public static boolean left_red_button_type = false;
    public static boolean left_blue_button_type = false;
    public static boolean right_yellow_lamp_type = false;
    public static boolean right_yellow_light_type = false;

    /**
     * Each lamp flag gates its score, and its light flag is set at the same time, so the pair
     * always changes together here. Bodies 188 and 189 award 100 and body 192 awards 500.
     */
    public static boolean left_red_lamp_type = false;
    public static boolean left_red_light_type = false;
    public static boolean left_blue_lamp_type = false;
    public static boolean left_blue_light_type = false;

    /**
     * Set by bodies 197, 198 and 199 in the same way, each with a 100-point first-hit award.
     */
    public static boolean right_top_green_first_lamp_type = false;
    public static boolean right_top_green_first_light_type = false;
    public static boolean right_top_green_second_lamp_type = false;
    public static boolean right_top_green_second_light_type = false;
    public static boolean right_top_green_third_lamp_type = false;
    public static boolean right_top_green_third_light_type = false;

    /**
     * Bodies 206 and 209 award 500 on the first hit and bodies 207 and 208 award 100. After that,
     * only the lamp sound repeats.
     */
    public static boolean bootom_left_first_sensor_type = false;

    public static boolean bootom_left_second_sensor_type = false;

    public static boolean bootom_right_first_sensor_type = false;
    public static boolean bootom_right_second_sensor_type = false;

    /**
     * Set on every end of contact with 182 or 183. Unlike the lamp flags, nothing gates the 100
     * points, so every hit scores.
     */
    public static boolean bottom_left_trigle_flag = false;

    public static boolean bottom_right_trigle_flag = false;

    /**
     * Bodies 210 to 212 add 200 and body 213 adds 300 on every contact, together with sound and
     * vibration.
     */
    public static boolean top_200_first_circle_flag = false;
    public static boolean top_200_second_circle_flag = false;
    public static boolean top_200_third_circle_flag = false;
    public static boolean top_200_fouth_circle_flag = false;

    /**
     * Set by body 214, which awards no points.
     */
    public static boolean right_circle_flag = false;

    /**
     * Body 215 adds 500 on every contact, not only the first.
     */
    public static boolean middle_red_sensor_flag = false;

    /**
     * Armed in beginContact by body 218 when the ball's y velocity is at most 0. It is spent by
     * body 219, which pays 2000 only if it is armed and then always clears it.
     */
    public static boolean yellow_channel_top_body_flag = false;
    /**
     * Blue and green are armed by 225 and 234 only while the ball's y velocity is positive, and
     * are paid out for 1000 by 226 and 235. They are cleared by a downward pass over 248 or 249
     * and unconditionally by bodies 250 to 254.
     */
    public static boolean blue_channel_flag = false;
    public static boolean green_channel_flag = false;

    /**
     * Set by body 222 along with an ungated 100 points.
     */
    public static boolean yellow_lamp_in_wall_flag = false;

    /**
     * Bodies 227, 228 and 229 set these flags, each paying 100 only on the first hit.
     */
    public static boolean middle_green_first_flag = false;

    public static boolean middle_green_second_flag = false;

    public static boolean middle_green_third_flag = false;

    /**
     * Bodies 230 and 231 work like the green ones, with 100 on the first hit.
     */
    public static boolean middle_yellow_lamp_first_flag = false;

    public static boolean middle_yellow_lamp_second_flag = false;

    /**
     * Driven by fixture user data 238 to 241 in CheckRoundLamp, not by body ids. This lets a lamp
     * score even when the body ids stop the normal routing.
     */
    public static boolean round_red_type = false;
    public static boolean round_yellow_type = false;
    public static boolean round_blue_type = false;
    public static boolean round_green_type = false;

    /**
     * Bodies 242 to 246 add 200 on every hit and reset the matching flash counter on
     * ClassicGameScreen to 0.
     */
    public static boolean channel_first_lamp_flag = false;
    public static boolean channel_second_lamp_flag = false;
    public static boolean channel_third_lamp_flag = false;
    public static boolean channel_fouth_lamp_flag = false;
    public static boolean channel_fifth_lamp_flag = false;

    /**
     * Body 247 adds 100 on every hit.
     */
    public static boolean left_middle_plate_flag = false;


    /**
     * Written only by postSolve and read and cleared only by CheckFlipper. A flipper hit is
     * therefore applied at the next endContact of any pair.
     */
    private boolean bottom_left_flag = false;
    private boolean bottom_right_flag = false;

    /**
     * The top flags are tested and cleared by CheckFlipper, but no code here ever sets them.
     */
    private boolean top_left_flag = false;
    private boolean top_right_flag = false;

    /**
     * Cap on the rescaled ball speed in CheckFlipper. It starts at 50 and changes to 500 whenever
     * the expected FPS is 25 or lower.
     */
    private float max_speed;

    public ClassicContactListener(){
        max_speed = 50.0f;
    }

    @Override
    public void beginContact(Contact contact) {
        Fixture fixture_A = contact.getFixtureA();
        Fixture fixture_B = contact.getFixtureB();
        int num_a = 0;
        int num_b = 0;


        // Fixture user data is cast to Integer, so any other type there throws ClassCastException.
        // The round-lamp check runs before, and apart from, the body-id filter below.
        if(fixture_A!=null)
        {
            if(fixture_A.getUserData()!=null)
            {
                Integer fixture_id_a = (Integer) fixture_A.getUserData();
                if(fixture_id_a!=0)
                {
                    //"239" "238" "240" "241"
                    CheckRoundLamp(fixture_id_a);
                }
            }
        }

        if(fixture_B!=null)
        {
            if(fixture_B.getUserData()!=null)
            {
                Integer fixture_id_b = (Integer) fixture_B.getUserData();
                if(fixture_id_b!=0)
                {
                    CheckRoundLamp(fixture_id_b);
                }
            }
        }

        // Body user data is read the same way. Null ids leave the num values at 0, which matters
        // for the filter.
        Body body_a = fixture_A.getBody();
        Body body_b = fixture_B.getBody();

        Integer id_a = (Integer) body_a.getUserData();
        Integer id_b = (Integer) body_b.getUserData();




        if (id_a!=null)
            num_a = id_a;
        if (id_b!=null)
            num_b = id_b;
        // A pair where either body has no id is dropped here, after the round-lamp check has
        // already run.
        if (id_a==null||id_b==null)
            return;

        // Only a pair with exactly one id of 0, or with both ids 0, gets through. For example, ids
        // 0 and 218 call DealWithBeginContact(218). Ids 218 and 225 are ignored. For ids 0 and 0,
        // the handler is called with 0, which matches no case.
        if(num_a!=0&&num_b!=0)
            return;
        else
        {
            if(num_a==0)
                DealWithBeginContact(num_b,contact);
            else
                DealWithBeginContact(num_a,contact);
        }

    }


    /**
     * Plays the iron sound on every hit of 238 to 241, but adds 100 only while that lamp's flag is
     * false. Other ids match no case and are ignored.
     */
    public void CheckRoundLamp(int id){
        switch (id)
        {
            case 238:
                PlayIronSound();
                if(round_red_type==false)
                    ClassicGameScreen.total_scores+=100;
                round_red_type = true;

                break;
            case 239:
                PlayIronSound();
                if(round_yellow_type==false)
                    ClassicGameScreen.total_scores+=100;
                round_yellow_type = true;
                break;
            case 240:
                PlayIronSound();
                if(round_blue_type==false)
                    ClassicGameScreen.total_scores+=100;
                round_blue_type = true;
                break;
            case 241:
                PlayIronSound();
                if(round_green_type==false)
                    ClassicGameScreen.total_scores+=100;
                round_green_type = true;
                break;
        }
    }


    /**
     * Only 218, 225 and 234 act on the start of a contact. Every other id is handled in
     * DealWithEndContact, or nowhere.
     */
    public void DealWithBeginContact(Integer id,Contact contact)
    {
        switch (id)
        {
            case 218:
                // The sign of the ball's y velocity decides direction. At y <= 0 the yellow
                // channel is armed and ClassicGameScreen.CheckYellowChannel(false) is called. At y
                // > 0 nothing happens.
                if(ClassicGameScreen.dynmic_circle_ball.getLinearVelocity().y<=0) {
                    yellow_channel_top_body_flag = true;
                    ClassicGameScreen.CheckYellowChannel(false);
                    PlayChannelSound();
                }
                break;

            // 225 and 234 are handled the same way again on endContact, so the arming is
            // re-evaluated with the ball's velocity at the moment it leaves.
            case 225:
                if(ClassicGameScreen.dynmic_circle_ball.getLinearVelocity().y>0) {
                    blue_channel_flag = true;
                    PlayChannelSound();
                } else {
                    blue_channel_flag = false;
                }
                break;
            case 234:
                if(ClassicGameScreen.dynmic_circle_ball.getLinearVelocity().y>0) {
                    green_channel_flag = true;
                    PlayChannelSound();
                }
                else {
                    green_channel_flag = false;
                }
                break;


        }
    }

    @Override
    public void endContact(Contact contact) {
        int num_a  = 0;
        int num_b  = 0;
        Fixture fixture_A = contact.getFixtureA();
        Fixture fixture_B = contact.getFixtureB();
        Body body_a = fixture_A.getBody();
        Body body_b = fixture_B.getBody();
        Integer id_a = (Integer) body_a.getUserData();
        Integer id_b = (Integer) body_b.getUserData();
        if (id_a!=null)
            num_a = id_a;
        if (id_b!=null)
            num_b = id_b;

        // CheckFlipper runs before the id filter, so a pending flipper boost is applied on the end
        // of any contact, including pairs with null ids.
        CheckFlipper();

        if (id_a==null||id_b==null)
            return;
        if(num_a!=0&&num_b!=0)
            return;
        else {
            // The routing rule is the same as in beginContact: the nonzero id of a pair containing
            // a 0 goes to DealWithEndContact.
            if(num_a==0)
                DealWithEndContact(num_b,contact);
            else
                DealWithEndContact(num_a,contact);
        }

    }

    /**
     * Acts only if postSolve flagged a flipper hit. It scales the ball's current velocity by a
     * frame-rate-dependent gain, caps it and writes it back once.
     */
    public void CheckFlipper(){
        if(bottom_left_flag||bottom_right_flag||top_left_flag||top_right_flag)
        {
            float gain;
            float velocity_x;
            float velocity_y;
            float end_velocity_x;
            float end_velocity_y;

            // At 25 FPS or lower, the gain becomes 20 and the cap 500. Otherwise the gain is 3.5
            // and the cap 50.
            if(PinballGame.classicGameScreen.GetExpectFPS()<=25.0f) {
                gain = 20.0f;
                max_speed = 500.0f;
            }
            else {
                gain = 3.5f;
                max_speed = 50.0f;
            }

            velocity_x = gain*ClassicGameScreen.dynmic_circle_ball.getLinearVelocity().x;
            velocity_y = gain*ClassicGameScreen.dynmic_circle_ball.getLinearVelocity().y;

            // Any x component beyond ±15 is moved 20 toward zero. For example, 35 becomes 15 and
            // -21 becomes -1.
            if(velocity_x<-15)
                velocity_x += 20.0f;
            if(velocity_x>15)
                velocity_x-=20.0f;

            float max= 0.0f;

            // Compares signed components, not magnitudes. A large negative component is never
            // chosen as max and does not trigger the cap.
            if(velocity_x>velocity_y)
                max = velocity_x;
            else
                max = velocity_y;

            // Scales both components by the same ratio so the direction is kept. With 3.5 gain, a
            // velocity of (10, 20) becomes (35, 70), then (15, 70) after the x adjustment. Since
            // 70 > 50, y becomes 50 and x becomes 15·50/70 ≈ 10.71.
            if(max>max_speed){
                if(max==velocity_x){
                    end_velocity_x = max_speed;
                    end_velocity_y = velocity_y*max_speed/velocity_x;
                } else{
                    end_velocity_y = max_speed;
                    end_velocity_x = velocity_x*max_speed/velocity_y;
                }
            }else{
                end_velocity_x = velocity_x;
                end_velocity_y = velocity_y;
            }
            // Clearing every flag makes one recorded hit produce exactly one velocity change.
            if(bottom_left_flag)
                bottom_left_flag = false;
            if(bottom_right_flag)
                bottom_right_flag = false;
            if(top_left_flag)
                top_left_flag = false;
            if(top_right_flag)
                top_right_flag = false;

            ClassicGameScreen.dynmic_circle_ball.setLinearVelocity(end_velocity_x,end_velocity_y);


        }
    }

    /**
     * Most ids run on the end of a contact. Several use the lamp pattern: play a sound, pay only
     * while the flag is false, then set it.
     */
    public void DealWithEndContact(Integer id,Contact contact){
        switch (id){
            // Body 178 only raises begin_dynmicball_flag, with no score or sound.
            case 178:
                begin_dynmicball_flag = true;
                break;
            case 182:
                PlayTrigleContactSound();
                PlayVibrate();
                bottom_left_trigle_flag = true;
                ClassicGameScreen.total_scores+=100;
                break;
            case 183:
                PlayTrigleContactSound();
                PlayVibrate();
                bottom_right_trigle_flag = true;
                ClassicGameScreen.total_scores+=100;
                break;
            // This pattern repeats for 184 to 187: a 100-point award gated by the sensor flag,
            // with the lamp sound played every time.
            case 184:
                if(top_middle_first_sensor_flag==false)
                    ClassicGameScreen.total_scores+=100;
                top_middle_first_sensor_flag = true;
                PlayLampSound();
                break;
            case 185:
                if(top_middle_second_sensor_flag==false)
                    ClassicGameScreen.total_scores+=100;
                top_middle_second_sensor_flag = true;
                PlayLampSound();
                break;
            case 186:
                if(top_middle_third_sensor_flag==false)
                    ClassicGameScreen.total_scores+=100;
                PlayLampSound();
                top_middle_third_sensor_flag = true;
                break;
            case 187:
                if(top_middle_fouth_sensor_flag==false)
                    ClassicGameScreen.total_scores+=100;
                PlayLampSound();
                top_middle_fouth_sensor_flag = true;
                break;
            case 188:
                PlayIronSound();
                if(left_red_lamp_type==false)
                    ClassicGameScreen.total_scores+=100;
                left_red_lamp_type = true;
                left_red_light_type = true;
                break;
            case 189:
                PlayIronSound();
                if(left_blue_lamp_type==false)
                    ClassicGameScreen.total_scores+=100;
                left_blue_lamp_type = true;
                left_blue_light_type = true;
                break;
            // Body 192 pays 500 instead of the 100 used by the other iron lamps.
            case 192:
                PlayIronSound();
                if(right_yellow_lamp_type==false)
                    ClassicGameScreen.total_scores+=500;
                right_yellow_lamp_type = true;
                right_yellow_light_type = true;
                break;
            case 197:
                PlayIronSound();
                if(right_top_green_first_lamp_type==false)
                    ClassicGameScreen.total_scores+=100;
                right_top_green_first_lamp_type = true;
                right_top_green_first_light_type = true;
                break;
            case 198:
                PlayIronSound();
                if(right_top_green_second_lamp_type==false)
                    ClassicGameScreen.total_scores+=100;
                right_top_green_second_lamp_type = true;
                right_top_green_second_light_type = true;
                break;
            case 199:
                PlayIronSound();
                if(right_top_green_third_lamp_type==false)
                    ClassicGameScreen.total_scores+=100;
                right_top_green_third_lamp_type = true;
                right_top_green_third_light_type = true;
                break;
            // The four bottom sensors use the same pattern, with 500 for 206 and 209 and 100 for
            // 207 and 208.
            case 206:
                if(bootom_left_first_sensor_type==false)
                    ClassicGameScreen.total_scores+=500;
                bootom_left_first_sensor_type = true;
                PlayLampSound();
                break;
            case 207:
                if(bootom_left_second_sensor_type==false)
                    ClassicGameScreen.total_scores+=100;
                bootom_left_second_sensor_type = true;
                PlayLampSound();
                break;
            case 208:
                if(bootom_right_first_sensor_type==false)
                    ClassicGameScreen.total_scores+=100;
                bootom_right_first_sensor_type = true;
                PlayLampSound();
                break;
            case 209:
                if(bootom_right_second_sensor_type==false)
                    ClassicGameScreen.total_scores+=500;
                bootom_right_second_sensor_type = true;
                PlayLampSound();
                break;
            // The 210 to 213 circles score on every contact, with no flag gating.
            case 210:
                PlayVibrate();
                PlayScoresBallSound();
                top_200_first_circle_flag = true;
                ClassicGameScreen.total_scores+=200;
                break;
            case 211:
                PlayVibrate();
                PlayScoresBallSound();
                top_200_second_circle_flag = true;
                ClassicGameScreen.total_scores+=200;
                break;
            case 212:
                PlayVibrate();
                PlayScoresBallSound();
                top_200_third_circle_flag = true;
                ClassicGameScreen.total_scores+=200;
                break;
            case 213:
                PlayVibrate();
                PlayScoresBallSound();
                top_200_fouth_circle_flag = true;
                ClassicGameScreen.total_scores+=300;
                break;
            case 214:
                right_circle_flag = true;
                break;
            case 215:
                ClassicGameScreen.total_scores+=500;
                middle_red_sensor_flag = true;
                PlayLampSound();
                break;
            // CheckYellowChannel(true) is called on every exit through 219. The 2000 bonus needs
            // the ball to have entered at 218 moving with y <= 0.
            case 219:
                ClassicGameScreen.CheckYellowChannel(true);
                if(yellow_channel_top_body_flag)
                    ClassicGameScreen.total_scores+=2000;
                yellow_channel_top_body_flag = false;
                break;
            case 222:
                PlayElasticSound();
                yellow_lamp_in_wall_flag = true;
                ClassicGameScreen.total_scores+=100;
                break;
            case 225:
                if(ClassicGameScreen.dynmic_circle_ball.getLinearVelocity().y>0) {
                    blue_channel_flag = true;
                    PlayChannelSound();
                } else {
                    blue_channel_flag = false;
                }
                break;
            // A pass over 226 pays only if 225 saw the ball moving upward, and always clears the
            // flag. A second pass without re-arming pays nothing.
            case 226:
                if(blue_channel_flag)
                    ClassicGameScreen.total_scores+=1000;
                blue_channel_flag = false;
                break;
            case 234:
                if(ClassicGameScreen.dynmic_circle_ball.getLinearVelocity().y>0) {
                    green_channel_flag = true;
                    PlayChannelSound();
                }
                else {
                    green_channel_flag = false;
                }
                break;
            case 235:
                if(green_channel_flag)
                    ClassicGameScreen.total_scores+=1000;
                green_channel_flag = false;
                break;
            case 227:
                PlayIronSound();
                if(middle_green_first_flag==false)
                    ClassicGameScreen.total_scores+=100;
                middle_green_first_flag = true;
                break;
            case 228:
                PlayIronSound();
                if(middle_green_second_flag==false)
                    ClassicGameScreen.total_scores+=100;
                middle_green_second_flag = true;
                break;
            case 229:
                PlayIronSound();
                if(middle_green_third_flag==false)
                    ClassicGameScreen.total_scores+=100;
                middle_green_third_flag = true;
                break;
            case 230:
                PlayIronSound();
                if(middle_yellow_lamp_first_flag==false)
                    ClassicGameScreen.total_scores+=100;
                middle_yellow_lamp_first_flag = true;
                break;
            case 231:
                PlayIronSound();
                if(middle_yellow_lamp_second_flag==false)
                    ClassicGameScreen.total_scores+=100;
                middle_yellow_lamp_second_flag = true;
                break;
            // Each channel lamp pays 200 on every hit and restarts its flash count from 0 on
            // ClassicGameScreen.
            case 242:
                ClassicGameScreen.total_scores+=200;
                ClassicGameScreen.channel_first_lamp_flash_times = 0;
                PlayLampSound();
                channel_first_lamp_flag = true;
                break;
            case 243:
                ClassicGameScreen.total_scores+=200;
                ClassicGameScreen.channel_second_lamp_flash_times = 0;
                PlayLampSound();
                channel_second_lamp_flag = true;
                break;
            case 244:
                ClassicGameScreen.total_scores+=200;
                ClassicGameScreen.channel_third_lamp_flash_times = 0;
                PlayLampSound();
                channel_third_lamp_flag = true;
                break;
            case 245:
                ClassicGameScreen.total_scores+=200;
                ClassicGameScreen.channel_fouth_lamp_flash_times = 0;
                PlayLampSound();
                channel_fouth_lamp_flag = true;
                break;
            case 246:
                ClassicGameScreen.total_scores+=200;
                ClassicGameScreen.channel_fifth_lamp_flash_times = 0;
                PlayLampSound();
                channel_fifth_lamp_flag = true;
                break;
            case 247:
                ClassicGameScreen.total_scores+=100;
                PlayLampSound();
                left_middle_plate_flag = true;
                break;

            // Bodies 248 and 249 cancel blue and green arming only when the ball leaves them with
            // y velocity at most 0.
            case 248:
                if(ClassicGameScreen.dynmic_circle_ball.getLinearVelocity().y<=0)
                    blue_channel_flag = false;
                break;

            case 249:
                if(ClassicGameScreen.dynmic_circle_ball.getLinearVelocity().y<=0)
                    green_channel_flag = false;
                break;
            // Bodies 250 to 254 each cancel both blue and green arming, whatever the ball's
            // direction.
            case 250:
                blue_channel_flag = false;
                green_channel_flag = false;
                break;
            case 251:
                blue_channel_flag = false;
                green_channel_flag = false;
                break;
            case 252:
                blue_channel_flag = false;
                green_channel_flag = false;
                break;
            case 253:
                blue_channel_flag = false;
                green_channel_flag = false;
                break;
            case 254:
                blue_channel_flag = false;
                green_channel_flag = false;
                break;

        }
    }


    /**
     * Each sound helper plays its clip only if the asset manager reports it loaded. Otherwise the
     * call does nothing and does not throw.
     */
    public void PlayTrigleContactSound(){
        if(LoadGameScreen.asset_manager.isLoaded(SoundNameString.trigle_plate, Sound.class))
        {
            PinballSound.PlaySound(LoadGameScreen.asset_manager.get(SoundNameString.trigle_plate, Sound.class));
        }
    }
    /**
     * Passes the current activity and a duration of 100 to VibrateManager on every scoring hit
     * that calls it.
     */
    public void PlayVibrate(){
        VibrateManager.Vibrate(PinballGameActivity.current_activity,100L);
    }

    public void PlayScoresBallSound(){
        if(LoadGameScreen.asset_manager.isLoaded(SoundNameString.scores_ball, Sound.class))
        {
            PinballSound.PlaySound(LoadGameScreen.asset_manager.get(SoundNameString.scores_ball, Sound.class));
        }
    }

    public void PlayElasticSound(){
        if(LoadGameScreen.asset_manager.isLoaded(SoundNameString.elastic_plate, Sound.class))
        {
            PinballSound.PlaySound(LoadGameScreen.asset_manager.get(SoundNameString.elastic_plate, Sound.class));
        }
    }



    public void PlayIronSound(){
        if(LoadGameScreen.asset_manager.isLoaded(SoundNameString.iron,Sound.class))
        {
            PinballSound.PlaySound(LoadGameScreen.asset_manager.get(SoundNameString.iron, Sound.class));
        }
    }

    public void PlayLampSound(){
        if(LoadGameScreen.asset_manager.isLoaded(SoundNameString.classic_lamp,Sound.class))
        {
            PinballSound.PlaySound(LoadGameScreen.asset_manager.get(SoundNameString.classic_lamp, Sound.class));
        }
    }

    public void PlayChannelSound(){
        if(LoadGameScreen.asset_manager.isLoaded(SoundNameString.classic_channel))
        {
            PinballSound.PlaySound(LoadGameScreen.asset_manager.get(SoundNameString.classic_channel, Sound.class));
        }
    }


    /**
     * No contact is altered before solving. All velocity changes happen after the solver, in
     * postSolve and endContact.
     */
    @Override
    public void preSolve (Contact contact, Manifold oldManifold) {}

    /**
     * Runs on each solver step while a contact persists. It can therefore set a flipper flag or
     * overwrite the ball's velocity many times before the contact ends.
     */
    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

        Fixture fixture_A = contact.getFixtureA();
        Fixture fixture_B = contact.getFixtureB();
        Body body_a = fixture_A.getBody();
        Body body_b = fixture_B.getBody();
        int num_a = 0;
        int num_b = 0;
        Integer id_a = (Integer) body_a.getUserData();
        Integer id_b = (Integer) body_b.getUserData();

        float end_velocity_x;
        float end_velocity_y;
        float end_velocity;

        float numerator;
        float denominator;
        float cos;

        float normal_vector_x;
        float normal_vector_y;

        if (id_a!=null) num_a = id_a;
        if (id_b!=null) num_b = id_b;



        // With no impulse data, both the flipper check and the plate handling below are skipped.
        if(impulse==null)
            return;

        float max = 0.0f;
        // A null body id also counts as 0 here, so a tagged flipper touching an untagged body can
        // pass this test.
        if(num_a==0||num_b==0)
        {
            // bottom left flipper
            if((num_a==176||num_b==176))
            {
                // Takes the larger of the first two tangent impulses. The flag is set only when
                // that value is under 100 and the joint's motor speed is above 0.5, or below -0.5
                // for the right flipper.
                if(impulse.getTangentImpulses()[0]>impulse.getTangentImpulses()[1])
                    max = impulse.getTangentImpulses()[0];
                else
                    max = impulse.getTangentImpulses()[1];
                if(max<100&&ClassicGameScreen.bottom_left_flipper_Joint.getMotorSpeed()>0.5f)
                    bottom_left_flag = true;
            }

            // bottom right flipper
            if (num_a==177||num_b==177){
                if(impulse.getTangentImpulses()[0]>impulse.getTangentImpulses()[1])
                    max = impulse.getTangentImpulses()[0];
                else
                    max = impulse.getTangentImpulses()[1];
                if(max<100&&ClassicGameScreen.bottom_right_flipper_Joint.getMotorSpeed()<-0.5f)
                    bottom_right_flag = true;
            }





        }

        float ball_velocity_x = 0.0f;
        float ball_velocity_y = 0.0f;


        // left bottom plate
        if(num_a==182||num_b==182)
        {
            normal_vector_x = 7.1f;
            normal_vector_y = 11.0f;

            ball_velocity_x = ClassicGameScreen.dynmic_circle_ball.getLinearVelocity().x;
            ball_velocity_y = ClassicGameScreen.dynmic_circle_ball.getLinearVelocity().y;


            // For a velocity of (3, 4), the speed is 5. The numerator is 7.1·3 + 11·4 = 65.3 and
            // the denominator is about 13.09·5 = 65.46, so cos ≈ 0.998.
            end_velocity = (float) Math.sqrt((ball_velocity_x*ball_velocity_x+ball_velocity_y*ball_velocity_y));
            numerator = normal_vector_x*ball_velocity_x+normal_vector_y*ball_velocity_y;
            denominator = (float) Math.sqrt((normal_vector_x*normal_vector_x+normal_vector_y*normal_vector_y))*(float)Math.sqrt( (ball_velocity_x*ball_velocity_x+ball_velocity_y*ball_velocity_y));
            cos = numerator/denominator;

            // Above 70, the speed is replaced by a fixed (30, 0). From 50 to 70 it is halved,
            // below 20 it is multiplied by 1.8, and from 20 to 50 it is kept.
            if(end_velocity>70.0f)
            {
                ClassicGameScreen.dynmic_circle_ball.setLinearVelocity(30,0);
            }else if(end_velocity<=70.0f&&end_velocity>=50.0f){
                end_velocity_x = ball_velocity_x*0.5f;
                end_velocity_y = ball_velocity_y*0.5f;
                end_velocity = (float) Math.sqrt(end_velocity_x*end_velocity_x+end_velocity_y*end_velocity_y);
                // When cos is above 0.41 or not positive, the full scaled speed is sent along +x.
                // Otherwise only the scaled x component is kept. For (3, 4), the result is (9, 0).
                if(cos>0.41f||cos<=0.0f)
                {
                    ClassicGameScreen.dynmic_circle_ball.setLinearVelocity(end_velocity, 0);
                }else{
                    ClassicGameScreen.dynmic_circle_ball.setLinearVelocity(end_velocity_x,0);
                }
            }
            else if(end_velocity<20.0f)
            {
                // For a resting ball, cos is 0/0, which is NaN. Every comparison then fails, so
                // the else branch sets (0, 0).
                end_velocity_x = ball_velocity_x*1.8f;
                end_velocity_y = ball_velocity_y*1.8f;
                end_velocity = (float) Math.sqrt(end_velocity_x*end_velocity_x+end_velocity_y*end_velocity_y);
                if(cos>0.41f||cos<=0.0f)
                {
                    ClassicGameScreen.dynmic_circle_ball.setLinearVelocity(end_velocity, 0);
                }else{
                    ClassicGameScreen.dynmic_circle_ball.setLinearVelocity(end_velocity_x,0);
                }
            }else{
                if(cos>0.41f||cos<=0.0f)
                {
                    ClassicGameScreen.dynmic_circle_ball.setLinearVelocity(end_velocity, 0);
                }else{
                    ClassicGameScreen.dynmic_circle_ball.setLinearVelocity(ball_velocity_x,0);
                }
            }
        }



        // right bottom plate
        if(num_a==183||num_b==183)
        {
            normal_vector_x = -7.1f;
            normal_vector_y = 11.0f;

            ball_velocity_x = ClassicGameScreen.dynmic_circle_ball.getLinearVelocity().x;
            ball_velocity_y = ClassicGameScreen.dynmic_circle_ball.getLinearVelocity().y;

            end_velocity = (float) Math.sqrt((ball_velocity_x*ball_velocity_x+ball_velocity_y*ball_velocity_y));
            numerator = normal_vector_x*ball_velocity_x+normal_vector_y*ball_velocity_y;
            denominator = (float) Math.sqrt((normal_vector_x*normal_vector_x+normal_vector_y*normal_vector_y))*(float)Math.sqrt( (ball_velocity_x*ball_velocity_x+ball_velocity_y*ball_velocity_y));
            cos = numerator/denominator;

            if(end_velocity>70.0f)
            {
                ClassicGameScreen.dynmic_circle_ball.setLinearVelocity(-30,0);
            }else if(end_velocity<=70.0f&&end_velocity>=50.0f){
                end_velocity_x = ball_velocity_x*0.5f;
                end_velocity_y = ball_velocity_y*0.5f;
                end_velocity = (float) Math.sqrt(end_velocity_x*end_velocity_x+end_velocity_y*end_velocity_y);
                if(cos<-0.41f||cos>=0.0f)
                {
                    ClassicGameScreen.dynmic_circle_ball.setLinearVelocity(-end_velocity, 0);
                }else{
                    ClassicGameScreen.dynmic_circle_ball.setLinearVelocity(end_velocity_x,0);
                }
            }
            else if(end_velocity<20.0f)
            {
                // For (-3, 4), cos ≈ 0.998, which is at least 0. The speed 5 is multiplied by 1.8
                // to 9, giving (-9, 0).
                end_velocity_x = ball_velocity_x*1.8f;
                end_velocity_y = ball_velocity_y*1.8f;
                float transfer_velocity = (float) Math.sqrt(end_velocity_x*end_velocity_x+end_velocity_y*end_velocity_y);
                if(cos<-0.41f||cos>=0.0f)
                {
                    ClassicGameScreen.dynmic_circle_ball.setLinearVelocity(-transfer_velocity, 0);
                }else{
                    ClassicGameScreen.dynmic_circle_ball.setLinearVelocity(end_velocity_x,0);
                }
            }else{
                // In the 20 to 50 band, the speed is kept. Only the cos test decides between
                // -end_velocity and the unchanged x component.
                if(cos<-0.41f||cos>=0.0f)
                {
                    ClassicGameScreen.dynmic_circle_ball.setLinearVelocity(-end_velocity, 0);
                }else{
                    ClassicGameScreen.dynmic_circle_ball.setLinearVelocity(ball_velocity_x,0);
                }
            }

        }
    }
}
