package cz.jalmevel.et_kutils

/**
 * Calls [function] only when both values are non-null; otherwise returns null.
 */
fun <A : Any, B : Any, R> lets(a: A?, b: B?, function: (A, B) -> R): R? =
    if (a != null && b != null) function(a, b) else null
