package quatevio

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjection
import javax.inject.Inject

abstract class BaseInjectedActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, which may already re-create fragments that read the fields.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    open fun isInjectionEnabled(): Boolean = true

    /** The screens' `by viewModels()` build their view models through the injected factory. */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = viewModelFactory

    /**
     * False on the screens a signed-out user uses: there a 401 is their own error, not an ended session.
     */
    open fun requiresAuthentication(): Boolean = true
}
