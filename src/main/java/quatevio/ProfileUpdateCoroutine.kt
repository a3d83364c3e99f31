/*
 * Updates the current user in three ordered steps: it loads the user on the IO dispatcher, sends
 * the AddHobbyState fields to updateUser in the caller's context, and then saves the result on IO.
 * If updateUser throws, nothing is saved.
 */
package quatevio

import kotlinx.coroutines.withContext

suspend fun ProfileViewModel.updateMe(
        addHobbyState: AddHobbyState
    ) {
    withContext(dispatcherProvider.io){loadCurrentUser()}
    val newUser = userRepository.updateUser(
            addHobbyState.archetype,
            addHobbyState.businessSector,
            addHobbyState.description,
            addHobbyState.hobbies,
            addHobbyState.hardSkills,
            addHobbyState.spokenLanguages,
            addHobbyState.schools,
            picture = addHobbyState.picture,
            notifications = addHobbyState.notifications,
        followed = addHobbyState.followed,
        visible = addHobbyState.visible
        )

    withContext(dispatcherProvider.io){
        saveUpdatedUser(newUser)
    }
}
