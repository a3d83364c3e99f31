/*
 * Holds one callback, onCloseClick, that takes a QuatevioMedia.Image.
 */
package quatevio

import com.orange.quatevio.domain.QuatevioMedia

class ImagePreviewCallbacks(val onCloseClick: (QuatevioMedia.Image) -> Unit)
