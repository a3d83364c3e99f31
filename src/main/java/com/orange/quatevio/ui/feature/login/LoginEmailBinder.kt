package com.orange.quatevio.ui.feature.login

import android.view.View
import com.orange.quatevio.databinding.FragmentLoginEmailBinding

// Binds the email login layout to its generated view binding
internal class LoginEmailBinder private constructor() : Function1<View, FragmentLoginEmailBinding> {
    override fun invoke(view: View): FragmentLoginEmailBinding {
        return FragmentLoginEmailBinding.bind(view)
    }

    companion object {
        /**
         * The binder holds no state, so one shared instance serves every view.
         */
        val INSTANCE: LoginEmailBinder = LoginEmailBinder()
    }
}
