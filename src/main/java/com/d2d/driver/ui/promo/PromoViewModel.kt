/*
 * Holds the promotions screen's data: a paged list rebuilt on each loadPromos call, a loading
 * flag, a count from the repo and one promotion looked up by id. Callers push values into the
 * private reload and promoId triggers, and switchMap swaps in a new source for each value.
 */
package com.d2d.driver.ui.promo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagingData
import com.d2d.driver.swagger.models.PromotionDto
import kotlinx.coroutines.flow.onEach
import repo.PromotionRepo

class PromoViewModel(private val repo: PromotionRepo) : ViewModel() {

    private val reload = MutableLiveData<Unit>()
    private val promoId = MutableLiveData<String>()

    val count: LiveData<Int> = repo.getCount()
    val loading = MutableLiveData<Boolean>()

    /**
     * A new list on every loadPromos; loading stays true until it comes.
     */
    val promos: LiveData<PagingData<PromotionDto>> = reload.switchMap {
        repo.getPromotionPersonalizePageList().onEach { loading.postValue(false) }.asLiveData()
    }

    val promo: LiveData<PromotionDto> = promoId.switchMap { repo.getOne(it) }

    fun loadPromos() {
        // This is set before the trigger, so the false posted by the new list's first emission
        // lands after it.
        loading.value = true
        reload.value = Unit
    }

    fun loadPromo(id: String) {
        promoId.value = id
    }
}
