/*
 * Holds one shared shader program in a static field.
 */
package app.resources;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class ShaderHolder {
    public static ShaderProgram shader;
}
