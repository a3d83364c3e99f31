/*
 * Builds a suggestions request from the current search filters, dropping null entries and keeping
 * ids, or first names for users, then runs it through the remote data source. A list is null when
 * search or that filter is null.
 */
package quatevio

internal suspend fun MatchSuggestionsCoroutine.fetchSuggestionsResult(): Any? = viewModel.repository.remoteDataSource.let { dataSource ->
    dataSource.getResult(
        GetSuggestionsContinuation(dataSource, search?.businessSectors?.mapNotNull { sector -> sector?.id }, search?.hardSkills?.mapNotNull { skill -> skill?.id }, search?.hobbies?.mapNotNull { hobby -> hobby?.id }, search?.users?.mapNotNull { user -> user?.firstName }, search?.schools?.mapNotNull { school -> school?.id }, search?.spokenLanguages?.mapNotNull { language -> language?.id }, boundingBox, page, null),
        "Unable to GET /matches/suggestions"
    )
}
