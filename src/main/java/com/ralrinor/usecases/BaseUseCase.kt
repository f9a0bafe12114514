/*
 * Gives each use case instance its own RemoteDataSourceHandler for network calls.
 */
package com.ralrinor.usecases

import com.ralrinor.network.RemoteDataSourceHandler

open class BaseUseCase {
    protected val remoteDataHandler = RemoteDataSourceHandler()
}
