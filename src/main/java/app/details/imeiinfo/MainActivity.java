/*
 * Shows the entry screen, where the user types an IMEI and the button opens resultadoIMEI with it.
 * Any message handed back through the txtMensaje extra is shown here. The options menu leads to
 * Politicas or stays on this screen.
 */
package app.details.imeiinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen: the IMEI to look up, and the message a failed lookup sends back in "txtMensaje".
 */
public class MainActivity extends AppCompatActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menubar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.politicas_privacidad:
                Intent i = new Intent(this, Politicas.class);
                startActivity(i);
                return true;
            // This is already the lookup screen.
            case R.id.consultar_imei:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // resultadoIMEI queries the service from its timer, on the main thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        final EditText txtImei = findViewById(R.id.txtImei);
        TextView txtMensaje = findViewById(R.id.txtMensaje);
        // A launch without this extra gives null, which the TextView shows as empty text;
        // resultadoIMEI's failure paths fill it, as ConsultaTest checks.
        txtMensaje.setText(getIntent().getStringExtra("txtMensaje"));
        Button btnConsultar = findViewById(R.id.btnConsultar);
        btnConsultar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, resultadoIMEI.class);
                // The IMEI is sent raw, unchecked and possibly empty, and the service judges its
                // length. The key must match what resultadoIMEI reads.
                i.putExtra("txtImei", txtImei.getText().toString());
                startActivity(i);
            }
        });
    }
}
