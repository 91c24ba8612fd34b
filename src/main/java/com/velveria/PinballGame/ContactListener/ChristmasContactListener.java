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
                Score(SoundNameString.trigle_plate,100);
                break;
            // score balls
            case 402:
            case 403:
            case 404:
                VibrateManager.Vibrate(PinballGameActivity.current_activity,100L);
                Score(SoundNameString.scores_ball,200);
                break;
            case 405:
                Score(SoundNameString.christmas_arraw,100);
                break;
            case 406:
                Score(SoundNameString.christmas_ring,200);
                break;
            case 407:
                Score(SoundNameString.christmas_man,300);
                break;
            case 408:
                Score(SoundNameString.christmas_tree,500);
                break;
            // house lamps: lit by the ball, 100 at every pass
            case 409:
                house_first_lamp_flag = true;
                Score(SoundNameString.christmas_house_lamp,100);
                break;
            case 410:
                house_second_lamp_flag = true;
                Score(SoundNameString.christmas_house_lamp,100);
                break;
            case 411:
                house_third_lamp_flag = true;
                Score(SoundNameString.christmas_house_lamp,100);
                break;
        }
    }

    /** The element's sound and its points. **/
    public void Score(String sound,int scores){
        ChristmasGameScreen.PlaySound(sound);
        ChristmasGameScreen.total_scores+=scores;
    }

    @Override
    public void endContact(Contact contact) {}

    @Override
    public void preSolve (Contact contact, Manifold oldManifold) {}

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {}
}
