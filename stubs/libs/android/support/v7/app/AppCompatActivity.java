package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for android.support.v7.app.AppCompatActivity (appcompat-v7 25.x): a plain framework Activity
 * whose support action bar is the framework one. The app theme is a framework NoActionBar theme, so
 * setSupportActionBar puts the Toolbar in place through Activity.setActionBar (framework ToolbarActionBar):
 * the menu built in onCreateOptionsMenu goes into the Toolbar, and its item clicks reach the Toolbar's
 * OnMenuItemClickListener (the one the activity sets afterwards replaces the framework's own).
 * The lifecycle methods RxAppCompatActivity calls through super (onCreate, onStart, ...) are Activity's.
 */
public class AppCompatActivity extends Activity {

    private ActionBar supportActionBar;

    public AppCompatActivity() {
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar frameworkBar = getActionBar();
        if (frameworkBar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.frameworkBar != frameworkBar) {
            supportActionBar = new ActionBar(frameworkBar);
        }
        return supportActionBar;
    }
}
