/*
 * Lists the feed row kinds; each holds the factory that builds its LoadableViewHolder from a
 * parent ViewGroup and an adapter Helper.
 */
package quatevio

import android.view.ViewGroup

enum class FeedViewType(val factory: BinaryFunction<ViewGroup, GifListAdapter.Helper, LoadableViewHolder>) {
    Gif(GifViewHolder.FACTORY),
    DynamicText(DynamicTextViewHolder(false)),
    DynamicTextWithMoreByYou(DynamicTextViewHolder(true)),
    UserProfile(UserViewHolder.FACTORY),
    NetworkState(NetworkStateViewHolder.FACTORY),
    NoResults(NoResultsViewHolder.FACTORY);
}
