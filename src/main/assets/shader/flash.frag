#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float time;

void main()
{
	vec4 texel = v_color * texture2D(u_texture, v_texCoords);
	float band = max(0.0, 1.0 - abs((v_texCoords.x + v_texCoords.y) * 4.0 - time));
	gl_FragColor = vec4(texel.rgb + vec3(band * 0.5) * texel.a, texel.a);
}
