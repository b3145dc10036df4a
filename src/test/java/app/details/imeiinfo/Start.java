/*
 * Prints a text outline of the app's first screen. It builds the launcher activity named in the
 * manifest and prints its action bar title and its menu item titles. It then walks the content
 * view tree depth first, one line per view.
 */
package app.details.imeiinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: launches the manifest's launcher activity under Robolectric and prints what
 * its screen shows. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null if the manifest declares no launcher activity, which makes the next line
        // fail.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(clase, intent).setup().get();
        Menu menu = shadowOf(activity).getOptionsMenu();
        System.out.println("[" + activity.getActionBar().getTitle() + "]");
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("menú: " + menu.getItem(i).getTitle());
        }
        imprimir(activity.findViewById(android.R.id.content), "");
    }

    private static void imprimir(View view, String sangria) {
        String texto = "";
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // A TextView adds its text in quotes and, only when set, its hint in parentheses. An
            // EditText, being a TextView, shows both.
            texto = " \"" + tv.getText() + "\"" + (tv.getHint() != null ? " (" + tv.getHint() + ")" : "");
        }
        System.out.println(sangria + view.getClass().getSimpleName() + texto);
        // The instanceof test in the condition ends the loop at once for leaf views; each level
        // adds two spaces.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            imprimir(((ViewGroup) view).getChildAt(i), sangria + "  ");
        }
    }
}
