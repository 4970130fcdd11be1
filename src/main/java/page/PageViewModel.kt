/*
 * Loads page HTML by slug: loadPage sets the id, and while html is observed it switches to the
 * repo's LiveData for that id.
 */
package page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import repo.PageRepo

class PageViewModel(private val pageRepo: PageRepo) : ViewModel() {

    private val slug = MutableLiveData<String>()

    val html: LiveData<String> = slug.switchMap { pageRepo.getPageBySlugHtml(it) }

    /**
     * This must run on the main thread, because setValue requires it.
     */
    fun loadPage(id: String) {
        slug.value = id
    }
}
