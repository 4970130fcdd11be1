/*
 * Stand-in for firebase-dynamic-links-ktx's `Firebase.dynamicLinks`. Not the real one: see FirebaseDynamicLinks.
 */
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
