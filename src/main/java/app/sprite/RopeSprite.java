/*
 * Draws a rope between two AnimatedSprite endpoints and tints and fades it by state. Each act()
 * rebuilds the rope's length, position and angle from the endpoints' absolute centers, then steps
 * the colour and alpha by one increment. setEndpoints must run before the first act(), because
 * updateRope reads list indices 0 and 1. Locking moves the green and blue channels from 1.0 down
 * toward 0.3, and the active flag moves alpha toward 0.35.
 */
package app.sprite;

import game.ui.Actor;

import app.game.GameConfig;
import app.util.Bounds;
import app.textures.Atlas;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class RopeSprite extends Actor
{
   private ArrayList<AnimatedSprite> points;
   private boolean locked;
   private boolean active;
   private float leftScale;
   private float rightScale;
   private Actor rope;

   public RopeSprite()
   {
      this.points = new ArrayList<AnimatedSprite>();
      this.locked = false;
      this.active = false;
      this.leftScale = 1.0f;
      this.rightScale = 1.0f;
      this.rope = new Actor();
      this.rope.setRegion(Atlas.rope);
      // The rope's origin sits at its left-middle, so rotation pivots on the anchor endpoint.
      this.rope.setOrigin(0.0f, 0.5f);
      this.rope.setHeight(GameConfig.worldHeight * 0.0075f);
   }

   private void updateRope()
   {
      // The rope is anchored at the second stored endpoint and points toward the first.
      AnimatedSprite left = this.points.get(1);
      AnimatedSprite right = this.points.get(0);
      float distance = Bounds.distance(
         left.getAbsoluteCenterX(), left.getAbsoluteCenterY(),
         right.getAbsoluteCenterX(), right.getAbsoluteCenterY()
      );
      // atan2 of the centre difference gives radians, turned into degrees below; an endpoint
      // straight above the anchor gives 90.
      float angle = (float) Math.atan2(
         right.getAbsoluteCenterY() - left.getAbsoluteCenterY(),
         right.getAbsoluteCenterX() - left.getAbsoluteCenterX()
      );

      this.rope.setSize(distance, GameConfig.worldWidth * 0.0075f);
      this.rope.setPosX(left.getAbsoluteCenterX());
      // Lowering by half the height makes the rope's centre line pass through the anchor point.
      this.rope.setPosY(left.getAbsoluteCenterY() - this.rope.getHeight() / 2.0f);
      this.rope.setOrigin(0.0f, 0.5f);
      this.rope.setRotation((float) Math.toDegrees(angle));
   }

   private void updateScales()
   {
      if (this.locked)
      {
         // While locked, each scale falls 0.025 per call while above 0.3, so going from 1.0 takes
         // about 28 calls. While unlocked, each scale rises and is clamped at 1.0.
         if (this.rightScale > 0.3f)
         {
            this.rightScale -= 0.025f;
         }

         if (this.leftScale > 0.3f)
         {
            this.leftScale -= 0.025f;
         }
      }
      else
      {
         if (this.rightScale < 1.0f)
         {
            this.rightScale += 0.025f;
         }

         if (this.leftScale < 1.0f)
         {
            this.leftScale += 0.025f;
         }

         if (this.rightScale > 1.0f)
         {
            this.rightScale = 1.0f;
         }

         if (this.leftScale > 1.0f)
         {
            this.leftScale = 1.0f;
         }
      }

      if (this.active)
      {
         // alpha is inherited from Actor. Active ropes fade 0.04 per call down to about 0.35, and
         // inactive ropes brighten back toward 1.0.
         if (alpha > 0.35f)
         {
            alpha -= 0.04f;
         }
      }

      if (!this.active)
      {
         if (alpha < 1.0f)
         {
            alpha += 0.04f;
         }
      }

      // Red stays at 1.0 while green and blue follow the two scales, so a locked rope shifts
      // toward red.
      this.rope.setColorRGBA(1.0f, this.rightScale, this.leftScale, alpha);
   }

   @Override
   public void act()
   {
      super.act();
      this.updateRope();
      this.updateScales();
   }

   public float getPointX(int index)
   {
      // An index past the end gives 0; a negative index still reaches ArrayList.get and throws.
      if (index >= points.size())
      {
         return 0;
      }
      return this.points.get(index).getAbsoluteCenterX();
   }

   public float getPointY(int index)
   {
      if (index >= points.size())
      {
         return 0;
      }
      return this.points.get(index).getAbsoluteCenterY();
   }

   public boolean sharesEndpoint(RopeSprite other)
   {
      boolean sharing = false;
      // A rope without exactly two endpoints never shares. Otherwise either of its endpoints found
      // by contains, which uses equals, in this rope is enough.
      if (other.points.size() != 2)
      {
         return false;
      }
      if (this.points.contains(other.points.get(0)) || this.points.contains(other.points.get(1)))
      {
         sharing = true;
      }
      return sharing;
   }

   public boolean hasPoint(AnimatedSprite point)
   {
      return this.points.contains(point);
   }

   public void setLocked(boolean locked)
   {
      this.locked = locked;
   }

   public void setEndpoints(AnimatedSprite left, AnimatedSprite right)
   {
      this.points.clear();
      this.points.add(left);
      this.points.add(right);
   }

   public void setActive(boolean active)
   {
      this.active = active;
   }

   @Override
   public void draw(SpriteBatch canvas)
   {
      super.draw(canvas);
      // The rope is drawn after super.draw, so it lands on top of what the base class draws.
      this.rope.draw(canvas);
   }
}
