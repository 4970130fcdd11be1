/*
 * Runs a caller's refresh callback when a posted destination id matches the one it observes, or
 * when a posted comma-separated string contains its value. The setters use postValue, so they may
 * be called from any thread. Each observer is bound to a lifecycle owner.
 */
package com.d2d.driver.model

import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged

class NavDestRefresher {
    private val destIdLiveData = MutableLiveData<Int>()
    private val valueLiveData = MutableLiveData<String>()

    fun observe(lifecycleOwner: LifecycleOwner, @IdRes destId: Int, refresh: () -> Unit) {
        destIdLiveData.distinctUntilChanged().observe(lifecycleOwner, Observer {
            if (it != null) {
                if (it == destId) {
                    // Setting null consumes the match, so distinctUntilChanged lets the same id
                    // through again next time; the null emission itself fails the check above.
                    destIdLiveData.value = null
                    refresh()
                }
            }
        })
    }

    //checks whether the desired value exists on a comma separated string
    fun observeValue(lifecycleOwner: LifecycleOwner, value: String, refresh: () -> Unit) {
        valueLiveData.observe(lifecycleOwner, Observer {
            val parts = it.split(",")
            // For example, "a,b" refreshes an observer of "b"; the equality check also matches a
            // whole value that itself contains commas.
            if (it == value || parts.contains(value)) {
                refresh()
            }
        })
    }

    fun setRefreshDestId(@IdRes destId: Int) {
        destIdLiveData.postValue(destId)
    }

    fun setValue(value: String) {
        valueLiveData.postValue(value)
    }
}
