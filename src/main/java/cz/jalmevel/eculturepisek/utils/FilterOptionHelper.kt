/*
 * Declares an empty class whose companion object has no members.
 */
package cz.jalmevel.eculturepisek.utils

class FilterOptionHelper {

    companion object

}
