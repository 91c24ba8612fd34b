package com.velveria.PinballGame.ContactListener;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.velveria.PinballGame.CoinGameScreen;
import com.velveria.PinballGame.Configuration.CoinScreenConfiguration;
import com.velveria.PinballGame.PinballGameActivity;
import com.velveria.PinballGame.Sound.SoundNameString;
import com.velveria.PinballGame.Sound.VibrateManager;

/**
 * The coin table's rules, scored when the ball (id 0) touches an element. As in
 * ClassicContactListener, the state lives in public static flags that CoinGameScreen reads and
 * resets with every ball.
 */
public class CoinContactListener implements ContactListener {

    /** Set when the ball collects a coin; CoinGameScreen.UpdateTable then takes its body out of the world. **/
    public static boolean[] coin_collected_flag = new boolean[CoinScreenConfiguration.COINS];

    /** A button stays lit for the rest of the ball once hit. **/
    public static boolean red_button_flag = false;
    public static boolean blue_button_flag = false;

    @Override
    public void beginContact(Contact contact) {
        Integer id_a = (Integer) contact.getFixtureA().getBody().getUserData();
        Integer id_b = (Integer) contact.getFixtureB().getBody().getUserData();
        if (id_a==null||id_b==null)
            return;
        if(id_a==0)
            DealWithBeginContact(id_b);
        else if(id_b==0)
            DealWithBeginContact(id_a);
    }

    public void DealWithBeginContact(int id){
        switch (id){
            // A coin pays 500 once, then is gone until the next ball.
            case 178:
            case 179:
            case 180:
            case 181:
            case 182:
                if(coin_collected_flag[id-CoinScreenConfiguration.FIRST_COIN]==false) {
                    coin_collected_flag[id-CoinScreenConfiguration.FIRST_COIN] = true;
                    CoinGameScreen.total_scores+=500;
                    CoinGameScreen.PlaySound(SoundNameString.coin_contact);
                }
                break;
            // Score balls pay 200 on every hit.
            case 183:
            case 184:
            case 185:
                Bump(SoundNameString.scores_ball, 200);
                break;
            case CoinScreenConfiguration.RED_BUTTON:
                red_button_flag = true;
                CoinGameScreen.total_scores+=300;
                CoinGameScreen.PlaySound(SoundNameString.red_button);
                break;
            case CoinScreenConfiguration.BLUE_BUTTON:
                blue_button_flag = true;
                CoinGameScreen.total_scores+=300;
                CoinGameScreen.PlaySound(SoundNameString.blue_button);
                break;
            // Triangle plates pay 100 on every hit.
            case 188:
            case 189:
                Bump(SoundNameString.trigle_plate, 100);
                break;
        }
    }

    /** A bumper hit: its sound, a vibration and its points. **/
    public void Bump(String sound, int scores){
        VibrateManager.Vibrate(PinballGameActivity.current_activity,100L);
        CoinGameScreen.PlaySound(sound);
        CoinGameScreen.total_scores+=scores;
    }

    @Override
    public void endContact(Contact contact) {}

    @Override
    public void preSolve (Contact contact, Manifold oldManifold) {}

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {}
}
