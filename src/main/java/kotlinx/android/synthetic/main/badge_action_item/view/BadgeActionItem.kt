/*
 * Extension properties that look up the badge action item's icon and badge text by id on every
 * access, with no caching; the badge text is typed nullable for layouts that lack it.
 */
package kotlinx.android.synthetic.main.badge_action_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cz.jalmevel.eculturepisek.R

// Stands in for the accessors that Kotlin Android Extensions (a Gradle-only plugin) generates for
// layout/badge_action_item.xml.

val View.baseIcon: ImageView
    get() = findViewById(R.id.baseIcon)

val View.badgeTextView: TextView?
    get() = findViewById(R.id.badgeTextView)
