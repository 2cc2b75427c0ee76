#ifdef GL_ES
precision mediump float;
#endif
varying vec2 v_maskCoords;
varying vec2 v_dyeCoords;
uniform sampler2D u_texture;
uniform vec4 v_fragmentColor;

void main()
{
	vec4 mask = texture2D(u_texture, v_maskCoords);
	vec4 dye = texture2D(u_texture, v_dyeCoords);
	gl_FragColor = vec4(dye.rgb * v_fragmentColor.rgb, dye.a * mask.a * v_fragmentColor.a);
}
