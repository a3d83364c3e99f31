/*
 * Hosts the news filter screen: onCreate sets the lazily built binding's root as the content view,
 * which first creates the binding, and then logs the filter screen view.
 */
package com.orange.quatevio.ui.feature.news.filter

import android.os.Bundle
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import com.orange.quatevio.databinding.ActivityNewsFilterByBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import quatevio.NewsFilterByBindingFactory

internal class NewsFilterByActivity: BaseInjectedActivity() {

    private val binding: ActivityNewsFilterByBinding by lazy(LazyThreadSafetyMode.NONE){
        NewsFilterByBindingFactory(this).invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this, AppScreen.NEWS_FILTER_BY)
    }
}
