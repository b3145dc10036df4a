/*
 * Checks the routes between screens without the service. It covers the menu from MainActivity to
 * Politicas, and every way back to MainActivity from Politicas and resultadoIMEI: the up arrow,
 * the menu and the back key.
 */
package app.details.imeiinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavegacionTest {
    private static void abreMain(Activity activity) {
        // Each check pops one started intent, so every action below must start MainActivity first;
        // if nothing was started, this throws a NullPointerException.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuLlevaAPoliticasYDeVuelta() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shadowOf(main).clickMenuItem(R.id.politicas_privacidad));
        Intent intent = shadowOf(main).getNextStartedActivity();
        Politicas politicas = Robolectric.buildActivity(Politicas.class, intent).setup().get();
        assertEquals("Políticas de privacidad", politicas.getActionBar().getTitle());
        assertTrue(((TextView) politicas.findViewById(R.id.txtPoliticas)).getText().toString().contains("Quiénes somos"));

        shadowOf(politicas).clickMenuItem(R.id.politicas_privacidad);
        // Choosing the current screen's own item starts nothing, so the queue stays empty for the
        // next check.
        assertNull(shadowOf(politicas).getNextStartedActivity());
        shadowOf(politicas).clickMenuItem(R.id.consultar_imei);
        abreMain(politicas);
        // android.R.id.home is the item id of the up arrow.
        shadowOf(politicas).clickMenuItem(android.R.id.home);
        abreMain(politicas);
        politicas.onBackPressed();
        abreMain(politicas);
    }

    @Test
    public void resultadosVuelvenAMain() {
        // Built with no extras, so resultadoIMEI runs with no typed IMEI; the test only needs its
        // ways back.
        resultadoIMEI resultado = Robolectric.setupActivity(resultadoIMEI.class);
        shadowOf(resultado).clickMenuItem(android.R.id.home);
        abreMain(resultado);
        resultado.onBackPressed();
        abreMain(resultado);
    }
}
