/*
 * The kinds of control a section can offer: a filter or a search.
 */
package cz.jalmevel.eculturepisek.preparator

enum class ControlType {
    FILTER, SEARCH
}
