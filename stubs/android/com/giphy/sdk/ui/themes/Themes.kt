// Replaces GIPHY's SDK (com.giphy.sdk, not served): the picker's theme and grid kinds.
package com.giphy.sdk.ui.themes

import android.graphics.Color

enum class GPHTheme(val backgroundColor: Int) { Light(Color.WHITE), Dark(Color.BLACK) }

enum class GridType { waterfall }
