/*
 * Names the two bars that the immersion helpers offset content for.
 */
package com.dalnoza.system

enum class SystemBar {
    STATUS_BAR,
    NAVIGATION_BAR
}
