package com.ralrinor.main

import org.junit.Test

class LocationWorkerTest : MainScreens() {

    @Test
    fun theDeviceLocationGoesToTheServer() {
        val me = signUp("Max", gender = "MALE", latitude = LVIV.first, longitude = LVIV.second)
        val anna = signUp("Anna")
        signIn(me)
        tutorialsSeen()
        connectNetwork()
        openMain(KYIV)

        // Someone in Kyiv finds the user there once the worker has sent where the phone is.
        waitUntil(30) {
            call("GET", "360/people?latitude=${KYIV.first}&longitude=${KYIV.second}&page=0", anna.accessToken)["list"]
                .asJsonArray.any { it.asJsonObject["profileId"].asLong == me.id }
        }
    }
}
