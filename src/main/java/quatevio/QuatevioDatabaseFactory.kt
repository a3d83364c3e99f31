package quatevio

import android.content.Context
import androidx.room.Room
import com.orange.quatevio.data.cache.QuatevioDatabase
import javax.inject.Provider

/**
 * Builds the app's one database, with every migration the code holds. No migration leads from
 * 12 to 15 or from 15 to 16, so an older database cannot be opened (Room throws rather than
 * erase it).
 */
class QuatevioDatabaseFactory(private val contextProvider: Provider<Context>) : bb8<QuatevioDatabase> {
    override fun get(): QuatevioDatabase =
        Room.databaseBuilder(contextProvider.get(), QuatevioDatabase::class.java, DATABASE_NAME)
            .addMigrations(
                SizeConstants.defaultSize,
                VersionConstants.versionRange,
                SupportedVersions.versionRange,
                DatabaseMigrationsV7.MIGRATION_7_8,
                MarginDefaults.DEFAULT,
                DatabaseMigrations.MIGRATION_9_10,
                LayoutDefaults.DEFAULT,
                Migrations.MIGRATION_11_12,
                SizeDefaults.defaultSpec,
                Migrations2.MIGRATION_17_18
            )
            .build()

    companion object {
        const val DATABASE_NAME = "quatevio.db"
    }
}
