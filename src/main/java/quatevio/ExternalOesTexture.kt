/*
 * Creates one external OES texture when constructed and keeps its id for later binding, so it must
 * be built on a thread with a current GL context. The constructor generates the id, binds it on
 * texture unit 0, sets filtering and wrapping, then unbinds it, checking for GL errors after each
 * stage.
 */
package quatevio

import android.opengl.GLES11Ext
import android.opengl.GLES20

class ExternalOesTexture {
    val textureUnit: Int = GLES20.GL_TEXTURE0
    val target: Int = GLES11Ext.GL_TEXTURE_EXTERNAL_OES
    val textureId: Int

    init {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        checkGlError("glGenTextures")

        textureId = textures[0]
        GLES20.glActiveTexture(textureUnit)
        // bind texture id to texture target
        GLES20.glBindTexture(target, textureId)
        checkGlError("bind")

        // External OES textures support only non-mipmapped filtering and clamp-to-edge wrapping,
        // so these values stay within those limits.
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        checkGlError("glTexParameter")

        // Unbind the texture
        GLES20.glBindTexture(target, GLES20.GL_NONE)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0) // reset back to the default texture unit state
        checkGlError("unbind")
    }
}
