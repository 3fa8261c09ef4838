/*
 * Supplies one app build's values for the shared city guide configuration by overriding base
 * properties: data feed and deeplink URLs, starting map location, display flags and settings
 * screen categories.
 */
package cz.jalmevel.eculturepisek

import cz.jalmevel.cityguide.config.SettingsCategories
import cz.jalmevel.cityguide.model.DefaultLocation
import kotlin.collections.listOf
import kotlin.collections.mapOf
import kotlin.to

class Config : cz.jalmevel.cityguide.config.Config() {
    override var showBottomTabBar: Boolean = false
    override var useOldMapComponent: Boolean = false
    override var oneSignalId: String? = "YOUR_ONESIGNAL_APP_ID"
    override var preparatorUrl = "http://preparator.example/data/city/output/current/cs/database.xml"
    override var deeplinkFallbackUrl = "https://guide.example"
    override var deeplinkUrl = "https://link.guide.example"
    override var iosPackage = "cz.jalmevel.pisek-eculture"
    override var computeStatusBarColorDetail = true
    override var iconSetList = listOf("1", "00", "2")
    override var defaultLocation = DefaultLocation(49.3088, 14.1475, true)
    override var showOnlyUsedFilterOptions = true
    override var showListDividers = true
    // Each pair maps a category key to an optional map of entries; only notifikace lists entries
    // here, and the backslash keeps each key's dollar sign literal instead of starting a Kotlin
    // string template.
    override var settingsCategories = SettingsCategories(
        listOf("notifikace" to mapOf("\$beacon" to "Aktivní hledání bodů zájmu",
                                     "\$all" to "Důležitá upozornění"), "aplikace" to null, "debug" to null, "verze" to null)
    )
}
