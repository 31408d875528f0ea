/*
 * Marker annotation with no members, kept only in source and absent from compiled classes.
 */
package com.elbenex.album.constant

@Retention(AnnotationRetention.SOURCE)
annotation class ScreenOrientation
