/*
 * A predicate that keeps only view items whose view type is UserProfile.
 */
package quatevio

import kotlin.jvm.internal.Lambda

internal object ProfileTypeFilter : Lambda<Boolean>(1), Function1<ViewItem, Boolean> {
  override fun invoke(viewItem: ViewItem): Boolean = viewItem.viewType == FeedViewType.UserProfile
}
