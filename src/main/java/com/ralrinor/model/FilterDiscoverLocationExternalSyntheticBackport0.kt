/*
 * Declares an empty class with no constructor parameters, fields or methods.
 */
package com.ralrinor.model

class FilterDiscoverLocationExternalSyntheticBackport0
