/*
 * Builds the view binding for the login password screen from a root view that is already inflated.
 * It looks up each of six child views by ID. Only when all six are found does it create the
 * binding, with the root cast to StateLayout. Otherwise it throws a NullPointerException that
 * names the first ID it could not find.
 */
package com.orange.quatevio.ui.feature.login

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentLoginPasswordBinding
import com.orange.quatevio.widget.StateLayout

/**
 * Because the object is itself a function from View to binding, it can be passed wherever a
 * binding factory is expected, as the fragment does with viewBinding.
 */
object LoginPasswordBindingFactory : (View) -> FragmentLoginPasswordBinding {
    override fun invoke(view: View): FragmentLoginPasswordBinding {
        val btnValidateToken = R.id.btn_validate_token
        val imgBgJungleUp = R.id.img_bg_jungle_up
        val inputEditToken = R.id.input_edit_token
        val inputLayoutToken = R.id.input_layout_token
        val txtHint = R.id.txt_hint
        val txtResendToken = R.id.txt_resend_token
        // Each nested also block runs only when the lookup before it is non-null. Since also is
        // inline, the return inside the innermost block leaves invoke directly. A single missing
        // view makes the code fall through to the throw below.
        view.findViewById<Button>(btnValidateToken)?.also { btnValidateTokenView ->
            view.findViewById<ImageView>(imgBgJungleUp)?.also { imgBgJungleUpView ->
                view.findViewById<TextInputEditText>(inputEditToken)?.also { inputEditTokenView ->
                    view.findViewById<TextInputLayout>(inputLayoutToken)?.also { inputLayoutTokenView ->
                        view.findViewById<TextView>(txtHint)?.also { txtHintView ->
                            view.findViewById<TextView>(txtResendToken)?.also { txtResendTokenView ->
                                return FragmentLoginPasswordBinding(
                                    view as StateLayout,
                                    btnValidateTokenView,
                                    imgBgJungleUpView,
                                    inputEditTokenView,
                                    inputLayoutTokenView,
                                    txtHintView,
                                    txtResendTokenView
                                )
                            }
                        }
                    }
                }
            }
        }
        // The when repeats the lookups in the same order as above, so the reported name is the
        // first missing ID. For example, if both the hint and the resend text are absent, txt_hint
        // is reported.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
            when {
                view.findViewById<View>(btnValidateToken) == null ->
                    btnValidateToken
                view.findViewById<View>(imgBgJungleUp) == null ->
                    imgBgJungleUp
                view.findViewById<View>(inputEditToken) == null ->
                    inputEditToken
                view.findViewById<View>(inputLayoutToken) == null ->
                    inputLayoutToken
                view.findViewById<View>(txtHint) == null ->
                    txtHint
                view.findViewById<View>(txtResendToken) == null ->
                    txtResendToken
                else ->
                    -1
            }
        )}")
    }
}
