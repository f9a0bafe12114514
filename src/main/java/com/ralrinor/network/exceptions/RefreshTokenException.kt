/*
 * Unchecked exception with no fields or message of its own, told apart by type alone.
 */
package com.ralrinor.network.exceptions

class RefreshTokenException : RuntimeException()
