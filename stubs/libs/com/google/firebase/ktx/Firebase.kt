/*
 * Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase, not served): a
 * crash service is not rebuilt; the extensions in com.google.firebase.crashlytics.ktx hang on it.
 */
package com.google.firebase.ktx

object Firebase
