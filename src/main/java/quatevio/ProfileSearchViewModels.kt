/*
 * None of these classes adds members of its own. Each fixes the domain type of a search base class
 * and forwards the data source, dispatchers and connectivity to it unchanged.
 */
package quatevio

import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.domain.School
import com.orange.quatevio.domain.SpokenLanguage

// The searches of the profile's edit screens, each over its catalogue

class ProfileHobbyViewModel(dataSource: HobbyUseCase, dispatchers: CoroutineDispatchers, connectivityLiveData: ConnectivityLiveData) :
    BaseSearchViewModel<Hobby>(dataSource, dispatchers, connectivityLiveData)

class ProfileHardSkillViewModel(dataSource: HardSkillDataSource, dispatchers: CoroutineDispatchers, connectivityLiveData: ConnectivityLiveData) :
    BaseSearchViewModel<HardSkill>(dataSource, dispatchers, connectivityLiveData)

class ProfileSchoolViewModel(dataSource: SchoolSuggestionSource, dispatchers: CoroutineDispatchers, connectivityLiveData: ConnectivityLiveData) :
    BaseSearchViewModel<School>(dataSource, dispatchers, connectivityLiveData)

/**
 * Unlike the hobby, hard-skill and school models, this one extends ListSearchViewModel, so its
 * search behaviour comes from that base instead.
 */
class ProfileSpokenLanguageViewModel(dataSource: SpokenLanguageRepositoryAdapter, dispatchers: CoroutineDispatchers, connectivityLiveData: ConnectivityLiveData) :
    ListSearchViewModel<SpokenLanguage>(dataSource, dispatchers, connectivityLiveData)
