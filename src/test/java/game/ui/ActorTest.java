/*
 * Checks the order and blending an Actor uses when it draws a back child. A mocked SpriteBatch
 * records the destination blend factor in force at each region draw.
 */
package game.ui;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ActorTest {
    @Test
    public void additiveActorDrawsItselfAdditiveAfterItsBackChild() {
        SpriteBatch batch = mock(SpriteBatch.class);
        // Gives the drawing code a real colour instead of the mock's null.
        when(batch.getColor()).thenReturn(new Color(Color.WHITE));
        // A one-element array so that the lambdas can update it; it holds the destination factor
        // from the last setBlendFunction call.
        int[] dst = {0};
        List<Integer> drawnWith = new ArrayList<>();
        doAnswer(i -> dst[0] = i.getArgument(1)).when(batch).setBlendFunction(anyInt(), anyInt());
        // Only this ten-argument draw is recorded, so a draw through any other overload would
        // leave the list short.
        doAnswer(i -> drawnWith.add(dst[0])).when(batch).draw(any(TextureRegion.class), anyFloat(), anyFloat(),
                anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        Actor glow = new Actor(new TextureRegion());
        glow.resetBlend();
        glow.addChildBack(new Actor(new TextureRegion()));
        glow.draw(batch);
        // the back child in standard blending, then the glow itself additive
        assertEquals(List.of(GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE), drawnWith);
    }
}
