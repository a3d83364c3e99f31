/*
 * Keeps the NavController passed at construction so it can serve as a bottom navigation view
 * listener.
 */
package quatevio;

import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavListener implements BottomNavigationView.b {

    public final NavController navController;

    public BottomNavListener(NavController navController) {
        this.navController = navController;
    }
}
