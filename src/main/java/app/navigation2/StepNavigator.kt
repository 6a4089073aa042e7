/*
 * Maps a registration step number to the page that RouteNavigator opens for it.
 */
package app.navigation2

import android.content.Context
import app.router.RouteNavigator

/**
 * Opens the page where a patient's registration stands. The step is the last stage done: 0 not
 * started, 1 new or name and avatar, 2 gender and birthday, 3 target, 4 doctor followed, 5 height and weight
 * (registration complete); the profile pages restart from the name, which they show filled in.
 */
object StepNavigator {

    fun navigateForPatient(context: Context, step: Int?) {
        // Steps 0 to 2 share the material page; null, 5 and any other value fall through to the
        // patient main page.
        when (step) {
            0, 1, 2 -> RouteNavigator.navigateToMaterial(context)
            3 -> RouteNavigator.navigateToDoctorFollow(context)
            4 -> RouteNavigator.navigateToQuestionMain(context)
            else -> RouteNavigator.navigateToPatientMain(context)
        }
    }
}
