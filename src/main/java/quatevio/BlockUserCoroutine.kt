/*
 * Marks the chat view model's block result as loading, other fields null.
 */
package quatevio

fun blockUserCoroutine(chatViewModel: ChatViewModel) {
    chatViewModel.blockResult.setValue(Resource(ResourceStatus.LOADING, null, null, null))
}
