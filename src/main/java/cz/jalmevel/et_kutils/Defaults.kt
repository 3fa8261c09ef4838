package cz.jalmevel.et_kutils

/**
 * Default spacing of the widgets, in px.
 */
object Defaults {
    val paddingLeft: Int
        get() = getDp(16)
    val paddingRight: Int
        get() = getDp(16)
    val paddingTop: Int
        get() = getDp(8)
    val paddingBottom: Int
        get() = getDp(8)
}
