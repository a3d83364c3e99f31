package quatevio

import java.util.UUID

/**
 * A shared news link: the news to open.
 */
class NewsRoute(val uuid: UUID) : IntentRoute()
