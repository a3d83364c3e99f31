package quatevio

import android.os.Looper
import androidx.lifecycle.LiveData
import com.orange.quatevio.domain.User
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Alice follows Bob from a follow list, then Bob's followers and Alice's follows list each other, as the two tabs load them. */
@RunWith(RobolectricTestRunner::class)
class FollowListJobsTest : StubServerJobs() {
    private val users = UserRepository(UserSourceFactory { database }.get(), NewsRepository3Factory { database }.get(),
        UserRemoteDataSource(AuthApiFactory { retrofit }.get()), dispatchers)
    private val viewModel = UserViewModel2(users, dispatchers, connectivity)

    private fun uuid(email: String) = UUID.fromString(server.store.userByEmail(email)!!["uuid"] as String)

    private fun listed(listing: Listing<User>): List<String?> {
        val before = viewModel.userList.value
        viewModel.userResult.value = listing
        val users = viewModel.userList.await { it !== before && it.isNotEmpty() }.map { it.firstName }
        assertEquals(DisplayState.NO_MORE, viewModel.userStatus.await { true })
        return users
    }

    @Test
    fun followFromTheListThenBothListsShowIt() {
        val alice = uuid("alice@company.example")
        server.store.tokens["alice-token"] = alice.toString()
        vault.put("user_token_jwt", "alice-token")
        viewModel.toggleFollow(User(uuid("bob@company.example"), firstName = "Bob", followed = false), 3)
        val (followed, position, bob) = viewModel.updateResult.await { it.status == ResourceStatus.SUCCESS }.data!!
        assertEquals(Triple(true, 3, true), Triple(followed, position, bob.followed))

        assertEquals(listOf("Alice"), listed(FetchSubscribers(users, bob.uuid, dispatchers).execute()))
        assertEquals(listOf("Bob"), listed(FetchSubscriptions(users, alice, dispatchers).execute()))
    }
}
