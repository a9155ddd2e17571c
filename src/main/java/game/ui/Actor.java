/*
 * Builds a tree of 2D scene nodes that are updated by act and rendered by draw through a libGDX
 * SpriteBatch. Each node keeps a position relative to its parent, with y growing downward.
 * Absolute coordinates, combined alpha and parent sizes are found by walking up the parent chain.
 * act spins the node, updates front then back children, and runs its action queues. draw tints the
 * batch, draws back children, then the node's own region, then front children, and restores the
 * batch state. Sizing helpers take fractions of the parent and need a region to keep its aspect
 * ratio, so the add helpers attach a child before sizing it.
 */
package game.ui;

import app.game.GameConfig;
import app.resources.ShaderHolder;
import app.textures.TextureLoader;
import game.actions.Action;
import game.effects.ShakeAction;
import app.util.Bounds;
import game.input.Touch;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.util.ArrayList;

public class Actor {
    /**
     * Front children are drawn after this actor's own region, and backChildren are drawn before
     * it; act updates both lists.
     */
    private ArrayList<Actor> children = new ArrayList<>();
    private ArrayList<Actor> backChildren = new ArrayList<>();
    /**
     * Sequential queue: only the first action runs each frame, and the next one starts only after
     * it is done. parallelActions all run every frame.
     */
    private ArrayList<Action> actions = new ArrayList<>();
    private ArrayList<Action> parallelActions = new ArrayList<>();
    private Actor parent = null;
    private TextureRegion flipRegion;
    protected TextureRegion region;
    protected FrameBuffer frameBuffer;
    protected float posX = 0;
    protected float posY = 0;
    protected float width = 0;
    protected float height = 0;
    protected float rotation = 0;
    protected float rotationSpeed = 0;
    protected float scaleX = 1;
    protected float alpha = 1;
    protected float originX = 0.5f;
    protected float originY = 0.5f;
    protected float colorR = 1;
    protected float colorG = 1;
    protected float colorB = 1;
    protected boolean dead = false;
    protected ShaderProgram shader = null;
    protected int srcBlend = GL20.GL_SRC_ALPHA;
    protected int dstBlend = GL20.GL_ONE_MINUS_SRC_ALPHA;

    private void updateActions() {
        if (!actions.isEmpty()) {
            actions.get(0).act();
            if (actions.get(0).isDone()) {
                // Removing the head lets the next queued action start on the following frame, not
                // this one.
                actions.remove(0);
            }
        }
        for (int i = 0; i < parallelActions.size(); i++) {
            parallelActions.get(i).act();
            if (parallelActions.get(i).isDone()) {
                parallelActions.remove(i);
                // Stepping back keeps the element that shifted into index i from being skipped.
                i--;
            }
        }
    }

    private void updateChildren() {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).act();
        }
        for (int i = 0; i < backChildren.size(); i++) {
            backChildren.get(i).act();
        }
    }

    private void drawBackChildren(SpriteBatch batch) {
        // While a frame buffer is set, no children are drawn through the batch here.
        if (frameBuffer != null) {
            return;
        }
        for (int i = 0; i < backChildren.size(); i++) {
            backChildren.get(i).draw(batch);
        }
    }

    private void drawChildren(SpriteBatch batch) {
        if (frameBuffer != null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            children.get(i).draw(batch);
        }
    }

    /**
     * Without a parent, GameConfig.worldHeight serves as the height.
     */
    public float getParentHeight() {
        return hasParent() ? parent.getHeight() : GameConfig.worldHeight;
    }

    public Actor(TextureRegion region) {
        setRegion(region);
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Without a parent, GameConfig.worldWidth serves as the width.
     */
    public float getParentWidth() {
        return hasParent() ? parent.getWidth() : GameConfig.worldWidth;
    }

    public Actor() {
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getRotation() {
        return rotation;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void act() {
        // Rotation grows by rotationSpeed times GameConfig.speedScale per act call, so speed 2
        // with scale 1.5 adds 3 degrees each frame.
        this.rotation += rotationSpeed * GameConfig.speedScale;
        updateChildren();
        updateActions();
    }

    public TextureRegion getRegion() {
        return region;
    }

    public float getWidth() {
        return width;
    }

    public float getAbsoluteX() {
        // Sums posX up the parent chain: a child at 10, inside a parent at 100, whose own parent
        // is at 50, sits at 160.
        return parent == null ? posX : parent.getAbsoluteX() + posX;
    }

    protected void applyShaderUniforms() {
        // Uniforms can only be set while the program is begun. The region's U and V bounds are
        // passed first, then subclasses add their own through applyExtraUniforms before the
        // program ends.
        shader.begin();
        setUniform("u_u1", getRegion().getU());
        setUniform("u_u2", getRegion().getU2());
        setUniform("u_v1", getRegion().getV());
        setUniform("u_v2", getRegion().getV2());
        applyExtraUniforms();
        shader.end();
    }

    public float getAbsoluteY() {
        return parent == null ? posY : parent.getAbsoluteY() + posY;
    }

    public boolean hasParent() {
        return parent != null;
    }

    public boolean hasNoActions() {
        return actions.size() == 0;
    }

    public boolean isClickable() {
        // True only when Touch reports a touch and Bounds.contains accepts this actor's absolute
        // position and size.
        return Touch.isTouched() && isInBounds();
    }

    public boolean isInBounds() {
        return Bounds.contains(getAbsoluteX(), getAbsoluteY(), getWidth(), getHeight());
    }

    public boolean isDead() {
        return dead;
    }

    public void translate(float tx, float ty) {
        translateX(tx);
        translateY(ty);
    }

    public void translateX(float tx) {
        posX += tx;
    }

    public void translateY(float ty) {
        posY += ty;
    }

    /**
     * Hook for subclasses, called between shader.begin and shader.end.
     */
    protected void applyExtraUniforms() {
    }

    protected void setUniform(String name, float value) {
        shader.setUniformf(shader.getUniformLocation(name), value);
    }

    public void removeChild(Actor actor) {
        // Looks in both lists; the removed actor keeps its parent reference.
        if (backChildren.contains(actor)) {
            backChildren.remove(actor);
        }
        if (children.contains(actor)) {
            children.remove(actor);
        }
    }

    public void clearChildren() {
        // Only front children are dropped; back children stay.
        children.clear();
    }

    public void clearRegion() {
        region = null;
    }

    public void rotateBy(float degrees) {
        rotation += degrees;
    }

    public void fitWithin(float widthPercent, float maxHeightPercent) {
        setWidthKeepAspect(widthPercent);
        // Width is set first as a fraction of the parent width. If the resulting height exceeds
        // maxHeightPercent of the parent height, height is fitted instead and width follows. For a
        // 400x300 parent, a 100x100 region and fitWithin(0.8, 0.5): width 320 gives height 320,
        // which is over 150, so the size becomes 150x150.
        if (getHeight() / getParentHeight() > maxHeightPercent) {
            setHeightKeepAspect(maxHeightPercent);
        }
    }

    /**
     * Height comes from the parent height, or GameConfig.worldHeight with no parent. Width then
     * follows the region's proportions.
     */
    public void setHeightKeepAspect(float hPercent) {
        setHeight((parent == null ? GameConfig.worldHeight : parent.getHeight()) * hPercent);
        // Needs a non-null region. With parent height 300, hPercent 0.5 and a 64x32 region, height
        // is 150 and width is 300.
        setWidth(getRegion().getRegionWidth() * getHeight() / getRegion().getRegionHeight());
    }

    public void fitWithinWidth(float wPercent) {
        setWidthKeepAspect(wPercent);
        // Tries the width first and, if the result is too tall, fits the height using the same
        // fraction.
        if (getHeight() > wPercent * getParentHeight()) {
            setHeightKeepAspect(wPercent);
        }
    }

    public void setWidthKeepAspect(float wPercent) {
        setWidth((parent == null ? GameConfig.worldWidth : parent.getWidth()) * wPercent);
        // Needs a non-null region. With parent width 400, wPercent 0.5 and a 64x32 region, width
        // is 200 and height is 100.
        setHeight(getRegion().getRegionHeight() * getWidth() / getRegion().getRegionWidth());
    }

    public void addAction(Action action) {
        // Goes into the sequential queue.
        insertAction(action, true);
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        // Clamped to the range 0 to 1.
        if (this.alpha > 1) {
            this.alpha = 1;
        }
        if (this.alpha < 0) {
            this.alpha = 0;
        }
    }

    /**
     * With force true the action is appended to the sequential queue; with false it goes to the
     * parallel list, which runs every frame.
     */
    public void insertAction(Action action, boolean force) {
        (force ? actions : parallelActions).add(action);
    }

    // Switches to additive blending.
    public void resetBlend() {
        srcBlend = GL20.GL_SRC_ALPHA;
        dstBlend = GL20.GL_ONE;
    }

    public void addChildBack(Actor actor) {
        backChildren.add(actor);
        // Unlike addChild, this does not check for duplicates.
        actor.setParent(this);
    }

    /**
     * Places the actor's center at the given fractions of the parent size, so width and height must
     * be set beforehand.
     */
    public void setCenterRelative(float xRatio, float yRatio) {
        setCenterXRelative(xRatio);
        setCenterYRelative(yRatio);
    }

    public void addChild(Actor actor) {
        // An actor already present is not added twice, but its parent is still set to this actor.
        if (!children.contains(actor)) {
            children.add(actor);
        }
        actor.setParent(this);
    }

    public void setCenterWithShake(float xRatio, float yRatio, boolean withShake) {
        setCenterRelative(xRatio, yRatio);
        if (withShake) {
            // The shake runs as a parallel action, so it does not wait behind queued actions.
            shake();
        }
    }

    public void addChildAt(Actor actor, int index) {
        if (!children.contains(actor)) {
            // index follows ArrayList.add rules, so it must be between 0 and the current child
            // count.
            children.add(index, actor);
        }
        actor.setParent(this);
    }

    public void setCenterXRelative(float x) {
        setXRelative(x);
        // Shifts left by half the width so the center lands on the fraction: parent width 400, x
        // 0.5 and width 100 give posX 150.
        translateX(-getWidth() / 2);
    }

    public void shake() {
        // Intensity falls between 0.0004 and 0.0006 and frequency between 0.004 and 0.006, so
        // repeated shakes differ slightly.
        float intensity = (float) Math.random() * 0.0002f + 0.0004f;
        float frequency = (float) Math.random() * 0.002f + 0.004f;
        insertAction(new ShakeAction(this, intensity, 0.5f, 0.5f, frequency), false);
    }

    public void setCenterYRelative(float y) {
        setYRelative(y);
        translateY(-getHeight() / 2);
    }

    public boolean hasChild(Actor actor) {
        return children.contains(actor) || backChildren.contains(actor);
    }

    public void setCenter(float x, float y) {
        setCenterXAbsolute(x);
        setCenterYAbsolute(y);
    }

    public FadingButton addImage(TextureRegion region, float scale, float xPercent, float yPercent) {
        FadingButton image = new FadingButton(region);
        // Attached before sizing, so the width and center fractions use this actor's size.
        addChild(image);
        image .setWidthKeepAspect(scale);
        image .setCenterRelative(xPercent, yPercent);
        return image;
    }

    public void setCenterXAbsolute(float x) {
        setPosX(x);
        // Unlike setCenterXRelative, x here is a position in parent coordinates, not a fraction.
        translateX(-getWidth() / 2);
    }

    public TextLabel addLabel(BitmapFont font, String text, float xPercent, float yPercent) {
        TextLabel label = new TextLabel(font, text);
        addChild(label);
        label.setCenterRelative(xPercent, yPercent);
        return label;
    }

    public void setCenterYAbsolute(float y) {
        setPosY(y);
        translateY(-getHeight() / 2);
    }

    public WrappedTextLabel addWrappedLabel(BitmapFont font, String text, float xPercent, float yPercent, float scale) {
        // The wrap width is this actor's width times scale, so 400 times 0.8 gives 320.
        WrappedTextLabel label = new WrappedTextLabel(font, text, getWidth() * scale);
        addChild(label);
        label.setCenterRelative(xPercent, yPercent);
        return label;
    }

    public void setColorRGBA(float r, float g, float b, float a) {
        // Unlike setAlpha, no clamping is done here.
        colorR = r;
        colorG = g;
        colorB = b;
        alpha = a;
    }

    public Actor addActor(TextureRegion region, float scale, float xPercent, float yPercent) {
        Actor actor = new Actor(region);
        addChild(actor);
        actor.setWidthKeepAspect(scale);
        actor.setCenterRelative(xPercent, yPercent);
        return actor;
    }

    public void setColor(int value) {
        // The int is read as RGBA8888, so 0xff0000ff is opaque red.
        Color color = new Color(value);
        colorR = color.r;
        colorG = color.g;
        colorB = color.b;
        alpha = color.a;
    }

    public void draw(SpriteBatch batch) {
        Color color = batch.getColor();
        float oldR = color.r;
        float oldG = color.g;
        float oldB = color.b;
        float oldA = color.a;
        // Multiplies into the current batch color, so tint and alpha carry down the tree: a child
        // at alpha 0.5 under a parent at 0.5 draws at 0.25.
        batch.setColor(colorR * oldR, colorG * oldG, colorB * oldB, alpha * oldA);
        batch.setBlendFunction(srcBlend, dstBlend);
        drawBackChildren(batch);
        // The back children reset the blending, so this actor's own is set again.
        batch.setBlendFunction(srcBlend, dstBlend);
        drawSelf(batch);
        drawChildren(batch);
        // Restores default alpha blending and the previous color so the siblings drawn next are
        // unaffected.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        batch.setColor(oldR, oldG, oldB, oldA);
    }

    public void setHeight(float height) {
        this.height = height;
    }

    // The y origin is stored flipped, as drawing uses a bottom-up y axis.
    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = 1 - originY;
    }

    public void setParent(Actor actor) {
        parent = actor;
    }

    protected void drawSelf(SpriteBatch batch) {
        // An actor without a region draws nothing itself, but draw still handles its children.
        if (region == null) {
            return;
        }
        if (shader != null && shader != ShaderHolder.shader) {
            // The batch is ended before the shader switch and the uniform upload, then begun again
            // with the new shader.
            batch.end();
            batch.setShader(shader);
            applyShaderUniforms();
            batch.begin();
        }
        // Skipped when the combined batch alpha is zero.
        if (batch.getColor().a != 0) {
            TextureRegion regionToUse = flipRegion == null ? region : flipRegion;
            // Positions are kept with y growing downward, so y is flipped against
            // GameConfig.worldHeight. For example, with worldHeight 800, y 100 and height 50,
            // drawing starts at 650. Rotation is negated for the same flip.
            batch.draw(regionToUse,
                    getAbsoluteX(), GameConfig.worldHeight - (getAbsoluteY() + getHeight()),
                    originX * width, originY * height,
                    width, height,
                    getScaleX(), getScaleX(), -getRotation());
        }
        if (shader != null && shader != ShaderHolder.shader) {
            // Puts back the ShaderHolder shader for the actors drawn after this one.
            batch.end();
            batch.setShader(ShaderHolder.shader);
            batch.begin();
        }
    }

    public void setPosition(float tx, float ty) {
        setPosX(tx);
        setPosY(ty);
    }

    public void flipRegion(boolean flipX, boolean flipY) {
        if (region == null) {
            return;
        }
        // Flips a new copy, so the region object passed in earlier is not changed.
        region = new TextureRegion(region);
        region.flip(flipX, flipY);
    }

    public void setXRelative(float xPercent) {
        setPosX(getParentWidth() * xPercent);
    }

    public float getAlphaCombined() {
        // Multiplies alpha up the parent chain: 0.5 under a parent at 0.8 gives 0.4.
        return alpha * (hasParent() ? parent.getAlphaCombined() : 1);
    }

    public void setYRelative(float yPercent) {
        setPosY(getParentHeight() * yPercent);
    }

    public float getLocalCenterX() {
        return getX() + getWidth() / 2;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getLocalCenterY() {
        return getY() + getHeight() / 2;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getAbsoluteCenterX() {
        return getAbsoluteX() + getWidth() / 2;
    }

    public void setSize(float width, float height) {
        setWidth(width);
        setHeight(height);
    }

    public float getAbsoluteCenterY() {
        return getAbsoluteY() + getHeight() / 2;
    }

    public void fillParent() {
        // Takes the parent's size, or the world size when there is no parent.
        setWidth(getParentWidth());
        setHeight(getParentHeight());
    }

    public float getHeight() {
        return height;
    }

    public void fillScreen() {
        setWidth(GameConfig.worldWidth);
        setHeight(GameConfig.worldHeight);
    }

    public float getX() {
        return posX;
    }

    public void setTexture(Texture texture) {
        // The region covers the whole texture.
        setRegion(new TextureRegion(texture));
    }

    public float getY() {
        return posY;
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setTextureByName(String name) {
        setTexture(TextureLoader.load(name));
    }

    public Actor getParent() {
        return parent;
    }

    public void kill() {
        // Only sets the flag; the actor stays in its parent's lists and keeps acting until
        // something removes it.
        dead = true;
    }

}
