/*
 * Abstract callback that a subclass overrides to receive one Int result for the tracking setting.
 */
package com.belvirex.androidmysdk.setting.peopleTrack

abstract class MYPeopleTrackListener {
    abstract fun getResultData(result: Int)
}
