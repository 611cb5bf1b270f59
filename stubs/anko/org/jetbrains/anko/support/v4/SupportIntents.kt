/*
 * Stand-in for Anko's support-v4 commons (org.jetbrains.anko.support.v4; not served by any
 * registry): starting an activity from a support Fragment with extras given as pairs.
 */
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.support.v4.app.Fragment
import org.jetbrains.anko.AnkoInternals

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(AnkoInternals.createIntent(requireContext(), T::class.java, params))
