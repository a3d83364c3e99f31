/*
 * A plain fragment that only inflates the help point layout.
 */
package com.orange.quatevio.ui.feature.gamification.help

import androidx.fragment.app.Fragment
import com.orange.quatevio.R

class GamificationHelpPointFragment : Fragment(R.layout.fragment_gamification_help_point)
