// Stand-in for AndroidX AppCompat's AppCompatActivity (no jar of it is reachable here): the
// framework's Activity and its action bar; the up arrow reaches onSupportNavigateUp().
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;

public class AppCompatActivity extends Activity {
    /**
     * Returns the framework ActionBar here; AppCompat returns its own androidx ActionBar type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    // Goes to the manifest's parent activity by starting it over this one, as NavUtils does.
    public boolean onSupportNavigateUp() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent == null) {
            return false;
        }
        startActivity(upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        return true;
    }
}
