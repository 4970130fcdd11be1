/*
 * A ViewModel built from AppPreferences and UserRepo that declares no members of its own.
 */
package image

import androidx.lifecycle.ViewModel
import app.core.AppPreferences
import repo.UserRepo

class ImageViewModel(prefs: AppPreferences, userRepo: UserRepo) : ViewModel()
