package com.ralrinor.location

/**
 * No location provider (GPS or network) is turned on. Has no message; callers tell it apart by
 * type alone.
 */
class DisabledLocationException : RuntimeException()
