package scene;

import app.game.GameConfig;
import app.textures.TextureLoader;
import game.ui.Actor;

public class BackgroundSprite
extends Actor
{
    /**
     * Fits the width first. If the resulting height is below GameConfig.worldHeight, it fits the
     * height instead.
     */
    public BackgroundSprite()
    {
        // set background image and resize at specified ratio
        this.setTextureByName("Background.jpg");
        this.setWidthKeepAspect(1.0f);
        if( this.getHeight() < GameConfig.worldHeight )
        {
            this.setHeightKeepAspect(1.0f);
        }
        this.setCenterRelative(0.5f, 0.5f);
    }
    /**
     * Same sizing as the default constructor, with the texture loaded through TextureLoader.
     */
    public BackgroundSprite(String texture)
    {
        // set background image and resize at specified ratio
        this.setTexture( TextureLoader.load(texture));
        this.setWidthKeepAspect(1.0f);
        if( this.getHeight() < GameConfig.worldHeight )
        {
            this.setHeightKeepAspect(1.0f);
        }
        this.setCenterRelative(0.5f, 0.5f);
    }
}
