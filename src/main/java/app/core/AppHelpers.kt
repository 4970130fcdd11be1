package app.core

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.common.SimplePagingSource
import kotlinx.coroutines.flow.Flow

object AppHelpers {

    fun <T : Any> pagingFlow(pageSize: Int, pageFetch: suspend (Int) -> List<T>): Flow<PagingData<T>> =
        Pager(PagingConfig(pageSize)) { SimplePagingSource(pageFetch) }.flow
}
