/*
 * Three states held by NotificationHistory.state, which is transient and defaults to CONTENT.
 */
package com.orange.quatevio.domain

enum class NotificationHistoryState {
    LOADER,
    CONTENT,
    END
}
