/*
 * Turns a suspend function that fetches a zero-based page number into a forward-only PagingSource;
 * an empty page ends loading.
 */
package app.common

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class SimplePagingSource<T : Any>(private val block: suspend (Int) -> List<T>) :
    PagingSource<Int, T>(), CoroutineScope by MainScope() {

    /**
     * load never sets prevKey, so this returns nextKey - 1: an anchor in page 2 (nextKey 3)
     * refreshes from 2.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor) ?: return null
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val pageNumber = params.key ?: 0
        try {
            val response = block(pageNumber)
            // For example, page 3 returning [] gives nextKey null, stopping further appends.
            return LoadResult.Page(
                response,
                null,
                (pageNumber + 1).takeUnless { response.isEmpty() }
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            return LoadResult.Error(exception)
        }
    }
}
