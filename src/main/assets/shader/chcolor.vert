attribute vec4 a_position;
attribute vec2 a_texCoord0;
attribute vec2 a_texCoord1;
uniform mat4 u_projTrans;
varying vec2 v_maskCoords;
varying vec2 v_dyeCoords;

void main()
{
	v_maskCoords = a_texCoord0;
	v_dyeCoords = a_texCoord1;
	gl_Position = u_projTrans * a_position;
}
