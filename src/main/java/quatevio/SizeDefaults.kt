/*
 * Holds a shared migration built with arguments 16 and 17, exposed as a static field through
 * JvmField.
 */
package quatevio

import androidx.room.migration.Migration

abstract class SizeDefaults {
    companion object {
        @JvmField
        val defaultSpec: Migration = AddOnBoardingDisplayedMigration(16, 17)
    }
}
