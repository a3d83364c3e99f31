package quatevio

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Quad covering the whole viewport, with its vertex positions held in a direct float buffer.
 */
open class FullScreenQuad : ScreenQuad() {
    var vertexBuffer: FloatBuffer

    init {
        // Copying leaves the shared companion array untouched by the buffer.
        val vertices = QUAD_VERTICES.clone().copyOf().copyOf()

        // 4 bytes per float
        vertexBuffer =
            ByteBuffer.allocateDirect(vertices.size * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer().put(vertices).apply { (this as Buffer).flip() }
    }

    companion object {
        @JvmField
        val QUAD_VERTICES = floatArrayOf(
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
        )
    }
}
