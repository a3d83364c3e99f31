/*
 * Base fragment whose ViewModelProvider.Factory is field-injected for subclasses to build view
 * models.
 */
package com.orange.quatevio.ui

import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

abstract class InjectingBaseFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
