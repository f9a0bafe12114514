/*
 * Tracks, per caller-chosen key, whether a tutorial has been marked.
 */
package com.ralrinor.storages.tutorial

interface ITutorialStorage {
    fun isShowTutorial(key: String): Boolean
    fun saveShowTutorial(key: String)
}
