package com.ralrinor.network.exceptions

import java.io.IOException

/**
 * The request did not reach the server or got no answer. Has no message; callers tell it apart by
 * type alone.
 */
class ConnectionException : IOException()
