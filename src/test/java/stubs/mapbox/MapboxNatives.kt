package stubs.mapbox

import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.renderer.glsurfaceview.GLSurfaceViewMapRenderer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sinh

/*
 * Stand-ins for Mapbox's native part (libmapbox-gl and its GL surface), which this host doesn't have
 * (robolectric.properties instruments com.mapbox.mapboxsdk, its natives do nothing). Registered in
 * robolectric.properties. The renderer reports its surface as soon as the map starts, as a phone's
 * GL thread would; the native map keeps its camera and size and projects a flat, north-up Web
 * Mercator map (512-pixel tiles) for the app's projection questions; markers get ids. Nothing is drawn.
 */

@Implements(className = "com.mapbox.mapboxsdk.maps.renderer.glsurfaceview.GLSurfaceViewMapRenderer", isInAndroidSdk = false)
class ShadowGLSurfaceViewMapRenderer {
    @RealObject
    lateinit var renderer: GLSurfaceViewMapRenderer

    @Implementation
    fun onStart() {
        Shadow.directlyOn<Unit, GLSurfaceViewMapRenderer>(renderer, GLSurfaceViewMapRenderer::class.java, "onStart")
        renderer.onSurfaceCreated(null, null)
    }
}

@Implements(className = "com.mapbox.mapboxsdk.maps.NativeMapView", isInAndroidSdk = false)
class ShadowNativeMapView {
    private var camera = CameraPosition.Builder().target(LatLng(0.0, 0.0)).zoom(0.0).build()
    private var width = 0
    private var height = 0
    private var markers = 0L

    @Implementation
    fun nativeResizeView(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    @Implementation
    fun nativeJumpTo(bearing: Double, latitude: Double, longitude: Double, pitch: Double, zoom: Double, padding: DoubleArray?) {
        camera = CameraPosition.Builder().target(LatLng(latitude, longitude)).zoom(zoom).tilt(pitch).bearing(bearing).build()
    }

    @Implementation
    fun nativeGetCameraPosition(): CameraPosition = camera

    @Implementation
    fun nativeLatLngForPixel(x: Float, y: Float): LatLng {
        val world = 512 * 2.0.pow(camera.zoom)
        val center = camera.target!!
        val cx = (center.longitude + 180) / 360 * world
        val cy = (1 - kotlin.math.ln(kotlin.math.tan(PI / 4 + Math.toRadians(center.latitude) / 2)) / PI) / 2 * world
        val px = cx + x - width / 2.0
        val py = cy + y - height / 2.0
        return LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * py / world)))), px / world * 360 - 180)
    }

    @Implementation
    fun nativeAddMarkers(markers: Array<Marker>): LongArray = LongArray(markers.size) { ++this.markers }
}
