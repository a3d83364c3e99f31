/*
 * Passes the preview held in result to linkPreview as an event.
 */
package quatevio

import kotlin.jvm.internal.Ref.ObjectRef

fun NewsViewModel.tagsForLinkLoaded(result: ObjectRef<LinkPreviewData>) {
  this.linkPreview.setEvent(result.element)
}
