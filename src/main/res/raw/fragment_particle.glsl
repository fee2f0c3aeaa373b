precision mediump float;
uniform sampler2D u_Texture;
uniform float widthOfset;
uniform float heightOfset;
uniform float gaussianWeights[25];
uniform int blurRadius;
varying vec2 v_TexCoords;
varying float v_Alpha;

void main() {
    vec4 color;
    if (blurRadius > 0) {
        color = vec4(0.0);
        for (int x = -2; x <= 2; x++) {
            for (int y = -2; y <= 2; y++) {
                vec2 offset = vec2(float(x) * widthOfset, float(y) * heightOfset);
                color += texture2D(u_Texture, v_TexCoords + offset) * gaussianWeights[(x + 2) * 5 + (y + 2)];
            }
        }
    } else {
        color = texture2D(u_Texture, v_TexCoords);
    }
    gl_FragColor = color * v_Alpha;
}
