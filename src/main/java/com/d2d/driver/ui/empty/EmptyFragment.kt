/*
 * A Fragment subclass that adds nothing, so every Fragment default applies.
 */
package com.d2d.driver.ui.empty

import androidx.fragment.app.Fragment

class EmptyFragment : Fragment()
