/*
 * Closed family of font implementations that can all load synchronously.
 */
package app.font

internal sealed class FontFamilyImpl : FontFamily(canLoadSynchronously = true)
