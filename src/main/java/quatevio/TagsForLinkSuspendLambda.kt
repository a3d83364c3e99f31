package quatevio

import kotlin.jvm.internal.Ref.ObjectRef

fun NewsAddEditViewModel.tagsForLinkLoaded(result: ObjectRef<LinkPreviewData>) {
  // Publishes the fetched preview as is, including null if none was set.
  this.linkPreview.setValue(result.element)
}
