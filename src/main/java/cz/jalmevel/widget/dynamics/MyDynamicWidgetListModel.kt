/*
 * Keeps a screen's widgets in one mutable list in display order, with thin wrappers for appending,
 * inserting, removing and testing membership. The widgets list is exposed directly, so callers can
 * also change it without going through these methods.
 */
package cz.jalmevel.widget.dynamics

import cz.jalmevel.et_kutils.widgetBase.BaseWidget

/**
 * The ordered widgets of a screen.
 */
class MyDynamicWidgetListModel {
    val widgets = ArrayList<BaseWidget>()

    val size: Int
        get() = widgets.size

    fun add(widget: BaseWidget) {
        widgets.add(widget)
    }

    fun add(index: Int, widget: BaseWidget) {
        widgets.add(index, widget)
    }

    /**
     * A null widget is ignored; otherwise only the first equal widget is removed.
     */
    fun remove(widget: BaseWidget?) {
        widget?.let { widgets.remove(it) }
    }

    fun contains(widget: BaseWidget) = widgets.contains(widget)

    fun removeAll(predicate: (BaseWidget) -> Boolean) {
        widgets.removeAll(predicate)
    }
}
