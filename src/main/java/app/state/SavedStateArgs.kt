package app.state

import androidx.lifecycle.SavedStateHandle

import kotlin.reflect.KClass

import params.BaseArgs

/**
 * [BaseArgs] that has a [SavedStateHandle] element.
 */
class SavedStateArgs(
    private val state: SavedStateHandle,
    values: List<Any?>
) : BaseArgs(values) {

    /**
     * Only a request for SavedStateHandle returns the held state; every other class falls back to
     * the argument values, so the cast is unchecked.
     */
    override operator fun <T : Any> get(clazz: KClass<*>): T {
        return if (clazz == SavedStateHandle::class) {
            state as T
        } else {
            super.get(clazz)
        }
    }

    companion object {
        /**
         * Copies the values list of an existing BaseArgs and adds the handle.
         */
        fun create(state: SavedStateHandle, params: BaseArgs): SavedStateArgs {
            return SavedStateArgs(state, params.values)
        }
    }
}
