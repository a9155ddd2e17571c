/*
 * Builds a Mockito GL20 whose creation calls hand out handles and whose status queries report
 * success, then makes it the current Gdx GL.
 */
package app.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/** A Mockito GL20 that lets shaders, textures, fonts and frame buffers be created (BUILD-NOTES §5). */
public class MockGl {
    public static GL20 install() {
        GL20 gl = mock(GL20.class);
        // One counter starting at 1 serves every kind of object, so handles are non-zero and never
        // repeat: a first shader gets 1, a program made next gets 2.
        AtomicInteger ids = new AtomicInteger(1);
        when(gl.glCreateShader(anyInt())).thenAnswer(i -> ids.getAndIncrement());
        when(gl.glCreateProgram()).thenAnswer(i -> ids.getAndIncrement());
        when(gl.glGenTexture()).thenAnswer(i -> ids.getAndIncrement());
        when(gl.glGenBuffer()).thenAnswer(i -> ids.getAndIncrement());
        when(gl.glGenFramebuffer()).thenAnswer(i -> ids.getAndIncrement());
        when(gl.glGenRenderbuffer()).thenAnswer(i -> ids.getAndIncrement());
        // Argument 2 is the IntBuffer; writing GL_TRUE at index 0 reports a successful compile,
        // and the link check below does the same.
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, GL20.GL_TRUE))
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, GL20.GL_TRUE))
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        when(gl.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
        when(gl.glGetShaderInfoLog(anyInt())).thenReturn("");
        when(gl.glGetProgramInfoLog(anyInt())).thenReturn("");
        when(gl.glGetString(anyInt())).thenReturn("mock");
        // These specific stubs come after the anyInt one and win for their constants; every other
        // name reads mock.
        when(gl.glGetString(GL20.GL_VERSION)).thenReturn("OpenGL ES 2.0 mock");
        when(gl.glGetString(GL20.GL_EXTENSIONS)).thenReturn("");
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Gdx.gl30 = null;
        return gl;
    }
}
