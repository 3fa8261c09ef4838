package cz.jalmevel.et_kutils

import android.content.Context

/**
 * Set by the Application in onCreate.
 */
lateinit var appContext: Context
