/*
 * Runs the lookup end to end under Robolectric against the stub service. Each test types an IMEI
 * on MainActivity and lets resultadoIMEI query. It then checks either the result screen's texts
 * and icons or the message sent back to MainActivity. The failure cases simulate no network, a
 * rejected IMEI and an unreachable server. Several assertions depend on what registro.txt holds
 * for the chosen IMEIs.
 */
package app.details.imeiinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import servicio.ServicioImei;

@RunWith(RobolectricTestRunner.class)
public class ConsultaTest {
    private HttpServer servidor;

    @Before
    public void iniciarServicio() throws Exception {
        // Port 0 lets the system pick a free port. The system property is global and one test
        // overwrites it, so it is reset before every test.
        servidor = ServicioImei.iniciar(0);
        System.setProperty("servicio.imei", "http://localhost:" + servidor.getAddress().getPort() + "/imei");
    }

    @After
    public void detenerServicio() {
        servidor.stop(0);
    }

    // Types the IMEI on MainActivity, clicks, and lets resultadoIMEI's timer reach the lookup.
    private static resultadoIMEI consultar(String imei) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((EditText) main.findViewById(R.id.txtImei)).setText(imei);
        main.findViewById(R.id.btnConsultar).performClick();
        resultadoIMEI resultado = Robolectric.buildActivity(resultadoIMEI.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Robolectric's main looper is paused, so delayed posts run only when the clock is
        // advanced; two seconds must cover resultadoIMEI's timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return resultado;
    }

    private static String mensajeEnMain(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a later call sees only later
        // starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        return ((TextView) main.findViewById(R.id.txtMensaje)).getText().toString();
    }

    private static int icono(Activity activity, int id) {
        // Index 1 of getCompoundDrawables is the top drawable (the order is left, top, right,
        // bottom). The shadow reports which resource it was made from.
        return shadowOf(((TextView) activity.findViewById(id)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void imeiConDosBloqueos() {
        resultadoIMEI resultado = consultar("353325100000019");
        // getLatestDialog is null unless resultadoIMEI showed a dialog, so this also requires that
        // a dialog appeared and was closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TextView bloqueos = resultado.findViewById(R.id.txtInfoblosqueos);
        assertEquals(View.VISIBLE, bloqueos.getVisibility());
        assertTrue(((TextView) resultado.findViewById(R.id.txtIMEI)).getText().toString().contains("353325100000019"));
        String texto = bloqueos.getText().toString();
        assertTrue(texto, texto.contains("Bloqueo por Robo") && texto.contains("Bloqueo por Hurto") && texto.contains("Denunciante: Movistar"));
        assertEquals(R.drawable.bad_icon, icono(resultado, R.id.txtInfoblosqueos));
    }

    @Test
    public void imeiSinBloqueos() {
        resultadoIMEI resultado = consultar("353325100000027");
        assertTrue(((TextView) resultado.findViewById(R.id.txtInfoblosqueos)).getText().toString().contains("no presenta bloqueos"));
        assertEquals(R.drawable.ok_icon, icono(resultado, R.id.txtInfoblosqueos));
    }

    @Test
    public void iconoSaeSegunLaFrase() {
        assertEquals(R.drawable.ok_icon, icono(consultar("353325100000027"), R.id.txtSAE));
        assertEquals(R.drawable.bad_icon, icono(consultar("867530900000016"), R.id.txtSAE));
        // The stub's three SAE phrases map to ok, bad and warning icons: an approved TAC, a listed
        // but unapproved TAC, and a TAC absent from the registry.
        assertEquals(R.drawable.warning_icon, icono(consultar("012345670000001"), R.id.txtSAE));
    }

    @Test
    public void imeiRechazadoVuelveConMensaje() {
        // Three digits fail the stub's fifteen-digit check, so it answers status false with this
        // message.
        assertEquals("El IMEI ingresado no es válido, debe tener 15 dígitos", mensajeEnMain(consultar("123")));
    }

    @Test
    public void sinInternetVuelveConMensaje() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how Robolectric reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        resultadoIMEI resultado = consultar("353325100000027");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("No hay Internet, verifíque su conexión y vuelva a intentarlo", mensajeEnMain(resultado));
        // mensajeEnMain already took the one started intent, so this asserts that nothing else,
        // such as a result screen, was started.
        assertNull(shadowOf(resultado).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void consultaFallidaVuelveConMensajeYCierraEspere() {
        // Overrides the address set in iniciarServicio with port 1, where the connection is
        // expected to be refused.
        System.setProperty("servicio.imei", "http://localhost:1/imei");
        resultadoIMEI resultado = consultar("353325100000027");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No se pudo realizar la consulta, vuelva a intentarlo", mensajeEnMain(resultado));
    }
}
