package com.velveria.PinballGame.ContactListener;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.velveria.PinballGame.ChristmasGameScreen;
import com.velveria.PinballGame.PinballGameActivity;
import com.velveria.PinballGame.Sound.SoundNameString;
import com.velveria.PinballGame.Sound.VibrateManager;

/**
 * The christmas table's rules: the ball (body 0) scores as it touches an element, with the
 * element's sound; plates and score balls vibrate. The house lamp flags are public statics,
 * lit here and put out by ChristmasGameScreen on a new game.
 */
public class ChristmasContactListener implements ContactListener {

    public static boolean house_first_lamp_flag = false;
    public static boolean house_second_lamp_flag = false;
    public static boolean house_third_lamp_flag = false;

    @Override
    public void beginContact(Contact contact) {
        // Bodies without an id (the frame) are skipped; two nonzero ids are not the ball.
        Integer id_a = (Integer) contact.getFixtureA().getBody().getUserData();
        Integer id_b = (Integer) contact.getFixtureB().getBody().getUserData();
        if (id_a==null||id_b==null)
            return;
        if(id_a==0)
            DealWithBeginContact(id_b);
        else if(id_b==0)
            DealWithBeginContact(id_a);
    }

    /**
     * Ids as ChristmasScreenConfiguration lays them out.
     */
    public void DealWithBeginContact(int id){
        switch (id){
            // triangle plates
            case 400:
            case 401:
                VibrateManager.Vibrate(PinballGameActivity.current_activity,100L);
                ChristmasGameScreen.PlaySound(SoundNameString.trigle_plate);
                ChristmasGameScreen.total_scores+=100;
                break;
            // score balls
            case 402:
            case 403:
            case 404:
                VibrateManager.Vibrate(PinballGameActivity.current_activity,100L);
                ChristmasGameScreen.PlaySound(SoundNameString.scores_ball);
                ChristmasGameScreen.total_scores+=200;
                break;
            case 405:
                ChristmasGameScreen.PlaySound(SoundNameString.christmas_arraw);
                ChristmasGameScreen.total_scores+=100;
                break;
            case 406:
                ChristmasGameScreen.PlaySound(SoundNameString.christmas_ring);
                ChristmasGameScreen.total_scores+=200;
                break;
            case 407:
                ChristmasGameScreen.PlaySound(SoundNameString.christmas_man);
                ChristmasGameScreen.total_scores+=300;
                break;
            case 408:
                ChristmasGameScreen.PlaySound(SoundNameString.christmas_tree);
                ChristmasGameScreen.total_scores+=500;
                break;
            // house lamps: lit by the ball, 100 at every pass
            case 409:
                house_first_lamp_flag = true;
                ScoreHouseLamp();
                break;
            case 410:
                house_second_lamp_flag = true;
                ScoreHouseLamp();
                break;
            case 411:
                house_third_lamp_flag = true;
                ScoreHouseLamp();
                break;
        }
    }

    /** The lamp's sound and 100. **/
    public void ScoreHouseLamp(){
        ChristmasGameScreen.PlaySound(SoundNameString.christmas_house_lamp);
        ChristmasGameScreen.total_scores+=100;
    }

    @Override
    public void endContact(Contact contact) {}

    @Override
    public void preSolve (Contact contact, Manifold oldManifold) {}

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {}
}
