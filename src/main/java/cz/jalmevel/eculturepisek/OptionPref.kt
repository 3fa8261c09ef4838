/*
 * Immutable holder for one named option, with its numeric id, value and selection flag.
 */
package cz.jalmevel.eculturepisek

data class OptionPref(val guid:Long=10161,val name:String = "Fotbalová hra",val value :String = "fotbal", val selected:Boolean = false) {


}
