/*
 * Compiles GLES20 shader source into a shader handle. The GL error check runs right after
 * creation, and a failed compile throws with the info log and the source.
 */
package quatevio

import android.opengl.GLES20

abstract class Shader(val shaderType: Int, val enabled: Boolean) {
    var compiled: Boolean = false

    companion object {
        @JvmStatic
        fun compileShader(shaderType: Int, source: String): Int {
            val shader: Int = GLES20.glCreateShader(shaderType)
            GlUtils.checkGlError("glCreateShader type=$shaderType")
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val compiled = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
            if (compiled.get(0) == 0) {
                val msg: String = "Could not compile shader $shaderType: " +
                    GLES20.glGetShaderInfoLog(shader) +
                    " source: " +
                    source
                // The shader is deleted before the throw, so a failed compile leaves no handle
                // behind and returns none to the caller.
                GLES20.glDeleteShader(shader)
                throw RuntimeException(msg)
            }
            return shader
        }
    }
}
