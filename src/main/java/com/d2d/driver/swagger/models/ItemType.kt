/*
 * Lists the kinds of item, each with a display label and a drawable resource id; a label need not
 * match its constant, as ELECTRONIC shows with "Electronics".
 */
package com.d2d.driver.swagger.models

import com.d2done.driver.R

/**
 * Enum type for type of item to send / carry
 *
 */
enum class ItemType(val type: String, val iconImage: Int) {
    DOCUMENT("Document", R.drawable.ic_document),
    FOOD("Food", R.drawable.ic_food),
    CLOTHING("Clothing", R.drawable.ic_clothing),
    MEDICAL("Medical", R.drawable.ic_medical),
    FRAGILE("Fragile", R.drawable.ic_fragile),
    ELECTRONIC("Electronics", R.drawable.ic_electronic),
    OTHER("Others", R.drawable.ic_other),
}
