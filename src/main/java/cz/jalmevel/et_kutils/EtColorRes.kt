package cz.jalmevel.et_kutils

import androidx.annotation.ColorRes

/**
 * A colour given as a resource id, told apart from a colour value (both are Int).
 */
class EtColorRes(@ColorRes val colorRes: Int)
