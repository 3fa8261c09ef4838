package cz.jalmevel.et_preparator

import java.io.Serializable

/**
 * A path of a file that the import fetches from the preparator server into the app's files folder.
 */
data class StringPath(val value: String) : Serializable
