package cz.jalmevel.eculturepisek.preparator

enum class ControlType {
    MAP, FILTER, SORT, HIDE, SEARCH
}
