package com.example.assit_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Intent launch;
    private MainActivity activity;

    @Before
    public void launch() {
        launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.assit_v1");
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private void fill(String cliente, String descricao, String inicio, String fim) {
        ((EditText) activity.findViewById(R.id.edit_Cliente)).setText(cliente);
        ((EditText) activity.findViewById(R.id.edit_descriçao)).setText(descricao);
        ((EditText) activity.findViewById(R.id.edit_dt1)).setText(inicio);
        ((EditText) activity.findViewById(R.id.edit_dt2)).setText(fim);
    }

    @Test
    public void launchShowsForm() {
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        for (int id : new int[] {R.id.edit_Cliente, R.id.edit_descriçao, R.id.edit_dt1, R.id.edit_dt2,
                R.id.btn_dt, R.id.btn_novo, R.id.btn_Envio}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals("Enviar", ((Button) activity.findViewById(R.id.btn_Envio)).getText().toString());
    }

    @Test
    public void dataStampsBothDatesWithTheCurrentTime() {
        fill("Padaria Lopes", "Impressora sem papel", "", "x");
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String before = formatter.format(new Date());
        activity.findViewById(R.id.btn_dt).performClick();
        String after = formatter.format(new Date());

        String inicio = text(R.id.edit_dt1);
        assertTrue(inicio, inicio.equals(before) || inicio.equals(after));
        assertEquals(inicio, text(R.id.edit_dt2));
        assertEquals("Padaria Lopes", text(R.id.edit_Cliente));
        assertEquals("Impressora sem papel", text(R.id.edit_descriçao));
    }

    @Test
    public void novoEmptiesAllFourFields() {
        fill("Padaria Lopes", "Impressora sem papel", "03/03/2026 08:15", "03/03/2026 09:00");
        activity.findViewById(R.id.btn_novo).performClick();
        for (int id : new int[] {R.id.edit_Cliente, R.id.edit_descriçao, R.id.edit_dt1, R.id.edit_dt2}) {
            assertEquals("", text(id));
        }
    }
}
