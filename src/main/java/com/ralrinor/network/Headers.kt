package com.ralrinor.network

// This file contains constants for Http headers used in the app

const val AUTH_HEADER = "Auth-Token"

const val DEVICE_ID = "Device-Id"

const val TIME_ZONE_HEADER = "Time-Zone-Minutes"

const val PLATFORM_HEADER = "Platform"

/**
 * Fixed value sent under PLATFORM_HEADER on requests from this client.
 */
const val PLATFORM_HEADER_VALUE = "ANDROID"

const val LANGUAGE_HEADER = "Language"

const val VERSION_HEADER = "App-Version"
