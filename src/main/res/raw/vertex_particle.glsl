uniform mat4 uMVPMatrix;
attribute vec4 a_Position;
attribute vec2 a_TexCoords;
attribute float a_Alpha;
varying vec2 v_TexCoords;
varying float v_Alpha;

void main() {
    v_TexCoords = a_TexCoords;
    v_Alpha = a_Alpha;
    gl_Position = uMVPMatrix * a_Position;
}
