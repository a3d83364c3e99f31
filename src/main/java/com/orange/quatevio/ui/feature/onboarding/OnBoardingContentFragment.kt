/*
 * Shows one onboarding page: the image, title and description resource ids arrive as fragment
 * arguments and are applied to the inflated layout in onViewCreated. On creation it logs an
 * analytics screen view whose route name carries the page number counted from one. The binding
 * comes from ContentBinder, which binds the view that onCreateView inflates, so it can be used
 * only from onViewCreated onward.
 */
package com.orange.quatevio.ui.feature.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentOnBoardingContentBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.argument
import quatevio.viewBinding

class OnBoardingContentFragment : Fragment() {

    //region setup

    private val binding by viewBinding(ContentBinder)

    // Argument keys are taken from the property names
    var position by argument<Int>()
    var imageId by argument<Int>()
    var titleId by argument<Int>()
    var descriptionId by argument<Int>()

    //endregion

    //region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The route name counts from one: position 0 gives "OnBoardingContent1", position 2 gives
        // "OnBoardingContent3".
        val appScreen = AppScreen.ON_BOARDING_CONTENT.apply { routeName = "OnBoardingContent" + (position + 1) }
        AnalyticsTracker.logScreenView(activity, appScreen)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_on_boarding_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All three arguments must hold valid resource ids, since each is passed straight to a
        // resource setter.
        binding.imgOnBoarding.setImageResource(imageId)
        binding.txtTitle.setText(titleId)
        binding.txtDescription.setText(descriptionId)
    }

    //endregion

    //region view binder

    private object ContentBinder : (View) -> FragmentOnBoardingContentBinding {
        /**
         * Binds to the already inflated layout rather than inflating a new one.
         */
        override fun invoke(view: View) = FragmentOnBoardingContentBinding.bind(view)
    }

    //endregion

    //region companion object

    companion object
    //endregion
}
