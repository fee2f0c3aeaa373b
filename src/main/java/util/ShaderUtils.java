package util;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** OpenGL ES 2 shader programs and the buffers they read. */
public final class ShaderUtils {

    public static FloatBuffer createFloatBuffer(float[] values) {
        // 4 bytes per float; GL reads a direct buffer in native order, and position 0 makes it
        // start at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /** A linked program of the two sources; the shaders' names go into shaders[0] and [1]. */
    public static int createProgram(String vertexSource, String fragmentSource, int[] shaders) {
        // shaders needs room for two; the names come back so the caller can detach or delete them
        // later.
        shaders[0] = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        shaders[1] = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        // Every GLES20 call here needs a current GL context on the calling thread.
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shaders[0]);
        GLES20.glAttachShader(program, shaders[1]);
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
