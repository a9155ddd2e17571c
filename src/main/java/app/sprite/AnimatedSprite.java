/*
 * A sprite actor that moves its center toward a target point in equal steps and can swing back and
 * forth while widened. Each act() runs pulse() and then applyMotion() once. setTarget splits the
 * remaining distance into 15 steps, so a move finishes in about 15 calls. Pulsing rotates the
 * sprite and its shadow child together between baseAngle minus and plus 15 degrees and grows the x
 * scale toward 1.1; when pulsing stops, the scale shrinks back to 1.0. An outline child can be
 * toggled on and off.
 */
package app.sprite;

import game.ui.Actor;

import app.resources.Sounds;
import app.game.PointSpec;
import app.util.Bounds;
import app.textures.Atlas;
import app.sprite.effect.OutlineEffect;
import game.effects.DriftEffect;

public class AnimatedSprite extends Actor
{
   private float rotationStep;
   private float baseAngle;
   private boolean enabled;
   private boolean pulsing;
   private PointSpec tracker;
   private Actor shadow;
   private Actor outline;
   private float targetX;
   private float targetY;
   private float stepX;
   private float stepY;

   public AnimatedSprite(Actor parent, int nodeId, float startX, float startY, float radius)
   {
      this.rotationStep = 1.0f;
      this.baseAngle = 0.0f;
      this.enabled = false;
      this.pulsing = false;

      parent.addChild(this);

      // The tracker holds the node id that getNodeId reports.
      this.tracker = new PointSpec(nodeId, startX, startY);
      this.setTarget(startX, startY);

      this.baseAngle = 0;
      this.setRegion(Atlas.sprite);
      this.setWidthKeepAspect(radius);
      this.setCenterRelative(startX, startY);
      this.setRotation(this.baseAngle);
      // Re-targets to the floored center of the placed sprite, so it starts at rest or with only a
      // sub-unit step left.
      this.setTarget(this.getLocalCenterX(), this.getLocalCenterY());

      this.shadow = new Actor(Atlas.shadow);
      addChildBack(this.shadow);
      this.shadow.setWidthKeepAspect(1f);
      this.shadow.setCenterRelative(.5f, .5f);
      this.shadow.setRotation(this.baseAngle);
      this.shadow.insertAction(new DriftEffect(this.shadow, .5f, 1f, .01f), false);
   }

   private void applyMotion()
   {
      // Once both steps are zero (arrival, or a target at the current center), any gap wider than
      // 0.01 is closed by snapping straight to the target.
      if (this.stepX == 0.0 && this.stepY == 0.0)
      {
         if (!this.isNearTarget())
         {
            this.setCenter(this.targetX, this.targetY);
         }
         return;
      }
      // Each axis moves by its step and clamps on overshoot, zeroing that step. For example,
      // center 0 and target 30 gives a step of 2 and lands on 30 after 15 calls. After a clamp,
      // the opposite-direction check sees center equal to target and does nothing.
      if (this.getLocalCenterX() < this.targetX)
      {
         this.translateX(this.stepX);
         if (this.getLocalCenterX() >= this.targetX)
         {
            this.setCenterXAbsolute(this.targetX);
            this.stepX = 0.0f;
         }
      }

      if (this.getLocalCenterX() > this.targetX)
      {
         this.translateX(this.stepX);
         if (this.getLocalCenterX() <= this.targetX)
         {
            this.setCenterXAbsolute(this.targetX);
            this.stepX = 0.0f;
         }
      }

      if (this.getLocalCenterY() < this.targetY)
      {
         this.translateY(this.stepY);
         if (this.getLocalCenterY() >= this.targetY)
         {
            this.setCenterYAbsolute(this.targetY);
            this.stepY = 0.0f;
         }
      }

      if (this.getLocalCenterY() > this.targetY)
      {
         this.translateY(this.stepY);
         if (this.getLocalCenterY() <= this.targetY)
         {
            this.setCenterYAbsolute(this.targetY);
            this.stepY = 0.0f;
         }
      }
   }

   private void pulse()
   {
      // The direction flips only when the angle is past a limit and still moving outward, so the
      // sprite swings 1 degree per call between about baseAngle-15 and baseAngle+15; the x scale
      // grows 0.01 per call until it reaches 1.1.
      if (pulsing)
      {
         if (this.getScaleX() < 1.1f)
         {
            this.setScaleX(this.getScaleX() + 0.01f);
         }
         this.rotateBy(this.rotationStep);
         // The shadow turns with the sprite but its scale is not changed here.
         this.shadow.rotateBy(this.rotationStep);

         if (this.getRotation() > this.baseAngle + 15.0f)
         {
            if (this.rotationStep > 0)
            {
               this.rotationStep = -1.0f;
            }
         }

         if (this.getRotation() < this.baseAngle - 15.0f)
         {
            if (this.rotationStep < 0)
            {
               this.rotationStep = 1.0f;
            }
         }
      }
      else
      {
         if (this.getScaleX() > 1.0f)
         {
            this.setScaleX(this.getScaleX() - 0.01f);
         }
      }
   }

   @Override
   public void act()
   {
      super.act();
      // Pulse runs before motion, so rotation and scale change before the position update in the
      // same frame.
      this.pulse();
      this.applyMotion();
   }

   public void startPulsing()
   {
      this.setPulsing(true);
   }

   public void setPulsing(boolean pulsing)
   {
      this.pulsing = pulsing;

      if (pulsing)
      {
         // A catch sound plays on every call with true, even if the sprite is already pulsing;
         // stopPulsing sets the flag directly and so plays none.
         Sounds.playRandomCatchSound();
      }
   }

   public void stopPulsing()
   {
      this.pulsing = false;
   }

   public int getNodeId()
   {
      if (this.tracker != null)
      {
         return tracker.getId();
      }
      return -1;
   }

   @Override
   public boolean isInBounds()
   {
      // The test box is 1.5 times the sprite's size, extended by a quarter of its width and height
      // on each side, so a sprite partly off screen still counts as in bounds.
      return Bounds.contains(
         this.getAbsoluteX() - this.getWidth() * .25f,
         this.getAbsoluteY() - this.getHeight() * .25f,
         this.getWidth() * 1.5f,
         this.getHeight() * 1.5f
      );
   }

   public boolean isNearTarget()
   {
      return Bounds.distance(this.getLocalCenterX(), this.getLocalCenterY(), this.targetX, this.targetY) <= 0.01f;
   }

   public void setTarget(float targetX, float targetY)
   {
      // Targets are floored to whole units, and each step is one fifteenth of the distance from
      // the current center.
      this.targetX = (float) Math.floor(targetX);
      this.targetY = (float) Math.floor(targetY);
      this.stepX = (this.targetX - this.getLocalCenterX()) / 15.0f;
      this.stepY = (this.targetY - this.getLocalCenterY()) / 15.0f;
   }

   public void setScaledTarget(float percentX, float percentY)
   {
      // The fractions scale the parent's size, e.g. 0.5 of an 800-wide parent gives 400; setTarget
      // then floors and stores the values again.
      this.targetX = this.getParentWidth() * percentX;
      this.targetY = this.getParentHeight() * percentY;
      this.setTarget(this.targetX, this.targetY);
   }

   public void setFollowing(boolean follow)
   {
      if (follow)
      {
         // Enabling twice keeps the existing outline; disabling removes that child and clears the
         // field, so a later enable builds a new one.
         if (this.outline != null)
         {
            return;
         }
         this.outline = new OutlineEffect(this);
      }
      else
      {
         if (this.outline == null)
         {
            return;
         }
         this.removeChild(this.outline);
         this.outline = null;
      }
   }
}
