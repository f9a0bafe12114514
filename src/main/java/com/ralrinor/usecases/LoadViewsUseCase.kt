/*
 * Loads a page of views for a timestamp and, on success, calls withTimeZone on each entry's
 * created value.
 */
package com.ralrinor.usecases

import com.ralrinor.core.network.Source
import com.ralrinor.extension.withTimeZone
import com.ralrinor.network.ServerApi

class LoadViewsUseCase(private val serverApi: ServerApi): BaseUseCase() {

    suspend operator fun invoke(page: Int, unixTimestamp : Long) = remoteDataHandler.executeNetworkRequest {
        serverApi.getViews(page, unixTimestamp).execute()
    }.also {  source ->
        if (source is Source.Success){
            source.data?.let { response ->
                response.list?.forEach { other ->
                    other.created?.withTimeZone()
                }
            }
        }
    }
}
