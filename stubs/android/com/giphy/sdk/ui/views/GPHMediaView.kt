// Replaces GIPHY's SDK (com.giphy.sdk, not served): the GIF view the app's layouts hold.
package com.giphy.sdk.ui.views

import android.content.Context
import android.util.AttributeSet

class GPHMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GifView(context, attrs)
