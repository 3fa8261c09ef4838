package cz.jalmevel.et_kutils

import androidx.fragment.app.FragmentTransaction
import cz.jalmevel.eculturepisek.R

enum class AnimationType {
    SLIDE
}

fun FragmentTransaction.addMyAnimation(type: AnimationType): FragmentTransaction = when (type) {
    AnimationType.SLIDE -> setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
}
