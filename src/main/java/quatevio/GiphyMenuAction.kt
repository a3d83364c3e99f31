/*
 * Lists three menu actions: search more, copy link, open Giphy.
 */
package quatevio

enum class GiphyMenuAction {
    SearchMore, CopyLink, OpenGiphy
}
