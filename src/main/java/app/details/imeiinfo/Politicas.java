/*
 * Shows a privacy-policy screen as rendered HTML, with an up indicator in the action bar and a
 * banner ad, and leads back to MainActivity from the menu and the back key. onCreate sets the
 * layout, sets up the action bar, starts the ads SDK, loads an ad request into the layout's
 * banner, and then renders a fixed HTML string into a TextView. onCreateOptionsMenu inflates the
 * shared menu bar. The query menu item and the back key both start MainActivity.
 */
package app.details.imeiinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Politicas extends AppCompatActivity {
    private static final int READ_PHONE_STATE = 1;
    private InterstitialAd interstitialAd;
    private AdView mAdView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared menu resource into the given menu; the superclass result decides
        // whether the menu is shown.
        getMenuInflater().inflate(R.menu.menubar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The privacy item is consumed with nothing done, since this screen is the privacy page.
        // The query item starts MainActivity on top of the stack. Any other id, including the home
        // button, falls through to the superclass.
        switch (item.getItemId()) {
            case R.id.politicas_privacidad:
                return true;
            case R.id.consultar_imei:
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politicas);
        // getSupportActionBar is used without a null check, so the activity theme must supply an
        // action bar or these calls throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.navigation_icon);
        getSupportActionBar().setTitle("Políticas de privacidad");
        //inicializar ads
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        // Create an ad view.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The request is loaded into the banner declared in the layout under the id adView.
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
        String txtPoliticas =   "<h2><strong>Políticas de privacidad</strong></h2>\n" +
                "<h3>Quiénes somos</h3>\n" +
                "<label>NovaSoft es un desarrollador independiente dedicado a la creación de aplicaciones móviles que brindan soluciones a problemáticas de la vida cotidiana.</label>\n" +
                "\n" +
                "<h3>¿Con quién compartimos estos datos?</h3>\n" +
                "<p>Los datos son ofrecidos de manera libre para todos aquellos usuarios que descarguen la aplicación.</p>\n" +
                "\n" +
                "<h3>¿De dónde nace la información?</h3>\n" +
                    "<p><span style=\"font-family: -apple-system, BlinkMacSystemFont, 'Segoe UI', Roboto, Oxygen-Sans, Ubuntu, Cantarell, 'Helvetica Neue', sans-serif;\">Los resultados son producto a la colección de datos públicos disponibles en el país. No proporcionamos un almacenamiento de datos privados, aunque ofrecemos la posibilidad de que no sean expuestos en la aplicación (mediante una solicitud por correo electrónico).</span>\n" +
                    "</p>";

        TextView tvPoliticas = findViewById(R.id.txtPoliticas);
        // Html.fromHtml turns the headings, labels and paragraphs into styled text instead of
        // showing raw tags.
        tvPoliticas.setText(Html.fromHtml(txtPoliticas));
    }


    /**
     * After the default back handling, MainActivity is started again as a new instance.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
    }
}
