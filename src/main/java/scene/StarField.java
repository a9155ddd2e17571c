/*
 * Builds one animated star group on a dust image. The preset sets its size and position and starts
 * a pulse on the group itself. A ring, a centre glow and a randomly started star sprite are added
 * as children. Once act finds hasNoActions true, it adds eight debris crumbs to the ring and four
 * dust particles to the group. Each of these two batches is added at most once, guarded by its
 * flag.
 */
package scene;

import app.textures.Atlas;
import game.effects.DriftEffect;
import game.effects.FadeEffect;
import game.effects.PulseEffect;
import game.effects.ShakeAction;
import game.effects.SpriteSource;
import game.ui.Actor;
import game.ui.TargetActor;

public class StarField
extends Actor
{
    /**
     * Created in addStar and kept as a child.
     */
    private TargetActor star        = null;
    /**
     * Holds the debris crumbs, so spawnDebris needs createRing to have run first.
     */
    private Actor       ring        = null;
    private boolean     debrisOn    = false;
    private boolean     dustOn      = false;
    
    /**
     * preset is 0 to 4. Any other value leaves the size at 0.
     */
    public StarField(int preset)
    {
        this.setRegion(Atlas.dust);
        // configure must run before createRing, because the ring's Y position is computed from
        // this actor's size.
        configure(preset);
        createRing();
        addCenterGlow();
        addStar(2.0f / 3.0f);
    }
    
    private void createRing()
    {
        ring = new Actor();
        ring.setRegion(Atlas.ring);
        addChild(ring);
        ring.setWidthKeepAspect(0.05f);
        ring.setCenterRelative(0.5f, 0.5f);
        // Y becomes half this actor's height minus the ring's height, which replaces the vertical
        // centring applied just above.
        ring.setPosY(-ring.getHeight() + this.getHeight() / 2);
    }
    
    private void spawnDebris()
    {
        debrisOn = true;
        // Crumb i gets a relative Y of i/8 plus up to 1/40 of jitter, so the crumbs stack down the
        // ring; for i = 3, Y lies between 0.375 and 0.4.
        for( int i = 0; i < 8; i++ )
        {
            Actor crumb = new Actor();
            crumb.setRegion(Atlas.debris);
            ring.addChild(crumb);
            crumb.setWidthKeepAspect((float) Math.random() * 1.5f);
            // X falls between -0.3 and 0.7, so some crumbs sit past the ring's left edge.
            float x = (float) Math.random() * 1f - 0.3f;
            float y = i * 1f / 8f + (float) Math.random() * (1f / 40f);
            crumb.setCenterRelative(x, y);
            
            float minAlpha = (float) Math.random() * 0.5f;
            // maxAlpha lies between minAlpha and 1, so the drift ends no earlier than it starts.
            // The fade runs from 0 to maxAlpha.
            float maxAlpha = minAlpha + (float) Math.random() * (1f - minAlpha);
            // Speed falls between 0.005 and 0.015 and drives both the fade and the drift.
            float speed = 0.005f + (float) Math.random() * 0.01f;
            crumb.insertAction(new FadeEffect(crumb, 0, maxAlpha, speed), true);
    
            crumb.insertAction(new DriftEffect(crumb, minAlpha, maxAlpha, speed), true);
        }
    }
    
    private void addCenterGlow()
    {
        Actor centerGlow = new Actor();
        centerGlow.setRegion(Atlas.debris);
        this.addChild(centerGlow);
        centerGlow.setWidthKeepAspect(2.5f);
        centerGlow.setCenterRelative(0.5f, 0.5f);
        centerGlow.insertAction(new DriftEffect(centerGlow, 0.2f, 0.3f,
                0.002f), true);
        // Blending is reset after the glow is sized, placed and given its drift.
        centerGlow.resetBlend();
    }
    
    private void configure(int preset)
    {
        float cx = 0;
        float cy = 0;
        float sz = 0;
        switch( preset )
        {
            case 0:
                cx = 0.22f;
                cy = 0.17f;
                sz = 0.21f;
                break;
            case 1:
                cx = 0.48f;
                cy = 0.3f;
                sz = 0.155f;
                break;
            case 2:
                cx = 0.77f;
                cy = 0.21f;
                sz = 0.205f;
                break;
            case 3:
                cx = 0.25f;
                cy = 0.35f;
                sz = 0.18f;
                break;
            case 4:
                cx = 0.7f;
                cy = 0.1f;
                sz = 0.16f;
                break;
        }
        // Preset 1 gives a width of 0.155 × 1.5 = 0.2325 and a centre at (0.48, 0.3 − 0.65 =
        // −0.35).
        sz *= 1.5f;
        this.setWidthKeepAspect(sz);
        this.setCenterRelative(cx, cy - 0.65f);
        // The pulse gets a random speed between 0.0002 and 0.0004 and is also given the preset's
        // cy.
        this.insertAction(new PulseEffect(this,
                0.0002f + (float) Math.random() * 0.0002f, cy), true);
    }
    
    private void addStar(float sz)
    {
        star = new TargetActor();
        SpriteSource source = new SpriteSource("Star.png", 10, 2,
                0.25f + (float) Math.random() * 0.1f, 101f, 98f);
        source.prepare();
        star.setTarget(source);
        // Starts the star at a random index between 0 and 19, so stars do not animate in step.
        star.setTargetIndex((int) Math.floor(Math.random() * 20.0));
        addChild(star);
        star.setWidthKeepAspect(sz);
        star.setCenterRelative(0.5f, 0.5f);
    }
    
    private void spawnDust()
    {
        dustOn = true;
        // Each dust particle gets random placement and motion: X between 0 and 1, Y between -1 and
        // 1, width between 0.025 and 0.075, and a fade up to an alpha between 0.5 and 1.
        for( int i = 0; i < 4; i++ )
        {
            Actor dust = new Actor();
            dust.setRegion(Atlas.dust);
            addChild(dust);

            float cx = (float) Math.random();
            float cy = -1 + (float) Math.random() * 2;
            float shakeSpeed = 0.01f + (float) Math.random() * 0.02f;
            float sz = 0.025f + (float) Math.random() * 0.05f;
            float shakeAccel = 0.0003f + (float) Math.random() * 0.001f;
            float alpha = 0.5f + (float) Math.random() * 0.5f;
            float fadeSpeed = 0.001f + (float) Math.random() * 0.01f;

            dust.setWidthKeepAspect(sz);
            dust.setCenterRelative(cx, cy);
            dust.insertAction(new ShakeAction(dust, shakeAccel, cx, cy, shakeSpeed), false);
            dust.insertAction(new FadeEffect(dust, 0, alpha, fadeSpeed), false);
        }
    }
    
    @Override
    public void act()
    {
        // The group's own actions are advanced first, so the hasNoActions checks see this frame's
        // state.
        super.act();
        // The debrisOn and dustOn flags are set inside the spawn methods, which keeps each batch
        // from being added again on later frames.
        if( this.hasNoActions() && !debrisOn )
        {
            spawnDebris();
        }
        if( this.hasNoActions() && !dustOn )
        {
            spawnDust();
        }
    }
}
