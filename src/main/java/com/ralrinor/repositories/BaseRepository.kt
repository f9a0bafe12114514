package com.ralrinor.repositories

import com.ralrinor.network.RemoteDataSourceHandler

/**
 * Base for repositories, giving each subclass its own request handler.
 */
open class BaseRepository() {
    protected val remoteDataHandler = RemoteDataSourceHandler()
}
