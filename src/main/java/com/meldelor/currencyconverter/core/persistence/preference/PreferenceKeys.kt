/*
 * Holds the string key for the dark-mode preference.
 */
package com.meldelor.currencyconverter.core.persistence.preference

object PreferenceKeys {
    const val IS_DARK_MODE = "is_dark_mode"
}
