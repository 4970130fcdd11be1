/*
 * Stand-in for Firebase's `Firebase` entry object (firebase-common-ktx), which the app reaches its
 * Dynamic Links through. Not the real one: Firebase is not served here.
 */
package com.google.firebase.ktx

object Firebase
