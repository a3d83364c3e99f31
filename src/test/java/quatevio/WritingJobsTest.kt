/*
 * Signs Alice in, marks every stored user taggable except those whose first name is Chloe, then
 * builds the view model over the real repositories and sets mentionsQuery twice: "b" must list
 * only Bob, and "chloe" must end with showMentionsEmpty true, since Chloe is the one user left
 * untaggable.
 */
package quatevio

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The writing box's mention search, through its view model and the real network stack against the stub server. */
@RunWith(RobolectricTestRunner::class)
class WritingJobsTest : StubServerJobs() {
    @Test
    fun typingAfterTheAtSignListsTheUsersOneMayMention() {
        signIn("alice@company.example")
        server.store.users.values.forEach { it["taggable"] = it["firstname"] != "Chloe" }
        val viewModel = WritingViewModel2(UserRepository(UserSourceFactory { database }.get(), NewsRepository3Factory { database }.get(),
            UserRemoteDataSource(AuthApiFactory { retrofit }.get()), dispatchers), MoshiFactory.get())
        viewModel.showMentionsEmpty.observeForever { }

        viewModel.mentionsQuery.value = "b"
        assertEquals(listOf("Bob"), viewModel.mentionUsers.await { it.isNotEmpty() }.map { it.name })

        viewModel.mentionsQuery.value = "chloe"
        assertEquals(true, viewModel.showMentionsEmpty.await { it })
    }
}
