/*
 * Holds and stores one section's filter choice. create builds it from the section's options and
 * the selected guids, and loadFromSharedPrefs feeds create the guids saved under the section's
 * key. save writes the selected guids back as strings, and the derived lists supply chip labels
 * and the values items are matched against.
 */
package cz.jalmevel.eculturepisek

import cz.jalmevel.eculturepisek.preparator.Option
import cz.jalmevel.eculturepisek.utils.CityguidePrefs

/**
 * The filter choice of one section: its offered options, each marked selected or not. The
 * selected option guids are kept in the shared preferences per section guid.
 */
data class FilterPrefs(val sectionGuid: Long, val options: List<OptionPref>) {

    val selected: List<OptionPref>
        get() = options.filter { it.selected }

    val stringsForChips: List<String>
        get() = selected.map { it.name }

    val newOptionsPredicates: List<String>
        get() = selected.map { it.value }

    /**
     * Unselects every option whose name equals the chip text, so two options with the same name
     * both go, and saves the new copy before returning it.
     */
    fun removeAndCloneFromChip(text: String): FilterPrefs =
        copy(options = options.map { if (it.name == text) it.copy(selected = false) else it }).apply { save() }

    fun save() {
        CityguidePrefs.prefs.edit().putStringSet(key(sectionGuid), selected.map { it.guid.toString() }.toSet()).apply()
    }

    companion object {
        private fun key(sectionGuid: Long) = "FILTER_PREFS_$sectionGuid"

        fun create(sectionGuid: Long, options: List<Option>, selectedGuids: Collection<Long>) =
            FilterPrefs(sectionGuid, options.map {
                OptionPref(it.guid, it.name ?: "", it.value ?: "", selectedGuids.contains(it.guid))
            })

        fun loadFromSharedPrefs(sectionGuid: Long, options: List<Option>): FilterPrefs {
            // With nothing saved this is an empty set; saved strings that do not parse as a Long
            // are dropped, so they select nothing.
            val saved = CityguidePrefs.prefs.getStringSet(key(sectionGuid), null) ?: setOf<String>()
            return create(sectionGuid, options, saved.mapNotNull { it.toLongOrNull() })
        }
    }
}
