/*
 * Holds a login destination id and a LiveData back-stack target, and clear() resets both to -1.
 */
package com.d2d.driver.model

import androidx.annotation.IdRes
import androidx.lifecycle.MutableLiveData

class LoginDestination(
    @IdRes var loginDesId: Int = -1,
    val backstackTarget: MutableLiveData<Int> = MutableLiveData()
) {

    fun clear() {
        loginDesId = -1
        backstackTarget.postValue(-1)
    }
}
