/*
 * Builds one FilterByInfo from three lookups made in a fixed order: the 360 user filter, then the
 * looking-for list, then the religions. The first Error stops the chain and is returned with its
 * exception, so the later lookups are never requested.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.model.ui.FilterByInfo
import com.ralrinor.repositories.lookingfor.ILookingForRepository
import com.ralrinor.repositories.religions.IReligionsRepository

class LoadFilterByUseCase(
    private val users360FilterUseCase: LoadUser360FilterUseCase,
    private val religionRepository: IReligionsRepository,
    private val lookingForRepository: ILookingForRepository
) : BaseUseCase() {

    suspend operator fun invoke(): Source<FilterByInfo> {
        val filterByInfo = FilterByInfo()

        val users360FilterSource = users360FilterUseCase()
        when (users360FilterSource) {
            is Source.Success -> {
                // Ages above 70 are capped to 71
                if ((users360FilterSource.data?.maxAge ?: 0) > 70) {
                    // The data object is changed in place, so the 71 lands in the same object that
                    // filterByInfo keeps. For example, a maxAge of 85 becomes 71, while 70 stays
                    // 70, and a null maxAge is read as 0 and left alone.
                    users360FilterSource.data?.maxAge = 71
                }

                filterByInfo.users360Filter = users360FilterSource.data
            }
            is Source.Error -> return Source.Error(users360FilterSource.exception)
        }

        val lookingForSource = lookingForRepository.getLookingFor()
        when (lookingForSource) {
            is Source.Success -> filterByInfo.lookingForList = lookingForSource.data
            is Source.Error -> return Source.Error(lookingForSource.exception)
        }

        val religionsSource = religionRepository.getReligions()
        when (religionsSource) {
            is Source.Success -> filterByInfo.religionList = religionsSource.data
            is Source.Error -> return Source.Error(religionsSource.exception)
        }

        // This is reached only after all three lookups succeeded, although any of the lists can
        // still be null if a Success carried null data.
        return Source.Success(filterByInfo)
    }
}
