/*
 * Holds a GiphyDialogFragment under the MarkerType interface and adds no behavior.
 */
package quatevio

import com.giphy.sdk.ui.views.GiphyDialogFragment

class GiphyDialogWrapper(val fragment: GiphyDialogFragment) : MarkerType {

}
