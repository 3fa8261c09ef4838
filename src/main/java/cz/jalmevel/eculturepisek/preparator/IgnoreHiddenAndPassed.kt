/*
 * Drops the items that should not be shown, from a plain list of dashboard items or from LiveData
 * of sections alike; both paths apply the same isShown rule.
 */
package cz.jalmevel.eculturepisek.preparator

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import cz.jalmevel.eculturepisek.utils.ItemUtils

// Hidden items go; so do events whose dates have all passed. Items without dates stay.
private fun isShown(item: Item?, dates: List<Date>) =
    item?.hidden != true && (dates.isEmpty() || !ItemUtils.getRelevantDates(dates).isNullOrEmpty())

/**
 * A null item counts as not hidden, so it stays unless all of its dates have passed.
 */
fun List<ItemPojoDashboard>.ignoreHiddenAndPassed(): List<ItemPojoDashboard>? =
    filter { isShown(it.item, it.dates) }

/**
 * Builds new SectionPojo objects on every emission, leaving the source sections as they are.
 */
fun ignoreHiddenAndPassed(source: LiveData<List<SectionPojo>>): LiveData<List<SectionPojo>> =
    Transformations.map(source) { sections ->
        sections.map { s ->
            SectionPojo().apply {
                section = s.section
                controls = s.controls
                items = s.items.filter { isShown(it.item, it.dates) }
            }
        }
    }
