package com.valsaro.pr.mytmobile.config.usecase

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.config.dto.ConfigRequestDto
import com.valsaro.coredata.config.model.Config
import com.valsaro.datarepository.config.ConfigRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.extensions.appLanguage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.util.Locale

/**
 * Usecase needs to be provided for the repository
 * It will encapsulates the logic of choosing the fetch from remote or local or baked config
 */
class LoadConfigUseCase(private val configRepository: ConfigRepository) {


    private val configRequest = ConfigRequestDto(
        language = Locale.getDefault().appLanguage,
        clientVersion = "96693",
        platform = "Android".lowercase(),
    )

    fun getConfigFlow(forceRefresh: Boolean = false): Flow<RepositoryResult<Config, CommonApiError>> {
        return configRepository.getConfig(configRequest, forceRefresh)
    }

    fun getDefaultConfig(): Config {
        return configRepository.getDefaultConfig()
    }

    suspend operator fun invoke(): Config {
        return configRepository.getConfigOrDefault(configRequest).first()
    }
}
