/*
 * Draws a six-sector prize wheel whose value labels, blinking markers and pointer are child
 * actors, repositioned from the single angle field on every frame. startSpin sets a random speed,
 * and act then runs updateSpin. It slows the wheel, holds a slow crawl until the wheel nears an
 * alignment, then nudges it in 0.25 degree steps onto that alignment and lets pickResult read the
 * value. Callers poll isResultReady and then call takeResult, which ends the spin.
 */
package app.wheel;

import game.ui.Actor;
import game.ui.TextLabel;

import app.effects.ScaleEffect;

import app.game.GameConfig;

import app.resources.Fonts;
import app.resources.Sounds;

import app.textures.Atlas;
import app.textures.ButtonRegions;

import app.util.Bounds;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

import java.util.ArrayList;

public class SpinWheel extends Actor{

	private float angle = 0;
	private float spinSpeed = 0;
	private boolean spinning = false;
	/**
	 * 0 idle, 1 slowing down, 2 settling onto an alignment, 3 result picked.
	 */
	private int state = 0;
	
	/**
	 * Blink cycle for the markers, advanced by phaseStep each frame and wrapped at 4.
	 */
	private float phase = 0;
	private float phaseStep = 0.05f;
	
	private ArrayList<Actor> labels;
	private ArrayList<Integer> values;
	private ArrayList<Actor> markers;
	
	private int result;
	
	private Actor indicator;
	
	/**
	 * Kept because every label region samples this buffer's texture.
	 */
	private FrameBuffer labelBuffer;
	
	public SpinWheel(Actor parent, float size) {
		super();
		
		parent.addChild(this);
		
		setRegion(ButtonRegions.wheel);
		setWidthKeepAspect(size);
		
		// Values must exist before initLabels renders them, and indicator and markers must exist
		// before updateWheel moves them.
		initValues();
		initLabels();
		initIndicator();
		initMarkers();
		
		updateWheel();
	}
	
	private void pickResult(){
		// the sector under the pointer, counted from the wheel's current angle
		int sector = (9 - (int) Math.floor(angle/60f)) % 6;
		
		// Example: angle 120 gives floor 2, so sector (9 - 2) % 6 = 1 and the result is 7; angle 0
		// gives sector 3 and a result of 5.
		result = values.get(sector);
		
		Sounds.playSound(Sounds.treasureSound);
		
		addAction(new ScaleEffect(this, 0.5f, 0.25f, 0.5f, 0.1f));
		
		state = 3;
	}
	
	private float getOffsetAngle(){
		// Zero halfway between alignments and exactly 30 when angle is a multiple of 60.
		return (angle + 30)%(360f/6f);
	}
	
	private void initIndicator(){
		indicator = new Actor(ButtonRegions.pointer);
		this.addChild(indicator);
		
		indicator.setWidthKeepAspect(0.15f);
		indicator.setCenterRelative(0.5f, 0.4f);
		indicator.setOrigin(0.5f, 0.9f);
		
		Actor hub = new Actor(ButtonRegions.hub);
		this.addChild(hub);
		hub.setWidthKeepAspect(0.2f);
		hub.setCenterRelative(0.5f, 0.5f);
		
		hub.addActor(Atlas.hubDot, 0.55f, 0.5f, 0.535f);
	}
	
	private void initMarkers(){
		markers = new ArrayList<Actor>();
		
		for(int i=0; i<6; ++i){
			Actor marker = new Actor(Atlas.marker);
			this.addChild(marker);
			marker.setWidthKeepAspect(0.075f);
			markers.add(marker);
		}
	}
	
	private void initLabels(){
		labels = new ArrayList<Actor>();
		
		FrameBuffer buffer = new FrameBuffer(Pixmap.Format.RGBA8888, GameConfig.worldWidth, GameConfig.worldHeight, false);
		
		buffer.begin();
		
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		batch.enableBlending();
		// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
		batch.setBlendFunction(770, 771);
		
		float offset = 0;
		
		ArrayList<TextLabel> texts = new ArrayList<TextLabel>();
		
		for(int i=0; i<6; ++i){
			TextLabel label = new TextLabel(Fonts.largeFont, "" + values.get(i));
			texts.add(label);
			
			// Stacks the labels 1.1 heights apart so their bands don't overlap; with height 40,
			// the second label draws at 84 and its region starts at 43.
			offset = label.getHeight() + (texts.size()-1)*label.getHeight()*1.1f;
			
			label.getFont().setColor(new Color(0xfcfa73ff));
			label.getFont().draw(batch, label.getText(), 0, offset);
			
			buffer.getColorBufferTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			
			// Cuts this label's band with one pixel of margin above and below; the region is
			// flipped next because the frame buffer texture is stored upside down.
			TextureRegion region = new TextureRegion(buffer.getColorBufferTexture(), 0, (int) (offset - label.getHeight()-1), (int) label.getWidth(), (int) label.getHeight()+2);
			
			region.flip(false, true);
			
			Actor actor = new Actor(region);
			this.addChild(actor);
			
			actor.setHeightKeepAspect(0.1f);
			actor.setCenterRelative(0.5f, 0.25f + i*0.15f);
			
			labels.add(actor);
		}
		
		batch.end();
		batch.dispose();
		
		buffer.end();
		
		labelBuffer = buffer;
	}
	
	private void initValues(){
		values = new ArrayList<Integer>();
		
		values.add(20);
		values.add(7);
		values.add(25);
		values.add(5);
		values.add(10);
		values.add(15);
	}
	
	private void reset(){
		state = 0;
		spinning = false;
	}
	
	private void updateSpin(){
		float offset = getOffsetAngle();
		
		switch(state){
		case 1:
			angle += spinSpeed*GameConfig.speedScale;
			spinSpeed -= 0.03f;
			
			if(spinSpeed <= 0.25f){
				// At the slow floor, undoing the decrement keeps a constant crawl until the offset
				// enters 15..45, which is within 15 degrees of an alignment.
				if(offset < 15 || offset > 45){
					spinSpeed += 0.03f;
				}else{
					state = 2;
				}
			}
			break;
		case 2:
			boolean pick = false;
			
			// Moves 0.25 degrees toward offset 30 and picks once it reaches or crosses it; from
			// angle 118, eight steps reach 120.
			if(offset <= 30){
				angle += 0.25f;
				offset = getOffsetAngle();
				
				if(offset >=30) pick = true;
			}
			
			if(offset >= 30){
				angle -= 0.25f;
				
				if(getOffsetAngle() <= 30) pick = true;
			}
			
			if(pick){
				pickResult();
			}
			break;
		}
	}

	private void updateMarkers(){
		phase += phaseStep;
		if(phase > 4) phase = phase%4;
		
		for(int i=0;i < markers.size(); ++i){
			float mAngle = angle + i*60f + 32;
			
			markers.get(i).setRotation(mAngle + 90);
			markers.get(i).setCenterRelative(0.5f + 0.44f*(float) Math.cos(3.1415927f*mAngle/180f),
										   0.5f + 0.44f*(float) Math.sin(3.1415927f*mAngle/180f) );
			
			float alpha = 0;
			
			// Even markers fade in and out over phase 0..2 and peak at 1, while odd ones do so
			// over 2..4 and peak at 3, so the two sets alternate.
			if(phase <= 2 && i%2 == 0){
				alpha = 1 - Bounds.distance(1f, 0f, phase, 0);
			}else{
				alpha = 0;
			}
			
			if(phase >= 2 && i%2 == 1){
				alpha = 1 - Bounds.distance(3f, 0f, phase, 0);
			}
			
			markers.get(i).setAlpha(alpha);
		}
	}
	
	private void updateWheel(){
		if(angle > 360) angle = angle%360;
		
		setRotation(angle);
		
		for(int i=0;i < labels.size(); ++i){
			float mAngle = angle + i*60f + 30;
			
			labels.get(i).setRotation(mAngle + 90);
			labels.get(i).setCenterRelative(0.5f + 0.3f*(float) Math.cos(3.1415927f*mAngle/180f),
										  0.5f + 0.3f*(float) Math.sin(3.1415927f*mAngle/180f) );
		}
		
		float angleOffset = angle%(360f/6f);
		// Within 4 degrees of 32, the pointer tilts, fully to 10 degrees at 32; leaving that
		// window snaps it back to 0 and plays one click.
		float indicatorPosition = Bounds.distance(angleOffset, 0, 32, 0);
		
		if(indicatorPosition <= 4){
			indicator.setRotation(10 - 10*indicatorPosition/4f);
		}else{
			if(indicator.getRotation() != 0) Sounds.playSoundWithVolume(Sounds.clickSound, 0.35f);
			
			indicator.setRotation(0);
		}
		
		updateMarkers();
	}

	@Override
	public void act() {
		super.act();
		
		if(spinning) updateSpin();
		
		updateWheel();
	}
	
	public boolean isResultReady(){
		// Requires no running actions, so the result waits until the scale effect from pickResult
		// finishes.
		return spinning && state == 3 && hasNoActions();
	}
	
	public int takeResult(){
		// Clears spinning, so act stops calling updateSpin; without a prior isResultReady check
		// this returns the previous result.
		reset();
		return result;
	}
	
	public boolean isSpinning(){
		return spinning;
	}
	
	public void startSpin(){
		spinning = true;
		state = 1;
		// Random starting speed between 6.3 and 8.4 degrees per frame, before speedScale is
		// applied.
		spinSpeed = 7f*(0.9f + ((float) Math.random())*0.3f);
	}
}
