/*
 * A navigation route that carries one PostNews as its payload.
 */
package quatevio

import com.orange.quatevio.data.remote.model.PostNews

class PostNewsAction(val postNews: PostNews) : IntentRoute()
