/*
 * Inflates the registration-confirmed layout and, once the view exists, wires its confirm button
 * so that a tap calls finishWithResult. The button is looked up in onViewCreated because the view
 * does not exist any earlier.
 */
package com.d2d.driver.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.ViewIds
import app.util.finishWithResult
import com.d2done.driver.R
import com.google.android.material.button.MaterialButton

class RegisterConfirmedFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.register_confirmed_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(ViewIds.confirmButton).apply {
            setOnClickListener {
                finishWithResult()
            }
        }
    }
}
