/*
 * Internal FontFamilyImpl subclass that adds no state or behaviour.
 */
package app.font

internal class DefaultFontFamily : FontFamilyImpl()
