package android.support.v7.app;

/**
 * Stand-in for android.support.v7.app.ActionBar (appcompat-v7 25.x): wraps the framework ActionBar
 * that AppCompatActivity's setSupportActionBar installs.
 */
public class ActionBar {

    final android.app.ActionBar frameworkBar;

    ActionBar(android.app.ActionBar frameworkBar) {
        this.frameworkBar = frameworkBar;
    }

    public void setTitle(CharSequence title) {
        frameworkBar.setTitle(title);
    }
}
