/*
 * Looks up a shader variable's location in a GL program once, at construction, choosing the
 * attribute or uniform query by variable type, then passes it with the name to
 * GlUtils.checkLocation.
 */
package quatevio

import android.opengl.GLES20

class GlLocation(program:Int,uu:ShaderVariableType,val name:kotlin.String){
    val location:kotlin.Int
    init{
        this.location=when(uu){
            ShaderVariableType.ATTRIBUTE->GLES20.glGetAttribLocation(program,name)
            ShaderVariableType.UNIFORM->GLES20.glGetUniformLocation(program,name)
        }
        GlUtils.checkLocation(this.location,name)
    }
}
