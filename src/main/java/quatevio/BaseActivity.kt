/*
 * The common base of the app's activities; it adds nothing to AppCompatActivity.
 */
package quatevio

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity()
