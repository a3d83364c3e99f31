/*
 * Navigation host whose FragmentFactory is injected in onAttach and installed on its child
 * fragment manager in onCreate, so its destinations are built by that factory.
 */
package com.orange.quatevio.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import javax.inject.Inject
import dagger.android.support.AndroidSupportInjection.inject

class InjectingNavHostFragment : NavHostFragment() {

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // onAttach runs before onCreate, so fragmentFactory is already injected here.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        inject(this)
        super.onAttach(context)
    }
}
