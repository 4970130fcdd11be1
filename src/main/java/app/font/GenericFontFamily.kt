/*
 * Internal FontFamilyImpl subclass that only carries a family name.
 */
package app.font

internal class GenericFontFamily(val name: String) : FontFamilyImpl()
