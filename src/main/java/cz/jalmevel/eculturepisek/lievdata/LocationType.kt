/*
 * Tags a location as the cached last fix or a live update.
 */
package cz.jalmevel.eculturepisek.lievdata

enum class LocationType {

    LAST,
    REGULAR

}
