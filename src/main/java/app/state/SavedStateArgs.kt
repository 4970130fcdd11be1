/*
 * Koin parameters that answer any SavedStateHandle lookup with the held handle and pass every
 * other type lookup to the parent, over the values copied from existing parameters.
 */
package app.state

import androidx.lifecycle.SavedStateHandle

import kotlin.reflect.KClass

import org.koin.core.parameter.DefinitionParameters as BaseArgs

/**
 * [BaseArgs] that has a [SavedStateHandle] element.
 */
class SavedStateArgs(
    private val state: SavedStateHandle,
    values: List<Any?>
) : BaseArgs(values) {

    override fun <T> getOrNull(clazz: KClass<*>): T? {
        return if (clazz == SavedStateHandle::class) {
            state as T
        } else {
            super.getOrNull(clazz)
        }
    }

    companion object {
        fun create(state: SavedStateHandle, params: BaseArgs): SavedStateArgs {
            return SavedStateArgs(state, params.values)
        }
    }
}
